package com.rallatra.rallatra_android.other.login;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 个人信息: the logged-in user's profile.
 */
public class UserInfoActivity extends PlainActivity {
}
