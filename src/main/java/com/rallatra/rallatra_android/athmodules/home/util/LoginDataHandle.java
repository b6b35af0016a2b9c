/*
 * Turns a login response JSON string into stored session state and a jump to HomeActivity. Both
 * public entry points check that status is "0" and record a different just-look flag (0 or 1).
 * They then pick a parser by the shape of data.user_setting: an object goes to usersettint, which
 * stores the server's exam settings, and anything else goes to failure, which stores fixed values.
 * Afterwards each entry point stores startup.show_vip. The shared singleton keeps context,
 * activity and spUtils in fields, so the private helpers depend on an entry point having set them
 * first.
 */
package com.rallatra.rallatra_android.athmodules.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.Login;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.rallatra.rallatra_android.other.login.beans.LoginBeans;
import com.rallatra.rallatra_android.other.login.beans.LoginItembeans;
import com.rallatra.rallatra_android.other.login.beans.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

public class LoginDataHandle {
    /**
     * Eagerly created single instance that every caller shares, so a second login call overwrites
     * the context, activity and spUtils left by the first.
     */
    private static LoginDataHandle handle = new LoginDataHandle();
    private Context context;
    private Activity activity;
    private SPUtils spUtils;
    private String loginType;
    public static LoginDataHandle getInstance() {
        return handle;
    }
    /**
     * Handles an ordinary login response. A JSON error, such as a missing data, user_setting or
     * startup key, lands in the catch below and leaves the login stored partly or not at all. A
     * status other than "0" only shows the server's message.
     */
    public void setData(String value, Activity activity) {

        spUtils = new SPUtils(APP.context);
        context = APP.context;
        this.activity = activity;
        JSONObject data = null;
        try {
            data = new JSONObject(value);
            String status = data.getString("status");
            // Android's JSONObject.getString coerces non-string values, so a numeric status of 0
            // also matches "0" here.
            if (status.equals("0")) {
                spUtils.setJustLook(0);
                JSONObject data_ = data.getJSONObject("data");
                // The type of user_setting decides the parser: a JSONObject goes to usersettint,
                // while JSON null or any other non-object value sends the raw string to failure.
                Object o = data_.get("user_setting");
                if (o instanceof JSONObject) {
                    JSONObject data_content = (JSONObject) o;
                    usersettint(value);
                } else {
                    failure(value);

                }
                // This runs after the helper, so show_vip is saved even though the helper may
                // already have asked for HomeActivity to start.
                JSONObject data_ss = data_.getJSONObject("startup");
                String isPayUser = data_ss.getString("show_vip");
                spUtils.setShowVip(isPayUser);
            } else {
                String message = data.getString("message");
                ToastUtils.showfToast(APP.context, message);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same flow as setData, except that it records just-look flag 1 and keeps loginType in the
     * field. The status, user_setting and startup handling match step for step.
     */
    public void setLookOtherData(String data, Activity activity,String loginType) {

        spUtils = new SPUtils(APP.context);
        context = APP.context;
        this.activity = activity;
        this.loginType=loginType;
        JSONObject data_ = null;
        try {
            data_ = new JSONObject(data);
            String status = data_.getString("status");
            if (status.equals("0")) {
                spUtils.setJustLook(1);
                JSONObject data_zu = data_.getJSONObject("data");
                String x = data_zu.getString("is_xueyuan_manager");
                Object o = data_zu.get("user_setting");
                if (o instanceof JSONObject) {
                    JSONObject data_content = (JSONObject) o;
                    usersettint(data);

                } else {
                    failure(data);
                }
                JSONObject data_ss = data_zu.getJSONObject("startup");
                String isPayUser = data_ss.getString("show_vip");
                spUtils.setShowVip(isPayUser);
            } else {
                String message = data_.getString("message");
                ToastUtils.showfToast(APP.context, message);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-parses the whole response with fastjson into LoginBeans, whose data carries a
     * user_setting object. On status 0 it posts sticky MessageEvent and Login events and saves
     * profile, token and the four exam settings. It then starts HomeActivity with
     * FLAG_ACTIVITY_NEW_TASK, needed because context is the application context, and finishes the
     * calling activity when one was given. Statuses 21 and 24 show fixed messages, and any other
     * status does nothing. Only EventBusException is caught here; other runtime errors reach the
     * caller's catch.
     */
    private void usersettint(String data) {
        try {
            LoginBeans loginBeans = JSON.parseObject(data, LoginBeans.class);
            if (loginBeans.getStatus() == 0) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                // Sticky, so subscribers that register after this call still receive the latest
                // nickname and avatar.
                EventBus.getDefault().postSticky(messageEvent);
                spUtils.setNickName(loginBeans.getData().getNickname());
                spUtils.setUserName(loginBeans.getData().getMobile());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginBeans.getData().getId());
                spUtils.setUserToken(loginBeans.getData().getToken());
                spUtils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                spUtils.setExamLevel(loginBeans.getData().getUser_setting().getExam_level());
                spUtils.setExamType(loginBeans.getData().getUser_setting().getExam_type());
                spUtils.setSubject(loginBeans.getData().getUser_setting().getSubject());
                spUtils.setProvince(loginBeans.getData().getUser_setting().getProvince());
                spUtils.setwxUnionid(loginBeans.getData().getWx_unionid());


                Login login = new Login();
                EventBus.getDefault().postSticky(login);
                Intent intent = new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (activity != null) {
                    activity.finish();
                }
            } else if (loginBeans.getStatus() == 21) {
                ToastUtils.showfToast(context, "用户不存在");

            } else if (loginBeans.getStatus() == 24) {
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Path for responses whose user_setting is not an object. It parses into LoginItembeans, posts
     * the sticky MessageEvent and saves the same profile fields through a fresh SPUtils. It then
     * writes fixed exam level, type, subject and province values before starting HomeActivity.
     * Unlike usersettint, it posts no Login event and does not finish the activity.
     */
    private void failure(String data) {
        try {
            LoginItembeans loginBeans = JSON.parseObject(data, LoginItembeans.class);
            if (loginBeans.getStatus() == 0) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setHeadimgurl(loginBeans.getData().getHeadimgurl());
                messageEvent.setName(loginBeans.getData().getNickname());
                EventBus.getDefault().postSticky(messageEvent);
                SPUtils utils = new SPUtils(context);
                utils.setNickName(loginBeans.getData().getNickname());
                utils.setUserName(loginBeans.getData().getMobile());
                utils.setIsLogin(true);
                utils.setUserID(loginBeans.getData().getId());
                utils.setUserToken(loginBeans.getData().getToken());
                utils.setUserAvatar(loginBeans.getData().getHeadimgurl());
                utils.setwxUnionid(loginBeans.getData().getWx_unionid());
                // Fixed values are written because this response has no settings object to read
                // them from; changing them changes the starting settings of such accounts.
                utils.setExamLevel("3");
                utils.setExamType("1");
                utils.setSubject("1");
                utils.setProvince("110000");
                Intent intent = new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (loginBeans.getStatus() == 21) {
                ToastUtils.showfToast(context, "用户不存在");

            } else if (loginBeans.getStatus() == 24) {
                ToastUtils.showfToast(context, "密码错误");
            }
        } catch (EventBusException e) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
