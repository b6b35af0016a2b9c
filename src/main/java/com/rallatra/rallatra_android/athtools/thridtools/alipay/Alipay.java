/*
 * Runs an Alipay payment and routes the app afterwards. alipay keeps the activity as the shared
 * context, runs the blocking PayTask.payV2 on a new thread, and hands the result map to a static
 * Handler in a SDK_PAY_FLAG message. On status 9000 the handler checks the APP flags isJs, isPay
 * and isVip. It then answers the JavaScript bridge, restarts the membership screen, opens the
 * purchase success screen, or queries group-buy state through getMyGroup. Other statuses report
 * failure to the bridge or in a toast.
 */
package com.rallatra.rallatra_android.athtools.thridtools.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupBuyActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupPayActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.MyGroupPayBActivity;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyGroupBeans;
import com.rallatra.rallatra_android.athmodules.mine.activity.OpenMenberActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.PayMentActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.PaySuccessActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.thridtools.javascript.JetJavascriptCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Alipay {

    private static final String TAG = "JetAlipay";
    /**
     * Set by alipay and read later by the handler for toasts and SPUtils, so it always refers to
     * the most recent paying activity.
     */
    public static Context alipayContext;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Assigned only in the success branch of handleMessage; getMyGroup dereferences it, so
     * getMyGroup must run after that assignment.
     */
    private static SPUtils spUtils;

    public static SPUtils setSpUtils(SPUtils spUtils) {
        return Alipay.spUtils = spUtils;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that first initializes Alipay, so
     * toasts and activity starts here run on the main thread only if the class is first touched
     * there.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    System.out.println(resultStatus + "---" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(alipayContext, "", Toast.LENGTH_SHORT)
                                .show();
                        // Must come before startMyGroup below, which reads the user id and token
                        // from spUtils.
                        setSpUtils(new SPUtils(alipayContext));
                        // The isJs, isPay and isVip flags are read from APP when the result
                        // arrives, not when the payment starts, so they must still describe this
                        // payment at that moment.
                        if (APP.isJs) {
                            JetJavascriptCallback.getInstance().doPayCallback("1");
                        } else {

                            //非js页面打开的支付
                            if (APP.isPay) {
                                if (APP.isVip) {
                                    // Clears the chosen series list and finishes the existing
                                    // OpenMenberActivity before starting a fresh one; instance
                                    // must be non-null here because this branch has no catch, and
                                    // isVip is reset so the next result takes the purchase path
                                    // unless set again.
                                    OpenMenberActivity.series_cidList.clear();
                                    OpenMenberActivity.instance.finish();
                                    //VIP
                                    Intent intent = new Intent(APP.context, OpenMenberActivity.class);
                                    APP.context.startActivity(intent);
                                    APP.isVip = false;

                                } else {
                                    // An exception such as a null PayMentActivity instance is
                                    // swallowed, and PaySuccessActivity is then not opened either.
                                    try {
                                        PayMentActivity.instance.finish();

                                        //购买
                                        Intent intent = new Intent(APP.context, PaySuccessActivity.class);
                                        intent.putExtra("course_id", APP.Courseid);
                                        APP.context.startActivity(intent);
                                    } catch (Exception e) {

                                    }

                                }


                            } else {
                                startMyGroup();
                            }

                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        // "6001"代表用户中途取消
                        System.out.println(resultInfo + "--resultStatus=" + resultStatus);
                        // The bridge receives 2 for every non-9000 status, including 8000 pending
                        // and 6001 cancelled.
                        if (APP.isJs) {
                            JetJavascriptCallback.getInstance().doPayCallback("2");
                        } else {
                            //提示失败
                            Toast.makeText(alipayContext, "", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };


    public static void alipay(Activity activity, String paydata) {
        alipayContext = activity;
        final String orderInfo = paydata;
        // Null or empty order data shows a dialog and returns before any payment thread starts.
        if (TextUtils.isEmpty(orderInfo)) {

            new AlertDialog.Builder(activity).setTitle("")
                    .setMessage("")
                    .setPositiveButton("",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialoginterface,
                                                    int i) {

                                }
                            }).show();
            return;
        }
        // payV2 blocks until the payment flow ends, so it runs on its own thread and the result is
        // posted back to mHandler instead of being handled here.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                result.toString();

                //打印发送message
                Message msg = new Message();
                // SDK_PAY_FLAG is the only what value handleMessage acts on; any other falls to
                // default and is ignored.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                getHandler().sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void startMyGroup() {
        getMyGroup();

    }

    public static Handler getHandler() {
        return mHandler;

    }

    /**
     * The sign is built from user_id, token and course_id held in the TreeMap, and the same three
     * values are then sent with it to Obtain.getMyGroup.
     */
    private static void getMyGroup() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", APP.Courseid);
        String key = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params);

        // The error callback does nothing, so a failed lookup leaves the user on the current
        // screen.
        Obtain.getMyGroup(spUtils.getUserID(), spUtils.getUserToken(), APP.Courseid, key, new NewUrlCallback() {
            @Override
            public void error(int status, String msg) {


            }

            @Override
            public void success(String response) {
                System.out.println("" + response);
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    String info = jSONObject.getString("status");
                    // getJSONObject throws when data or config is missing, and the catch then
                    // skips all navigation.
                    JSONObject data = jSONObject.getJSONObject("data");
                    JSONObject config = data.getJSONObject("config");
                    // Status 0 opens GroupBuyActivity with the sponsor group id and type 2, then
                    // finishes whichever group payment screen is still alive, checking
                    // GroupPayActivity first; any other status opens PaySuccessActivity with no
                    // extras.
                    if (info.equals("0")) {
                        //拼团中
                        MyGroupBeans myGroupBeans = JSON.parseObject(response, MyGroupBeans.class);
                        Intent intent2 = new Intent(alipayContext, GroupBuyActivity.class);
                        intent2.putExtra("course_id", APP.Courseid);
                        intent2.putExtra("group_id", myGroupBeans.getData().getMygroup().getSponsor_group_id());
                        intent2.putExtra("type", "2");
                        APP.context.startActivity(intent2);
                        if (GroupPayActivity.groupbuy != null) {
                            GroupPayActivity.groupbuy.finish();
                        } else {
                            if (MyGroupPayBActivity.mygrouppay != null) {
                                MyGroupPayBActivity.mygrouppay.finish();
                            }
                        }
                    } else {
                        //拼团失败
                        Intent intent2 = new Intent(APP.context, PaySuccessActivity.class);
                        APP.context.startActivity(intent2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
