/*
 * Shows a landscape loading screen whose progress bar is filled by a background thread, then swaps
 * in a campus-map layout whose building images are sized from the screen width. onCreate starts
 * that thread, and the thread hands control back to the UI thread once the counter reaches 100;
 * only then are views bound, data filled and listeners attached. Taps on buildings and tabs all
 * route through onClick, which closes the screen, opens another screen, opens the course dialog,
 * or shows a "not yet open" toast. The progress counter is shared between the worker thread and
 * the runnables it posts, which reach it through the static accessors.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFengActivity;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.CourseMonthAdapter;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.LayoutUtils;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.view.MonthCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class FengChaoshouMainActivity extends BaseFengActivity implements View.OnClickListener {
    private String TAG = "F" + "engChaoshouoMainActivity";
    private RelativeLayout feed_back;
    private RelativeLayout beibaobuju;
    private RelativeLayout renwubuju;
    private RelativeLayout paihangbuju;
    private RelativeLayout kechengbuju;
    /**
     * Static, so it is shared by every instance of this screen; initData and each opening of the
     * course dialog replace it with a new SPUtils built on the current activity.
     */
    private static SPUtils spUtils;
    private TextView user_info_username;
    private ImageSwitcher zhuanzixilou;
    private ImageView gongzixilou;
    private ImageView gongqinshilou;
    private ImageView zhuanqinshilou;
    private ImageView jiaoxuelou;
    private ImageView zhuantushuguan;
    private ImageView gongtushuguan;
    /**
     * Read from the launching Intent's "date" extra in initData, so it is null when that extra is
     * absent.
     */
    private String jumpDate;
    //添加的多数据
    //课程的月份显示
    private RelativeLayout yuefenbuju;
    private TextView course_month_calend;
    private List<MyCourseSubBeans.DataBean> dateList;
    private CourseMonthAdapter adapter;
    private ArrayList<String> scrollMouthList;
    //选中的时间
    private DateTime currentSelect;
    private List<String> eventDates = new ArrayList<>();
    //滑动月份的时间
    private DateTime scrollDate = new DateTime();
    //显示当前时间是上月还是下月
    private Calendar calendar;
    private MonthCalendar monthcalendar;
    //定义一个点几课程时的时间选择
    private List<String> monthList;
    private List<String> keylist;
    public List<String> courseItems = new ArrayList<>();
    public List<String> courseNames;
    private RadioButton wodekecheng;
    private RadioButton xitilianxi;
    //课程的无数据
    private RelativeLayout cretificate_null;
    private ListView listView;
    //进度条
    private ProgressBar progressBar;
    /**
     * Created during field initialisation on the thread that builds the activity, so runnables
     * posted to it run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Counts from 0 to 100; the loader thread writes it and the runnables posted to the UI thread
     * read it.
     */
    private int progressStatus = 0;
    //设置头像
    private ImageView user_avatar;

    //活动框矩形框
    private void Dialogkecheng() {
        // Inflated with no parent; the view is shown by CarryOutDialog.onShowShuFang further down
        // rather than being attached here.
        final View view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_kecheng, null);
        yuefenbuju = view.findViewById(R.id.yuefenbuju);
        monthcalendar = view.findViewById(R.id.course_month_calendar);
        cretificate_null = view.findViewById(R.id.cretificate_null);
        final RelativeLayout tui_remove = view.findViewById(R.id.tui_remove);
        // These locals shadow the wodekecheng and xitilianxi fields, so opening the dialog leaves
        // those fields unset.
        RadioButton wodekecheng = view.findViewById(R.id.wodekecheng);
        RadioButton xitilianxi = view.findViewById(R.id.xitilianxi);
        Button rilibutton = view.findViewById(R.id.kechengrili);
        spUtils = new SPUtils(this);
        //首页课程的月份显示
        monthList = new ArrayList<>();
        keylist = new ArrayList<>();
        courseNames = new ArrayList<>();
        dateList = new ArrayList<>();
        adapter = new CourseMonthAdapter(dateList, this);
        //初始化默认是当前月
        course_month_calend = view.findViewById(R.id.course_month_calend);
        scrollMouthList = new ArrayList<>();
        scrollMouthList.add(PhoneInfo.getYearMouth(new DateTime().getYear(), new DateTime().getMonthOfYear()));
        //根据获取到的数据更改UI
        if (dateList.size() == 0) {
            cretificate_null.setVisibility(View.VISIBLE);
        } else {
            cretificate_null.setVisibility(View.GONE);
        }
        calendar = Calendar.getInstance();
        CarryOutDialog.onShowShuFang(view, this);
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close call takes no reference to this view; which dialog it closes is
                // decided inside CarryOutDialog.
                CarryOutDialog.onDismiss();


            }
        });
        rilibutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * This accessor and the ones below let the anonymous runnables in onCreate reach instance
     * fields through an explicit activity argument.
     */
    public static int getProgressStatus(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.progressStatus;
    }


    public static int incrementProgressStatus(FengChaoshouMainActivity chaoshouLoginActivity) {
        // Post-increment, so the returned value is the one before the increment; onCreate ignores
        // it.
        return chaoshouLoginActivity.progressStatus++;
    }

    public static ProgressBar getProgressBar(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.progressBar;
    }

    public static Handler getHandler(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.handler;
    }

    public static ImageSwitcher getZhuanzixilou(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.zhuanzixilou;
    }


    public static ImageView getGongzixilou(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.gongzixilou;
    }

    public static ImageView getGongqinshilou(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.gongqinshilou;
    }

    public static ImageView getZhuanqinshilou(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.zhuanqinshilou;
    }

    public static ImageView getJiaoxuelou(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.jiaoxuelou;
    }

    public static ImageView getZhuantushuguan(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.zhuantushuguan;
    }

    public static ImageView getGongtushuguan(FengChaoshouMainActivity chaoshouLoginActivity) {
        return chaoshouLoginActivity.gongtushuguan;
    }

    @Override
    public int getViewId() {
        // Window features must be requested before any content view is set on the window; the
        // full-screen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏@界面的动态栏
        return R.layout.activity_fengchao;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // Runs after initView, because user_info_username and user_avatar must already be bound or
        // these calls fail with a NullPointerException.
        user_info_username.setText(spUtils.getNickName());
        jumpDate = getIntent().getStringExtra("date");
        // When a stored avatar URL is present, Glide loads it with corners rounded by 25 pixels;
        // when it is empty, the bundled image is shown instead.
        if (!spUtils.getUserAvatar().equals("")) {
            Glide.with(this).load(spUtils.getUserAvatar()).transform(new RoundedCorners(25)).into(user_avatar);
        } else {
            user_avatar.setImageResource(R.mipmap.keai);
        }
    }

    @Override
    public void initListener() {
        // Every view registered here shares the single onClick below, which dispatches on the view
        // id.
        feed_back.setOnClickListener(this);

        beibaobuju.setOnClickListener(this);
        renwubuju.setOnClickListener(this);
        paihangbuju.setOnClickListener(this);
        kechengbuju.setOnClickListener(this);

        zhuanzixilou.setOnClickListener(this);
        gongzixilou.setOnClickListener(this);
        gongqinshilou.setOnClickListener(this);
        zhuanqinshilou.setOnClickListener(this);
        jiaoxuelou.setOnClickListener(this);
        zhuantushuguan.setOnClickListener(this);
        gongtushuguan.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Looks views up in activity_fengchao, so it only works after onCreate's loader has
        // swapped that layout in.
        feed_back = findViewById(R.id.feed_back);

        beibaobuju = findViewById(R.id.beibaobuju);
        renwubuju = findViewById(R.id.renwubuju);
        paihangbuju = findViewById(R.id.paihangbuju);
        kechengbuju = findViewById(R.id.kechengbuju);

        user_info_username = findViewById(R.id.user_info_username);

        zhuanzixilou = findViewById(R.id.zhuanzixilou);
        gongzixilou = findViewById(R.id.gongzixilou);
        gongqinshilou = findViewById(R.id.gongqinshilou);
        zhuanqinshilou = findViewById(R.id.zhuanqinshilou);
        jiaoxuelou = findViewById(R.id.jiaoxuelou);
        zhuantushuguan = findViewById(R.id.zhuantushuguan);
        gongtushuguan = findViewById(R.id.gongtushuguan);
        //设置头像

        user_avatar = findViewById(R.id.user_avatar);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Of the twelve views registered in initListener, eight only show the same toast saying
        // just the public study building is open, two open other activities, one finishes this
        // screen and one opens the course dialog.
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.zhuanzixilou:
                // The toast uses APP.activity as its context rather than this activity.
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.gongzixilou:
                Intent gongzixilouintent = new Intent(FengChaoshouMainActivity.this, FengChaoZiXiGongActivity.class);
                startActivity(gongzixilouintent);
                break;
            case R.id.gongqinshilou:
                Intent gongqinshilouintent = new Intent(FengChaoshouMainActivity.this, FengChaoQinShiGongActivity.class);
                startActivity(gongqinshilouintent);
                break;
            case R.id.zhuanqinshilou:
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.jiaoxuelou:
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.zhuantushuguan:
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.gongtushuguan:
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.beibaobuju:
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;

            case R.id.renwubuju:
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.paihangbuju:
                Toast.makeText(APP.activity, "目前已开放公共自习楼，其他板块敬请期待~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.kechengbuju:
                Dialogkecheng();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //进度条的初始化
        setContentView(R.layout.activity_shoumain);
        // This bar belongs to the loading layout; after the swap to activity_fengchao it is no
        // longer on screen.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Requested after the loading layout is set; if the device is in portrait, Android may
        // recreate the activity, and the new instance's onCreate then starts its own loader
        // thread.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        // 获取屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Captured once here and reused by the UI runnable below for all the map sizing.
        final int screenWidth = displayMetrics.widthPixels;
        // 模拟进度更新
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 0, the loop runs 100 times with a 3 ms pause each, so loading
                // takes at least about 300 ms before the map appears.
                while (getProgressStatus(FengChaoshouMainActivity.this) < 100) {
                    incrementProgressStatus(FengChaoshouMainActivity.this);
                    // 模拟耗时操作
                    getHandler(FengChaoshouMainActivity.this).post(new Runnable() {
                        @Override
                        public void run() {
                            getProgressBar(FengChaoshouMainActivity.this).setProgress(getProgressStatus(FengChaoshouMainActivity.this));
                        }
                    });
                    try {
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // 当加载完成时，切换到主界面布局
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed or recreated (by the landscape switch) while loading
                        // has nothing to show; Glide refuses a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        // Replaces the loading layout. initView must run first because initData
                        // and initListener dereference the fields it sets; loadData is empty here.
                        setContentView(R.layout.activity_fengchao);
                        initView();
                        initData();
                        loadData();
                        initListener();
                        //背景图
                        ImageSwitcher imageSwitcherzixiloubg = findViewById(R.id.shouye_beijing);
                        // 设置ImageSwitcher的布局参数
                        RelativeLayout.LayoutParams layoutParamsbg = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                        // The background is made a square with each side equal to the screen
                        // width; for example, a 2400-pixel-wide screen gives a 2400 by 2400
                        // background.
                        imageSwitcherzixiloubg.setLayoutParams(layoutParamsbg);
                        //专业自习楼
                        LayoutUtils.applyCustomLayoutParams(getZhuanzixilou(FengChaoshouMainActivity.this), screenWidth, 1294, 614, 600, 186);
                        //公共自习楼
                        LayoutUtils.applyCustomLayoutParams(getGongzixilou(FengChaoshouMainActivity.this), screenWidth, 1481, 1050, 600, 186);
                        //公共琴室楼
                        LayoutUtils.applyCustomLayoutParams(getGongqinshilou(FengChaoshouMainActivity.this), screenWidth, 757, 1007, 600, 186);
                        //专业琴室楼
                        LayoutUtils.applyCustomLayoutParams(getZhuanqinshilou(FengChaoshouMainActivity.this), screenWidth, 506, 1393, 600, 186);
                        //教学楼
                        LayoutUtils.applyCustomLayoutParams(getJiaoxuelou(FengChaoshouMainActivity.this), screenWidth, 1408, 1486, 600, 186);
                        //专业图书馆
                        LayoutUtils.applyCustomLayoutParams(getZhuantushuguan(FengChaoshouMainActivity.this), screenWidth, 2142, 1450, 600, 186);
                        //公共图书馆
                        LayoutUtils.applyCustomLayoutParams(getGongtushuguan(FengChaoshouMainActivity.this), screenWidth, 1057, 1978, 600, 186);
                    }
                });
            }
        }).start();
    }
}
