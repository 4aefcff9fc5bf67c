/*
 * Generic reply envelope pairing a numeric error code and message with a payload of type T.
 */
package com.bratelor.promise.server.resp.base;

public class RespBody<T> {
    public long errcode;
    public String errmsg;
    public T data;
}
