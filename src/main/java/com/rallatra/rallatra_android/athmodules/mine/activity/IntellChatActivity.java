/*
 * Runs a chat screen in which the user asks an AI service questions by typed text or by image, and
 * the streamed answer grows inside a RecyclerView. Every message lives in msgList, which
 * MsgAdapter shows as an AI bubble, a user bubble or a user image. Text goes straight to
 * request(). An image first needs STS credentials (getOSSToken), then an OSS upload whose
 * presigned URL is stored in pay_img_url before request() runs. request() posts the question and
 * URL as JSON and pours the response body into the shared StreamProcessor, whose listener appends
 * each piece to the last bubble on the main thread. sendMsg resets inputText and pay_img_url
 * before each new question, and autoScrollEnabled lets a user's drag stop the automatic scrolling.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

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
import com.rallatra.rallatra_android.athtools.utils.ThreadUtils;
import com.rallatra.rallatra_android.other.login.beans.AliBeans;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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

import okio.BufferedSource;

public class IntellChatActivity extends BaseActivity {

    /**
     * Request code for the system camera; the gallery picker uses the literal 2, and
     * onActivityResult tells the two apart by these codes.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Set by createImageFile and takePhotoWithSystemCamera, saved in onSaveInstanceState and
     * restored in onCreate, so a camera result still finds its file if the activity was recreated
     * while the camera app was open.
     */
    private String cameraPath;
    private Uri photoURI;
    /**
     * Singleton taken in initView; its refresh listener routes streamed text into
     * MsgAdapter.refreshContent.
     */
    public StreamProcessor streamProcessor;


    /**
     * Object name from the latest getPhotoFileName call, without the folder prefix or the
     * extension.
     */
    private String uploadObject;
    /**
     * Rounds all four corners by 8 for the image bubbles.
     */
    private static final RequestOptions ROUNDED_CORNERS_OPTIONS = new RequestOptions()
            .transform(new GlideRoundedCornersTransform(8, 8, 8, 8));
    /**
     * Bound to the main looper in the constructor, so lambdas posted from OkHttp threads change
     * views and msgList on the UI thread.
     */
    private final Handler handler;
    /**
     * Holds the text gathered by the activity-level updateUIThread; request() and onDestroy empty
     * it.
     */
    private final StringBuilder uiContent;
    /**
     * The OkHttp call in flight; request() cancels the previous one before starting another, and
     * onDestroy cancels it too.
     */
    public Call currentCall;
    private static final String testBucket = APP.config.getOss_bucket();
    public String logTag = IntellChatActivity.class.getSimpleName();
    /**
     * Presigned URL of the uploaded image, sent as "url" in the request body; the empty string
     * means the question has no image.
     */
    private String pay_img_url = "";
    public SPUtils spUtils;
    private String endpoint = APP.config.getOss_url();

    /**
     * Read by changeScale to choose expanding or collapsing, then flipped as soon as the animation
     * starts.
     */
    public boolean isExpanded = false;
    /**
     * Cleared when the user drags the list; set again when scrolling settles on the last item or a
     * smooth scroll stops.
     */
    private boolean autoScrollEnabled = true; // 控制自动滚动
    public int screenWidth;
    public int maxPanelHeight;

    public static final class MsgType {

        private MsgType() {
        }
    }


    /**
     * Binds each MsgBean to one item_chat_msg row, showing one of its three views and hiding the
     * other two according to the message type.
     */
    public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
        /**
         * Keeps the reference it was given, so the activity's add calls on msgList show up here
         * once the matching notify call runs.
         */
        private List<MsgBean> msgList;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView aiText;
            public TextView userText;
            public ImageView userImage;

            public ViewHolder(View itemView) {
                super(itemView);
                userText = itemView.findViewById(R.id.tv_mymsg);
                aiText = itemView.findViewById(R.id.tv_aimsg);
                userImage = itemView.findViewById(R.id.iv_mymsg);
            }
        }

        public MsgAdapter(List<MsgBean> msgList) {
            this.msgList = msgList;
        }

        /**
         * Called by the StreamProcessor listener with each piece of answer text.
         */
        public static void refreshContent(MsgAdapter msgAdapter, String content) {
            msgAdapter.updateUIThread(content);
        }


        /**
         * Needs a non-empty list. The piece is appended to whatever message is last, e.g. "Hel"
         * plus "lo" gives "Hello". The work is posted to the main handler, so a caller on any
         * thread is fine.
         */
        private void updateUIThread(String content) {
            handler.post(() -> {
                int lastPosition = msgList.size() - 1;
                MsgBean lastItem = msgList.get(lastPosition);
                String updatedContent = lastItem.getContent() + content;
                lastItem.setContent(updatedContent);
                // 仅刷新最后一项，避免全量刷新
                msgAdapter.notifyItemChanged(lastPosition, lastItem.getContent()); // 使用 payload 优化
                // 添加自动滚动到底部逻辑
                if (autoScrollEnabled) {
                    // Skipped while the user has dragged away from the bottom, so reading older
                    // messages isn't interrupted.
                    IntellChatActivity.this.scrollToBottom();
                }
            });
        }

        @Override
        public int getItemCount() {
            return msgList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MsgBean msg = msgList.get(position);
            // Any type other than the three cases leaves the recycled row's views as they were.
            switch (msg.getType()) {
                case "text_ai":
                    holder.aiText.setText(msg.getContent());
                    holder.aiText.setVisibility(View.VISIBLE);
                    holder.userText.setVisibility(View.GONE);
                    holder.userImage.setVisibility(View.GONE);
                    break;
                case "text_user":
                    holder.userText.setText(msg.getContent());
                    holder.aiText.setVisibility(View.GONE);
                    holder.userText.setVisibility(View.VISIBLE);
                    holder.userImage.setVisibility(View.GONE);
                    break;
                case "image_user":

                    // pic may hold a content URI string (camera or gallery) or a file path (intent
                    // extras), and Glide loads either.
                    Glide.with(IntellChatActivity.this)
                            .load(msg.getPic())
                            .apply(ROUNDED_CORNERS_OPTIONS)
                            .into(holder.userImage);
                    holder.aiText.setVisibility(View.GONE);
                    holder.userText.setVisibility(View.GONE);
                    holder.userImage.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg, parent, false);
            return new ViewHolder(v);
        }
    }

    /**
     * Creates an empty file in the app's external pictures folder for the camera to write into.
     * createTempFile adds its own unique digits after the second-precision timestamp prefix, so
     * two photos in the same second still get separate files. The absolute path goes into
     * cameraPath for onActivityResult.
     */
    private File createImageFile() throws IOException {
        // 文件名加时间戳，避免重复
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  // prefix
                ".jpg",        // suffix
                storageDir     // directory
        );

        cameraPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Created in initView and shared with msgAdapter; items are added or changed on the main
     * thread.
     */
    public List<MsgBean> msgList;
    public LinearLayout bottomLayout;
    public RecyclerView msgRecyclerView;
    public EditText msgEditText;
    public ImageView cameraButton;
    public ImageView choosePicButton;
    public ImageView sendButton;
    public ImageView expandButton;
    public LinearLayout backLayout;
    public FrameLayout frameContainer;
    public View divider;

    /**
     * Character count at which the expand button appears; initView sets it to 100 on tablets and
     * 48 otherwise.
     */
    public int multiLineThreshold = 48; // 默认为手机的限制字符数

    /**
     * These two flags remember what the watcher last applied, so views are touched only when the
     * state actually changes.
     */
    public boolean isInputEmpty = true;
    public boolean isLongInput = false;
    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The text is checked two independent ways. Blank versus non-blank swaps the camera,
        // gallery and divider with the send button. Length against multiLineThreshold shows or
        // hides the expand button. On a phone, typing the 48th character shows expand and deleting
        // back to 47 hides it; clearing the field also hides it through the first branch.
        @Override
        public void afterTextChanged(Editable s) {
            // 当输入框有文本时显示发送按钮，隐藏功能按钮
            if (StringUtils.isNotBlank(s.toString()) && isInputEmpty) {
                isInputEmpty = false;
                cameraButton.setVisibility(View.GONE);
                choosePicButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            } else if (StringUtils.isBlank(s.toString()) && !isInputEmpty) {
                isInputEmpty = true;
                cameraButton.setVisibility(View.VISIBLE);
                choosePicButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                expandButton.setVisibility(View.GONE);
            }
            // 当输入字符长度超过限制时显示扩展按钮
            if (s.toString().length() >= multiLineThreshold && !isLongInput) {
                isLongInput = true;
                expandButton.setVisibility(View.VISIBLE);
            } else if (s.toString().length() < multiLineThreshold && isLongInput) {
                isLongInput = false;
                expandButton.setVisibility(View.GONE);
            }
        }
    };
    /**
     * editHeight and editWidth hold the collapsed sizes taken when the panel expands, so
     * collapsing can animate back to them; editMargin is read on every frame of the width
     * animation.
     */
    public int editHeight = 0;
    public int editWidth = 0;
    public int editMargin = 0;

    /**
     * File path handed to uploadImageToOSS; it comes from intent extras, cameraPath or a
     * MediaStore lookup.
     */
    public String localImagePath;
    /**
     * Question text that request() sends; sendMsg empties it and then sets it for each new
     * message.
     */
    public String inputText;

    public void changeEditHeight() {

        int initialHeight = msgEditText.getHeight();
        // Clearing first makes the measurement below give the empty-field height rather than the
        // height of the current text.
        msgEditText.setText("");
        // 定义目标高度（包裹内容）
        msgEditText.measure(View.MeasureSpec.makeMeasureSpec(msgEditText.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = msgEditText.getMeasuredHeight();

        // 创建高度变化动画，使用AnimatorUpdateListener实时更新布局
        ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, targetHeight);
        heightAnimator.addUpdateListener(animation -> {
            int value = (int) heightAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = msgEditText.getLayoutParams();
            layoutParams.height = value;
            msgEditText.setLayoutParams(layoutParams);
        });

        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams layoutParams = msgEditText.getLayoutParams();
                // A fixed pixel height would keep the field from growing with new input, so
                // wrapping is restored.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgEditText.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.setDuration(300); // 设置动画时长
        // 启动动画
        heightAnimator.start();
    }


    /**
     * Both states toggle the panel; SEND only has an extra effect on the collapse path, where it
     * takes the typed text and sends it after the animation.
     */
    public static final int SCALE_STATE_EXPANDED = 1;
    public static final int SCALE_STATE_SEND = 2;

    /**
     * Expanding saves the current field height and bar width, grows the bar to full screen width
     * with no margins and the field to 360 dp with up to 30 lines, and shows frameContainer.
     * Collapsing returns to the saved sizes with 12 dp margins and 4 lines and hides
     * frameContainer. Width and height animate together over 500 ms.
     */
    public void changeScale(int state) {
        // 获取屏幕宽度
        screenWidth = getScreenWidth();
        // For example, at density 3.0 this is 1080 px.
        maxPanelHeight = dpToPx(360);

        // 初始化动画的起始和结束宽度
        int fromWidth;
        int toWidth;
        int fromHeight;
        int toHeight;
        int toColor;
        String content = "";
        Drawable toDrawable;
        int visible;
        if (!isExpanded) {
            // 计算起始宽度和高度，以及目标宽度和高度
            fromHeight = editHeight = msgEditText.getHeight();
            fromWidth = editWidth = bottomLayout.getWidth();
            toHeight = maxPanelHeight;
            // 展开动画
            msgEditText.setMaxLines(30);
            toWidth = screenWidth;
            editMargin = 0;
            // 设置背景颜色为白色
            toColor = getResources().getColor(R.color.white);
            toDrawable = getResources().getDrawable(R.drawable.bg_radis8_white_top);
            visible = View.VISIBLE;
        } else {
            // 收起动画
            msgEditText.setMaxLines(4);
            // 计算起始宽度和高度，以及目标宽度和高度
            fromHeight = maxPanelHeight;
            toHeight = editHeight;
            fromWidth = screenWidth;
            toWidth = editWidth;
            // For example, 24 px at density 2.0; the width listener applies it as left, right and
            // bottom margins.
            editMargin = dpToPx(12);

            // 设置背景颜色为 f7f8f9
            toColor = getResources().getColor(R.color.msg_bg);
            toDrawable = getResources().getDrawable(R.drawable.bg_radis8_f7f8f9_line);
            visible = View.INVISIBLE;
            // The text is read and cleared before animating. The height target becomes the
            // WRAP_CONTENT constant, so the last frame leaves the field wrapping its content.
            if (state == SCALE_STATE_SEND) {
                content = msgEditText.getText().toString();
                msgEditText.setText("");
                toHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        // 创建高度和宽度变化动画
        ValueAnimator heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        ValueAnimator widthAnimator = ValueAnimator.ofInt(fromWidth, toWidth);

        // 创建高度和宽度变化动画集，并设置同时执行
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(widthAnimator, heightAnimator); // 同时播放两个动画
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // Visibility changes right away rather than when the animation ends.
        frameContainer.setVisibility(visible);

        widthAnimator.addUpdateListener(animation -> {
            int value = (int) widthAnimator.getAnimatedValue();
            // The cast requires bottomLayout to sit inside a RelativeLayout. The margins take
            // their new value on the first frame; only the width is interpolated.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.width = value;
            layoutParams.leftMargin = editMargin;
            layoutParams.rightMargin = editMargin;
            layoutParams.bottomMargin = editMargin;
            bottomLayout.setLayoutParams(layoutParams);

        });

        heightAnimator.addUpdateListener(animation -> {
            int value = (int) heightAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = msgEditText.getLayoutParams();
            layoutParams.height = value;
            msgEditText.setLayoutParams(layoutParams);
        });

        // 启动动画集
        animatorSet.start();

        // 更新扩展状态
        isExpanded = !isExpanded;
        // Effectively-final copies that the anonymous listener below can capture.
        int toColor2 = toColor;
        String content2 = content;
        Drawable toDrawable2 = toDrawable;
        // Added after start() but still in time, because the animator ends on a later frame.
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 确保在动画结束后更新 EditText 的背景和请求新的布局
                msgEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        msgEditText.requestLayout();
                        msgEditText.setBackgroundColor(toColor2);
                        bottomLayout.setBackground(toDrawable2);
                        if (state == SCALE_STATE_SEND) {
                            sendMsg(content2, "", "text_user");
                        }
                    }
                });
            }
        });


    }

    /**
     * Rounds half away from zero, e.g. 12 dp at density 2.625 gives 31.5 + 0.5 = 32 px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f * (dp >= 0 ? 1 : -1));
    }

    // 可见窗口区域的高度
    private int getScreenHeight() {
        // The visible frame leaves out areas covered by system bars or a shown keyboard.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * Full width of the default display in pixels.
     */
    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Signs user_id and token with PhoneInfo.getSign (the TreeMap keeps the keys sorted) and asks
     * for temporary OSS credentials. On status 0 it builds ossClient and uploads localImagePath.
     * Any other status, or the error callback, leaves ossClient unset, and no question is sent.
     */
    private void getOSSToken() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        // 获取阿里云OSS的临时凭证
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {

            @Override
            public void success(String str) {
                // OSS初始化成功后的操作
                AliBeans aliBeans = JSON.parseObject(str, AliBeans.class);

                if (aliBeans.getStatus() == 0) {
                    OSSStsTokenCredentialProvider credentialProvider =
                            new OSSStsTokenCredentialProvider(
                                    aliBeans.getData().getAccessKeyId(),
                                    aliBeans.getData().getAccessKeySecret(),
                                    aliBeans.getData().getSecurityToken());
                    // Kept so later image sends in sendMsg reuse the client without asking for new
                    // credentials.
                    ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                    uploadImageToOSS(localImagePath);

                }
            }

            @Override
            public void error(int statusCode, String str) {
            }
        });
    }

    private String getPhotoFileName() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return spUtils.getUserID() + "/app/invoice/" + dateFormat.format(new Date());
    }

    /**
     * Reads the file path from the MediaStore DATA column of the first row. Returns null when the
     * query gives no cursor or no row; the cursor is closed before returning.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String filePath = null;
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(column_index);
            }
            cursor.close();
            return filePath;
        }
        return null;
    }

    /**
     * Asks for the camera permission under request code 100 if it isn't granted; nothing here
     * waits for the answer.
     */
    public void checkPermission() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 权限未被授予，请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    100);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_intell_chat;
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        // Needs initView to have run first, because initList uses msgList and msgRecyclerView.
        initList();
    }

    /**
     * Null until getOSSToken succeeds; onDestroy sets it to null again, which makes a late upload
     * success return early.
     */
    private OSS ossClient;

    /**
     * Connect, read and write each time out after 300 seconds; the read limit applies to each wait
     * for data, not to the whole streamed answer.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .build();


    /**
     * Views don't exist yet here; only the main-thread handler and the text buffer are set up.
     */
    public IntellChatActivity() {
        handler = new Handler(Looper.getMainLooper());
        uiContent = new StringBuilder();
    }

    /**
     * Builds the opening conversation from intent extras. An "image" content URI is turned into a
     * file path, "content" becomes a user text bubble, and a "path" extra adds its file as an
     * image and replaces inputText with the fixed prompt that asks for the question in the picture
     * to be solved or the picture described. With an image the chain is token, upload, then
     * request(); otherwise request() runs straight away, even when no text was given.
     */
    public void initList() {
        String path = getIntent().getStringExtra("image");
        if (StringUtils.isNotBlank(path)) {
            localImagePath = getRealPathFromURI(Uri.parse(path));
        }
        inputText = getIntent().getStringExtra("content");
        if (StringUtils.isNotBlank(localImagePath)) {
            msgList.add(new MsgBean("", localImagePath, "image_user"));
        }
        if (StringUtils.isNotBlank(inputText)) {
            msgList.add(new MsgBean(inputText, "", "text_user"));
        }
        // The crop screen hands over the cropped file as "path"; it is asked about like a photo.
        if (getIntent().hasExtra("path")) {
            localImagePath = getIntent().getStringExtra("path");
            msgList.add(new MsgBean("", localImagePath, "image_user"));
            inputText = "请解答一下图片中的题目，如果没有题目，请解析图片内容";
        }
        // The adapter must exist before request() or getOSSToken run, because both lead to notify
        // calls on it.
        msgAdapter = new MsgAdapter(msgList);
        msgRecyclerView.setAdapter(msgAdapter);
        // 有图片时先上传图片，否则直接发起请求
        if (StringUtils.isNotBlank(localImagePath)) {
            getOSSToken();
        } else {
            request();
        }
        // 调用滚动到底部方法
        scrollToBottom();
    }

    public MsgAdapter msgAdapter;

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the camera permission that checkPermission asked for in onCreate.
                takePhotoWithSystemCamera();
            }
        });
        choosePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2 is matched in onActivityResult.
                startActivityForResult(photoPickerIntent, 2);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When expanded, the send happens at the end of the collapse animation inside
                // changeScale.
                if (isExpanded) {
                    changeScale(SCALE_STATE_SEND);
                } else {
                    // 获取输入框内容
                    String content = msgEditText.getText().toString();
                    // The text was read just above, before this call empties the field.
                    changeEditHeight();
                    sendMsg(content, "", "text_user");
                }
            }
        });
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScale(SCALE_STATE_EXPANDED);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        msgEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                scrollToBottom();
                return false;
            }
        });

    }

    /**
     * Posted so it runs after pending layout, for example once a just-inserted row is measured.
     * SNAP_TO_END lines up the bottom of the last row with the bottom of the list, so the newest
     * lines of a growing answer stay in view. When the scroll stops, auto-scrolling is switched
     * back on.
     */
    private void scrollToBottom() {
        if (autoScrollEnabled && !msgList.isEmpty()) {
            msgRecyclerView.post(() -> {
                // 创建自定义平滑滚动器
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                    @Override
                    public int getVerticalSnapPreference() {
                        // 确保滚动到项目底部
                        return SNAP_TO_END;
                    }

                    @Override
                    public void onStop() {
                        // 滚动结束后恢复自动滚动
                        autoScrollEnabled = true;

                    }
                };
                smoothScroller.setTargetPosition(msgList.size() - 1);
                // Relies on the LinearLayoutManager set in initView.
                msgRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
            });
        }
    }

    /**
     * 初始化项目视图
     */
    @Override
    public void initView() {
        // Looks up the views, sets up the list, picks the length threshold by device type, and
        // connects StreamProcessor and the scroll listener. It has to run before initList, which
        // uses msgList and the RecyclerView.
        spUtils = new SPUtils(this);
        cameraButton = findViewById(R.id.iv_camera);
        choosePicButton = findViewById(R.id.iv_choosepic);
        divider = findViewById(R.id.line);
        sendButton = findViewById(R.id.iv_send);
        expandButton = findViewById(R.id.iv_expand);
        msgEditText = findViewById(R.id.et_msg);
        bottomLayout = findViewById(R.id.ll_bot);
        msgEditText.addTextChangedListener(inputWatcher);
        msgRecyclerView = findViewById(R.id.rv_msg);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // RecyclerView 性能设置
        msgRecyclerView.setHasFixedSize(true);
        msgRecyclerView.setItemViewCacheSize(20);
        msgRecyclerView.setDrawingCacheEnabled(true);
        msgRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        msgList = new ArrayList<>();
        frameContainer = findViewById(R.id.fl);
        backLayout = findViewById(R.id.ll_back);
        // 根据设备类型设置阈值
        boolean isTablet = PhoneInfo.isTabletDevice(this);
        multiLineThreshold = isTablet ? 100 : 48;
        streamProcessor = StreamProcessor.getInstance();
        // Each piece the processor releases goes to refreshContent, which posts to the main
        // thread, so this may be called from any thread.
        streamProcessor.setRefreshUIListener(new StreamProcessor.RefreshUIListener() {
            @Override
            public void refreshUI(String content) {
                MsgAdapter.refreshContent(msgAdapter, content);
            }
        });
        // 检测用户手动滚动的行为
        msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // A drag pauses the stream and stops auto-scroll. When scrolling settles on the last
            // row, e.g. last visible 9 of 10 items, updates resume and the list snaps to the
            // bottom; settling anywhere else leaves the stream paused.
            public void onScrollStateChanged(@NonNull RecyclerView v, int newState) {
                super.onScrollStateChanged(v, newState);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) msgRecyclerView.getLayoutManager();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    streamProcessor.pauseUpdate();
                    // 用户正在拖动，停止自动滚动
                    autoScrollEnabled = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时，检查是否到达底部
                    if (lastVisible == totalItemCount - 1) {
                        autoScrollEnabled = true;
                        streamProcessor.resumeUpdate();
                        scrollToBottom();
                    }
                }
            }

        });
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            // 获得拍摄的图片
            localImagePath = cameraPath;
            sendMsg("", photoURI.toString(), "image_user");

        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // 获得选择的图片
            Uri selectedImage = data.getData();

            // This is null when the MediaStore query gives no cursor or no row.
            localImagePath = getRealPathFromURI(selectedImage);
            sendMsg("", selectedImage.toString(), "image_user");
        }
    }

    /**
     * Does nothing if no camera app can handle the intent or the file can't be created. The
     * FileProvider authority must match the provider declared for the app.
     */
    private void takePhotoWithSystemCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // 错误处理
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(this, "com.rallatra.rallatra_android.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file first, so a result arriving after recreation can find it.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
            photoURI = savedInstanceState.getParcelable("photoURI");
        }
        checkPermission();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
        outState.putParcelable("photoURI", photoURI);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        uiContent.setLength(0);
        this.activeUploads.clear();
        this.ossClient = null;
        if (this.currentCall != null) {
            this.currentCall.cancel();
        }
        streamProcessor.release();

    }

    /**
     * Handles server-sent-event lines. For example, data: {"content":"Hi"} passes "Hi" to
     * updateUIThread. Lines without the data: prefix, empty payloads, blank content and malformed
     * JSON are skipped.
     */
    private void processLine(String line) {
        if (line.startsWith("data:")) {
            // 去掉前缀，获取数据部分
            String data = line.replaceFirst("^data:", "").trim();

            // 如果数据为空或不需要处理，跳过
            if (data.isEmpty()) {
                return;
            }


            // 解析 JSON 数据
            try {
                JSONObject json = JSON.parseObject(data);
                // 提取 content 字段
                String content = json.getString("content");

                if (!StringUtils.isBlank(content)) {
                    updateUIThread(content);
                }
            } catch (JSONException e) {
                // 忽略无效的 JSON
            }
        }
    }

    /**
     * Reads the stream line by line as UTF-8, skips the "event:message" marker lines and blank
     * lines, and hands every other line to processLine until end of stream.
     */
    private void processStream(InputStream inputStream) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            String line;
            while (true) {
                line = reader.readLine();
                if (line == null) break;
                if (StringUtils.isNotBlank(line) && line.equals("event:message")) {
                    continue;
                }
                if (StringUtils.isNotBlank(line)) {
                    processLine(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the adapter version, this replaces the last message with the whole buffer gathered so
     * far: pieces "A" and "B" show "A" and then "AB".
     */
    private void updateUIThread(String content) {
        handler.post(() -> {
            uiContent.append(content);
            msgList.get(msgList.size() - 1).setContent(uiContent.toString());
            msgAdapter.notifyItemChanged(msgList.size() - 1);
            scrollToBottom();
        });
    }

    /**
     * 发送问题并流式接收回答
     */
    public void request() {
        // The placeholder is the AI bubble that the stream fills later; the callbacks keep a
        // reference to it.
        MsgBean aiMsg = new MsgBean("正在思考中...", "", "text_ai");
        msgList.add(aiMsg);
        msgAdapter.notifyItemInserted(msgList.size() - 1);
        scrollToBottom();
        TreeMap<Object, Object> map = new TreeMap<>();
        map.put("question", inputText);
        map.put("url", pay_img_url);
        // The TreeMap sorts the keys, so the body is {"question":…,"url":…}.
        String jsonBody = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        Request request = new Request.Builder()
                .url(HttpFactroy.url(UrlPaths.AIANSWER))
                .post(body)
                .build();
        // Emptied so text from the previous answer doesn't carry into this one.
        uiContent.setLength(0);
        if (currentCall != null) {
            currentCall.cancel();
        }
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A call cancelled by a later request() or by onDestroy leaves the bubble as it
                // is.
                if (call.isCanceled()) {
                    return;
                }
                handler.post(() -> {
                    aiMsg.setContent("请求失败，请稍后重试");
                    // MsgBean doesn't override equals, so indexOf finds this exact placeholder
                    // object.
                    msgAdapter.notifyItemChanged(msgList.indexOf(aiMsg));
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handler.post(() -> {
                    // Clears the placeholder text so streamed pieces are appended to an empty
                    // string.
                    aiMsg.setContent("");
                    msgAdapter.notifyItemChanged(msgList.indexOf(aiMsg));
                });
                ResponseBody responseBody = response.body();
                // try-with-resources closes the body on normal end, early return or exception.
                try (ResponseBody sourceBody = responseBody) {
                    if (sourceBody == null) return;

                    BufferedSource source = sourceBody.source();
                    // Decodes at most 1024 characters per pass and hands each chunk to the shared
                    // StreamProcessor, which calls back through refreshUI into
                    // MsgAdapter.refreshContent.
                    InputStreamReader reader = new InputStreamReader(source.inputStream(), Charset.forName("UTF-8"));
                    // InputStreamReader keeps partial UTF-8 byte sequences between reads, so a
                    // multibyte character split across network chunks is still decoded whole.
                    char[] chars = new char[1024];
                    int count;
                    while ((count = reader.read(chars)) != -1) {
                        String data = new String(chars, 0, count);
                        StreamProcessor.getInstance().processChunk(data);
                    }
                }
            }
        });
    }

    /**
     * Every upload request is added here; onDestroy empties the list.
     */
    private List<PutObjectRequest> activeUploads = new ArrayList<>();

    /**
     * Needs ossClient to be set. The SDK calls back on its own thread, so toasts and request() are
     * moved to the main thread through ThreadUtils.
     */
    private void uploadImageToOSS(String imagePath) {

        uploadObject = getPhotoFileName();
        // 上传到OSS
        PutObjectRequest put = new PutObjectRequest(testBucket, "invoice_images/" + uploadObject + ".png", imagePath);
        activeUploads.add(put);
        // 异步上传
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest put, ClientException clientExcepion, ServiceException serviceException) {
                // 上传失败
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                ThreadUtils.runOnMain(() -> Toast.makeText(IntellChatActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onSuccess(PutObjectRequest put, PutObjectResult result) {
                // 上传成功
                OSS client = ossClient;
                if (client == null) {
                    return;
                }
                // The public presigned URL becomes the "url" sent with the question.
                pay_img_url = client.presignPublicObjectURL(testBucket, put.getObjectKey());

                if (pay_img_url != null && !pay_img_url.isEmpty()) {
                    // 在主线程发起请求
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            request();
                        }
                    });
                } else {
                    ThreadUtils.runOnMain(() -> Toast.makeText(IntellChatActivity.this, "图片上传成功但未能获取到 URL", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Starts a new question. It resets inputText and pay_img_url and releases the stream processor
     * before looking at the type. Text shows a user bubble, clears the field and calls request();
     * blank text only shows a toast. An image shows its bubble, sets the fixed prompt and uploads,
     * fetching credentials first when no client exists. Other type strings change nothing beyond
     * the reset.
     */
    public void sendMsg(String content, String path, String type) {

        inputText = "";
        pay_img_url = "";
        streamProcessor.release();
        switch (type) {
            case "text_user":
                if (StringUtils.isNotBlank(content)) {
                    msgList.add(new MsgBean(content, "", type));
                    msgAdapter.notifyItemInserted(msgList.size() - 1);
                    scrollToBottom();
                } else {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                inputText = content;
                msgEditText.setText("");
                request();
                break;
            case "image_user":
                if (StringUtils.isNotBlank(path)) {
                    msgList.add(new MsgBean("", path, type));
                }
                msgAdapter.notifyItemInserted(msgList.size() - 1);
                scrollToBottom();
                inputText = "请解答一下图片中的题目，如果没有题目，请解析图片内容";
                // An existing client is reused; otherwise getOSSToken builds one and then uploads
                // localImagePath.
                if (null != ossClient) {
                    uploadImageToOSS(localImagePath);
                } else {
                    getOSSToken();
                }
                break;
        }

    }


    /**
     * One chat entry: content holds text, pic an image URI or path, and type one of the three
     * strings matched in onBindViewHolder. content is mutable so a streamed answer can grow in
     * place.
     */
    public class MsgBean {
        private String content;
        private String pic;
        private String type;


        public MsgBean(String content, String pic, String type) {
            this.content = content;
            this.pic = pic;
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
