/*
 * Empty serializable type: it declares no fields and no methods.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class PayecoMemberDetailInfoRsp implements Serializable {
}
