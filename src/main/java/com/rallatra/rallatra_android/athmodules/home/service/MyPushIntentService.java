/*
 * Receives push messages through the Umeng push SDK and turns each one into either a QR-login
 * screen or a system notification. onMessage parses the JSON in the intent's "body" extra. When
 * that JSON's "extra" object holds "qr_token", it opens ScanActivity at once. Otherwise it calls
 * showNotifi on API 26 and up, where a notification channel is required, or showNotifications
 * below that. Both builders read extra.module_type to choose the activity a tap opens, and both
 * post under the fixed id 100, so a newer push replaces the one still on screen. The spUtils field
 * is set in onMessage and read by both builders for module_type "3", so onMessage must run before
 * them.
 */
package com.rallatra.rallatra_android.athmodules.home.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.CourseMonthActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupBuyActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.ModelDetailActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.ScanActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {
    /**
     * messageType is overwritten only when the message has an extra map, so a message without one
     * keeps the previous message's value; a map without "MT" sets it to null.
     */
    private String     messageType = "", LOG = "MyPushIntentService";
    /**
     * Created anew on every onMessage call; the builders read the exam type from it for
     * module_type "3".
     */
    private SPUtils    spUtils;
    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // The "body" extra holds the whole message JSON; a null or malformed body throws, is
            // caught below, and nothing is shown.
            String      message   = intent.getStringExtra("body");
            spUtils = new SPUtils(context);
            UMessage    msg       = new UMessage(new JSONObject(message));
            Map<String, String> extra = msg.extra; // 获取附加字段
            // Carries only the NEW_TASK flag and serves as the tap target for module_type "1", for
            // unknown types and for messages without "extra".
            Intent      flagIntent   = new Intent();
            if (extra != null) {

                messageType = extra.get("MT"); // 系统消息 或 服务器消息 标签
            }
            flagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            "-----".concat(msg.toString());
            // The body is parsed again because msg.extra is a flat String map, while the branches
            // below need "extra" as a JSONObject.
            JSONObject jb =new JSONObject(message);
            if(jb.has("extra")){
                JSONObject exject=jb.getJSONObject("extra");
                // A QR-login push shows no notification; "login_client" must also be present, or
                // getString throws and the catch below skips the dismissal report.
                if(exject.has("qr_token")){
                    String qr_token=exject.getString("qr_token");
                    String login_client=exject.getString("login_client");
                    Intent waiting2=new Intent(context, ScanActivity.class);
                    waiting2.putExtra("result",qr_token);
                    waiting2.putExtra("type","2");
                    waiting2.putExtra("login_client",login_client);
                    // NEW_TASK is needed because this context is a service and not an activity,
                    // and starting an activity from outside an activity requires it.
                    waiting2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(waiting2);
                    // The slide-in animation runs through the activity held in APP.activity; if
                    // that field is null, the call throws and the handler below logs it.
                    APP.activity.overridePendingTransition(R.anim.abc_slide_in_bottom,0);
                }else{
                    // API 26 and up need a NotificationChannel, which only showNotifi creates.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        showNotifi(context, msg, flagIntent,message);
                    }else{
                        showNotifications(context, msg, flagIntent,message);
                    }
                }

            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showNotifi(context, msg, flagIntent,message);
                }else{
                    showNotifications(context, msg, flagIntent,message);
                }
            }
            // Runs after either branch but is skipped whenever an earlier step throws.
            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);

        } catch (Exception e) {
            // Every exception ends here, so a failing message is logged and then dropped with no
            // notification.
            Log.e(TAG, "onMessage failed", e);
        }
    }

    /**
     * Builds a channel-based notification and picks its tap target from module_type; see the
     * dispatch at the switch below.
     */
    public void showNotifi(Context context, UMessage msg, Intent flagIntent,String message) {
        "-----".concat(msg.toString());

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The channel is registered again on every message; an id that already exists does not
        // create a second channel.
        String channelId = "channel_id";
        String channelName = "channel_name";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        // DEFAULT_ALL gives sound, vibration and lights; auto-cancel removes the notification once
        // it is tapped.
        Notification.Builder builder = new Notification.Builder(context, channelId);
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_m)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_m))
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        try {
            JSONObject jb =new JSONObject(message);
            if(jb.has("extra")){
                JSONObject exject=jb.getJSONObject("extra");
                 // Here module_id is optional and module_type is required. A missing module_type
                 // throws JSONException, which is caught below, and no notification is posted.
                 String      moduleId = null;
                 // When "module_id" is absent, moduleId stays null and the target activity
                 // receives a null "id" extra.
                 if(exject.has("module_id")){
                     moduleId = exject.getString("module_id");
                 }
                    String      moduleType = exject.getString("module_type");
                    // Dispatch: "1" and unknown types use flagIntent, "2" opens
                    // ModelDetailActivity, "3" opens GroupActivity, "5" opens GroupBuyActivity or
                    // CourseDetalisActivity, "6" opens CourseMonthActivity, and "7"/"8" post
                    // nothing.
                    switch (moduleType) {
                        case "1":
                            /*优订班*/
                            builder.setContentIntent(PendingIntent.getActivity(context, 0, flagIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                            // The fixed id 100 means any later push replaces this notification
                            // instead of adding a second one.
                            manager.notify(100, builder.build()); // 通过通知管理器发送通知
                            break;
                        case "2":
                            /*文章*/
                            Intent colleintent=new Intent(context, ModelDetailActivity.class);
                            colleintent.putExtra("motype","2");
                            colleintent.putExtra("id",moduleId);
                            // PendingIntents with request code 0 and the same target activity
                            // count as one, so FLAG_UPDATE_CURRENT swaps in this message's extras;
                            // on API 31 and up, a mutability flag such as FLAG_IMMUTABLE must be
                            // given.
                            PendingIntent mPendingIntent=PendingIntent.getActivity(context, 0, colleintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentIntent(mPendingIntent);
                            manager.notify(100, builder.build()); // 通过通知管理器发送通知

                            break;
                        case "3"://押题
                            Intent mycollectIntent=new Intent(context, GroupActivity.class);
                            mycollectIntent.putExtra("id", moduleId);
                            // The exam type comes from the stored preferences, not from the push.
                            mycollectIntent.putExtra("exam_type",spUtils.getExamType());
                            mycollectIntent.putExtra("type", "2");
                            PendingIntent pendingIntent=PendingIntent.getActivity(context, 0, mycollectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentIntent(pendingIntent);
                            manager.notify(100, builder.build()); // 通过通知管理器发送通知
                            break;
                        case "5"://拼团
                            // The presence of "group_id" chooses the screen; moduleId is passed as
                            // "course_id" for a group buy but as "id" for course detail.
                            if(exject.has("group_id")){
                                String group_id=exject.getString("group_id");
                                Intent mycollectIntent2=new Intent(context, GroupBuyActivity.class);
                                mycollectIntent2.putExtra("course_id", moduleId);
                                mycollectIntent2.putExtra("group_id", group_id);

                                mycollectIntent2.putExtra("type", "2");
                                PendingIntent PendingIntent2=PendingIntent.getActivity(context, 0, mycollectIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                builder.setContentIntent(PendingIntent2);
                                manager.notify(100, builder.build()); // 通过通知管理器发送通知

                            }else{
                                Intent mycollectIntent3   = new Intent(context, CourseDetalisActivity.class);
                                mycollectIntent3.putExtra("id", moduleId);
                                mycollectIntent3.putExtra("type", "2");
                                PendingIntent PendingIntent3=PendingIntent.getActivity(context, 0, mycollectIntent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                builder.setContentIntent(PendingIntent3);
                                manager.notify(100, builder.build()); // 通过通知管理器发送通知

                            }
                            break;
                        case "6"://课程预约
                            // The course booking screen is opened with no extras, so it ignores
                            // moduleId.
                            Intent courseintent=new Intent(context, CourseMonthActivity.class);
                            PendingIntent   courseintentl=PendingIntent.getActivity(context, 0, courseintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentIntent(courseintentl);
                            manager.notify(100, builder.build()); // 通过通知管理器发送通知

                            break;
                        // Types "7" and "8" post no notification; onMessage still reports the
                        // message as dismissed.
                        case "7"://个人自定义推送
                        case "8":
                            break;
                        // Any module_type not listed, such as "4", falls back to flagIntent.
                        default:
                            builder.setContentIntent(PendingIntent.getActivity(context, 0, flagIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                            manager.notify(100, builder.build());
                            break;
                    }
            }else{
                // A message with no "extra" object always gets a notification that uses
                // flagIntent.
                builder.setContentIntent(PendingIntent.getActivity(context, 0, flagIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                manager.notify(100, builder.build());
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here; any other exception reaches the handler in
            // onMessage.
            e.printStackTrace();
        }


    }
    /**
     * Mirrors showNotifi case by case for API levels below 26, where NotificationCompat builds the
     * notification without a channel.
     */
    public void showNotifications(Context context, UMessage msg, Intent flagIntent,String message) {
        "-----".concat(msg.toString());

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // This constructor takes no channel id, which is acceptable only because this path runs
        // below API 26.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_m)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_m))
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);

        try {
            JSONObject jb =new JSONObject(message);
            if(jb.has("extra")){
                JSONObject exject=jb.getJSONObject("extra");
                String      moduleId = null;
                if(exject.has("module_id")){
                    moduleId = exject.getString("module_id");
                }
                // As in showNotifi, a missing "module_type" throws and skips the notification
                // entirely.
                String      moduleType = exject.getString("module_type");
                switch (moduleType) {
                    case "1":
                        /*优订班*/
                        builder.setContentIntent(PendingIntent.getActivity(context, 0, flagIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        manager.notify(100, builder.build()); // 通过通知管理器发送通知
                        break;
                    case "2":
                        /*文章*/
                        Intent colleintent=new Intent(context, ModelDetailActivity.class);
                        colleintent.putExtra("motype","2");
                        colleintent.putExtra("id",moduleId);
                        PendingIntent mPendingIntent=PendingIntent.getActivity(context, 0, colleintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        builder.setContentIntent(mPendingIntent);
                        manager.notify(100, builder.build()); // 通过通知管理器发送通知

                        break;
                    case "3"://押题
                        Intent mycollectIntent=new Intent(context, GroupActivity.class);
                        mycollectIntent.putExtra("id", moduleId);
                        // spUtils must already hold a value from onMessage, or this line throws a
                        // NullPointerException that is not a JSONException and so reaches
                        // onMessage's handler.
                        mycollectIntent.putExtra("exam_type",spUtils.getExamType());
                        mycollectIntent.putExtra("type", "2");
                        PendingIntent pendingIntent=PendingIntent.getActivity(context, 0, mycollectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        builder.setContentIntent(pendingIntent);
                        manager.notify(100, builder.build()); // 通过通知管理器发送通知
                        break;
                    case "5"://拼团
                        if(exject.has("group_id")){
                            String group_id=exject.getString("group_id");
                            Intent mycollectIntent2=new Intent(context, GroupBuyActivity.class);
                            mycollectIntent2.putExtra("course_id", moduleId);
                            mycollectIntent2.putExtra("group_id", group_id);

                            mycollectIntent2.putExtra("type", "2");
                            PendingIntent PendingIntent2=PendingIntent.getActivity(context, 0, mycollectIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentIntent(PendingIntent2);
                            manager.notify(100, builder.build()); // 通过通知管理器发送通知

                        }else{
                            Intent mycollectIntent3   = new Intent(context, CourseDetalisActivity.class);
                            mycollectIntent3.putExtra("id", moduleId);
                            mycollectIntent3.putExtra("type", "2");
                            PendingIntent PendingIntent3=PendingIntent.getActivity(context, 0, mycollectIntent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentIntent(PendingIntent3);
                            manager.notify(100, builder.build()); // 通过通知管理器发送通知

                        }
                        break;
                    case "6"://课程预约
                        Intent courseintent=new Intent(context, CourseMonthActivity.class);
                        PendingIntent   courseintentl=PendingIntent.getActivity(context, 0, courseintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        builder.setContentIntent(courseintentl);
                        manager.notify(100, builder.build()); // 通过通知管理器发送通知

                        break;
                    case "7"://个人自定义推送
                    case "8":
                        break;
                    default:
                        builder.setContentIntent(PendingIntent.getActivity(context, 0, flagIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        manager.notify(100, builder.build());
                        break;
                }
            }else{
                builder.setContentIntent(PendingIntent.getActivity(context, 0, flagIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                manager.notify(100, builder.build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
