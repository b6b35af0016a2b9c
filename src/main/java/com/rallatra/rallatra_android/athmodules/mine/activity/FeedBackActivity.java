/*
 * Collects a feedback text plus optional uploaded photos and submits them to the server. loadData
 * fetches temporary credentials and builds the OSS client, which stays null until that succeeds.
 * Tapping add checks the storage permission, showing an explanation dialog that is suppressed for
 * 48 hours after a cancel, and then opens a single-image picker. onActivityResult hands the chosen
 * path to beginupload, whose success callback calls begindownload to add the object's public URL
 * to photoList and show a removable thumbnail. Submit sends the trimmed text and photoList, but
 * only when the text is at least 10 characters long.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SDCardUtils;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ThreadUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.rallatra.rallatra_android.other.login.beans.AliBeans;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


    private ImageView feed_back_add;
    private RelativeLayout feed_back;
    private Button feed_back_submit;
    private EditText feed_back_content;
    private LinearLayout feed_back_photo;
    /**
     * Public URLs of uploaded photos, in upload order; submit sends photoList.toString(), so the
     * server receives the ArrayList form, e.g. "[url1, url2]", or "[]" when there are none.
     */
    private List<String> photoList = new ArrayList<>();

    /**
     * Null until loadData's success callback receives status 0; beginupload checks this before any
     * upload.
     */
    private OSS oss;
    private String endpoint = APP.config.getOss_url();
    /**
     * Static, so it is read from APP.config once, when the class is initialised, while endpoint is
     * read for each instance.
     */
    private static final String testBucket = APP.config.getOss_bucket();
    // 上传文件路径
    private String uploadFilePath;
    // 上传bucket中的objectkey
    private String uploadObject;
    /**
     * Paths returned by the picker under "select_result"; beginupload uploads only the element at
     * index 0.
     */
    public ArrayList<String> selectedImages; // 相片集合
    /**
     * Last presigned URL; begindownload copies it into a local so later uploads cannot change what
     * earlier thumbnails refer to.
     */
    private String  imageUrl ;
    private String TAG = "FeedBackActivity";

    private static final String PREFS_NAME = "YourPrefs";
    private static final String KEY_LAST_CANCEL_TIME = "lastCancelTime";
    /**
     * Holds KEY_LAST_CANCEL_TIME, the epoch millis of the last cancel in the permission dialog;
     * showPermissionDialog compares against it.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        // spUtils is static and is read by getPhotoFileName, loadData and onClick, so it must be
        // assigned before any of them run.
        spUtils = new SPUtils(this);
        uploadObject = getPhotoFileName();
        edit();
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
        feed_back_submit.setOnClickListener(this);
        feed_back_add.setOnClickListener(this);
    }

    @Override
    public void initView() {
        feed_back_content = (EditText) findViewById(R.id.feed_back_content);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        feed_back_submit = (Button) findViewById(R.id.feed_back_submit);
        feed_back_photo = (LinearLayout) findViewById(R.id.feed_back_photo);
        feed_back_add = (ImageView) findViewById(R.id.feed_back_add);
        sdCardPath = SDCardUtils.getSDCardPath();
        sdCardDir = new File(sdCardPath);
    }

    @Override
    public void loadData() {
        // The same user_id and token pair is put into the map and named in the key array;
        // PhoneInfo.getSign turns them into the signature value sent with the request.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] strings = {"user_id", "token"};
        String ssss = PhoneInfo.getSign(strings, treeMap);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), ssss, new NewUrlCallback() {
            @Override
            public void success(String respose) {
                AliBeans aliBeans = JSON.parseObject(respose, AliBeans.class);
                // Status 0 is the only case that builds a client; any other status, or the error
                // callback, leaves oss null.
                if (aliBeans.getStatus() == 0) {
                    // The response supplies an access key id, secret and security token, so the
                    // client signs requests with these temporary STS credentials and not with keys
                    // held in the app.
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(), aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                    conf.setSocketTimeout(15 * 1000); // socket超时15秒
                    conf.setMaxConcurrentRequest(5); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    OSSLog.enableLog();
                    // 15-second connect and socket timeouts, at most 5 concurrent requests and 2
                    // retries per failed request.
                    oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
                }
            }

            @Override
            public void error(int code, String message) {

            }

        });
    }

    private void edit() {
        PhoneInfo.getHint("请填写10个字以上的描述以便我们提供更好的帮助", feed_back_content);
    }

    /**
     * Builds the object key without extension: user ID, "/app/feedback/", then 17 digits of year
     * through milliseconds; user ID 42 gives "42/app/feedback/" plus those digits. Two uploads in
     * the same millisecond get the same key.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return spUtils.getUserID() + "/app/feedback/" + dateFormat.format(date);
    }

    public String tempFileName = "temp_cropped.jpg";

    public File sdCardDir = null;
    public String sdCardPath = "";
    private static SPUtils spUtils;
    private static final int REQUEST_CODE = 101010;

    /**
     * The dialog appears only if more than 48 hours have passed since the stored cancel time. With
     * the default 0 the difference is always larger, so the first tap shows it. A cancel at time T
     * followed by a tap at T+47h gives the toast, and a tap at T+49h shows the dialog again.
     */
    private void  showPermissionDialog(){
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();
        long fortyEightHoursInMillis = TimeUnit.HOURS.toMillis(48);
        if (currentTime - lastCancelTime > fortyEightHoursInMillis) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("权限申请");
            builder.setMessage("启明专升本APP需要获取相册存储权限\n用于意见反馈时获取手机相册照片上传使用\n如果同意拉取相册存储类权限申请\n如果不同意请点击取消自动暂时放弃使用此功能。");

            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the system permission request is made here; the picker is not opened,
                    // so after granting, the user taps add again.
                    ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    long currentTime = System.currentTimeMillis();
                    // Storing the current time starts a new 48-hour window in which only the toast
                    // is shown.
                    preferences.edit().putLong(KEY_LAST_CANCEL_TIME, currentTime).apply();
                }
            });
            builder.show();
        } else {
            Toast.makeText(this,"您已点击取消，权限申请提示框将在48小时之内不再弹出，请去设置中修改相册存储类权限。",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back_submit:
                String ss = feed_back_content.getText().toString().trim();
                // Length is measured after trim, so "  hello  " counts 5 and is rejected, and
                // whitespace alone never passes.
                if (ss.length() < 10) {
                    ToastUtils.showfToast(this, "不能少于10个字");
                } else {
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    String[] strings = {"user_id", "token"};
                    String ssss = PhoneInfo.getSign(strings, treeMap);
                    // Arguments are user ID, token, user name, "1", the feedback text, the
                    // bracketed URL list and the signature.
                    Obtain.getFeedBack(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getUserName(), "1", ss, photoList.toString(), ssss, new NewUrlCallback() {
                        @Override
                        public void success(String respose) {
                            Log.d(TAG, respose);
                            // The toast uses the activity as context right after finish(); finish
                            // only schedules the close, so the call still runs.
                            finish();
                            ToastUtils.showfToast(FeedBackActivity.this, "提交成功");
                        }

                        @Override
                        public void error(int code, String message) {
                            ToastUtils.showfToast(FeedBackActivity.this, "提交失败，请稍后重试");
                        }
                    });
                }
                break;

            case R.id.feed_back_add:
                tempFileName = System.currentTimeMillis() + ".png";
                int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                } else {
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.showCamera(false);
                    selector.single();
                    // Single selection with no camera entry; the chosen path comes back to
                    // onActivityResult under PHOTO_ALBUM.
                    selector.start(this, PHOTO_ALBUM);
                }
                break;

            case R.id.feed_back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a result is acted on only when data is non-null.
        if (requestCode == PHOTO_ALBUM) {
            if (data != null) {
                selectedImages = data.getStringArrayListExtra("select_result");
                Log.d(TAG, "list-------" + selectedImages.toString());

                // beginupload reads index 0 synchronously before it returns, so emptying the list
                // afterwards does not affect the upload already started.
                beginupload();
                selectedImages.clear();

                selectedImages.removeAll(selectedImages);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public static final int PHOTO_ALBUM = 0X10;
    public static final int PHOTO_RESULT = 0X12;


    /**
     * 开始上传
     */
    public void beginupload() {
        // Without a client the picked photo is dropped, and loadData is called again so a later
        // pick can upload.
        if (oss == null) {
            ToastUtils.showfToast(this, "上传服务暂不可用，请稍后重试");
            loadData();
            return;
        }
        uploadObject = getPhotoFileName();
        // A final copy is taken because uploadObject is a field that the next upload overwrites
        // before this callback may run.
        final String objectKey = uploadObject;
        // Uploads the local file at the first selected path to the key
        // "appdata/<userId>/app/feedback/<timestamp>.png" in the configured bucket.
        PutObjectRequest put = new PutObjectRequest(testBucket, "appdata/" + uploadObject + ".png", selectedImages.get(0));

        selectedImages.clear();


        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("currentSize: " + currentSize + " totalSize: ", totalSize + "");
            }
        });

        // Completion is reported off the main thread, so the toasts are posted with
        // ThreadUtils.runOnMain.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // begindownload builds the URL from the key used by this request.
                begindownload(objectKey);
                ThreadUtils.runOnMain(() -> Toast.makeText(FeedBackActivity.this,"上传成功",Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                ThreadUtils.runOnMain(() -> Toast.makeText(FeedBackActivity.this,"上传失败，请重试",Toast.LENGTH_SHORT).show());
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }


    /**
     * Builds the public URL for the same key as beginupload, records it and shows it as a 200×200
     * thumbnail.
     */
    private void begindownload(String uploadObject) {
        ImageView imageView = new ImageView(FeedBackActivity.this);

        // presignPublicObjectURL builds an unsigned URL, so the link opens only if the object can
        // be read publicly.
        this.imageUrl = oss.presignPublicObjectURL(testBucket, "appdata/"+uploadObject+".png");;
        final String imageUrl = this.imageUrl;
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Adding on the main thread keeps every change to photoList on the same thread as
                // the submit and remove handlers.
                photoList.add(imageUrl);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 200);
                layoutParams.setMargins(10, 5, 0, 0);
                imageView.setLayoutParams(layoutParams);
                Log.e(TAG, "------" + imageUrl);
                Glide.with(FeedBackActivity.this).load(imageUrl).into(imageView);
                feed_back_photo.addView(imageView);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The thumbnail is removed from the layout and its URL from photoList, so it is
                 // not submitted.
                 feed_back_photo.removeView(imageView);
                 // remove(Object) drops the first equal entry, and each URL comes from a distinct
                 // timestamped key, so this removes the matching photo.
                 photoList.remove(imageUrl);
            }
        });
    }
}
