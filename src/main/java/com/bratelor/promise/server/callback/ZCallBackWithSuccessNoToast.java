/*
 * Retrofit callback base that passes the body to callBack only for successful statuses, shows no
 * toasts or dialogs, and never calls callBack on failure.
 */
package com.bratelor.promise.server.callback;

import androidx.annotation.NonNull;

import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.resp.base.RespBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ZCallBackWithSuccessNoToast<T extends RespBody> implements Callback<T> {

    public abstract void callBack(T resp);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A network failure only calls APIClient.initApiClient, and only while ZApplication.APP
        // holds the application.
        if (ZApplication.APP != null && ZApplication.APP.get() != null) {
            APIClient.initApiClient();
        }
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        try {
            // isSuccessful covers statuses 200 to 299, but the body may still be null; exceptions
            // from callBack are printed, not thrown.
            if (response.isSuccessful()) {
                this.callBack(response.body());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
