// Stands in for OkGo 3.x's request base (not served here): params, common headers and an
// asynchronous call through OkHttp whose callbacks run on the Android main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    protected abstract okhttp3.Request.Builder generateRequest(HttpUrl url);

    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onStart(this);
            // OkGo.url moves the request onto the "stubs.server" origin whenever that property is
            // set, while the library sends it to the URL exactly as given.
            okhttp3.Request request = generateRequest(OkGo.url(url))
                    .headers(Headers.of(OkGo.getInstance().getCommonHeaders().headersMap))
                    .build();
            OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // a call ended by cancelAll() reports nothing
                    if (!call.isCanceled()) {
                        main.post(() -> {
                            callback.onError(new Response<>(null));
                            callback.onFinish();
                        });
                    }
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    // as OkGo does, an HTTP error status goes to onError
                    if (!response.isSuccessful()) {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    T body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable e) {
                        onFailure(call, new IOException(e));
                        return;
                    } finally {
                        response.close();
                    }
                    main.post(() -> {
                        callback.onSuccess(new Response<>(body));
                        callback.onFinish();
                    });
                }
            });
        });
    }
}
