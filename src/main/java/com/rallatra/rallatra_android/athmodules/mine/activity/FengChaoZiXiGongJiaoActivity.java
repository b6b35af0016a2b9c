/*
 * Shows a landscape study-room screen with a view toggle and a seat dialog that collects session
 * settings for FengChaoZiXiShiActivity. onCreate defers setContentView and all init steps to a
 * Runnable posted from a new thread back to the UI thread, so the views and listeners exist only
 * after that Runnable runs. The dialog offers four mutually exclusive activity tiles, marked by
 * their background, two seek bars (0–60 and 0–20) with floating minute labels, and a goal text
 * field. Starting reads the selected tile back from the tile backgrounds, puts progress, inputText
 * and selectedValue into the Intent, and closes this screen.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFengActivity;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

public class FengChaoZiXiGongJiaoActivity extends BaseFengActivity implements View.OnClickListener {
    /**
     * Click targets looked up in initView. yaoqinghaoyou, liaotian and shoucang get listeners, but
     * no case in onClick handles them.
     */
    private RelativeLayout shijiaoqiehuan,yaoqinghaoyou,xuanzuo,liaotian,shoucang,feed_back;
    private static SPUtils spUtils;
    private ImageView shijiaoyi,shijiaoer;
    private String TAG = "FengChaoZiXiGongJiaoActivity";
    private Handler handler = new Handler();
    private int progressStatus = 0;

    @Override
    public int getViewId() {
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_gongzixijiao;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();

    }

    @Override
    public void initListener() {
        // This depends on initView having run in the same UI-thread Runnable; otherwise these
        // fields are null.
        feed_back.setOnClickListener(this);
        shijiaoqiehuan.setOnClickListener(this);
        xuanzuo.setOnClickListener(this);
        yaoqinghaoyou.setOnClickListener(this);
        liaotian.setOnClickListener(this);
        shoucang.setOnClickListener(this);


    }
    @Override
    public void initView() {
        feed_back = findViewById(R.id.feed_back);
        shijiaoyi = findViewById(R.id.shijiaoyi);
        shijiaoer = findViewById(R.id.shijiaoer);
        shijiaoqiehuan= findViewById(R.id.shijiaoqiehuan);
        xuanzuo= findViewById(R.id.xuanzuo);
        yaoqinghaoyou = findViewById(R.id.yaoqinghaoyou);
        liaotian= findViewById(R.id.liaotian);
        shoucang= findViewById(R.id.shoucang);
    }
    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.shijiaoqiehuan:
                // After any click exactly one of the two images is visible. If shijiaoyi is
                // visible it is swapped out for shijiaoer; in every other case shijiaoyi is shown
                // and shijiaoer is hidden.
                if (shijiaoyi.getVisibility() == View.VISIBLE) {
                    shijiaoyi.setVisibility(View.GONE);
                    shijiaoer.setVisibility(View.VISIBLE);
                } else {
                    shijiaoyi.setVisibility(View.VISIBLE);
                    shijiaoer.setVisibility(View.GONE);
                }
                break;
            case R.id.xuanzuo:
                showDialogshou();
                break;

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        //new一个线程
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
        setContentView(R.layout.activity_gongzixijiao);
        // 初始化视图
        initView();
        // 初始化数据
        initData();
        // 加载数据
        loadData();
        // 初始化监听器
        initListener();}
                });}});
        //启动线程
        t.start();
    }
     /**
      * Builds and shows the session dialog. The locals shijiaoyi and shijiaoer here are tiles
      * inside the dialog and hide the ImageView fields of the same names, so the activity's view
      * toggle is untouched.
      */
     private void showDialogshou() {
        // 使用 LayoutInflater 加载自定义布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.fengchao_dialog_xianzuo, null);

        RelativeLayout shijiaoyi=dialogView.findViewById(R.id.xuexibuju);
        RelativeLayout shijiaoer=dialogView.findViewById(R.id.shangkebuju);
        RelativeLayout shanghuojian=dialogView.findViewById(R.id.xeizuoyebuju);
        RelativeLayout xia=dialogView.findViewById(R.id.zixibuju);
        LinearLayout juzhong=dialogView.findViewById(R.id.zhubuju);
        RelativeLayout tui_remove=dialogView.findViewById(R.id.tui_remove);
        RelativeLayout kaishixuexi=dialogView.findViewById(R.id.kaishixuexi);
        SeekBar seekBar = dialogView.findViewById(R.id.seekBar);
        TextView progressTextView = dialogView.findViewById(R.id.progressTextView);
        SeekBar seekBar2 = dialogView.findViewById(R.id.seekBar2);
        TextView progressTextView2 = dialogView.findViewById(R.id.progressTextView2);
        EditText xierumubiap=dialogView.findViewById(R.id.xierumubiao);

        // The dialog is shown before its listeners are attached; they are attached below within
        // the same call, before any tap can be handled.
        CarryOutDialog.onShowZiXi(dialogView,FengChaoZiXiGongJiaoActivity.this);


        // Each of the four tile listeners gives its own tile the selected drawable and the other
        // three the plain one, so at most one tile is selected at a time. kaishixuexi relies on
        // this.
        shijiaoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                xia.setBackgroundResource(R.drawable.fengchao_zi);
                shijiaoer.setBackgroundResource(R.drawable.fengchao_zi);
                shanghuojian.setBackgroundResource(R.drawable.fengchao_zi);
                shijiaoyi.setBackgroundResource(R.drawable.fengchao_zixuanzhong);




            }

        });

        xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shijiaoyi.setBackgroundResource(R.drawable.fengchao_zi);
                shijiaoer.setBackgroundResource(R.drawable.fengchao_zi);
                shanghuojian.setBackgroundResource(R.drawable.fengchao_zi);
                xia.setBackgroundResource(R.drawable.fengchao_zixuanzhong);


            }
        });
        shijiaoer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shijiaoyi.setBackgroundResource(R.drawable.fengchao_zi);
                xia.setBackgroundResource(R.drawable.fengchao_zi);
                shanghuojian.setBackgroundResource(R.drawable.fengchao_zi);
                shijiaoer.setBackgroundResource(R.drawable.fengchao_zixuanzhong);


            }
        });
        shanghuojian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shijiaoyi.setBackgroundResource(R.drawable.fengchao_zi);
                xia.setBackgroundResource(R.drawable.fengchao_zi);
                shijiaoer.setBackgroundResource(R.drawable.fengchao_zi);
                shanghuojian.setBackgroundResource(R.drawable.fengchao_zixuanzhong);


            }
        });
        // 设置 SeekBar 最大值
        seekBar.setMax(60);

        // The first bar runs from 0 to 60 minutes and the second from 0 to 20.
        seekBar2.setMax(20);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 获取 SeekBar 拖动位置对应的进度值
                int thumbWidth = seekBar.getThumb().getBounds().width();
                // The label is kept centred over the thumb. Example: width 500, padding 20+20 and
                // thumb 40 give a track of 420; progress 30 of 60 gives 420*30/60 = 210.
                // Multiplying before dividing keeps integer precision.
                int progressWidth = (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight() - thumbWidth) * progress / seekBar.getMax();
                // 更新进度文本位置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTextView.getLayoutParams();
                // The label's left edge is the bar's left plus the thumb offset, plus half the
                // thumb width, minus half the label width. This assumes the label's parent is a
                // RelativeLayout, because of the cast above.
                layoutParams.leftMargin = seekBar.getLeft() + progressWidth - progressTextView.getWidth() / 2 + thumbWidth / 2;
                progressTextView.setLayoutParams(layoutParams);
                // 更新进度文本内容
                progressTextView.setText(progress + "min");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The label is shown when dragging starts and stays visible after release.
                progressTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressTextView.setVisibility(View.VISIBLE);
            }
        });

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 获取 SeekBar 拖动位置对应的进度值
                int thumbWidth = seekBar.getThumb().getBounds().width();
                // Same placement as the first bar, but scaled by a maximum of 20. On a track of
                // 420, progress 5 gives 420*5/20 = 105.
                int progressWidth = (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight() - thumbWidth) * progress / seekBar2.getMax();
                // 更新进度文本位置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTextView2.getLayoutParams();
                layoutParams.leftMargin = seekBar.getLeft() + progressWidth - progressTextView2.getWidth() / 2 + thumbWidth / 2;
                progressTextView2.setLayoutParams(layoutParams);
                // 更新进度文本内容
                progressTextView2.setText(progress + "min");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressTextView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressTextView2.setVisibility(View.VISIBLE);
            }
        });



        // 设置按钮点击事件
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through CarryOutDialog's static dismiss, because this method keeps
                // no reference to the dialog.
                CarryOutDialog.onDismiss();
            }


        });
        kaishixuexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String inputText = xierumubiap.getText().toString();
                // Only the first bar's value is read; the second bar's value is not passed on.
                int progress = seekBar.getProgress();
                // A tile counts as selected when its background's ConstantState equals this
                // drawable's ConstantState. The checks run in order and the first match wins.
                Drawable zixuanzhongg = ResourcesCompat.getDrawable(getResources(), R.drawable.fengchao_zixuanzhong, null);

                // If no tile was ever tapped, no check matches and this default is sent.
                String selectedValue = "学习"; // 默认值为 "学习"

                // 检查每个布局的背景是否为选中背景，如果是，则将 selectedValue 赋值为对应的值
                if (shijiaoyi.getBackground().getConstantState().equals(zixuanzhongg.getConstantState())) {
                    selectedValue = "学习";
                } else if (xia.getBackground().getConstantState().equals(zixuanzhongg.getConstantState())) {
                    selectedValue = "自习";
                } else if (shijiaoer.getBackground().getConstantState().equals(zixuanzhongg.getConstantState())) {
                    selectedValue = "上课";
                } else if (shanghuojian.getBackground().getConstantState().equals(zixuanzhongg.getConstantState())) {
                    selectedValue = "写作业";
                }



                // 将数据传递给目标界面
                Intent intent = new Intent(FengChaoZiXiGongJiaoActivity.this, FengChaoZiXiShiActivity.class);
                //inputText为输入框里的
               intent.putExtra("progress",progress);
               // FengChaoZiXiShiActivity reads these three extras under the same keys, so the key
               // strings must stay in step with it.
               intent.putExtra("inputText",inputText);
               intent.putExtra("selectedValue",selectedValue);
                String lol =selectedValue+progress+inputText;
                startActivity(intent);
                // The settings screen is finished, so Back from the countdown does not return
                // here.
                finish();
            }
        });
    }

}
