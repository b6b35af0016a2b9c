/*
 * Shows a full-screen, landscape personal page with the stored avatar and nickname and five menu
 * rows. The settings and exit rows open the same confirmation dialog, which starts HomeActivity
 * and closes this screen. The wardrobe row shows a fixed notice, the favourites row opens a dialog
 * that can only be dismissed, and the feed_back row simply closes the page. Both custom dialogs
 * are shown and dismissed through CarryOutDialog's static methods.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFengActivity;
import com.rallatra.rallatra_android.athbase.baseview.GlideCircleTransform;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

public class FengChaoMainActivity extends BaseFengActivity implements View.OnClickListener {

    private TextView tanchutishi;
    private RelativeLayout feed_back;
    private RelativeLayout shezhi;
    private RelativeLayout yigui;
    private RelativeLayout shoucang;
    private RelativeLayout tuichu;
    private ImageView user_avatar;
    private TextView user_info_username;
    private static SPUtils spUtils;
    private String TAG = "FengChaoMainActivity";
    private ProgressBar progressBar;
    private Handler handler = new Handler();
    private int progressStatus = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each time the layout id is requested, it also hides the title bar, sets the full-screen flag
     * and forces landscape orientation.
     */
    @Override
    public int getViewId() {
        //设置全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 强制横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.fengchao_geren;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);

        // An empty avatar string selects the bundled default image; otherwise the URL is loaded
        // and cropped to a circle by GlideCircleTransform.
        if (!spUtils.getUserAvatar().equals("")) {
            Glide.with(this).load(spUtils.getUserAvatar()).transform(new GlideCircleTransform(this)).into(user_avatar);
        } else {
            user_avatar.setImageResource(R.mipmap.mrtx_photo2);
        }
        user_info_username.setText(spUtils.getNickName());
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        shezhi.setOnClickListener(this);
        yigui.setOnClickListener(this);
        tuichu.setOnClickListener(this);
    }

    @Override
    public void initView() {
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        shezhi = (RelativeLayout) findViewById(R.id.shezhi);
        yigui = (RelativeLayout) findViewById(R.id.yigui);
        shoucang = (RelativeLayout) findViewById(R.id.shoucang);
        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        user_avatar = (ImageView) findViewById(R.id.user_avatar);
        user_info_username = (TextView) findViewById(R.id.user_info_username);
    }

    @Override
    public void loadData() {
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Settings and exit share showDialog, so both lead to the same confirm-and-leave flow.
            case R.id.shezhi:
                showDialog();
                break;
            case R.id.feed_back:
                finish();
                break;
            case R.id.yigui:
                // The button's listener is empty; AlertDialog closes itself when a button is
                // pressed, so the notice just goes away.
                new AlertDialog.Builder(this)
                        .setMessage("工匠正在打造衣橱，一起期待吧~")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                break;
            case R.id.shoucang:
                showDialogshou();
                break;
            case R.id.tuichu:
                showDialog();
                break;
        }
    }

    /**
     * Inflates custom_dialog_layout and shows it through CarryOutDialog.onShowFeng. Confirm opens
     * HomeActivity and finishes this activity, while the remove button dismisses the dialog
     * through CarryOutDialog.onDismiss.
     */
    private void showDialog(){
        View layout = LayoutInflater.from(this).inflate(R.layout.custom_dialog_layout, null);
        Button confirmButton = (Button) layout.findViewById(R.id.tui_confirm);
        Button removeLayout = (Button) layout.findViewById(R.id.tui_remove);

        CarryOutDialog.onShowFeng(layout,this);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(FengChaoMainActivity.this, HomeActivity.class);
                startActivity(intent2);
                finish();
            }
        });
        removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
            }
        });
    }

    /**
     * The favourites dialog has only a dismiss control, whose tui_remove id names a RelativeLayout
     * in custom_dialog_shoufang rather than a Button.
     */
    private void showDialogshou(){
        View layout = LayoutInflater.from(this).inflate(R.layout.custom_dialog_shoufang, null);
        RelativeLayout removeLayout = (RelativeLayout) layout.findViewById(R.id.tui_remove);

        CarryOutDialog.onShowShuFang(layout,this);

        removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
            }
        });
    }


    public void onDialogButtonClick(View view) {
    }
}
