/*
 * Shows a full-screen landscape room view whose layout and listeners are installed only after
 * onCreate, through a background thread that posts straight back to the main thread. Tapping
 * shijiaoqiehuan swaps which of two images is visible, feed_back closes the screen, and xuanzuo
 * opens a setup dialog. In the dialog, four option views act as a single choice marked by a
 * highlight background, and two seek bars pick minutes, each with a label that follows its thumb.
 * The start view packs the highlighted option, the first bar's minutes and the typed goal into the
 * "selectedValue", "progress" and "inputText" extras for FengChaoZiXiShiActivity, then finishes.
 * These keys match the ones FengChaoQinShiActivity reads.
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

public class FengChaoQinShiGongJiaoActivity extends BaseFengActivity implements View.OnClickListener{
    private String TAG = FengChaoQinShiGongJiaoActivity.class.getSimpleName();
    private Handler handler = new Handler();
    private int progressStatus = 0;
    private RelativeLayout feed_back;
    private static SPUtils spUtils;
    private ImageView shijiaoyi,shijiaoer;
    private RelativeLayout shijiaoqiehuan,xuanzuo,yaoqinghaoyou,liaotian,shoucang;

    /**
     * Builds the setup dialog anew on each call from a freshly inflated layout, so the highlighted
     * option, bar positions and goal text start from the layout's defaults every time it opens.
     */
    private void showDialogshou() {
        View mdialog = LayoutInflater.from(this).inflate(R.layout.fengchao_dialog_xianzuo, null);
        RelativeLayout xuexibuju = (RelativeLayout) mdialog.findViewById(R.id.xuexibuju);
        RelativeLayout shangkebuju = (RelativeLayout) mdialog.findViewById(R.id.shangkebuju);
        RelativeLayout xeizuoyebuju = (RelativeLayout) mdialog.findViewById(R.id.xeizuoyebuju);
        RelativeLayout zixibuju = (RelativeLayout) mdialog.findViewById(R.id.zixibuju);
        LinearLayout zhubuju = (LinearLayout) mdialog.findViewById(R.id.zhubuju);
        RelativeLayout tui_remove = (RelativeLayout) mdialog.findViewById(R.id.tui_remove);
        RelativeLayout kaishixuexi = (RelativeLayout) mdialog.findViewById(R.id.kaishixuexi);
        SeekBar mSeekBar = (SeekBar) mdialog.findViewById(R.id.seekBar);
        TextView progressTextView = (TextView) mdialog.findViewById(R.id.progressTextView);
        SeekBar seekBar2 = (SeekBar) mdialog.findViewById(R.id.seekBar2);
        TextView progressTextView2 = (TextView) mdialog.findViewById(R.id.progressTextView2);
        EditText xierumubiao = (EditText) mdialog.findViewById(R.id.xierumubiao);

        // Listeners are attached after the dialog is shown; the tui_remove view closes it through
        // the static CarryOutDialog.onDismiss.
        CarryOutDialog.onShowZiXi(mdialog, this);

        // 功能一：选择作息
        View.OnClickListener clearAllBackgroundListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击选择一个 将其他变成灰色
                zixibuju.setBackgroundResource(R.drawable.fengchao_zi);
                shangkebuju.setBackgroundResource(R.drawable.fengchao_zi);
                xeizuoyebuju.setBackgroundResource(R.drawable.fengchao_zi);
                xuexibuju.setBackgroundResource(R.drawable.fengchao_zixuanzhong);
            }
        };
        xuexibuju.setOnClickListener(clearAllBackgroundListener);
        zixibuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xuexibuju.setBackgroundResource(R.drawable.fengchao_zi);
                shangkebuju.setBackgroundResource(R.drawable.fengchao_zi);
                xeizuoyebuju.setBackgroundResource(R.drawable.fengchao_zi);
                zixibuju.setBackgroundResource(R.drawable.fengchao_zixuanzhong);
            }
        });
        shangkebuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xuexibuju.setBackgroundResource(R.drawable.fengchao_zi);
                zixibuju.setBackgroundResource(R.drawable.fengchao_zi);
                xeizuoyebuju.setBackgroundResource(R.drawable.fengchao_zi);
                shangkebuju.setBackgroundResource(R.drawable.fengchao_zixuanzhong);
            }
        });
        xeizuoyebuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xuexibuju.setBackgroundResource(R.drawable.fengchao_zi);
                zixibuju.setBackgroundResource(R.drawable.fengchao_zi);
                shangkebuju.setBackgroundResource(R.drawable.fengchao_zi);
                xeizuoyebuju.setBackgroundResource(R.drawable.fengchao_zixuanzhong);
            }
        });
        // 功能二，学习时间选择；功能四 休息时间选择（内容一样）
        mSeekBar.setMax(60);
        seekBar2.setMax(20);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 获取SeekBar的滑块图像
                Drawable thumbDrawable = seekBar.getThumb();
                // 获取滑块图像的宽度
                int thumbWidth = thumbDrawable.getBounds().width();
                // 计算文本内容的左边距
                int leftMargin = seekBar.getLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight() - thumbWidth) * progress / seekBar.getMax() - progressTextView.getWidth() / 2 + thumbWidth / 2;
                // 设置文本内容的左边距
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTextView.getLayoutParams();
                // getLeft is measured in the bar's own parent, so the margin only lines up when
                // the label shares that parent; the cast requires the label's parent to be a
                // RelativeLayout.
                layoutParams.leftMargin = leftMargin;
                progressTextView.setLayoutParams(layoutParams);

                progressTextView.setText(progress + "min");
            }
            // Both touch callbacks make the label visible, so once dragged it stays on screen
            // after release.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 当用户开始拖动时调用
                progressTextView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 当用户停止拖动时调用
                progressTextView.setVisibility(View.VISIBLE);
            }
        });
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 获取SeekBar的滑块图像
                Drawable thumbDrawable = seekBar.getThumb();
                // 获取滑块图像的宽度
                int thumbWidth = thumbDrawable.getBounds().width();
                // 计算文本内容的左边距
                int leftMargin = seekBar.getLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight() - thumbWidth) * progress / seekBar2.getMax() - progressTextView2.getWidth() / 2 + thumbWidth / 2;
                // 设置文本内容的左边距
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTextView2.getLayoutParams();
                // Same placement as the first bar, but scaled to a maximum of 20, so 10 of 20
                // lands halfway along the track.
                layoutParams.leftMargin = leftMargin;
                progressTextView2.setLayoutParams(layoutParams);

                progressTextView2.setText(progress + "min");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 当用户开始拖动时调用
                progressTextView2.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 当用户停止拖动时调用
                progressTextView2.setVisibility(View.VISIBLE);
            }
        });

        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss(); //取消就关闭弹窗
            }
        });
        kaishixuexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击开始学习  进入准备界面  把参数传过去:目标  时间  作息类型
                String inputText = xierumubiao.getText().toString();
                // The first bar's value is sent as whole minutes, e.g. 25 when its label reads
                // 25min.
                int progress = mSeekBar.getProgress();
                // 未匹配到选中项时默认为"学习"
                final String[] selectedValue = {"学习"};
                // Drawables loaded from the same resource share a ConstantState, so comparing each
                // option's background state with this freshly loaded one finds the option that
                // holds the highlight.
                Drawable backgroundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.fengchao_zixuanzhong, null);
                Drawable background1 = xuexibuju.getBackground();
                Drawable background2 = zixibuju.getBackground();
                Drawable background3 = shangkebuju.getBackground();
                Drawable background4 = xeizuoyebuju.getBackground();
                // Checks run in a fixed order and the first match wins; if no option carries the
                // highlight, the "学习" default set above stays.
                if (background1.getConstantState().equals(backgroundDrawable.getConstantState())) {
                    selectedValue[0] = "学习";
                } else if (background2.getConstantState().equals(backgroundDrawable.getConstantState())) {
                    selectedValue[0] = "自习";
                } else if (background3.getConstantState().equals(backgroundDrawable.getConstantState())) {
                    selectedValue[0] = "上课";
                } else if (background4.getConstantState().equals(backgroundDrawable.getConstantState())) {
                    selectedValue[0] = "写作业";
                }
                 Intent intent = new Intent(FengChaoQinShiGongJiaoActivity.this, FengChaoZiXiShiActivity.class);
                // 系统传值  进入倒计时界面   把参数带过去 selectedValue,inputText,progress
                // 把进度条的值传过去
                intent.putExtra("progress", progress);
                // 准备页面输入框的目标值
                intent.putExtra("inputText", inputText);
                // 作息时间选择
                intent.putExtra("selectedValue", selectedValue[0]);
                String zongshuju = selectedValue[0] + progress + inputText;

                // Finishing after starting the next screen keeps this room view off the back
                // stack.
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * requestWindowFeature only takes effect before content is set; here the layout is set later,
     * in the runnable posted from onCreate.
     */
    @Override
    public int getViewId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前activity全屏显示
        return R.layout.activity_gongzixijiao;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(FengChaoQinShiGongJiaoActivity.this);
        Intent intent = getIntent();
    }

    @Override
    public void initListener() {
        // Registers on views found by initView, so it must run after initView; the runnable in
        // onCreate keeps that order.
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
        shijiaoqiehuan = findViewById(R.id.shijiaoqiehuan);
        xuanzuo = findViewById(R.id.xuanzuo);
        yaoqinghaoyou = findViewById(R.id.yaoqinghaoyou);
        liaotian = findViewById(R.id.liaotian);
        shoucang = findViewById(R.id.shoucang);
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
            // 切换视角
            case R.id.shijiaoqiehuan:
                // When shijiaoyi is visible it is hidden and shijiaoer shown; any other state of
                // shijiaoyi, GONE or INVISIBLE, makes it visible and hides shijiaoer, so after any
                // tap exactly one of the two shows.
                if (shijiaoyi.getVisibility() == View.VISIBLE) {
                    shijiaoyi.setVisibility(View.GONE);
                    shijiaoer.setVisibility(View.VISIBLE);
                }
                else{
                    shijiaoyi.setVisibility(View.VISIBLE);
                    shijiaoer.setVisibility(View.GONE);
                }
                break;
            case R.id.xuanzuo: // 选择作息
                showDialogshou();
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        /**在onCreate方法中 加载异步来进入界面 不慌张*/
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The thread only posts back with runOnUiThread while the main thread is still inside
        // onCreate, so setContentView and the init calls run after onCreate returns; the view
        // fields stay null until then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The layout comes first, then initView to find views, then initListener
                        // to register clicks on them; swapping initView and initListener would
                        // throw a NullPointerException.
                        setContentView(R.layout.activity_gongzixijiao);
                        initView();
                        initData();
                        loadData();
                        initListener();
                    }
                });
            }
        }).start();
    }
}
