package com.rallatra.rallatra_android.athbase.basescreen;

import android.os.Bundle;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;

/**
 * A screen the code only starts: a back button, its title (the manifest label) and the extras it
 * is handed, one "key: value" a line.
 */
public abstract class PlainActivity extends BaseActivity {

    private TextView plain_text;

    @Override
    public int getViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText(getTitle());
        plain_text = findViewById(R.id.plain_text);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        plain_text.setText(text);
    }

    @Override
    public void initListener() {
        findViewById(R.id.plain_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
