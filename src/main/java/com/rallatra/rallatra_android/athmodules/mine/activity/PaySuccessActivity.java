package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 支付成功: shown after a paid order, with the course_id bought.
 */
public class PaySuccessActivity extends PlainActivity {
}
