package com.rallatra.rallatra_android.athtools.httptools;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs every request of the app on OkHttp's own threads and hands the answer to the caller's
 * NewUrlCallback on the main looper, whatever thread made the request. getUrlType(2) is the
 * OkHttp client, the only one the code asks for.
 * <p>
 * The system property {@value #BACKEND} (for example http://127.0.0.1:8080) points every host
 * the code names (all end in ".example") at another server: scheme, host and port are
 * replaced and the path and query kept. Unset, the code's own addresses stay.
 */
public class HttpFactroy {

    public static final String BACKEND = "rallatra.backend";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final HttpFactroy OKHTTP = new HttpFactroy();
    private static final OkHttpClient client = new OkHttpClient();

    public static HttpFactroy getUrlType(int type) {
        return OKHTTP;
    }

    /**
     * The address a request for url really goes to, after the {@value #BACKEND} setting.
     */
    public static String url(String url) {
        String backend = System.getProperty(BACKEND);
        HttpUrl parsed = HttpUrl.parse(url.trim());
        if (backend == null || backend.isEmpty() || parsed == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(backend);
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /** GET with the params as the query string. */
    public void doGet(String url, Map<String, String> params, NewUrlCallback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url(url)).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(builder.build()).build(), callback);
    }

    /** POST with the params as a form. */
    public void doPost(String url, Map<String, String> params, NewUrlCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(new Request.Builder().url(url(url)).post(form.build()).build(), callback);
    }

    /** POST with the params as one JSON object of strings. */
    public void doJsonPost(String url, Map<String, String> params, NewUrlCallback callback) {
        RequestBody body = RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
        send(new Request.Builder().url(url(url)).post(body).build(), callback);
    }

    /** GET a JSON file; its text is handed back as it is. */
    public void doGetJson(String url, Map<String, String> params, NewUrlCallback callback) {
        send(new Request.Builder().url(url(url)).build(), callback);
    }

    private void send(Request request, final NewUrlCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.error(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (code == 200) {
                    main.post(() -> callback.success(body));
                } else {
                    main.post(() -> callback.error(code, body));
                }
            }
        });
    }
}
