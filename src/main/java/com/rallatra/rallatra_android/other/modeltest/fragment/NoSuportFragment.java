/*
 * Shows one question answered in free text, with its title, an answer box, a strip of uploaded
 * photos and an analysis, and keeps that screen in step with the reader's theme, text size and
 * saved answers. The arguments read in setParams drive everything. loadData finds this question's
 * entry in values by its orders number and renders the title and analysis HTML. initData decides
 * whether the analysis sits in a draggable bottom panel or inline, and sets up two WebViews for
 * rich analysis; initListener wires the panel drag and the photo picker. On creation the server's
 * earlier answer is written into the box and into StorgeDao, and photos go through
 * onActivityResult to beginUpload, which needs the OSS client that getAliToken builds
 * asynchronously.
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
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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

/**
 * The overridden BaseFragment hooks share state through fields, and several of them need another
 * hook to have run first. initData reads layout_analysis, which initView assigns. loadData reads
 * analysisContent, which initData assigns, and reads values, orders and type, which setParams
 * assigns.
 */
public class NoSuportFragment extends BaseFragment {

    /**
     * Question type code. loadData maps it to a label, and it is stored with every saved answer. A
     * null value makes the string switch in loadData throw.
     */
    private String type;
    /**
     * Question number as a string. It is compared with the "orders" field of each values entry and
     * with the keys of the server records. It is also passed to Integer.parseInt whenever an
     * answer is saved, so it must be numeric.
     */
    private String orders;
    public TextView titleText;
    public TextView analysisText;
    public TextView analysisContent;
    private TextView txt_analysis_answer;
    private PhotoView answer_photo;
    private String question_id;
    private Dialog answer_dialog;
    private String practice_id;
    private String paper_id;
    private String answer;

    /**
     * Chooses the source of earlier answers in onCreateView. The value "3" also hides the bottom
     * analysis panel in initData.
     */
    private String question;
    /**
     * When non-null, question sources "2", "8" and "9" skip fetching earlier answers in
     * onCreateView.
     */
    private String redo;

    private String title;
    private String analysis;
    public String titleImg;

    private TextView mosuport_resolve;
    private ImageView testfm_img;
    private LinearLayout ll_group;
    private LinearLayout analysis_linear;
    public LocalBroadcastManager broadcastManager;
    private List<String> content= new ArrayList<>();
    private ScrollView analysis_scroll;
    /**
     * "1" puts the analysis in the draggable bottom panel. Any other value, including null, shows
     * it inline in nosuport_linear instead.
     */
    private String index;
    /**
     * Drag state for the panel. beginY and newY are the raw screen Y values at touch-down and at
     * the latest move. offsetHeight is newY minus beginY, so it is negative when the finger moves
     * up.
     */
    private int offsetHeight;
    private int beginY;
    private int newY;

    /**
     * popupHeight and scrollHeight are captured once at ACTION_DOWN. Every move is therefore
     * measured from the heights the drag started with, not from the last heights applied.
     */
    private int popupHeight;
    private int scrollHeight;
    private MyNestedScrollView scroll_question_content;
    /**
     * JSON strings, one per question. loadData reads "orders", "title" and "analysis" from the
     * entries whose orders match this fragment's.
     */
    public ArrayList<String> values;
    private RelativeLayout option_linear;
    private TextView tv_test;
    private LinearLayout analy_img;
    private LinearLayout layout_analysis;
    private LinearLayout nosuport_analy_img;
    private LinearLayout nosuport_title;
    private int screenHeight;
    /**
     * 18dp in pixels, set in initView. setHeight ignores any move that would bring the panel to
     * this height or lower.
     */
    private int min;
    private LinearLayout nosuport_linear;
    private EditText address_include;
    /**
     * Path list returned by the image selector. beginUpload() with no arguments uploads its first
     * entry and then clears the list.
     */
    public ArrayList<String> selectedImages;
    /**
     * File path of the camera output, set by launchCamera and uploaded when the camera returns
     * RESULT_OK.
     */
    public  String imagePath;
    private LinearLayout feed_back_add;
    private PhotoView dialogQuestionImageView;
    private SPUtils spUtils;
    private String TAG = "NoSuportFragment";
    private LinearLayout feed_back_photo;
    public final List<String> cachedPhotos = new ArrayList<>();
    public List<String> pickedPhotos = new ArrayList<>();
    /**
     * Object key stem, without the "appdata/" prefix or ".png" suffix. begindownload reads it to
     * build the thumbnail URL.
     */
    private String uploadObject;
    private String endpoint = APP.config.getOss_url();
    /**
     * Static, so it is read from APP.config once, when the class is initialised. The config must
     * therefore be loaded before this class is first used.
     */
    private static final String testBucket = APP.config.getOss_bucket();
    /**
     * Stays null until getAliToken's asynchronous success calls initializeOSS.
     */
    private OSS oss;
    /**
     * Public URLs of uploaded photos, appended in completion order by begindownload.
     */
    private List<String> photoList = new ArrayList<>();

    private String presignedUrl;

