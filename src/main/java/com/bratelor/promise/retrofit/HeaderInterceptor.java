/*
 * OkHttp interceptor that copies each outgoing request, sets headers on the copy and passes it
 * down the chain.
 */
package com.bratelor.promise.retrofit;

import com.bratelor.promise.BuildConfig;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every request the stored user's token (when logged in), the API version and the client
 * description from ZR.getClientInfo(), which is already escaped to plain ASCII for a header.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under the same name, so these headers are never
        // duplicated.
        Request.Builder builder = chain.request().newBuilder()
                .header("apiVersion", BuildConfig.API_VERSION)
                .header("clientInfo", ZR.getClientInfo());
        String token = ZPreference.getUserToken();
        // An empty token leaves the header out instead of sending it blank.
        if (!StringUtil.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
