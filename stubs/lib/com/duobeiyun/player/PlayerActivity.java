package com.duobeiyun.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the DuobeiYun live-class SDK's player (a live-class service no registry serves): it
 * joins no room and plays nothing; it shows the room id, the title and the replay start time it is
 * handed.
 */
public class PlayerActivity extends Activity {

    public static final String ROOM_ID = "roomId";
    public static final String TITLE = "title";
    public static final String START_TIME = "startTime";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(TITLE) + "\n" + getIntent().getStringExtra(ROOM_ID)
                + "\n" + getIntent().getStringExtra(START_TIME));
        setContentView(text);
    }
}