    private String id;
    /**
     * Request code for the image selector result, handled in onActivityResult.
     */
    public static final  int PHOTO_ALBUM = 16;
    /**
     * Used both for the camera permission request and for the camera activity result.
     */
    private static final int REQUEST_CAMERA = 1001;
    public File sdCardDir = null;
    /**
     * Replaced with "<current millis>.png" each time a photo source is chosen. launchCamera names
     * its output file from it.
     */
    public  String imageFileName = "temp_cropped.jpg";
    public String sdCardPath = "";
    /**
     * Content Uri handed to the camera. onActivityResult uploads imagePath only when this is
     * non-null.
     */
    private Uri imageUri;
    private RelativeLayout feed_back_pic;

    /**
     * Height of the expanded analysis panel, two-fifths of the screen height, computed in
     * initData.
     */
    private int lineHeight;
    private WebView analysis_webview;
    /**
     * HTML analysis. When non-empty it is loaded into the WebViews, and the plain-text analysis
     * rendering is skipped.
     */
    private String  rich_analysis;
    private WebView nosu_analy_webview;
    private String rich_analysis_file;
    private SharedPreferences preferences;
    /**
     * Request code for the storage permission request made from the permission prompt.
     */
    private static final int REQUEST_CODE = 101010;
    /**
     * Preferences file and key that store when the storage prompt was last cancelled, for the
     * 48-hour quiet period.
     */
    private static final String PREFS_NAME = "YourPrefs";
    private static final String KEY_LAST_CANCEL_TIME = "lastCancelTime";

