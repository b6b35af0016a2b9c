/*
 * Runs a landscape countdown screen that keeps the display on. It reads the minutes, goal text and
 * activity name from the Intent extras, shows the clock time when the screen opened in a
 * bottom-right panel, and ticks a CountDownTimer every second to update the remaining mm:ss. When
 * the timer ends, a completion dialog appears. The exit button asks for confirmation first. Both
 * the completion dialog and a confirmed exit open FengChaoZiXiGongActivity and finish this screen.
 * The timer is kept in a field so onDestroy can cancel it.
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

public class FengChaoZiXiShiActivity extends BaseFengActivity implements View.OnClickListener {
    private TextView my_time;
    private RelativeLayout tuichu;
    private static SPUtils spUtils;
    private String TAG = "FengChaoZiXiShiActivity";
    private Handler handler = new Handler();
    private int progressStatus = 0;
    private ProgressBar progressBar;
    /**
     * Kept as a field so onDestroy can stop the ticks; onCreate assigns it and starts it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getViewId() {
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置屏幕方向为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.activity_zixishi;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
    }

    @Override
    public void initListener() {
        tuichu.setOnClickListener(this);
  }
    @Override
    public void initView() {
         my_time = findViewById(R.id.my_time);
        tuichu =findViewById(R.id.tuichu);
    }
    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tuichu:
                showDialog();
                break;
        }

    }

    public void onDialogButtonClick(View view) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This method never sets the content view itself, so the lookups below depend on the
        // layout already being attached when super.onCreate returns.
        super.onCreate(savedInstanceState);
        // 设置界面，防止屏幕自动熄灭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String currentTime;
        // Read once, so the shown clock time stays at the moment the screen opened.
        currentTime = getCurrentTime();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 获取手机屏幕的高度和宽度
        int screenHeightPixels = displayMetrics.heightPixels;
        int screenWidthPixels = displayMetrics.widthPixels;

// 设置表盘的外边距
        RelativeLayout myTime = findViewById(R.id.shijianbuju);
        RelativeLayout.LayoutParams desiredParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = 0;
        int topMargin = 0;


        // 将百分比转换为像素
        int rightMargin = (int) (screenWidthPixels * 0.032f);
        int bottomMargin = (int) (screenHeightPixels * 0.24f);

        desiredParams.setMargins(leftMargin, topMargin,rightMargin,bottomMargin);
        // The panel is anchored to the bottom-right, so the right and bottom margins set its
        // distance from those edges. These new params replace whatever the layout file gave.
        desiredParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        desiredParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        myTime.setLayoutParams(desiredParams);

        TextView textViewTime = findViewById(R.id.my_time);
        textViewTime.setText(currentTime);

        // 获取 TextView
        TextView myProgressTextView = findViewById(R.id.daojishi);

        // 获取传递过来的倒计时总时间
        int totalTimeInMinutes = getIntent().getIntExtra("progress", 0);
        // If inputText is missing, string concatenation shows it as "null" in the goal line.
        String number=getIntent().getStringExtra("inputText");
        String value=getIntent().getStringExtra("selectedValue");
        if (value == null || value.isEmpty()) {
            value = "学习";
        }

        // The duration is computed in int milliseconds (60 min → 3,600,000) and ticks arrive every
        // 1000 ms.
        countDownTimer = new CountDownTimer(totalTimeInMinutes * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 在倒计时过程中更新 TextView 的显示
                Intent intent = getIntent();
                // The activity name is read again on each tick; a null or empty value falls back
                // to the 学习 wording.
                String getvalue=intent.getStringExtra("selectedValue");

                // 计算分钟和秒数
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                seconds = seconds % 60;
// 构建文本内容
                String textContent;
                if (getvalue != null && !getvalue.isEmpty()) {
                    textContent = String.format("距离你的%s课间休息\n还有 %02d:%02d", getvalue, minutes, seconds);
                } else {
                    textContent = String.format("距离你的学习课间休息\n还有 %02d:%02d", minutes, seconds);
                }
                myProgressTextView.setText(textContent);
            }
            @Override
            public void onFinish() {
                // 倒计时结束时执行的操作
                // 调用静态方法显示对话框
                showTimeUpDialog(FengChaoZiXiShiActivity.this);

            }
        };

        // 开始倒计时
        countDownTimer.start();
        // 获取 TextView
        TextView myTextView = findViewById(R.id.zixishijian);
        // 设置文本
        myTextView.setText(value + "时间:" + totalTimeInMinutes + "min");
        TextView Textview = findViewById(R.id.mubiao);
        Textview.setText("本次"+value+"目标:"+number);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views or opening a dialog after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Activity 的静态方法，用于显示对话框
    public static void showTimeUpDialog(FengChaoZiXiShiActivity activity) {
        activity.showDialogDSJ();
    }

    //获取当前时间
    private String getCurrentTime() {
        // Uses the 24-hour pattern, so 3:07 pm shows as "15:07".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date currentDate = new Date();
        return dateFormat.format(currentDate);
    }
    //对话框
    private void showDialog() {
        // 使用 LayoutInflater 加载自定义布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_zixi, null);

        // Only the exit dialog is shown here; the countdown keeps running while it is open and
        // after it is dismissed.
        Button tui_confirm = dialogView.findViewById(R.id.tui_confirm);
        Button tui_remove = dialogView.findViewById(R.id.tui_remove);
        // 调用静态方法显示对话框
        CarryOutDialog.onShowFeng(dialogView,FengChaoZiXiShiActivity.this);

        // 设置按钮的点击事件
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent(FengChaoZiXiShiActivity.this, FengChaoZiXiGongActivity.class);
                startActivity(intent);
                // Finishing drops the countdown screen, and onDestroy then cancels its timer.
                finish();
            }
        });

        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();

            }
        });
    }
    private void showDialogDSJ() {
        // 使用 LayoutInflater 加载自定义布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.cumtom_daojishijieshu, null);

        // 获取传递过来的倒计时总时间
        int progress = getIntent().getIntExtra("progress", 0);
         // 获取按钮控件
        Button tui_confirm = dialogView.findViewById(R.id.tui_confirm);

        // 获取 TextView
        TextView tanchutishi = dialogView.findViewById(R.id.tanchutishi);
        // 设置文本
        tanchutishi.setText("可以课间休息啦！本次专注时长" + progress + "分钟。\n本次专注表现完美。撒花！");

        // 调用静态方法显示对话框
        CarryOutDialog.onShowFeng(dialogView,FengChaoZiXiShiActivity.this);

        // 设置按钮点击事件
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the floor picker and finishes, so Back does not reopen the finished
                // countdown.
                Intent intent = new Intent(FengChaoZiXiShiActivity.this, FengChaoZiXiGongActivity.class);
                startActivity(intent);
                finish();

            }
        });
    }
}
