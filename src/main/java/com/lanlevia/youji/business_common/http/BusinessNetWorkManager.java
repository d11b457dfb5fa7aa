/*
 * Lazily builds one Retrofit whose OkHttp client appends the current token to each request as a
 * query parameter. Because retrofit() is synchronized, concurrent first calls still build only one
 * instance. Defines.baseUrl is read once, at that first call. setHttpGetParams can run before or
 * after that call, because the interceptor reads the params again for every request.
 */
package com.lanlevia.youji.business_common.http;

import com.lanlevia.youji.business_common.Defines;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/** Holds the one Retrofit on Defines.baseUrl; every request gets the token query parameter. */
public class BusinessNetWorkManager {
    private static volatile HttpParams httpParams;
    private static Retrofit retrofit;

    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Reads the volatile field once, so the null check and getToken() use the
                        // same object even if setHttpGetParams runs at the same time.
                        HttpParams params = httpParams;
                        if (params != null) {
                            // Until params are set, requests go out unchanged. addQueryParameter
                            // appends rather than replaces, so a URL that already carries token
                            // gets a second token parameter.
                            HttpUrl url = request.url().newBuilder()
                                    .addQueryParameter("token", params.getToken()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Defines.baseUrl)
                    .client(client)
                    .addConverterFactory(new BizConverterFactory())
                    .build();
        }
        return retrofit;
    }

    public static void setHttpGetParams(HttpParams params) {
        httpParams = params;
    }
}
