/*
 * Declares a Retrofit call that POSTs a caller-built RequestBody to chat/stream, relative to the
 * Retrofit base URL, returning the raw ResponseBody.
 */
package com.rallatra.rallatra_android.athtools.retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface ApiService {

    // 流式读取响应体，避免整体载入内存
    @Streaming
    @POST("chat/stream")
    Call<ResponseBody> getAIData(@Body RequestBody PlatformRequestBody);
}
