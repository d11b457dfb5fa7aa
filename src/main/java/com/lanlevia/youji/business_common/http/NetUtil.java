package com.lanlevia.youji.business_common.http;

import retrofit2.Call;
import retrofit2.Response;

/** Runs a call to its end on the current thread and never throws. */
public class NetUtil {
    public static <T> NetResponse<T> execute(Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return new NetResponse<>(response.body(), null);
            }
            return new NetResponse<>(null, response.code() + " " + response.message());
        } catch (Exception e) {
            return new NetResponse<>(null, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }
}
