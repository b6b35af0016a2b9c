package com.rallatra.rallatra_android.athbase.basescreen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallatra.rallatra_android.appmain.APP;

/**
 * Base of the app's screens. onCreate asks getViewId() for the layout before setting it (a
 * screen may request window features there), then runs initView, initData, initListener,
 * loadData and loadAds in that order. Each screen becomes APP.activity and APP.context.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        APP.activity = this;
        APP.context = this;
        setContentView(getViewId());
        initView();
        initData();
        initListener();
        loadData();
        loadAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        APP.activity = this;
        APP.context = this;
    }

    public abstract int getViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void loadData();

    /**
     * Shows the screen's ads; runs after loadData. Screens without ads leave it empty.
     */
    public void loadAds() {
    }

    /**
     * White status bar with dark icons.
     */
    public void setStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
