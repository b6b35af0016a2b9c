package com.rallatra.rallatra_android.athmodules.courselive.util;

import android.content.Context;
import android.content.Intent;

import com.duobeiyun.player.PlayerActivity;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

/**
 * Enters the DuobeiYun room of a course (its zhibo_url) in the DuobeiYun player, live or replay as
 * the room is; a replay starts at the time stored for the room (SPUtils.setDBY).
 */
public class EnterTheDBY {

    private static EnterTheDBY enterTheDBY;
    private Context context;

    public static EnterTheDBY getEnterTheDBY() {
        if (enterTheDBY == null) {
            enterTheDBY = new EnterTheDBY();
        }
        return enterTheDBY;
    }

    public EnterTheDBY init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void sendPlayer(MyCourseSubBeans.DataBean bean) {
        Intent intent = new Intent(context, PlayerActivity.class)
                .putExtra(PlayerActivity.ROOM_ID, bean.getZhibo_url())
                .putExtra(PlayerActivity.TITLE, bean.getCourse_name())
                .putExtra(PlayerActivity.START_TIME, new SPUtils(context).getDBY(bean.getZhibo_url()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
