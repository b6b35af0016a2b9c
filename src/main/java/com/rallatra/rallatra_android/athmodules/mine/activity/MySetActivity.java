/*
 * One click handler for the whole activity serves all eleven views: initView looks each one up,
 * initListener registers this activity on every one, and onClick dispatches on the view id. Most
 * rows only start another screen, and the four agreement rows share AgreementActivity, differing
 * only in the "type" extra. Back and logout both finish this screen, but only logout touches
 * stored data.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.Dropout;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.login.AgreementActivity;
import com.rallatra.rallatra_android.other.login.ChangeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen: rows to the password change (ChangeActivity), feedback, about, the permissions
 * screen, the agreement pages (AgreementActivity by its type) and account cancellation, and
 * logout, which clears the stored session and posts the sticky Dropout event.
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields exist so initListener can register them; each id has to exist in
     * activity_my_set, or findViewById returns null and the register call throws.
     */
    private View my_set_back, set_feedback, set_about_us, set_quanxian, set_cancellation, set_exit;
    private View set_change_psw, set_yhxy, set_ysxy, set_sanfang, set_yonghu;

    @Override
    public int getViewId() {
        return R.layout.activity_my_set;
    }

    @Override
    public void initView() {
        my_set_back = findViewById(R.id.my_set_back);
        set_feedback = findViewById(R.id.set_feedback);
        set_about_us = findViewById(R.id.set_about_us);
        set_quanxian = findViewById(R.id.set_quanxian);
        set_cancellation = findViewById(R.id.set_cancellation);
        set_exit = findViewById(R.id.set_exit);
        set_change_psw = findViewById(R.id.set_change_psw);
        set_yhxy = findViewById(R.id.set_yhxy);
        set_ysxy = findViewById(R.id.set_ysxy);
        set_sanfang = findViewById(R.id.set_sanfang);
        set_yonghu = findViewById(R.id.set_yonghu);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Every view registered here needs a matching case in onClick; a view with no case does
        // nothing when tapped.
        my_set_back.setOnClickListener(this);
        set_feedback.setOnClickListener(this);
        set_about_us.setOnClickListener(this);
        set_quanxian.setOnClickListener(this);
        set_cancellation.setOnClickListener(this);
        set_exit.setOnClickListener(this);
        set_change_psw.setOnClickListener(this);
        set_yhxy.setOnClickListener(this);
        set_ysxy.setOnClickListener(this);
        set_sanfang.setOnClickListener(this);
        set_yonghu.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_set_back:
                // Back only finishes; unlike set_exit, it leaves stored data as it is.
                finish();
                break;
            case R.id.set_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.set_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.set_quanxian:
                startActivity(new Intent(this, Mysetquanxian.class));
                break;
            case R.id.set_cancellation:
                startActivity(new Intent(this, CancellationActivity.class));
                break;
            case R.id.set_change_psw:
                startActivity(new Intent(this, ChangeActivity.class));
                break;
            case R.id.set_yhxy:
                // These four rows open the same screen, and only the type string tells them apart,
                // so a new agreement needs its own case and type value here.
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.set_ysxy:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", "ysxy"));
                break;
            case R.id.set_sanfang:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", "sanfang"));
                break;
            case R.id.set_yonghu:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", "yonghu"));
                break;
            case R.id.set_exit:
                // As in the account-cancellation flow, clearing comes before the sticky post so
                // any Dropout handler finds the session already empty. The sticky event outlives
                // this screen's finish for subscribers that register later.
                new SPUtils(this).clearData();
                EventBus.getDefault().postSticky(new Dropout());
                finish();
                break;
        }
    }
}
