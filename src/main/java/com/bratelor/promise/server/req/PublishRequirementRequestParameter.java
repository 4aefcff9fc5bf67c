package com.bratelor.promise.server.req;

import java.io.Serializable;

public class PublishRequirementRequestParameter implements Serializable {
}
