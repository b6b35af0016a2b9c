package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils 1.x (not served by the registry): GET requests on one OkHttp client.
 */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