    /**
     * Handles the six local broadcast actions registered in initView. Three actions switch the
     * colour theme and three switch the text size.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try
            {
                // These views are looked up again from layout_analysis on every broadcast. The
                // local txt_analysis_answer hides the field of the same name.
                LinearLayout btn_see_analysis = (LinearLayout)layout_analysis.findViewById(R.id.btn_see_analysis);
                TextView txt_analysis_answer =  (TextView)layout_analysis.findViewById(R.id.txt_analysis_answer);
                TextView txt_analysis_content =  (TextView)layout_analysis.findViewById(R.id.txt_analysis_content);

                if(intent.getAction().equals("com.leyikao.night")){
                    // Tags "1", "2" and "3" go to WebviewUtils.WebHtml for night, day and eye
                    // themes. Each WebView is reloaded only when rich_analysis is non-empty.
                    setWebColor("1");
                    setWebColors("1");
                    // getResources needs the fragment to be attached, so the night and eye
                    // branches only restyle after isAdded.
                    if (isAdded()){
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        // 5dp corner radius converted to pixels; at density 3 this is 15px. The
                        // stroke width of 3 is raw pixels.
                        gradientDrawable.setCornerRadius(5 * getResources().getDisplayMetrics().density);
                        gradientDrawable.setStroke(3, Color.parseColor("#2e2e2e")); // 设置边框
                        gradientDrawable.setColor(getResources().getColor(R.color.them_back)); // 设置填充色
                        address_include.setBackground(gradientDrawable);
                        address_include.setTextColor(getResources().getColor(R.color.bg_text_bg));
                        address_include.setHintTextColor(getResources().getColor(R.color.bg_cache_night));
                        feed_back_pic.setBackgroundColor(getResources().getColor(R.color.them_back));
                        option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                        analysis_scroll.setBackgroundColor(getResources().getColor(R.color.them_back));
                        btn_see_analysis.setBackgroundColor(getResources().getColor(R.color.them_zi));
                        txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
                        txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));
                        nosuport_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                        mosuport_resolve.setTextColor(getResources().getColor(R.color.them_zi));
                    }
                }else if(intent.getAction().equals("com.leyikao.day")){
                    setWebColor("2");
                    setWebColors("2");
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(5 * getResources().getDisplayMetrics().density);
                    gradientDrawable.setStroke(3, Color.parseColor("#E8EBEE")); // 设置边框
                    gradientDrawable.setColor(Color.WHITE); // 设置填充色
                    address_include.setBackground(gradientDrawable);
                    address_include.setTextColor(getResources().getColor(R.color.home_text));
                    address_include.setHintTextColor(getResources().getColor(R.color.bg_text_bg));
                    feed_back_pic.setBackgroundColor(Color.WHITE);
                    option_linear.setBackgroundColor(Color.WHITE);
                    analysis_scroll.setBackgroundColor(Color.WHITE);
                    btn_see_analysis.setBackgroundColor(Color.WHITE);
                    nosuport_linear.setBackgroundColor(Color.WHITE);
                }else if(intent.getAction().equals("com.leyikao.eye")){
                    setWebColor("3");
                    setWebColors("3");
                    if (isAdded()){
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadius(5 * getResources().getDisplayMetrics().density);
                        gradientDrawable.setStroke(3, Color.parseColor("#E8EBEE")); // 设置边框
                        gradientDrawable.setColor(getResources().getColor(R.color.eye)); // 设置填充色
                        address_include.setBackground(gradientDrawable);
                        address_include.setTextColor(getResources().getColor(R.color.home_text));
                        address_include.setHintTextColor(getResources().getColor(R.color.bg_text_bg));
                        feed_back_pic.setBackgroundColor(getResources().getColor(R.color.eye));
                        option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                        analysis_scroll.setBackgroundColor(getResources().getColor(R.color.them_eye));
                        btn_see_analysis.setBackgroundColor(getResources().getColor(R.color.them_eye));
                        nosuport_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    }
                } else if(intent.getAction().equals("com.leyikao.small")){
                    // Sizes 14, 16 and 20 sp match spUtils sizes 1, 2 and 3 in loadData. titleText
                    // and analysisText are created in loadData, so before it runs this throws and
                    // the catch below absorbs it.
                    titleText.setTextSize(14);
                    analysisText.setTextSize(14);
                    txt_analysis_content.setTextSize(14);
                }else if(intent.getAction().equals("com.leyikao.in")){
                    titleText.setTextSize(16);
                    analysisText.setTextSize(16);
                    txt_analysis_content.setTextSize(16);
                }
                else if(intent.getAction().equals("com.leyikao.big")){
                    titleText.setTextSize(20);
                    analysisText.setTextSize(20);
                    txt_analysis_content.setTextSize(20);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a public URL from testBucket and "appdata/" + uploadObject + ".png". uploadObject
     * must therefore hold the finished upload's key when this runs. Adding the URL and the
     * thumbnail is posted to the UI thread.
     */
    private void begindownload() {
        ImageView iv_3 = new ImageView(getContext());
        presignedUrl = oss.presignPublicObjectURL(testBucket, "appdata/" + uploadObject + ".png");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photoList.add(presignedUrl);
                // 200×200 raw pixels with a 10px left and 5px top margin, not dp.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(200,200);
                // 设置 ImageView 的 margin
                layoutParams.setMargins(10, 5, 0, 0);
                iv_3.setLayoutParams(layoutParams);
                Glide.with(getContext())
                        .load(presignedUrl)
                        .into(iv_3);
                feed_back_photo.addView(iv_3);
            }
        });
        ImageView finalIv_1 = iv_3;
        // Tapping a thumbnail removes only its view; photoList is not changed here.
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feed_back_photo.removeView(finalIv_1);
            }
        });
    }


    /**
     * Requests temporary STS credentials and builds the OSS client from them. Until the reply
     * arrives, oss stays as it was, null on first use.
     */
    private void getAliToken() {
        TreeMap<String,Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] strings = {"user_id", "token"};

        // Signature over user_id and token, passed together with the key list. The TreeMap holds
        // the parameters sorted by key.
        String str = PhoneInfo.getSign(strings , treeMap);

        Obtain.getalitoken(spUtils.getUserID(), spUtils.getUserToken(), str,new NewUrlCallback() {
            @Override
            public void error(int code, String op) {

            }

            @Override
            public void success(String data) {
                AliBeans aliBeans = JSON.parseObject(data, AliBeans.class);
                // Status 0 means success. Any other status leaves oss unchanged.
                if (aliBeans.getStatus()==0){
                    initializeOSS(aliBeans.getData().getAccessKeyId(),aliBeans.getData().getAccessKeySecret(),aliBeans.getData().getSecurityToken());
                }
            }
        });
    }

    /**
     * Wraps the temporary id, secret and security token in an STS credential provider, then
     * creates the client for the configured endpoint.
     */
    private void initializeOSS(String accessKeyId, String accessKeySecret, String securityToken) {
        // 初始化STS凭证
        OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);


        // Turns on the OSS SDK's own logging.
        OSSLog.enableLog();

        // 创建OSSClient实例
        oss = new OSSClient(requireContext().getApplicationContext(), endpoint,ossStsTokenCredentialProvider);
    }

    /**
     * Fetches this practice's earlier answers and restores the one for this question. The callback
     * runs later, after onCreateView has already returned the view.
     */
    private void exercis(View inflateView) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("practice_id",practice_id);
        String[] strings = {"user_id","token","practice_id"};
        // Signature over user_id, token and practice_id, in the order of the key list.
        String str = PhoneInfo.getSign(strings,treeMap);
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, str, new NewUrlCallback() {
            @Override
            public void error(int code, String op) {
            }

            @Override
            public void success(String data) {
                // The DAO is built on APP.activity, not on this fragment's context.
                StorgeDao storgeDao = new StorgeDao(APP.activity);
                Map<String, String> answerMap = new HashMap<>();
                try {
                    JSONObject object = new JSONObject(data);
                    JSONObject data1 = object.getJSONObject("data");
                    JSONObject user_records = data1.getJSONObject("user_records");
                    // 遍历每个 key-value 对
                    Iterator<String> keys = user_records.keys();
                    // Each key of user_records is a question number. Every answer goes into
                    // answerMap, but only the key equal to orders is acted on.
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // 通过 key 获取对应的 value
                        String value = user_records.getString(key);
                        // getString coerces a nested object to its JSON text, so the value parses
                        // whether it is an object or a string holding one.
                        JSONObject object3 = new JSONObject(value);
                        String answer = object3.getString("answer");
                        answerMap.put(key, answer);
                        // Example: for user_records {"3": {"answer": "abc"}} and orders "3", the
                        // box shows "abc" and a record with orders 3 and answer "abc" is inserted.
                        // Empty answers are skipped.
                        if (orders.equals(key)) {
                            String answer1 = answerMap.get(key);
                            if (!TextUtils.isEmpty(answer1)) {
                                EditText address_include = inflateView.findViewById(R.id.address_include);
                                address_include.setText(answer1);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));
                                beans.setAnswer(answer1);
                                // Duration is always stored as 8 on this path.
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
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.nosuport_fragment;
    }

    /**
     * Builds the object key stem from the user id, "/app/question/" and a 17-digit timestamp down
     * to milliseconds. Two uploads in the same millisecond would get the same key.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                Locale.getDefault());

        return spUtils.getUserID()+"/app/question/"+dateFormat.format(date);

    }

    /**
     * Starts the token request, fills the answer text and decides where the analysis is shown. It
     * then sets up both WebViews for rich analysis.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // Asynchronous. A photo upload attempted before it completes only shows a toast and
        // retries the token request.
        getAliToken();

        txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
        txt_analysis_answer.setText(answer);
        analysisContent = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);
        // With index "1" the bottom panel holds the analysis. Otherwise the inline block is shown,
        // and it gets the plain analysis only when there is no rich HTML.
        if ("1".equals(index)){
            layout_analysis.setVisibility(View.VISIBLE);
            nosuport_linear.setVisibility(View.GONE);

        }else {
            nosuport_linear.setVisibility(View.VISIBLE);
            layout_analysis.setVisibility(View.GONE);

            if (TextUtils.isEmpty(rich_analysis)) {
                mosuport_resolve.setText(analysis);
            }
        }

        // Question source "3" hides the panel even when index is "1".
        if ("3".equals(question)){
            layout_analysis.setVisibility(View.GONE);
        }

        // Only analysis_webview's visibility follows rich_analysis here; nosu_analy_webview is not
        // toggled.
        if (TextUtils.isEmpty(rich_analysis)){
            analysis_webview.setVisibility(View.GONE);
        }else {
            analysis_webview.setVisibility(View.VISIBLE);
        }


        // Integer division truncates before doubling. A 2340px screen gives 468 × 2 = 936px, and
        // so does 2341px.
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels; // 屏幕高度
        lineHeight = screenHeight /5 * 2;

        WebSettings webSettings = analysis_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority( WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);
        // A default font size of 40 pairs with the wide viewport and overview mode, so the page is
        // laid out wide and then scaled to fit.
        webSettings.setDefaultFontSize(40);

        // 启用dom storage API
        webSettings.setDomStorageEnabled(true);
        // 适配
        webSettings.setUseWideViewPort(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);
        // Caching is off, so each load renders the given HTML afresh.
        webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE);

        // Lets embedded media start without a user gesture.
        analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // The raw HTML is loaded first. Theme broadcasts later reload it wrapped by
        // WebviewUtils.WebHtml.
        if (rich_analysis != null) {
            analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
        }
        // Full-screen video is shown and hidden through WebviewUtils.
        analysis_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(analysis_webview);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                WebviewUtils.showCustomView(view, customViewCallback,getContext());
            }

        });


        // Set up the same way as analysis_webview, for the inline analysis block.
        WebSettings webSettings1 = nosu_analy_webview.getSettings();
        webSettings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setRenderPriority( WebSettings.RenderPriority.HIGH);
        webSettings1.setSupportZoom(false);
        webSettings1.setDefaultFontSize(40);

        // 启用dom storage API
        webSettings1.setDomStorageEnabled(true);
        // 适配
        webSettings1.setUseWideViewPort(true);

        webSettings1.setAllowFileAccess(true);
        webSettings1.setLoadsImagesAutomatically(true);

        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setCacheMode( WebSettings.LOAD_NO_CACHE);

        nosu_analy_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        if (rich_analysis != null) {
            nosu_analy_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
        }
        nosu_analy_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(nosu_analy_webview);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                WebviewUtils.showCustomView(view, customViewCallback,getContext());
            }

        });


    }

    /**
     * Wires the drag and tap handling of the analysis panel, touch routing between the two scroll
     * views, and the photo source chooser.
     */
    @Override
    public void initListener() {
        // Returning true consumes every event on this button, so the whole gesture arrives here.
        layout_analysis.findViewById(R.id.btn_see_analysis).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Heights are captured at touch-down; see popupHeight and scrollHeight.
                        scrollHeight = scroll_question_content.getHeight();// 获取scrollview距离底部的高度值(手指点击时候)
                        popupHeight = layout_analysis.getHeight(); // 获取popwindow始终显示的高度值
                        beginY = (int) event.getRawY();
                        newY = beginY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = (int) event.getRawY();
                        // Dragging up 100px gives an offset of -100. setHeight then grows the
                        // panel by 100 and shrinks the question area by 100.
                        offsetHeight = newY - beginY;
                        setHeight(offsetHeight);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Movement under 10px counts as a tap and toggles the panel. Larger
                        // movement has already been applied during ACTION_MOVE.
                        if (Math.abs(beginY - newY) < 10) {// 差距过小时按点击处理，切换展开与收起
                            // Example: with lineHeight 800, popupHeight 120 and scrollHeight 1500,
                            // the panel becomes 800 and the question area 1500 − 680 = 820. A
                            // panel already at or above lineHeight collapses instead.
                            if (popupHeight < lineHeight) {
                                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lineHeight);
                                linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(linearParams);
                                RelativeLayout.LayoutParams linearParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollHeight-(lineHeight-popupHeight) );
                                scroll_question_content.setLayoutParams(linearParams1);
                            } else {
                                // Collapse height of 40dp is converted to pixels for the current
                                // density.
                                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(getActivity(), 40));
                                linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(linearParams);
                                // Collapsing sets the panel to 40dp and gives the question area
                                // the height the panel gave up.
                                RelativeLayout.LayoutParams linearParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollHeight + popupHeight - PixelFormat.formatDipToPx(getActivity(), 40) );
                                scroll_question_content.setLayoutParams(linearParams1);
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Lets the parent intercept again when the question area is touched. Returning false keeps
        // the scroll view's own handling.
        scroll_question_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scroll_question_content.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Stops the parent from intercepting, so vertical drags inside the analysis scroll the
        // analysis itself.
        analysis_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });



        // Offers album (item 0) or camera (any other item). A new imageFileName is set before
        // either path.
        feed_back_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("选择图片来源");

                builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imageFileName = System.currentTimeMillis() + ".png";
                        if (which == 0) {
                            // 相册
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                showPermissionPrompt();
                            } else {
                                // Single selection with no camera tile. The result returns to this
                                // fragment's onActivityResult under PHOTO_ALBUM.
                                MultiImageSelector selector = MultiImageSelector.create();
                                selector.showCamera(false);
                                selector.single();
                                selector.start(NoSuportFragment.this, PHOTO_ALBUM);
                            }
                        } else {
                            // 拍照
                            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // 权限未被授予，请求权限
                                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
                            } else {
                                launchCamera();
                            }
                        }
                    }
                });

                builder.show();
            }
        });

    }

    /**
     * Explains the storage permission before asking for it, unless the explanation was cancelled
     * within the last 48 hours.
     */
    private void showPermissionPrompt() {
        // Defaults to 0, so the first prompt always shows.
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();

        // 检查是否点击取消后48小时内不再弹出
        if (currentTime - lastCancelTime > TimeUnit.HOURS.toMillis(48)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("权限申请");
            builder.setMessage("示例学习APP需要获取相册存储权限\n用于意见反馈时获取手机相册照片上传使用\n如果同意拉取相册存储类权限申请\n如果不同意请点击取消自动暂时放弃使用此功能。");
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户点击了确认，请求权限
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户点击了取消
                    long currentTime = System.currentTimeMillis();
                    // 更新上次点击取消的时间
                    preferences.edit().putLong(KEY_LAST_CANCEL_TIME, currentTime).apply();
                }
            });
            builder.show();
        } else {
            // 48小时内，显示 Toast
            Toast.makeText(requireActivity(), "您已点击取消，权限申请提示框将在48小时之内不再弹出，请去设置中修改相册存储类权限。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the photo into the app's external Pictures directory under imageFileName and remembers
     * that path for the upload.
     */
    private void launchCamera() {
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName);
        imagePath = file.getPath();
        // 使用 FileProvider 获取 Uri
        imageUri = FileProvider.getUriForFile(getContext(), "com.rallatra.rallatra_android.fileprovider", file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将此 Uri 用于 EXTRA_OUTPUT
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result arrives in onActivityResult under REQUEST_CAMERA.
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }



    /**
     * Binds the layout views, registers the theme and size receiver, and shows or hides the
     * add-photo button by the stored province.
     */
    @Override
    public void initView(View inflateView) {

        address_include = inflateView.findViewById(R.id.address_include);
        analy_img = inflateView.findViewById(R.id.analy_img);
        nosuport_analy_img= inflateView.findViewById(R.id.nosuport_analy_img);
        ll_group = inflateView.findViewById(R.id.ll_group);
        nosuport_title = inflateView.findViewById(R.id.nosuport_title);
        analysis_scroll = inflateView.findViewById(R.id.analysis_scroll);
        option_linear = inflateView.findViewById(R.id.option_linear);
        testfm_img = inflateView.findViewById(R.id.testfm_img);
        nosuport_linear = inflateView.findViewById(R.id.nosuport_linear);
        mosuport_resolve = inflateView.findViewById(R.id.mosuport_resolve);
        tv_test = inflateView.findViewById(R.id.tv_test);
        scroll_question_content = inflateView.findViewById(R.id.option_scrollview);
        layout_analysis =inflateView.findViewById(R.id.layout_analysis);
        // Converts 18dp to pixels for the current density.
        min = PixelFormat.formatDipToPx(getActivity(), 18);

        broadcastManager = LocalBroadcastManager.getInstance(getContext());

        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilterprint = new IntentFilter();
        intentFilterprint.addAction("com.leyikao.day");
        intentFilterprint.addAction("com.leyikao.night");
        intentFilterprint.addAction("com.leyikao.eye");
        intentFilterprint.addAction("com.leyikao.small");
        intentFilterprint.addAction("com.leyikao.in");
        intentFilterprint.addAction("com.leyikao.big");


        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        // onDestroyView unregisters this receiver.
        broadcastManager.registerReceiver(mMessageReceiver, intentFilterprint);


        analysis_webview = (WebView) inflateView.findViewById(R.id.analysis_webview);
        nosu_analy_webview = inflateView.findViewById(R.id.nosu_analy_webview);
        analysis_linear= inflateView.findViewById(R.id.analysis_linear);
        feed_back_photo= inflateView.findViewById(R.id.feed_back_photo);
        spUtils = new SPUtils(getContext());
        String province = spUtils.getProvince();
        feed_back_add = inflateView.findViewById(R.id.feed_back_add);
        // For the province code 130000 the add-photo button is hidden; every other value,
        // including null, shows it.
        if ("130000".equals(province)){
            feed_back_add.setVisibility(View.GONE);
        }else {
            feed_back_add.setVisibility(View.VISIBLE);
        }
        feed_back_pic= inflateView.findViewById(R.id.feed_back_pic);

        sdCardPath = SDCardUtils.getSDCardPath();
        sdCardDir = new File(sdCardPath);

        broadcastManager = LocalBroadcastManager.getInstance(getContext());

    }

    /**
     * Resizes the panel and the question area by the drag offset. The two heights move by the same
     * amount in opposite directions.
     */
    private void setHeight(int offsetHeight) {
        // Example: with popupHeight 300 and an offset of -100, the panel becomes 400. An offset
        // that would bring it to min or below leaves both views unchanged.
        int linearHeight = popupHeight - offsetHeight;
        if (linearHeight <= min) {
            return;
        } else {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, linearHeight);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            layout_analysis.setLayoutParams(linearParams);

            // The question area grows by the offset, so scrollHeight 1200 with an offset of -100
            // gives 1100. No upper bound limits how far the panel can grow.
            int scrollHeights = scrollHeight + offsetHeight;
            RelativeLayout.LayoutParams linearParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollHeights);
            scroll_question_content.setLayoutParams(linearParams1);
        }
    }


    /**
     * Builds the title and analysis text from the matching entries in values, then applies the
     * saved text size. Each call adds new TextViews to the layout.
     */
    @Override
    public void loadData() {
        ArrayList< String> arrayList = new ArrayList<>();
        List<String>titlelist = new ArrayList<>();
        List<String>analysislist = new ArrayList<>();
        for (int  i= 0; i < values.size(); i++) {
            try {
                JSONObject object = new JSONObject(values.get(i));
                String order = object.getString("orders");
                // Only entries whose "orders" equal this fragment's orders contribute. If several
                // match, their parts are appended in list order.
                if (orders.equals(order)){
                    JSONArray jsonArray = object.getJSONArray("analysis");
                    for (int j =0 ; j< jsonArray.length();j++){
                        JSONObject object2 = (JSONObject) jsonArray.get(j);
                        // QuestionUtils turns each title or analysis element into string
                        // fragments, which are gathered in order.
                        List<String> questionInfo = QuestionUtils.getInstence().getQuestionInfo(object2);
                        analysislist.addAll(questionInfo);
                    }
                    JSONArray jsonArray1 = object.getJSONArray("title");
                    for (int j =0 ; j< jsonArray1.length();j++){
                        JSONObject object2 = (JSONObject) jsonArray1.get(j);
                        List<String> questionInfo = QuestionUtils.getInstence().getQuestionInfo(object2);
                        titlelist.addAll(questionInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The fragments are joined into one string, which getHtmlDetatilInfo renders together with
        // a prefix.
        String titlestring= "";
        for (int i = 0; i < titlelist.size(); i++) {
            titlestring += titlelist.get(i);
        }

        String zues= "";

        titleText = new TextView(getContext());
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleText.setTextColor(getResources().getColor(R.color.them_zi));
        titleText.setTextSize(16);
        // Builds the prefix from orders and a type label; for example, orders "3" with type "5"
        // gives "3. (简答题)". Types not listed leave the prefix empty.
        switch (type) {
            case "4":
                zues  =  orders+". "+"(辨析题)" ;
                break;
            case "5":
                zues  =  orders+". "+"(简答题)" ;
                break;
            case "6":
                zues  =  orders+". "+"(作文题)" ;
                break;
            case "7":
                zues  =  orders+". "+"(填空题)" ;
                break;
            case "9":
                zues  =  orders+". "+"(活动设计题)" ;
                break;
            case "10":
                zues  =  orders+". "+"(名词解释)" ;
                break;
            case "11":
                zues  =  orders+". "+"(材料分析题)" ;
                break;
            case "12":
                zues  =  orders+". "+"(论述题)" ;
                break;
            case "14":
                zues  =  orders+". "+"(公文改错题)" ;
                break;
            case "15":
                zues  =  orders+". "+"(教学设计题)" ;
                break;
            case "16":
                zues  =  orders+". "+"(段落英译汉)" ;
                break;
            case "17":
                zues  =  orders+". "+"(段落汉译英)" ;
                break;
            case "18":
                zues  =  orders+". "+"(单句英译汉)" ;
                break;
            case "19":
                zues  =  orders+". "+"(单句汉译英)" ;
                break;
            case "20":
                zues  =  orders+". "+"(命题作文)" ;
                break;
            case "21":
                zues  =  orders+". "+"(提纲作文)" ;
                break;
            case "22":
                zues  =  orders+". "+"(图表作文)" ;
                break;
            case "23":
                zues  =  orders+". "+"(应用文写作)" ;
                break;
            case "24":
                zues  =  orders+". "+"(完形填空)" ;
                break;
            case "25":
                zues  =  orders+". "+"(阅读理解)" ;
                break;
            case "26":
                zues  =  orders+". "+"(释词题)" ;
                break;
            case "27":
                zues  =  orders+". "+"(翻译题)" ;
                break;
            case "28":
                zues  =  orders+". "+"(阅读分析题)" ;
                break;
        }

        nosuport_title.addView(titleText);

        analysisText = new TextView(getContext());
        analysisText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        analysisText.setTextColor(getResources().getColor(R.color.them_zi));
        analysisText.setTextSize(16);
        // The prefix and joined title are rendered into a Spanned, and the target view is passed
        // along with them.
        Spanned detatilInfo = QuestionUtils.getHtmlDetatilInfo(zues, titlestring, titleText);
        titleText.setText(detatilInfo);
        analysis_linear.addView(analysisText);

        String analysisReade ="";
        for (int i = 0; i < analysislist.size(); i++) {
            analysisReade += analysislist.get(i);
        }
        // Plain analysis is rendered only without rich HTML. It goes to the panel when index is
        // "1" and to the inline block otherwise. If initData ran first, this replaces the plain
        // text it set.
        if (TextUtils.isEmpty(rich_analysis)) {
                if ("1".equals(index)) {
                    Spanned analysispaper = QuestionUtils.getHtmlDetatilInfo("", analysisReade, analysisText);
                    analysisText.setText(analysispaper);
                } else {
                    Spanned analysispaper1 = QuestionUtils.getHtmlDetatilInfo("", analysisReade, mosuport_resolve);
                    mosuport_resolve.setText(analysispaper1);
                }
        }
        // Stored sizes 1, 2 and 3 map to 14, 16 and 20 sp, as in the broadcast handler. Any other
        // value keeps the 16sp set above.
        int size = spUtils.getSize();
        if (size == 1) {
            titleText.setTextSize(14);
            analysisText.setTextSize(14);
            analysisContent.setTextSize(14);
        } else if (size == 2) {
            titleText.setTextSize(16);
            analysisText.setTextSize(16);
            analysisContent.setTextSize(16);
        } else if (size == 3) {
            titleText.setTextSize(20);
            analysisText.setTextSize(20);
            analysisContent.setTextSize(20);
        }
    }

    /**
     * Reloads the panel WebView with the theme-wrapped HTML. Nothing happens when rich_analysis is
     * null or empty.
     */
    private void setWebColor(String tag) {
        if (!TextUtils.isEmpty(rich_analysis)){
            String html = WebviewUtils.WebHtml(rich_analysis,tag);
            analysis_webview.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
        }
    }

    /**
     * Does the same for the inline WebView.
     */
    private void setWebColors(String tag) {
        if (!TextUtils.isEmpty(rich_analysis)){
            String html = WebviewUtils.WebHtml(rich_analysis,tag);
            nosu_analy_webview.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
        }
    }

    /**
     * Copies the question's arguments into fields. The image title comes from the lowercase key
     * "titleimg" and the question list from "value".
     */
    @Override
    public void setParams(Bundle arguments) {
        super.setParams(arguments);
        title = arguments.getString("title");
        orders = arguments.getString("orders");
        answer = arguments.getString("answer");
        analysis = arguments.getString("analysis");
        question_id = arguments.getString("question_id");
        practice_id = arguments.getString("practice_id");
        paper_id = arguments.getString("paper_id");
        type = arguments.getString("type");
        index = arguments.getString("index");
        question = arguments.getString("question");
        titleImg = arguments.getString("titleimg");
        values = arguments.getStringArrayList("value");
        redo = arguments.getString("redo");
        rich_analysis = arguments.getString("rich_analysis");
        rich_analysis_file = arguments.getString("rich_analysis_file");
    }

    /**
     * The object key is rebuilt from getPhotoFileName() on every upload and kept in uploadObject.
     * Each upload puts its own key back into that field just before begindownload() reads it to
     * build the thumbnail URL, so overlapping uploads keep their own keys.
     */
    public void beginUpload(String imagePath) {
        // Without a client the upload is dropped: the user sees a toast, a new token request
        // starts, and they must choose the photo again.
        if (oss == null) {
            Toast.makeText(getContext(), "上传服务未就绪，请稍后重试", Toast.LENGTH_SHORT).show();
            getAliToken();
            return;
        }
        uploadObject = getPhotoFileName();
        final String objectKey = uploadObject;
        // Full object key, for example "appdata/<user id>/app/question/<timestamp>.png".
        PutObjectRequest put = new PutObjectRequest(testBucket, "appdata/"+uploadObject + ".png",  imagePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //  子线程
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached while the upload ran. In that case
                        // nothing is shown.
                        if (getContext() == null) {
                            return;
                        }
                        uploadObject = objectKey;
                        begindownload();
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //  子线程
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
                // Failures are reported on the main thread, and only while the fragment still has
                // a context.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * Uploads the first path in selectedImages. The list must be non-empty and oss must be set.
     * The path is copied into the request before the list is cleared.
     */
    public void beginUpload() {
        uploadObject = getPhotoFileName();
        final String objectKey = uploadObject;
        PutObjectRequest put = new PutObjectRequest(testBucket, "appdata/"+uploadObject + ".png",  selectedImages.get(0));
        selectedImages.clear();
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //  子线程
                result.getETag();
                result.getRequestId();
                // Success is shown on the UI thread through the hosting activity. Failures here
                // give no message.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadObject = objectKey;
                        begindownload();
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //  子线程
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
            }
        });
    }

    /**
     * Fetches this paper's earlier answers and restores the one for this question, in the same way
     * as exercis. The signature covers only paper_id.
     */
    private void recording(View inflateView) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("paper_id",paper_id);
        String[] strings = {"paper_id"};
        String str = PhoneInfo.getSign( strings,treeMap);

        Obtain.getPaperMeta(paper_id, str,spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void error(int code, String op) {
            }

            @Override
            public void success(String data) {
                StorgeDao storgeDao = new StorgeDao(APP.activity);
                Map<String, String> answerMap = new HashMap<>();
                try {
                    JSONObject object = new JSONObject(data);
                    JSONObject data1 = object.getJSONObject("data");
                    JSONObject user_records = data1.getJSONObject("user_records");

                    // Paper answers sit one level deeper than practice answers, under
                    // user_records.records_list, keyed by question number.
                    JSONObject records_list = user_records.getJSONObject("records_list");
                    Iterator<String> keys = records_list.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = records_list.getString(key);
                        JSONObject object3 = new JSONObject(value);
                        String answer = object3.getString("answer");
                        answerMap.put(key, answer);
                        // Only the key equal to orders with a non-empty answer fills the box and
                        // is stored, with a duration of 8.
                        if (orders.equals(key)) {
                            String answer1 = answerMap.get(key);
                            if (!TextUtils.isEmpty(answer1)) {
                                EditText address_include = inflateView.findViewById(R.id.address_include);
                                address_include.setText(answer1);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));
                                beans.setAnswer(answer1);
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
        });

    }

    /**
     * Opens the preferences that hold the last cancel time for the storage prompt.
     * showPermissionPrompt reads them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();
    }

    /**
     * Inflates the layout, saves typed answers when the box loses focus, and starts fetching
     * earlier answers by question source.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflateView = null;
        inflateView = inflater.inflate(R.layout.nosuport_fragment, container, false);

        EditText address_include = inflateView.findViewById(R.id.address_include);
        // Losing focus with non-empty text inserts a new record. Empty text stores nothing.
        address_include.setOnFocusChangeListener(new View.OnFocusChangeListener () {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String s = address_include.getText().toString();
                    if (!TextUtils.isEmpty(s)){
                        Intent in = new Intent("com.leyikao.jumptonext");
                        StorgeDao storgeDao = new StorgeDao(APP.activity);
                        StorageBeans beans = new StorageBeans();
                        beans.setOrders(Integer.parseInt(orders));
                        beans.setAnswer(s);
                        beans.setDuration(8);
                        beans.setQuestion_id(question_id);
                        beans.setType(type);
                        storgeDao.insert(beans);
                    }
                }
            }
        });
        spUtils = new SPUtils(getContext());
        // Source "1" reads practice records and "3" always reads paper records. "2", "8" and "9"
        // read paper records only when redo is null; any other value fetches nothing.
        if (question != null) {
            switch (question) {
                case "1":
                    exercis(inflateView);
                    break;
                case "2":
                    if (redo != null) {

                    } else {
                        recording(inflateView);
                    }
                    break;
                case "3":
                    recording(inflateView);
                    break;
                case "8":
                    if (redo != null) {

                    } else {
                        recording(inflateView);
                    }
                    break;
                case "9":
                    if (redo != null) {

                    } else {
                        recording(inflateView);
                    }
                    break;
            }
        }
        return inflateView;
    }

    /**
     * Routes album and camera results to beginUpload. Cancelled or failed results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_ALBUM:
                if (intent != null) {
                    // The selector returns paths under "select_result". Only the first path is
                    // uploaded.
                    selectedImages  = intent.getStringArrayListExtra("select_result");
                    if (selectedImages != null && !selectedImages.isEmpty()) {
                        beginUpload(selectedImages.get(0));
                    }
                }
                break;
            // Uploads the camera file whose path launchCamera stored.
            case REQUEST_CAMERA:
                // 从相机返回
                if (imageUri != null) {
                    // 处理拍摄的照片
                    beginUpload(imagePath);
                }
                break;
        }
    }
    /**
     * Unregisters the receiver before the views go away, so theme and size broadcasts no longer
     * touch them.
     */
    @Override
    public void onDestroyView() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mMessageReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Overrides the BaseFragment hook with an empty body.
     */
    @Override
    public void onNoOp() {

    }
}
