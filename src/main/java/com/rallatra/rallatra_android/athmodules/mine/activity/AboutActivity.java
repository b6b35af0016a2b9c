package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.VersionCode;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout about_back, about_linear;
    private TextView about_phone, about_thphone, about_wechattext, about_beianwangzhan, about_rallatra, about_about_copyright;

    @Override
    public int getViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        about_back = findViewById(R.id.about_back);
        about_linear = findViewById(R.id.about_linear);
        about_phone = findViewById(R.id.about_phone);
        about_thphone = findViewById(R.id.about_thphone);
        about_wechattext = findViewById(R.id.about_wechattext);
        about_beianwangzhan = findViewById(R.id.about_beianwangzhan);
        about_rallatra = findViewById(R.id.about_rallatra);
        about_about_copyright = findViewById(R.id.about_about_copyright);
    }

    @Override
    public void initData() {
        // The label reads "学习助手 " followed by the version string that VersionCode returns.
        String versionName = VersionCode.getAppVersionCode(this);
        about_rallatra.setText("学习助手 " + versionName);
        SPUtils spUtils = new SPUtils(this);
        String fragmentProvince = spUtils.getProvince();
        System.out.println("fragmentProvince 的值是：" + fragmentProvince);
        // Only province "450000" replaces the number. Any other value leaves the text that the
        // layout gave about_phone.
        switch (fragmentProvince) {
            case "450000":
                about_phone.setText("0000-0000001");
                break;
        }
    }

    @Override
    public void initListener() {
        about_back.setOnClickListener(this);
        about_linear.setOnClickListener(this);
        about_phone.setOnClickListener(this);
        about_thphone.setOnClickListener(this);
        about_wechattext.setOnClickListener(this);
        about_beianwangzhan.setOnClickListener(this);
        about_about_copyright.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        // Both dialog layouts are inflated on each click, even for ids that use neither. Each
        // click's listeners are therefore bound to fresh views.
        View DialogView = LayoutInflater.from(this).inflate(R.layout.about_dialog_item, null);
        TextView tui_confirm = DialogView.findViewById(R.id.tui_confirm);
        TextView tui_remove = DialogView.findViewById(R.id.tui_remove);

        View thDialogView = LayoutInflater.from(this).inflate(R.layout.th_phone_item, null);
        TextView confirm_th = thDialogView.findViewById(R.id.confirm_th);
        TextView remove_th = thDialogView.findViewById(R.id.remove_th);
        // It is final so the anonymous confirm listener can capture it. Reading it on each click
        // means a province change made after initData is picked up.
        final String fragmentProvince;
        SPUtils spUtils = new SPUtils(this);
        fragmentProvince = spUtils.getProvince();
        System.out.println("fragmentProvince 的值是：" + fragmentProvince);
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.about_linear:
                // The market: URI needs an installed store app to handle it. If none exists,
                // startActivity throws and the catch shows a toast instead of crashing.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.about_about_copyright:
                startActivity(new Intent(this, CopyrightActivity.class));
                break;
            case R.id.about_phone:
                // The listeners are attached after the dialog is shown; this works because the
                // buttons can only be tapped later.
                CarryOutDialog.onShow(DialogView,AboutActivity.this);
                tui_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Province "450000" dials the same number initData showed, and every other
                        // province dials the general number. With the constant on the left, a null
                        // province falls to the else branch instead of throwing.
                        if ("450000".equals(fragmentProvince)) {
                            call("0000-0000001");
                            CarryOutDialog.onDismiss();
                        } else {
                            call("400-0000-000");
                            CarryOutDialog.onDismiss();
                        }
                    }
                });
                tui_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });
                break;
            case R.id.about_thphone:
                CarryOutDialog.onShowth(thDialogView,AboutActivity.this);
                confirm_th.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        call("00000000000");
                        CarryOutDialog.onDismiss();
                    }
                });
                remove_th.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });
                break;
            // The page opens in whichever app handles ACTION_VIEW for an https URI.
            case R.id.about_wechattext:
                Uri uri = Uri.parse("https://activecode.example/#/landing/display?id=366&province_id=370000&channel_id=34&is_register=0&is_have_page=0&is_outside=1&is_common=0&is_pay=0&course_id=0");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
            case R.id.about_beianwangzhan:
                Uri beianwangzhan = Uri.parse("http://beian.miit.gov.cn");
                Intent beianIntent = new Intent(Intent.ACTION_VIEW, beianwangzhan);
                startActivity(beianIntent);
                break;
        }
    }
    /*打开拨号界面并填入号码 */
    private void call(String telNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user must press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
