package com.rallatra.rallatra_android.bokecc.activity;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the CC video screens: a plain AppCompatActivity that can show a toast from any thread.
 */
public class BaseActivity extends AppCompatActivity {

    public void toastOnUiThread(final String msg) {
        runOnUiThread(() -> Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show());
    }
}
