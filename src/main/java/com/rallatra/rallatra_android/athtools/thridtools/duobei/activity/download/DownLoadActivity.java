package com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 离线下载: the lessons downloaded for offline viewing.
 */
public class DownLoadActivity extends PlainActivity {
}
