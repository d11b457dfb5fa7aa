/*
 * Retrofit asks the factory for a response converter for each call's return type. Every type gets
 * a new envelope-unwrapping converter. All of those converters share one Gson instance.
 */
package com.lanlevia.youji.business_common.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Hands out a GsonResponseBodyConverter for each call's type. */
public class BizConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are ignored, so every response body is treated as a code/msg/data envelope.
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
