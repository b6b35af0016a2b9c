/*
 * Shows a chosen image, uploads it to object storage and streams an AI answer about it into
 * resultText. initData shows the preview and starts the chain by calling getOSSToken, which
 * fetches temporary credentials and builds the OSS client. uploadImageToOSS then puts the file and
 * presigns a public URL into pay_img_url. request() posts that URL with a fixed question to the
 * answer endpoint. It decodes the body in character chunks and feeds them to the StreamProcessor
 * singleton, whose listener (set in initView) appends them to resultText. onDestroy cancels the
 * HTTP call, clears pending main-thread posts, drops the client and releases the processor.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.view.StreamProcessor;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.appurl.UrlPaths;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.GlideRoundedCornersTransform;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.login.beans.AliBeans;
import com.rallatra.rallatra_android.other.login.beans.MessageEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class IntellResultActivity extends BaseActivity {

    /**
     * Static, so the bucket name is read from the app config once, when the class is loaded.
     */
    private static final String testBucket = APP.config.getOss_bucket();

    private String endpoint = APP.config.getOss_url();

    private OSS oss;
    public ImageView resultImage;
    public ImageView backButton;
    public TextView resultText;
    /**
     * Presigned URL of the uploaded image; once it is set, uploadImageToOSS refuses further
     * uploads.
     */
    private String pay_img_url;
    public String imagePath;

    private StreamProcessor streamProcessor;


    private String uploadObject;
    public SPUtils spUtils;

    // OkHttp客户端
    private OkHttpClient client;
    /**
     * Kept so onDestroy can cancel an in-flight or streaming request.
     */
    private Call okHttpCall;

    /**
     * Each timeout is 300 seconds (five minutes) for connect, read and write. The read timeout
     * limits the gap between received bytes, not the length of the whole streamed answer.
     */
    public IntellResultActivity() {
        // 设置OkHttp客户端
        client = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)  // 连接超时时间
                .readTimeout(300, TimeUnit.SECONDS)     // 读取超时时间
                .writeTimeout(300, TimeUnit.SECONDS)    // 写入超时时间
                .build();
    }

    /**
     * Signs user_id and token with PhoneInfo.getSign over a TreeMap, so the keys go in sorted
     * order. Only status 0 builds the client and continues to the upload. Any other status, or an
     * error callback, stops the chain silently and leaves the answer area empty.
     */
    private void getOSSToken() {
        TreeMap<String, String> parmmars = new TreeMap<>();
        parmmars.put("user_id", spUtils.getUserID());
        parmmars.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, parmmars);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String message) {
                AliBeans aliBeans = JSON.parseObject(message, AliBeans.class);
                if (aliBeans.getStatus() == 0) {
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                            aliBeans.getData().getAccessKeyId(),
                            aliBeans.getData().getAccessKeySecret(),
                            aliBeans.getData().getSecurityToken());

                    oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

                    // 继续进行上传操作
                    uploadImageToOSS(imagePath);
                }
            }

            @Override
            public void error(int code, String message) {
            }
        });
    }

    /**
     * Produces keys like userId/app/invoice/ followed by 17 timestamp digits (to the millisecond),
     * so repeated uploads by one user get distinct keys.
     */
    private String getPhotoFileName() {
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return spUtils.getUserID() + "/" + "app" + "/" + "invoice" + "/" + formatter.format(new Date());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted as sticky, so EventBus subscribers that register after this point still receive
        // the "AI_RESULT" event.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setName("AI_RESULT");
        EventBus.getDefault().postSticky(messageEvent);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_camera_result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消 OkHttpClient 中的所有请求
        if (okHttpCall != null) {
            okHttpCall.cancel();
        }

        // Drops queued UI updates so none run against the destroyed views.
        handler.removeCallbacksAndMessages(null);

        // 释放资源
        oss = null;
        streamProcessor.release();
    }

    @Override
    public void initData() {
        imagePath = getIntent().getStringExtra("path");
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new GlideRoundedCornersTransform(4, 4, 4, 4)); // 设置圆角半径
        Glide.with(this)
                .load(imagePath)
                .apply(options)
                .into(resultImage);
        getOSSToken();
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        resultImage = (ImageView) findViewById(R.id.result);
        backButton = (ImageView) findViewById(R.id.iv_back);
        resultText = (TextView) findViewById(R.id.tv_result);
        spUtils = new SPUtils(IntellResultActivity.this);
        // Chunks passed to processChunk reach this listener's refreshUI, which appends them to the
        // text.
        streamProcessor = StreamProcessor.getInstance();
        streamProcessor.setRefreshUIListener(new StreamProcessor.RefreshUIListener() {
            @Override
            public void refreshUI(String chunk) {
                resultText.append(chunk);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * The body is {"question": fixed prompt, "url": pay_img_url}. The TreeMap serialises its keys
     * alphabetically, so "question" comes before "url".
     */
    public void request() {
        TreeMap<String, String> parameters = new TreeMap<>();
        parameters.put("question", "请解答一下图片中的题目，如果没有题目，请解答一下图片中的内容");
        parameters.put("url", pay_img_url);

        // 将参数转换为 JSON 字符串
        String jsonParameters = JSON.toJSONString(parameters);

        // 创建 RequestBody
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonParameters);

        String url = HttpFactroy.url(UrlPaths.AIANSWER);
        // 创建请求
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // 执行请求
        okHttpCall = client.newCall(request);
        // Callbacks run on OkHttp's worker threads, so the views are only touched through handler.
        okHttpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (!call.isCanceled()) {
                    handler.post(() -> resultText.setText("请求失败，请稍后重试"));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Clears any earlier text before the streamed chunks arrive.
                handler.post(() -> resultText.setText(""));
                try (ResponseBody responseBody = response.body()) {
                    // An empty body leaves the cleared text as it is.
                    if (responseBody == null) return;

                    BufferedSource source = responseBody.source();
                    // Decodes at most 1024 characters per pass and forwards each piece to
                    // StreamProcessor in arrival order.
                    InputStreamReader reader = new InputStreamReader(source.inputStream(), Charset.forName("UTF-8"));
                    char[] chars = new char[1024];
                    int count;
                    // Ends when read returns -1 at the end of the body. The reader keeps
                    // multi-byte UTF-8 sequences whole across network reads, and chunks are passed
                    // on without any line parsing.
                    while ((count = reader.read(chars)) != -1) {
                        String chunk = new String(chars, 0, count);
                        StreamProcessor.getInstance().processChunk(chunk);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Line-based parsing: skips blank lines and lines that are exactly "event:message" and hands
     * every other line to processLine. The reader is closed only when the loop ends normally.
     */
    private void processStream(InputStream inputStream) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                if (StringUtils.isNotBlank(line)) {
                    if (!(line.equals("event:message"))) {
                        processLine(line);
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void processLine(String line) {
        // Example: the line data: {"content":"Hi"} has the prefix stripped and the rest trimmed,
        // and "Hi" is appended. Lines without the prefix, empty payloads, blank content and
        // unparseable JSON are all skipped.
        if (line.startsWith("data:")) {
            String jsonData = line.replaceFirst("^data:", "").trim();
            if (jsonData.isEmpty()) {
                return;
            }

            try {
                JSONObject json = JSON.parseObject(jsonData);
                String content = json.getString("content");
                if (!StringUtils.isBlank(content)) {
                    // 在主线程更新 UI
                    updateUIThread(content);
                }
            } catch (JSONException e) {
                // 忽略无效的 JSON 数据
            }
        }
    }


    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Touched only inside handler posts, so it is only used on the main thread. Each update
     * appends the new piece and re-sets the whole accumulated text.
     */
    private final StringBuilder uiContent = new StringBuilder();

    private void updateUIThread(final String chunk) {
        handler.post(() -> {
            uiContent.append(chunk);
            resultText.setText(uiContent.toString());
        });
    }

    private void uploadImageToOSS(String filePath) {

        // Once an upload has produced a URL, any later call here only shows a toast.
        if (pay_img_url != null && !pay_img_url.isEmpty()) {
            Toast.makeText(this, "只能上传一张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadObject = getPhotoFileName();
        // The full key is "invoice_images/" plus the getPhotoFileName path plus ".png", uploaded
        // from the local file.
        PutObjectRequest put = new PutObjectRequest(testBucket, "invoice_images/" + uploadObject + ".png", filePath);

        put.setProgressCallback((request, currentSize, totalSize) -> {
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Reads the field once: onDestroy may set oss to null while the upload is still
                // running, and the local copy keeps the check and the use consistent.
                OSS ossClient = oss;
                if (ossClient == null) {
                    return;
                }
                // Builds the public URL of the uploaded key from the bucket and object key.
                pay_img_url = ossClient.presignPublicObjectURL(testBucket, request.getObjectKey());
                if (pay_img_url != null && !pay_img_url.isEmpty()) {
                    // request() only builds and enqueues the HTTP call, so starting it from this
                    // upload callback does not block.
                    request();
                } else {
                    runOnUiThread(() -> Toast.makeText(IntellResultActivity.this, "图片上传成功但未能获取到 URL", Toast.LENGTH_SHORT).show());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                // Shows the failure toast on the main thread. A service-side error produces the
                // same toast, but only client exceptions are printed.
                runOnUiThread(() -> Toast.makeText(IntellResultActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show());
            }
        });
    }
}
