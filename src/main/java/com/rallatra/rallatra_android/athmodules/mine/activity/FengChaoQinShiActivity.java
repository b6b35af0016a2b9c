/*
 * Runs a full-screen, landscape focus countdown built from three intent extras: "progress" in
 * minutes, "inputText" as the goal and "selectedValue" as the activity kind, with "学习" when that
 * value is missing or empty. onCreate pins a clock label to the bottom-right, fills the goal and
 * duration labels and starts a one-second CountDownTimer. Each tick rewrites the remaining mm:ss,
 * and the timer's finish opens the end dialog. Tapping the tuichu view opens an exit dialog
 * instead; confirming either dialog starts FengChaoZiXiGongActivity and finishes this one, and
 * onDestroy cancels the timer so no tick or finish runs afterwards.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFengActivity;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
专注倒计时界面
 */
public class FengChaoQinShiActivity extends BaseFengActivity implements View.OnClickListener {
    private String TAG = FengChaoQinShiActivity.class.getSimpleName();
    private Handler handler = new Handler();
    private int progressStatus = 0;
    private static SPUtils spUtils;
    private TextView my_time;
    private ProgressBar progressBar;
    /**
     * Kept as a field so that onDestroy can cancel the timer that onCreate starts.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout tuichu;

    /**
     * Static bridge called from the timer's onFinish, which passes in the outer activity; it only
     * forwards to that instance's showDialogDSJ.
     */
    public static void showCountdownFinishedDialog(FengChaoQinShiActivity mqinshi) {
        mqinshi.showDialogDSJ();
    }
    /**
     * Formats the moment of the call as 24-hour hours and minutes in the default locale, e.g.
     * 14:05; onCreate calls it once, so the label keeps the start time and does not advance.
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date currentTime = new Date();
        return sdf.format(currentTime);
    }
    /**
     * Exit dialog for the tuichu view: CarryOutDialog.onShowFeng shows the freshly inflated
     * layout, and its two buttons either leave the countdown or just close the dialog.
     */
    private void showDialog() { // 准备弹窗
        View mdialog = LayoutInflater.from(this).inflate(R.layout.custom_dialog_zixi, null);
        final Button tui_confirm = (Button) mdialog.findViewById(R.id.tui_confirm);
        final Button tui_remove = (Button) mdialog.findViewById(R.id.tui_remove);
        CarryOutDialog.onShowFeng(mdialog, this); // 显示弹窗
        //三、确认按钮的点击事件
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后的操作,同时关闭弹窗，
                Intent intent = new Intent(FengChaoQinShiActivity.this, FengChaoZiXiGongActivity.class);
                startActivity(intent);
                // Finishing after starting the next screen drops the countdown from the back
                // stack, and the resulting onDestroy cancels the timer.
                finish();
            }
        });
        //四、取消按钮的点击事件
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog closes; the countdown keeps ticking underneath.
                CarryOutDialog.onDismiss(); //取消就关闭弹窗
            }
        });
    }

    //倒计时结束的弹窗，点击确认之后进入提醒界面
    private void showDialogDSJ() { // 准备弹窗
        View mdialog = LayoutInflater.from(this).inflate(R.layout.cumtom_daojishijieshu, null);
        // 数据
        int intExtra = getIntent().getIntExtra("progress", 0);
        // 找button
        final Button tui_confirm = (Button) mdialog.findViewById(R.id.tui_confirm);
        final TextView tanchutishi = (TextView) mdialog.findViewById(R.id.tanchutishi);
        // The message uses the planned minutes from the intent, not the timer, so 25 gives
        // "本次专注时长25分钟" and a missing extra shows 0.
        String s = "可以课间休息啦！本次专注时长" + intExtra +"分钟。\n" + "本次专注表现完美。撒花！";
        tanchutishi.setText(s);
        CarryOutDialog.onShowFeng(mdialog, this); // 显示弹窗
        //三、确认按钮的点击事件
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后的操作,同时关闭弹窗，
                Intent intent = new Intent(FengChaoQinShiActivity.this, FengChaoZiXiGongActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
    /**
     * requestWindowFeature only takes effect before the content view is set, so this has to run
     * before the returned layout is installed; it also forces full screen and landscape.
     */
    @Override
    public int getViewId() {
        //全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前activity全屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.activity_qinshi;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(FengChaoQinShiActivity.this);
    }

    @Override
    public void initListener() {
        // tuichu is assigned in initView, so initView has to run first or this call throws a
        // NullPointerException.
        tuichu.setOnClickListener(this);
    }

    @Override
    public void initView() {
        my_time = findViewById(R.id.my_time);
        tuichu = findViewById(R.id.tuichu);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tuichu: // 主动结束弹窗
                showDialog();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this window is visible, so the countdown stays readable
        // without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        /** 获取当前时间 */
        String currentTime = getCurrentTime();
        /** 设置右下角 */
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        RelativeLayout relativeLayout = findViewById(R.id.shijianbuju);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        int leftMargin = 0;
        int topMargin = 0;
        // Margins are fractions of the full display size, truncated toward zero; a 2400x1080
        // landscape screen gives a right margin of 76 and a bottom margin of 259 pixels.
        int rightMargin = (int) (screenWidth * 0.032f);
        int bottomMargin = (int) (screenHeight * 0.24f);

        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        // The ALIGN_PARENT rules only take effect when shijianbuju's parent is a RelativeLayout;
        // together with the margins they pin the clock block to the bottom-right corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.setLayoutParams(params);

        // Looks up the same view that initView stored in the my_time field.
        TextView my_time = findViewById(R.id.my_time);

        my_time.setText(currentTime);
        /**
         * 倒计时
         * **/
        TextView textView = findViewById(R.id.daojishi);
        // A missing extra gives 0 minutes, and CountDownTimer.start calls onFinish at once when no
        // time is left, so the end dialog would open during onCreate.
        int intExtra = getIntent().getIntExtra("progress", 0);
        String inputText = getIntent().getStringExtra("inputText");
        String selectedValue = getIntent().getStringExtra("selectedValue");
        if (selectedValue == null || selectedValue.isEmpty()) {
            selectedValue = "学习";
        }
        // The product is computed in int before widening, so it stays exact up to 35791 minutes;
        // 25 minutes gives 1,500,000 ms.
        long totalTimeInMillis = intExtra * 60 * 1000; // 总倒计时时间（以毫秒为单位）秒数
        long intervalInMillis = 1000; // 间隔时间（以毫秒为单位）

        countDownTimer = new CountDownTimer(totalTimeInMillis, intervalInMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Re-reads the extra on every tick instead of using the defaulted local, so a
                // missing value takes the fixed "学习" wording below.
                String selectedValue = getIntent().getStringExtra("selectedValue");
                // 每一秒钟执行的任务
                long seconds = millisUntilFinished / 1000;
                String format_time;
                long minutes = seconds / 60;
                seconds = seconds % 60;
                if(selectedValue!=null&&!selectedValue.isEmpty()){
                    format_time = String.format("距离你的%s课间休息\n还有 %02d:%02d", selectedValue, minutes, seconds);
                    }
                else{
                    format_time = String.format("距离你的学习课间休息\n还有 %02d:%02d", minutes, seconds);
                }
                textView.setText(format_time);
            }
            @Override
            public void onFinish() {
                // 倒计时结束后执行的任务
                showCountdownFinishedDialog(FengChaoQinShiActivity.this);
            }
        };
        countDownTimer.start();
        /** 显示作息时间 */
        TextView zixishijian = findViewById(R.id.zixishijian);
        // For example, "自习" with 25 minutes shows "自习时间:25min".
        zixishijian.setText(selectedValue + "时间:"+ intExtra + "min");
        /** 显示专注目标 */
        TextView mubiao = findViewById(R.id.mubiao);
        // A missing inputText is concatenated as the text "null".
        mubiao.setText("本次" + selectedValue + "目标:" + inputText);


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel(); // 销毁活动时取消倒计时
        }
    }

    public void onDialogButtonClick(View view) {
    }
}
