package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.content.Intent;

import com.rallatra.rallatra_android.other.login.LoginActivity;

/**
 * What a screen does when the server answers status "29" (the session has expired): the stored
 * session is cleared and the login screen opens.
 */
public class Identity {

    private final Context context;

    public Identity(Context context) {
        this.context = context;
    }

    public void getIdentity() {
        new SPUtils(context).clearData();
        ToastUtils.showfToast(context, "身份信息过期请重新登录!");
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
