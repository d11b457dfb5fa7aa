/*
 * Parses the body as a JSON object and reads its code. When code is 0, it converts the data field
 * to the target type. Any other code throws an IOException whose message is msg. A 401 also posts
 * true to the static LiveData, so observers anywhere can react to an invalid token.
 */
package com.lanlevia.youji.business_common.http;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/** Unwraps the {"code","msg","data"} envelope into the call's type. */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /** Posted when the server answers 401: the token is unknown or expired. */
    public static final MutableLiveData<Boolean> tokenLiveData = new MutableLiveData<>();

    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            JsonObject envelope = gson.fromJson(value.charStream(), JsonObject.class);
            // The code field must be present and numeric. If it is missing, get returns null and
            // this line throws before any envelope check is made.
            int code = envelope.get("code").getAsInt();
            JsonElement msgElement = envelope.get("msg");
            String msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
            if (code == 0) {
                // For example, {"code":0,"data":{"id":1}} converts the data object to the target
                // type. A missing or null data field yields null.
                return gson.fromJson(envelope.get("data"), type);
            }
            if (code == 401) {
                // postValue is used because conversion runs on a network thread; observers receive
                // the value on the main thread.
                tokenLiveData.postValue(true);
            }
            throw new IOException(msg);
        } finally {
            // The body is closed on every path: on success, on an error code and on a parse
            // failure.
            value.close();
        }
    }
}
