package com.bratelor.promise.server.resp.zj;

import java.io.Serializable;

public class CitysItem implements Serializable {
}
