/*
 * Lets the user fill in an invoice request, attach one payment screenshot and submit both to the
 * server. On create the activity asks the server for temporary OSS credentials and builds the OSS
 * client from them. Tapping the add button checks the storage permission, then opens a
 * single-choice album picker whose result comes back in onActivityResult. The picked file is
 * uploaded to the bucket, its public URL goes into pay_img_url and a thumbnail is added to the
 * photo row. pay_img_url is the shared state: while it is set it blocks another upload, and it
 * must be set before the form can be submitted with a signed request.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ThreadUtils;
import com.rallatra.rallatra_android.other.login.beans.AliBeans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceRequestActivity extends AppCompatActivity {

    /**
     * Static, yet re-created in every onCreate; it supplies the user id and token used for
     * signing, for the object key prefix and for both server calls.
     */
    private static SPUtils spUtils;
    private EditText nameEditText, mobileEditText, idCardEditText, orderIdEditText, addressEditText, emailEditText;
    private ImageView invoiceImageAdd;
    private LinearLayout invoiceImageView;
    /**
     * Request code handed to the album picker in selectImage and matched again in
     * onActivityResult.
     */
    private static final int PHOTO_ALBUM = 16; // 相册
    //声明一个OSS
    private OSS oss;

    //在OSS中创建的存储空间
    private static final String testBucket = APP.config.getOss_bucket();
    // 在OSS中创建的目录
    private String uploadObject;    //保存地址
    private String str;
    private String endpoint = APP.config.getOss_url();   //oss的域名
    /**
     * Receives the URL of each thumbnail that begindownload adds to the photo row.
     */
    private List<String> photoList = new ArrayList<>();  //照片链表
    /**
     * Public URL of the attached screenshot; a non-empty value blocks further uploads and is the
     * only condition submitInvoiceRequest checks before sending.
     */
    private String pay_img_url; //oss返回路径
    private SharedPreferences preferences;
    private static final String PREFS_NAME = "YourPrefs";
    /**
     * Stores the epoch-millisecond time at which the user last declined the permission dialog;
     * showPermissionDialog reads it.
     */
    private static final String KEY_LAST_CANCEL_TIME = "lastCancelTime";


    /**
     * Builds a 200x200 thumbnail for the object just uploaded. The URL is rebuilt from the
     * uploadObject name that this upload used. View changes are
     * posted to the main thread because this is reached from the upload callback.
     */
    private void begindownload(String uploadObject) {
        ImageView imageView = new ImageView(this);
        // Uses the same key layout as uploadImageToOSS (folder prefix, name, .png suffix), so the
        // URL points at the object that was just put.
        pay_img_url = oss.presignPublicObjectURL(testBucket, "invoice_images/"+uploadObject+".png");
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                photoList.add(pay_img_url);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(200, 200);
                mParams.setMargins(10, 5, 0, 0);
                imageView.setLayoutParams(mParams);
                Glide.with(InvoiceRequestActivity.this).load(pay_img_url).into(imageView);
                invoiceImageView.addView(imageView);
            }
        });

        // Tapping the thumbnail removes it and clears pay_img_url, which reopens uploads and makes
        // submission ask for a screenshot again.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceImageView.removeView(imageView);
                pay_img_url = null;
            }
        });

    }

    /**
     * Fetches STS credentials from the server and replaces the oss client with one built on them;
     * until this succeeds oss stays null and uploadImageToOSS refuses to upload. The signature
     * covers only user_id and token, taken from the sorted map.
     */
    private void getOSSToken() { //自己oss存取权限认证
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);

        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void error(int code, String message) {
                // 获取失败时提示用户，下次上传时会重新获取
                ThreadUtils.runOnMain(() -> Toast.makeText(InvoiceRequestActivity.this, "获取上传凭证失败，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void success(String result) {
                AliBeans aliBeans = JSON.parseObject(result, AliBeans.class);
                // Status 0 means credentials came back; any other status leaves the current client
                // as it was and shows no message.
                if (aliBeans.getStatus() == 0) {
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliBeans.getData().getAccessKeyId(),
                            aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                    oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                }
            }
        });
    }

    /**
     * Puts one local image into the bucket asynchronously. An already attached screenshot stops it
     * at once; with no client yet it shows a message and requests credentials again, so the user
     * has to pick the image once more after the token arrives.
     */
    private void uploadImageToOSS(String imagePath) {
        if(pay_img_url!=null && !pay_img_url.isEmpty()){
            Toast.makeText(this, "只能上传一张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The object name is the user id, the fixed app/invoice path and a 17-digit timestamp from
        // getPhotoFileName, so picks by the same user in different milliseconds get different
        // keys.
        uploadObject = getPhotoFileName();
        if (oss == null) {
            Toast.makeText(this, "上传服务未就绪，请稍后重试", Toast.LENGTH_SHORT).show();
            getOSSToken();
            return;
        }
        // Captured for the callback because uploadObject is a field that a later pick may
        // overwrite before this upload finishes.
        final String objectKey = uploadObject;
        // The full key has the form invoice_images/<userId>/app/invoice/<timestamp>.png.
        PutObjectRequest put = new PutObjectRequest(testBucket, "invoice_images/"+uploadObject+".png", imagePath);

        // 设置上传进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });

        // Both outcomes report to the user through toasts posted with ThreadUtils.runOnMain.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // 上传失败
                ThreadUtils.runOnMain(() -> Toast.makeText(InvoiceRequestActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResult) {
                // Built from the request's own key, so the URL matches the object written even if
                // uploadObject has changed since.
                pay_img_url = oss.presignPublicObjectURL(testBucket, request.getObjectKey());

                // 检查 URL 是否为空
                if (pay_img_url != null && !pay_img_url.isEmpty()) {
                    // begindownload recomputes the same URL from this upload's name and adds the
                    // thumbnail.
                    begindownload(objectKey);
                    ThreadUtils.runOnMain(() -> Toast.makeText(InvoiceRequestActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show());
                } else {
                    ThreadUtils.runOnMain(() -> Toast.makeText(InvoiceRequestActivity.this, "图片上传成功但未能获取到 URL", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * The pattern yyyyMMddHHmmssSSS gives a fixed 17-digit time part, from year down to
     * milliseconds, formatted with the default locale.
     */
    private String getPhotoFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        // 返回格式化后的图片文件名，放在用户的 app/invoice 目录下
        return spUtils.getUserID()+"/app/invoice/"+dateFormat.format(new Date());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the album picker's result; a cancelled pick or missing data leaves the form
        // unchanged. The single-image check also runs here, so a second screenshot is rejected
        // before any upload starts.
        if (requestCode == PHOTO_ALBUM && resultCode == RESULT_OK && data != null) {
            if(pay_img_url!=null && !pay_img_url.isEmpty()){
                Toast.makeText(this, "只能上传一张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // The picker was started in single mode, so only the first returned path is used.
            List<String> result = data.getStringArrayListExtra("select_result");
            String imagePath = result.get(0);
            uploadImageToOSS(imagePath);
        }
    }


    private static final int REQUEST_CODE = 101010; // 请求码

    /**
     * Shows the rationale dialog unless the user declined it within the last 48 hours (172,800,000
     * ms). With no stored time the default 0 makes the gap equal to the whole current epoch time,
     * so the dialog appears on first use. Agree requests storage permission with REQUEST_CODE;
     * Cancel stores the current time, and until the window passes a toast appears instead of the
     * dialog.
     */
    private void showPermissionDialog() {
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();

        // 检查距离上次取消操作是否已过了 48 小时
        if (currentTime - lastCancelTime > TimeUnit.HOURS.toMillis(48)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("权限申请");
            builder.setMessage("示例学堂APP需要获取相册存储权限\n用于申请发票时获取手机相册内付款截图\n如果同意拉取相册存储类权限申请\n如果不同意请点击取消自动暂时放弃使用此功能。");
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(InvoiceRequestActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 记录用户取消权限申请的时间
                    long currentTime = System.currentTimeMillis();
                    preferences.edit().putLong(KEY_LAST_CANCEL_TIME, currentTime).apply();
                }
            });
            builder.show();
        } else {
            Toast.makeText(this, "您已点击取消，权限申请提示框将在48小时之内不再弹出，请去设置中修改相册存储类权限。", Toast.LENGTH_SHORT).show();
        }
    }





    /**
     * Opens the picker in single-selection mode; the chosen path comes back to onActivityResult
     * under PHOTO_ALBUM.
     */
    private void selectImage() {
        // 启动相册选择器
        MultiImageSelector selector = MultiImageSelector.create();
        selector.single(); // 设置选择模式为单选
        selector.start(InvoiceRequestActivity.this, PHOTO_ALBUM);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenqingfapiao);
        spUtils = new SPUtils(this);
        nameEditText = findViewById(R.id.name);
        mobileEditText = findViewById(R.id.mobile);
        idCardEditText = findViewById(R.id.id_card);
        orderIdEditText = findViewById(R.id.order_id);
        addressEditText = findViewById(R.id.address);
        emailEditText = findViewById(R.id.email);
        invoiceImageAdd = findViewById(R.id.invoice_image_add);
        invoiceImageView = findViewById(R.id.invoice_photo_layout);
        //检测相册权限
        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();

        // Permission is checked on every tap, so a grant made later in system settings takes
        // effect without reopening the screen.
        invoiceImageAdd.setOnClickListener(v -> {
            // 检查权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 如果未授予权限，则显示权限提示对话框
                showPermissionDialog();
            } else {
                // 已经授予了权限，则执行原本的逻辑
                selectImage();
            }
        });

        TextView saveTextView = findViewById(R.id.address_save);
        saveTextView.setOnClickListener(v -> {
            submitInvoiceRequest();
        });

        // 设置返回按钮监听器
        RelativeLayout backTextView = findViewById(R.id.address_back);
        backTextView.setOnClickListener(v -> {
            // 关闭当前活动，即返回原来的页面
            finish();
        });

        // Runs last in setup; the client arrives asynchronously, so an image picked very early may
        // still find oss null.
        getOSSToken(); // 初始化 OSS 客户端
    }


    /**
     * Requires only that a screenshot is attached and then sends the trimmed fields; empty text
     * fields go out as empty strings.
     */
    private void submitInvoiceRequest() {

        if(pay_img_url==null || pay_img_url.isEmpty()){
            Toast.makeText(this, "请上传付款截图", Toast.LENGTH_SHORT).show();
            return;
        }

        // 获取填写的申请信息
        String name = nameEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        String idCard = idCardEditText.getText().toString().trim();
        String orderId = orderIdEditText.getText().toString().trim();
        String address = addressEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();

        // 构建签名参数
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("id_card", idCard);
        map.put("order_id", orderId);
        map.put("address", address);
        map.put("email", email);
        map.put("pay_img_url",pay_img_url);
        // The map carries every field, but only user_id, token and order_id are named for the
        // signature.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "order_id"}, map);

        // 调用 API 提交发票申请
        Obtain.shenqingkaipiao(spUtils.getUserID(), spUtils.getUserToken(), name, mobile, idCard, orderId, address, email, pay_img_url,sign, new NewUrlCallback() {
            @Override
            public void error(int code, String message) {
                // 提交申请失败时提示用户
                ThreadUtils.runOnMain(() -> Toast.makeText(InvoiceRequestActivity.this, "提交申请失败，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void success(String result) {
                // 提交申请成功，检查响应中的状态码
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");

                    // Status 0 opens HomeActivity with the fragment extra set to fragment_my;
                    // every other status, 1 and 26 included, shows the server's message. A reply
                    // that is not JSON, or that lacks status or message, is only logged.
                    if (status == 0) {
                        // 提交申请成功
                        Toast.makeText(InvoiceRequestActivity.this, "已成功提交申请", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(InvoiceRequestActivity.this, HomeActivity.class);
                        intent.putExtra("fragment", "fragment_my");
                        startActivity(intent);

                    } else if (status == 1 || status == 26) {
                        // 用户信息为空
                        // 显示错误信息给用户
                        Toast.makeText(InvoiceRequestActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(InvoiceRequestActivity.this, message, Toast.LENGTH_SHORT).show();
                        // 其他错误情况
                        // 显示错误信息给用户
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
