/*
 * Shows one written-answer exam question with its title, an answer box and its analysis, keeps the
 * typed answer in local storage, and lets the user attach a photo that is uploaded to Alibaba
 * Cloud OSS. setParams fills the question fields from a Bundle, and onCreateView reads them to
 * start a server fetch of earlier answers, so setParams has to come first. initView finds the
 * views that initListener, initData and the broadcast receiver use, so it must run before them.
 * loadData then builds the title and analysis text. A photo goes from the picker to
 * onActivityResult, then beginUpload, then begindownload, and the upload needs the OSS client that
 * getAliToken creates asynchronously.
 */
package com.rallatra.rallatra_android.other.modeltest.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.github.chrisbanes.photoview.PhotoView;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athbase.baseview.MyNestedScrollView;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.PixelFormat;
import com.rallatra.rallatra_android.athtools.utils.QuestionUtils;
import com.rallatra.rallatra_android.athtools.utils.SDCardUtils;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ThreadUtils;
import com.rallatra.rallatra_android.other.login.beans.AliBeans;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;
import com.rallatra.rallatra_android.other.modeltest.view.WebviewUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyNoSuportFragment extends BaseFragment {
    private String title;
    /**
     * Question records as JSON strings; loadData only uses the record whose "orders" equals this
     * fragment's orders, reading its "title" and "analysis" arrays.
     */
    public ArrayList<String> valueList;
    /**
     * Question number as a string, compared with server record keys and with the "orders" field of
     * the JSON entries. Saving parses it with Integer.parseInt, so it must be a decimal integer.
     */
    private String orders;
    private String answer;
    private String analysis;
    private LinearLayout layout_analysis;
    private LinearLayout nosuport_linear;
    private RelativeLayout option_linear;
    private String question_id;
    private String practice_id;
    private String paper_id;
    private String type;
    /**
     * "1" shows the sliding analysis panel (layout_analysis); any other value, null included,
     * shows the nosuport_linear block instead.
     */
    private String index;
    public TextView titleView;
    public TextView contentView;

    /**
     * Mode code from the Bundle: onCreateView uses it to choose exercis or recording, and "3" also
     * hides the analysis panel in initData.
     */
    private String question;
    /**
     * Paths returned by the image picker; beginUpload uploads only the first entry.
     */
    public ArrayList<String> selectedImages;
    private EditText address_include;
    public String titleImg;
    private LinearLayout analy_img;
    private LinearLayout nosuport_analy_img;
    private LinearLayout ll_group;
    private LinearLayout nosuport_title;
    private ScrollView analysis_scroll;
    private LinearLayout analysis_linear;
    private ImageView feed_back_add;
    /**
     * When non-null, modes "2", "8" and "9" skip fetching earlier answers in onCreateView.
     */
    private String redo;
    private String id;
    private String TAG="AnalyNoSuportFragment";
    /**
     * HTML analysis. When it is non-empty it is shown in the web views and the plain-text analysis
     * from valueList is not set.
     */
    private String rich_analysis;
    private String rich_analysis_file;
    private SPUtils spUtils;
    private ImageView testfm_img;
    private TextView mosuport_resolve;
    private TextView tv_test;
    public TextView analysisContentView;
    private PhotoView answer_photo;
    private Dialog answer_dialog;
    private PhotoView dialogQuestionImageView;
    /**
     * JSON strings with "orders" and "answer"; loadData writes each entry whose orders matches
     * into the answer box.
     */
    private ArrayList<String> answerlist;
    private ArrayList<String> globlist;
    private ArrayList<String> keylist;
    public final List<String> tempList = new ArrayList<>();
    public List<String> extraList = new ArrayList<>();

    // 阿里云
    private OSS oss;
    /**
     * Static, so APP.config is read once when the class is initialised and must already be set up
     * by then.
     */
    private static final String testBucket = APP.config.getOss_bucket();
    private String endpoint = APP.config.getOss_url();

    /**
     * Each successful upload appends its public URL here. Removing a thumbnail only removes the
     * view.
     */
    private List<String> photoList = new ArrayList<>();
    private List<String> content = new ArrayList<>();
    private String presignedUrl;

    private LinearLayout feed_back_photo;
    // 照片存储路径
    public File sdCardFile = null;
    public String tempFileName = "temp_cropped.jpg";
    public LocalBroadcastManager broadcastManager;
    // SD卡地址路径
    public String sdCardPath = "";
    private RelativeLayout feed_back_pic;
    /**
     * Request code passed to requestPermissions from the permission dialog.
     */
    private static final int REQUEST_CODE = 101010;
    private TextView txt_analysis_answer;
    /**
     * Opened in onCreate. It stores only the time the permission dialog was last cancelled, under
     * KEY_LAST_CANCEL_TIME.
     */
    private SharedPreferences preferences;
    private static final String PREFS_NAME = "YourPrefs";
    private static final String KEY_LAST_CANCEL_TIME = "lastCancelTime";

    /**
     * Object-name stem from getPhotoFileName; the stored key is "appdata/" + stem + ".png", both
     * when uploading and when building the URL.
     */
    private String uploadObject;


    //试题滑动布局相关变量
    //整个rl的高度(去除标题显示内容区域高度)
    private int scrollHeight;
    //整个窗体的高度
    private int popupHeight;
    //开始拖动View时的Y坐标
    private int beginY;
    //结束拖动View时的Y坐标
    private int newY;
    //最小高度
    private int min;
    //内容设置位移大小
    private int offsetHeight;
    //在设计抽屉中的高度
    private int lineHeight;
    //高度
    private int screenHeight;
    private WebView analysis_webview;
    private WebView nosu_analy_webview;

    private MyNestedScrollView scroll_question_content;

    //获取上传图片的地址并显示
    private void begindownload() {
        final ImageView imageView = new ImageView(getContext());
        // Uses the uploadObject field, which beginUpload's success callback resets to its own key
        // just before this call.
        presignedUrl = oss.presignPublicObjectURL(testBucket, "appdata/" + uploadObject + ".png");

        //在主线程中更新UI
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photoList.add(presignedUrl);
                //把图片显示在界面上
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 200);
                params.setMargins(10, 5, 0, 0);
                imageView.setLayoutParams(params);
                Glide.with(getContext()).load(presignedUrl).into(imageView);
                feed_back_photo.addView(imageView);
            }
        });
        //点击删除照片
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feed_back_photo.removeView(imageView);
            }
        });

    }

    //设置输入框未作答提示
    private void edit() {

        // The hint shows while the answer box is empty, for example when no earlier answer
        // matched.
        PhoneInfo.getHint("未作答", address_include);

    }

    //存储所有回答
    private void exercis(View view) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("practice_id", practice_id);
        //签名
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, map);
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign,
            new NewUrlCallback() {
            @Override
            public void success(String string) {
                StorgeDao storgeDao = new StorgeDao(APP.activity);
                String answer;
                Map<String, String> anaswerlist = new HashMap<>();
                try {
                    JSONObject ob = new JSONObject(string);
                    // Records sit directly under data.user_records, keyed by question number;
                    // recording reads them one level deeper.
                    JSONObject data = ob.getJSONObject("data");

                        JSONObject part1 = data.getJSONObject("user_records");

                    Iterator<String> keys = part1.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each record value is itself a JSON string and is parsed again. A record
                        // without "answer" throws, and the catch below stops the whole loop.
                        JSONObject answers = new JSONObject(part1.getString(key));
                            answer = answers.getString("answer");
                        anaswerlist.put(key, answer);

                        // Only the record keyed by this fragment's orders is applied. An empty
                        // answer leaves the box and storage untouched.
                        if (orders.equals(key)) {
                            String answers1 = anaswerlist.get(key);
                            if (!TextUtils.isEmpty(answers1)){
                                ((EditText) view.findViewById(R.id.address_include)).setText(answers1);
                                // Same row shape as the focus-loss save in onCreateView: order,
                                // answer, a fixed duration of 8, question id and type.
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));
                                beans.setAnswer(answers1);
                                beans.setDuration(8);
                                beans.setQuestion_id(question_id);
                                beans.setType(type);
                                storgeDao.insert(beans);
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String s) {
            }
        });
    }

    /**
     * Requests temporary OSS credentials signed over user_id and token. Only status 0 creates the
     * client; any other status or an error response leaves oss null, so beginUpload will report
     * failure.
     */
    private void getAliToken() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        //签名
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), sign, new
            NewUrlCallback() {

                @Override
                public void success(String string) {
                    AliBeans aliBeans = JSON.parseObject(string, AliBeans.class);
                    if (aliBeans.getStatus() == 0) {
                        initializeOSS(aliBeans.getData().getAccessKeyId(), aliBeans.getData().getAccessKeySecret(), aliBeans.getData().getSecurityToken());
                    }

                }

                @Override
                public void error(int i, String s) {

                }
            });
    }

    // 初始化阿里云OSS客户端
    private void initializeOSS(String accessKeyId, String accessKeySecret, String stsToken) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();

        // 通过 Fragment 的 Context 来获取 Application 上下文
        Context context = getContext();
        if (context != null) {
            // The client holds the application context rather than the fragment's Activity.
            oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider);
        }
    }

    //存储答案
    private void recording(View view) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        //签名
        String sign = PhoneInfo.getSign(new String[]{"paper_id"}, map);
        Obtain.getPaperMeta(paper_id,sign,spUtils.getUserID(), new NewUrlCallback() {

            @Override
            public void success(String string) {

                StorgeDao storgeDao = new StorgeDao(APP.activity);
                String answer;
                Map<String, String> anaswerlist = new HashMap<>();
                try {
                    JSONObject ob = new JSONObject(string);
                    JSONObject data = ob.getJSONObject("data");
                    JSONObject part1 = data.getJSONObject("user_records");
                    JSONObject part2 = part1.getJSONObject("records_list");

                    Iterator<String> keys = part2.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject answers = new JSONObject(part2.getString(key));
                        answer = answers.getString("answer");
                        anaswerlist.put(key, answer);
                        // As in exercis, only the matching question's non-empty answer fills the
                        // box and is saved with duration 8.
                        if (orders.equals(key)) {
                            String answers1 = anaswerlist.get(key);
                            if (!TextUtils.isEmpty(answers1)){
                                ((EditText) view.findViewById(R.id.address_include)).setText(answers1);

                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));
                                beans.setAnswer(answers1);
                                beans.setDuration(8);
                                beans.setQuestion_id(question_id);
                                beans.setType(type);
                                storgeDao.insert(beans);

                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int i, String s) {

            }
        });


    }

    /**
     * Resizes the bottom panel and the question area by the same offset in opposite directions, so
     * their sum stays equal to the heights captured on ACTION_DOWN. Example: popupHeight 800,
     * scrollHeight 1000, offset +300 (finger moved down) gives panel 500 and question area 1300.
     * Offset -200 gives 1000 and 800.
     */
    private void setHeight(int offsetHeight) {
        int lastHeight = popupHeight - offsetHeight;
        // Stops once the panel would be 18 dp or smaller (min). Neither view changes, so the last
        // accepted heights stay in place.
        if (lastHeight <= min) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lastHeight);
        // New params replace the old ones, so the bottom rule has to be added again to keep the
        // panel anchored at the bottom of the parent.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_analysis.setLayoutParams(params);

        lastHeight = scrollHeight + offsetHeight;
        RelativeLayout.LayoutParams paramsScroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lastHeight);
        scroll_question_content.setLayoutParams(paramsScroll);

    }

    //对网页进行拼接
    private void setWebColor(String color){
        String content = null;
        if (!TextUtils.isEmpty(rich_analysis)) {
            content = WebviewUtils.WebHtml(rich_analysis,color);
            analysis_webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }

    }

    /**
     * Same as setWebColor, but for nosu_analy_webview, so both web views follow the theme.
     */
    private void setWebColors(String color){
        String content = null;
        if (!TextUtils.isEmpty(rich_analysis)) {
            content = WebviewUtils.WebHtml(rich_analysis,color);
            nosu_analy_webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }

    }

    /**
     * Handles the theme and font-size actions registered in initView. Theme actions reload both
     * web views and recolour the backgrounds. Size actions set 14, 16 or 20 sp, the same values
     * loadData applies for stored sizes 1, 2 and 3.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The views are looked up again from layout_analysis on every broadcast, so the
                // receiver relies on initView having set that field.
                LinearLayout view = layout_analysis.findViewById(R.id.btn_see_analysis);
                TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
                TextView txt_analysis_content = layout_analysis.findViewById(R.id.txt_analysis_content);
                if (intent.getAction().equals("com.leyikao.night")) {
                    setWebColor("1");//传黑夜模式
                    setWebColors("1");//传黑夜模式
                    // getResources needs an attached fragment, so the night and eye colours are
                    // applied only while isAdded(). The day branch uses Color.WHITE and needs no
                    // resources.
                    if (isAdded()) {
                        option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                        analysis_scroll.setBackgroundColor(getResources().getColor(R.color.them_back));
                        view.setBackgroundColor(getResources().getColor(R.color.them_zi));
                        txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
                        txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));
                        nosuport_linear.setBackgroundColor(getResources().getColor(R.color.them_back));

                        mosuport_resolve.setTextColor(getResources().getColor(R.color.them_zi));
                    }

                } else if (intent.getAction().equals("com.leyikao.day")) {

                    setWebColor("2");//传白天模式
                    setWebColors("2");//传白天模式
                    option_linear.setBackgroundColor(Color.WHITE);
                    analysis_scroll.setBackgroundColor(Color.WHITE);
                    view.setBackgroundColor(Color.WHITE);
                    nosuport_linear.setBackgroundColor(Color.WHITE);

                } else if (intent.getAction().equals("com.leyikao.eye")) {

                    setWebColor("3");
                    setWebColors("3");
                    if (isAdded()) {
                        option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                        analysis_scroll.setBackgroundColor(getResources().getColor(R.color.them_eye));
                        view.setBackgroundColor(getResources().getColor(R.color.them_eye));
                        nosuport_linear.setBackgroundColor(getResources().getColor(R.color.eye));

                    }

                } else if (intent.getAction().equals("com.leyikao.small")) {

                    // titleView and contentView are created in loadData. A size broadcast that
                    // arrives before loadData throws on them, and the exception is caught and
                    // printed below.
                    titleView.setTextSize(14);
                    contentView.setTextSize(14);
                    txt_analysis_content.setTextSize(14);

                } else if (intent.getAction().equals("com.leyikao.in")) {

                    titleView.setTextSize(16);
                    contentView.setTextSize(16);
                    txt_analysis_content.setTextSize(16);

                } else if (intent.getAction().equals("com.leyikao.big")) {

                    titleView.setTextSize(20);
                    contentView.setTextSize(20);
                    txt_analysis_content.setTextSize(20);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 请求用户给予相册存储权限
     */
    private void showPermissionDialog() {
        // Check if the last cancel time is more than 48 hours from now
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        if ((System.currentTimeMillis() - lastCancelTime) > TimeUnit.HOURS.toMillis(48)) {
            // If more than 48 hours, show the permission dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("权限申请");
            builder.setMessage("示例学堂APP需要获取相册存储权限\n" +
                    "用于意见反馈时获取手机相册照片上传使用\n" +
                    "如果同意拉取相册存储类权限申请\n" +
                    "如果不同意请点击取消自动暂时放弃使用此功能。");
            // Agreeing stores no time, so the dialog can appear again on the next tap if the
            // permission is still missing.
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户点击了"同意"按钮，执行权限申请逻辑
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    long currentTime = System.currentTimeMillis();
                    // Save the current time as the last cancelled time
                    preferences.edit().putLong(KEY_LAST_CANCEL_TIME, currentTime).apply();
                }
            });
            // 显示权限申请提示框
            builder.show();
        } else {
            // Less than 48 hours, show a Toast message
            Toast.makeText(requireActivity(), "您已点击取消，权限申请提示框将在48小时之内不再弹出，请去设置中修改相册存储类权限。", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getLayoutId() {
        // Same layout that onCreateView inflates.
        return R.layout.noanalyze_fragment;
    }

    @Override
    public void initView(View view) {

        address_include = view.findViewById(R.id.address_include);
        analy_img = view.findViewById(R.id.analy_img);
        nosuport_analy_img = view.findViewById(R.id.nosuport_analy_img);
        ll_group = view.findViewById(R.id.ll_group);
        nosuport_title = view.findViewById(R.id.nosuport_title);
        analysis_scroll = view.findViewById(R.id.analysis_scroll);
        option_linear = view.findViewById(R.id.option_linear);
        testfm_img = view.findViewById(R.id.testfm_img);
        nosuport_linear = view.findViewById(R.id.nosuport_linear);
        mosuport_resolve = view.findViewById(R.id.mosuport_resolve);
        tv_test = view.findViewById(R.id.tv_test);
        scroll_question_content = view.findViewById(R.id.option_scrollview);

        layout_analysis = view.findViewById(R.id.layout_analysis);


//设置最小高度
        min = PixelFormat.formatDipToPx(getActivity(), 18);

        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        broadcastManager.registerReceiver(mMessageReceiver, intentFilter);
        analysis_webview = view.findViewById(R.id.analysis_webview);
        nosu_analy_webview = view.findViewById(R.id.nosu_analy_webview);
        analysis_linear = view.findViewById(R.id.analysis_linear);
        feed_back_photo = view.findViewById(R.id.feed_back_photo);

        //获取省份
        spUtils = new SPUtils(getContext());
        String province = spUtils.getProvince();
        //获取加号图片
        feed_back_add = view.findViewById(R.id.feed_back_add);
        // For the stored province value "130000" the add-photo button is hidden, so no upload can
        // start from this screen.
        if ("130000".equals(province)) {
            feed_back_add.setVisibility(View.GONE);

        } else {
            feed_back_add.setVisibility(View.VISIBLE);
        }
        feed_back_pic = view.findViewById(R.id.feed_back_pic);

        sdCardPath = SDCardUtils.getSDCardPath();

        sdCardFile = new File(sdCardPath);

    }

    @Override
    public void a() {

    }

    @Override
    public void initListener() {
        //点击按钮触发
        LinearLayout view = layout_analysis.findViewById(R.id.btn_see_analysis);
        // The handle returns true for every event, so it keeps receiving MOVE and UP after DOWN.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //按下时记录两个窗体的高度
                    case MotionEvent.ACTION_DOWN:
                        //开始拖动时试题窗体的高度
                        scrollHeight = scroll_question_content.getHeight();
                        //开始拖动时答案窗体的高度
                        popupHeight = layout_analysis.getHeight();
                        //开始拖动时候的Y坐标
                        beginY = (int) event.getRawY();
                        newY = beginY;
                        break;
                    //移动时改变高度
                    case MotionEvent.ACTION_MOVE:
                        // setHeight always works from the heights captured on ACTION_DOWN, not
                        // from the current layout, shifted by the finger's distance from there.
                        newY = (int) event.getRawY();
                        offsetHeight = newY - beginY;
                        setHeight(offsetHeight);
                        break;


                    //拖动释放时根据拖动距离进行布局
                    case MotionEvent.ACTION_UP:
                        // A release less than 10px from where the finger went down is a tap
                        // and snaps the panel.
                        if (Math.abs(beginY - newY) < 10) {
                            // Example: a screen 2000 px high gives lineHeight 800. A 100 px panel
                            // with a 1700 px question area becomes 800 and 1000 on tap. A real
                            // drag of 10 px or more leaves the heights from the last setHeight
                            // call.
                            if (popupHeight < lineHeight) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(params);

                                RelativeLayout.LayoutParams paramsScroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight - (lineHeight - popupHeight));
                                scroll_question_content.setLayoutParams(paramsScroll);

                            } else {
                                // Otherwise the panel collapses to 40dp and the question area
                                // takes the height the panel gave up. popupHeight is the height
                                // measured on ACTION_DOWN.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(getActivity(), 40));
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(params);

                                RelativeLayout.LayoutParams paramsScroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight + popupHeight - PixelFormat.formatDipToPx(getActivity(), 40));
                                scroll_question_content.setLayoutParams(paramsScroll);

                            }
                        }
                        break;
                }
                return true;
            }
        });
        //解决子布局和父布局属性冲突问题
        scroll_question_content.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lets the parent intercept again, so vertical drags over the question area can
                // reach the outer scrolling container. Returning false leaves normal scrolling to
                // the scroll view.
                scroll_question_content.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        analysis_scroll.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //添加图片
        feed_back_add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch gets a fresh millisecond-based file name.
                tempFileName = System.currentTimeMillis() + ".png";

                // 检查存储权限
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(); // 存储权限未授予，提示用户授予权限
                } else {
                    //调用选择图片方法
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.showCamera(false);
                    selector.single();
                    selector.start(AnalyNoSuportFragment.this, PHOTO_ALBUM);
                }
                return false;

            }
        });

    }

    /**
     * Request code 16 for the image picker, matched in onActivityResult.
     */
    public static final int PHOTO_ALBUM = 0x10;

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());

        //获取阿里云临时凭证
        getAliToken();
        //设置输入框未作答提示
        edit();

        txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
        txt_analysis_answer.setText(answer);

        analysisContentView = layout_analysis.findViewById(R.id.txt_analysis_content);
        //判断列表选项是否显示
        if ("1".equals(index)) {
            layout_analysis.setVisibility(View.VISIBLE);
            nosuport_linear.setVisibility(View.GONE);
        } else {
            nosuport_linear.setVisibility(View.VISIBLE);
            layout_analysis.setVisibility(View.GONE);
            if (TextUtils.isEmpty(rich_analysis)) {
                mosuport_resolve.setText(analysis);
            }
        }
        //question 为 3 时不显示解析
        if ("3".equals(question)) {
            layout_analysis.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_webview.setVisibility(View.GONE);

        } else {
            analysis_webview.setVisibility(View.VISIBLE);
        }

        //获得屏幕高度
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;

        // Integer division: a 2340 px screen gives (2340 / 5) * 2 = 936 px.
        lineHeight = (screenHeight / 5) * 2;

        WebSettings webSettings = analysis_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否支持javaScript
        webSettings.setJavaScriptEnabled(true);
        //设置渲染速度快速
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置是否支持user Zoom控件
        webSettings.setSupportZoom(false);
        //设置字体大小
        webSettings.setDefaultFontSize(40);
        webSettings.setDomStorageEnabled(true);//dom storage api
        //调整屏幕自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);   //设置运行访问文件资源
        webSettings.setLoadsImagesAutomatically(true); //设置自动加载图片
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存, 只用网络加载

        //支持自动播放
        analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        String data = rich_analysis;
        // An empty but non-null rich_analysis is still loaded, although the view is hidden above.
        // The theme methods later reload it wrapped with colours.
        if (data != null) {

            analysis_webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        }

        // The custom-view callbacks hand full-screen video to WebviewUtils and restore the page
        // when it closes.
        analysis_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(analysis_webview);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                //全屏播放按钮响应
                WebviewUtils.showCustomView(view, customViewCallback, getContext());
            }

        });


        WebSettings setting = nosu_analy_webview.getSettings();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否支持javaScript
        setting.setJavaScriptEnabled(true);
        //设置渲染速度快速
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置是否支持user Zoom控件
        setting.setSupportZoom(false);
        //设置字体大小
        setting.setDefaultFontSize(40);
        setting.setDomStorageEnabled(true);//dom storage api
        //调整屏幕自适应
        setting.setUseWideViewPort(true);
        setting.setAllowFileAccess(true);   //设置运行访问文件资源
        setting.setLoadsImagesAutomatically(true); //设置自动加载图片
        setting.setLoadWithOverviewMode(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存, 只用网络加载

        //支持自动播放
        nosu_analy_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);


        // nosu_analy_webview gets the same raw HTML; its visibility is not changed here.
        String data1 = rich_analysis;
        if (data1 != null) {

            nosu_analy_webview.loadDataWithBaseURL(null, data1, "text/html", "utf-8", null);

        }

        nosu_analy_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(nosu_analy_webview);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                //全屏播放按钮响应
                WebviewUtils.showCustomView(view, customViewCallback, getContext());
            }

        });

    }

    @Override
    public void loadData() {
        ArrayList<String> a1 = new ArrayList<>();
        ArrayList<String> a2 = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        ArrayList<String> analysis = new ArrayList<>();

        //处理题目数据
        for (int i = 0; i < valueList.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject(valueList.get(i));
                String orders1 = jsonObject.getString("orders");

                // A JSONException inside an entry is caught per entry, so the loop continues with
                // the next one.
                if (orders.equals(orders1)) {
                    //解析解析数据
                    JSONArray analysisList = jsonObject.getJSONArray("analysis");
                    for (int in = 0; in < analysisList.length(); in++) {
                        JSONObject object = (JSONObject) analysisList.get(in);
                        // Each element of "analysis" and "title" is turned into a list of strings
                        // by QuestionUtils, and the lists are joined in array order.
                        a1 = QuestionUtils.getInstence().getQuestionInfo(object);
                        analysis.addAll(a1);
                    }

                    //解析标题数据
                    JSONArray titleList = jsonObject.getJSONArray("title");
                    for (int in = 0; in < titleList.length(); in++) {
                        JSONObject object = (JSONObject) titleList.get(in);
                        a2 = QuestionUtils.getInstence().getQuestionInfo(object);
                        title.addAll(a2);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        int size = QuestionActivity.currentIndex;
        String expectedOrders = orders;
        StringBuilder answerBuilder = new StringBuilder();

        // Every answerlist entry for this question adds one line, "本次作答：" + answer + newline.
        // Entries without both keys, or that fail to parse, are skipped.
        for (int i = 0; i < answerlist.size(); i++) {
            String answerString = answerlist.get(i);

            try {
                JSONObject jsonObject = new JSONObject(answerString);

                if (jsonObject.has("orders") && jsonObject.has("answer")) {
                    String currentOrders = jsonObject.getString("orders");
                    String answer = jsonObject.getString("answer");

                    if (currentOrders.equals(expectedOrders)) {
                        answerBuilder.append("本次作答：").append(answer).append("\n");  // 使用换行符
                    }
                }

            } catch (JSONException e) {
                // 跳过无法解析的作答
            }
        }

        // Replaces any text in the box. With no matching entries it becomes empty and the hint
        // shows.
        address_include.setText(answerBuilder.toString());

        //设置题目及解析字体信息
        String titlesb = "";
        for (int i = 0; i < title.size(); i++) {
            titlesb += title.get(i);
        }
        titleView = new TextView(getContext());
        LinearLayout.LayoutParams tui = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(tui);
        titleView.setTextColor(getResources().getColor(R.color.them_zi));
        titleView.setTextSize(16);

        String titleName = "";
        // Maps the type code to a label after the question number, for example orders "5" with
        // type "5" gives "5. (简答题)". An unlisted code leaves titleName empty, so only the title
        // body shows. type must be non-null, because a switch on a null String throws.
        switch (type) {
            case "4":
                titleName = orders + ". (辨析题)";
                break;
            case "5":
                titleName = orders + ". (简答题)";
                break;
            case "6":
                titleName = orders + ". (作文题)";
                break;
            case "7":
                titleName = orders + ". (填空题)";
                break;
            case "9":
                titleName = orders + ". (活动设计题)";
                break;
            case "10":
                titleName = orders + ". (名词解释)";
                break;
            case "11":
                titleName = orders + ". (材料分析题)";
                break;
            case "12":
                titleName = orders + ". (论述题)";
                break;
            case "14":
                titleName = orders + ". (公文改错题)";
                break;
            case "15":
                titleName = orders + ". (教学设计题)";
                break;
            case "16":
                titleName = orders + ". (段落英译汉)";
                break;
            case "17":
                titleName = orders + ". (段落汉译英)";
                break;
            case "18":
                titleName = orders + ". (单句英译汉)";
                break;
            case "19":
                titleName = orders + ". (单句汉译英)";
                break;
            case "20":
                titleName = orders + ". (命题作文)";
                break;
            case "21":
                titleName = orders + ". (提纲作文)";
                break;
            case "22":
                titleName = orders + ". (图表作文)";
                break;
            case "23":
                titleName = orders + ". (应用文写作)";
                break;
            case "24":
                titleName = orders + ". (完形填空)";
                break;
            case "25":
                titleName = orders + ". (阅读理解)";
                break;
            case "26":
                titleName = orders + ". (释词题)";
                break;
            case "27":
                titleName = orders + ". (翻译题)";
                break;
            case "28":
                titleName = orders + ". (阅读分析题)";
                break;
        }

        nosuport_title.addView(titleView);

        contentView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParams);
        contentView.setTextColor(getResources().getColor(R.color.them_zi));
        contentView.setTextSize(16);

        //图片标题拼接
        Spanned detatilInfo = QuestionUtils.getHtmlDetatilInfo(titleName, titlesb, titleView);
        titleView.setText(detatilInfo);
        analysis_linear.addView(contentView);

        String content = "";
        for (int i = 0; i < analysis.size(); i++) {
            content = content + analysis.get(i);
        }
        // Plain analysis is used only without rich_analysis. With index "1" it goes into the
        // panel's contentView; otherwise it replaces the text initData put into mosuport_resolve.
        if (TextUtils.isEmpty(rich_analysis)) {
            //图片标题拼接
            //判断列表选项是否显示
            Spanned detatilInfo2;
            if ("1".equals(index)) {
                detatilInfo2 = QuestionUtils.getHtmlDetatilInfo("", content, contentView);
                contentView.setText(detatilInfo2);
            } else {
                detatilInfo2 = QuestionUtils.getHtmlDetatilInfo("", content, mosuport_resolve);
                mosuport_resolve.setText(detatilInfo2);
            }
        }

        //内容设置
        int textSize = spUtils.getSize();
        if (textSize == 1) {
            titleView.setTextSize(14);
            contentView.setTextSize(14);
            analysisContentView.setTextSize(14);
        } else if (textSize == 2) {
            titleView.setTextSize(16);
            contentView.setTextSize(16);
            analysisContentView.setTextSize(16);
        } else if (textSize == 3) {
            titleView.setTextSize(20);
            contentView.setTextSize(20);
            analysisContentView.setTextSize(20);
        }

    }

    /**
     * Returns "<userId>/app/question/" followed by the current time as yyyyMMddHHmmssSSS. Names
     * are unique only to the millisecond for a given user.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmssSSS", Locale.getDefault());
        return spUtils.getUserID() + "/app/question/" + dateFormat.format(date);
    }

    //开始上传
    public void beginUpload() {
        //获取上传名称
        uploadObject = getPhotoFileName();
        final String objectKey = uploadObject;

//第一个参数testBucket：上传到OSS的哪个bucket。
//第二个参数objectKey:上传文件到OSS时使用的文件名称。
//第三个参数filePath：由于是上传本地文件，指定本地文件路径。
        PutObjectRequest put = new PutObjectRequest(testBucket, "appdata/" + uploadObject + ".png", selectedImages.get(0));

        // The request already holds the file path, so the list can be emptied before the upload
        // runs.
        selectedImages.clear();

//异步上传可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // oss is still null when getAliToken has not finished, failed, or got a non-zero status;
        // the user sees the failure toast and nothing is sent.
        if (oss == null) {
            Toast.makeText(getContext(), "上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                //在主线程中更新UI
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The callback can arrive after the fragment is detached, when
                        // getContext() and the views can no longer be used, so it is ignored then.
                        if (!isAdded()) {
                            return;
                        }
                        // Restores this upload's key, because another upload started meanwhile may
                        // have overwritten the shared field that begindownload reads.
                        uploadObject = objectKey;
                        begindownload();
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });


            }

            // On failure the exceptions are printed and the user is told the upload failed.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                // The toast is posted to the main thread and shown only while the fragment is
                // attached.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            Toast.makeText(getContext(), "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    //获取图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_ALBUM && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectedImages = data.getStringArrayListExtra("select_result");

                beginUpload();
                selectedImages.clear();

            }

        }
    }

    @Override
    public void setParams(Bundle data) {
        super.setParams(data);
        title = data.getString("title");
        orders = data.getString("orders");
        answer = data.getString("answer");
        analysis = data.getString("analysis");
        question_id = data.getString("question_id");
        practice_id = data.getString("practice_id");
        paper_id = data.getString("paper_id");
        type = data.getString("type");
        index = data.getString("index");
        question = data.getString("question");
        titleImg = data.getString("titleimg");
        valueList = data.getStringArrayList("value");
        redo = data.getString("redo");

        rich_analysis = data.getString("rich_analysis");
        rich_analysis_file = data.getString("rich_analysis_file");
        answerlist = data.getStringArrayList("answerlist");
        globlist = data.getStringArrayList("globlist");
        keylist = data.getStringArrayList("keylist");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 SharedPreferences
        preferences = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.noanalyze_fragment, container, false);
        EditText edit_orders = inflate.findViewById(R.id.address_include);
        //添加焦点监听器
        edit_orders.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Saving happens only on focus loss with non-empty text, as a row with duration 8.
                // Clearing the box stores nothing.
                if (!hasFocus) {
                    //获取输入框中的文本
                    String text = edit_orders.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        Intent intent = new Intent("com.leyikao.jumptonext");
                        StorgeDao storgeDao = new StorgeDao(APP.activity);
                        StorageBeans beans = new StorageBeans();
                        beans.setOrders(Integer.parseInt(orders));
                        beans.setAnswer(text);
                        beans.setDuration(8);
                        beans.setQuestion_id(question_id);
                        beans.setType(type);
                        storgeDao.insert(beans);
                    }

                }
            }
        });
        // Created here because exercis and recording read the user id and token before initView or
        // initData run.
        spUtils = new SPUtils(getContext());
        if (question != null) {
            // "1" restores from the practice, "3" always restores from the paper, and "2", "8" and
            // "9" restore from the paper only when redo is null. Other codes fetch nothing.
            switch (question) {
                case "1":

                    exercis(inflate);
                    break;
                case "2":

                    if (redo == null) {
                        recording(inflate);
                    }
                    break;
                case "3":

                    recording(inflate);
                    break;
                case "8":
                    if (redo == null) {
                        recording(inflate);
                    }
                    break;
                case "9":
                    if (redo == null) {
                        recording(inflate);
                    }
                    break;
            }

        }

        return inflate;
    }

    @Override
    public void onDestroyView() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mMessageReceiver);
        }
        super.onDestroyView();
    }
}
