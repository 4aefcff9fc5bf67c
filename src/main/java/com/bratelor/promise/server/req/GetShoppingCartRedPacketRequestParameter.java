package com.bratelor.promise.server.req;

import java.io.Serializable;

public class GetShoppingCartRedPacketRequestParameter implements Serializable {
}
