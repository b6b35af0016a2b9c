/*
 * Reads province, user id and token from SPUtils once at construction, asks the server for a link
 * through Obtain.getWxByProvince, and opens that link as a profile URI built on profileUrlPrefix.
 * request starts the lookup, and its success callback passes the link to addGoodFriend. The
 * activity is held only through a WeakReference, so a response that arrives after release() or
 * after the activity is collected opens nothing.
 */
package com.rallatra.rallatra_android.athmodules.home.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anet.channel.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/*************************************************************
 * <p>
 * 文件描述:
 * 企业微信
 *************************************************************/

public class WXWork {
    public String TAG = WXWork.class.getSimpleName();
    public SPUtils spUtils;
    public String profileUrlPrefix = "weixin://biz/ww/profile/";
    private WeakReference<Activity> activityRef;
    public String province;
    public String userId;
    public String userToken;
    /**
     * The three values are copied here once, so later changes in SPUtils are not seen by request.
     */
    public WXWork(Activity activity) {
        activityRef = new WeakReference<>(activity);
        spUtils = new SPUtils(activity);
        province = spUtils.getProvince();
        userId = spUtils.getUserID();
        userToken = spUtils.getUserToken();
    }

    /**
     * 释放弱引用
     */
    public void release() {
        // The null check makes a second release() call a no-op.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public void request() {
        Obtain.getWxByProvince(province, userId, userToken, new NewUrlCallback() {
            @Override
            public void success(String result) {
                // The response must carry a JSON string under "data"; if it is blank or missing,
                // the jump is skipped.
                String data = JSON.parseObject(result).getString("data");
                if (StringUtils.isNotBlank(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String link = jsonObject.getString("link");
                    addGoodFriend(link);
                }
            }

            // Failures are dropped with no retry and no message to the user.
            @Override
            public void error(int errCode, String errInfo) {
            }
        });
    }

    /*
     * 跳转企业微信
     * */
    public void addGoodFriend(String url) {
        // The link is URL-encoded so that characters such as "/" or ":" become percent escapes and
        // stay inside one segment after the prefix; for example "a/b" becomes "a%2Fb".
        Uri uri = Uri.parse(this.profileUrlPrefix + URLEncoder.encode(url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If release() has run or the activity is gone, the jump is skipped.
        WeakReference<Activity> ref = activityRef;
        Activity activity = ref != null ? ref.get() : null;
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
