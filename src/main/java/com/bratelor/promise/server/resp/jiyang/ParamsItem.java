/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.bratelor.promise.server.resp.jiyang;

import java.io.Serializable;

public class ParamsItem implements Serializable {
}
