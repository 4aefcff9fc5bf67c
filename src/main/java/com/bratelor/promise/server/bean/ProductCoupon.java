/*
 * Empty serializable type: it declares no fields and no methods.
 */
package com.bratelor.promise.server.bean;

import java.io.Serializable;

public class ProductCoupon implements Serializable {
}
