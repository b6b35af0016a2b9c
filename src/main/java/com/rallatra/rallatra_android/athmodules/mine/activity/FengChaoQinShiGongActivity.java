/*
 * Shows a full-screen landscape floor picker: a horizontal row of labels for the current floor and
 * a two-column grid of floor buttons numbered 1 to huoquFloor. onCreate fills dataList for floor
 * 1, sets the layout and runs the init methods, then attaches MyAdapter to dataList and
 * ButtonAdapter to buttonData. The up and down views move currentFloor within 1 to huoquFloor.
 * Each move refills dataList in place, notifies the row adapter, hands the floor to the grid
 * adapter and rewrites the floor label. The yijianxuanze view opens FengChaoZiXiGongJiaoActivity
 * and closes this screen; feed_back just closes it.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFengActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class FengChaoQinShiGongActivity extends BaseFengActivity implements View.OnClickListener{
    private String TAG = FengChaoQinShiGongActivity.class.getSimpleName();
    private Handler handler = new Handler();
    private int progressStatus = 0;
    private RelativeLayout feed_back; // 返回键
    private RelativeLayout xiayiceng,shangyiceng; // 下面和上面
    private RelativeLayout yijianxuanze; // 一键选择
    private ImageView honeyzixixiayiceng,honeyzixixiayicengsel;
    private TextView louceng;; // 楼层
    private static SPUtils spUtils;
    private List<String> dataList; // rec
    private MyAdapter adapter;
    private List<Integer> buttonData;
    private RecyclerView dianti,recyclerView;
    private ButtonAdapter adapter2; //dubulist
    /**
     * Starts at 1, and the guards in onClick keep it between 1 and huoquFloor; it feeds both the
     * row labels and the grid adapter.
     */
    private int currentFloor = 1; // 变化的楼层 和中间的F对应
    private int huoquFloor = 10; // 需要变化的楼层几楼
    /**
     * Used as an exclusive loop bound, so each floor gets one label fewer than this value.
     */
    private int floormeiceng = 5;//上面线性布局有几个格子

    /**
     * Clears and refills the same list instance the adapter holds, so notifyDataSetChanged sees
     * it; floor 3 gives "3F-1" to "3F-4". Same number of entries as onCreate starts with (i
     * < floormeiceng).
     */
    private void updateDataList() { //用来跟换rec
        dataList.clear();
        for (int i = 1; i < floormeiceng; i++) {
            dataList.add(currentFloor + "F-" + i);

        }
    }
    @Override
    public int getViewId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前activity全屏显示
        return R.layout.activity_gongzixi;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(FengChaoQinShiGongActivity.this);
        Intent intent = getIntent();
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
        xiayiceng.setOnClickListener(this);
        shangyiceng.setOnClickListener(this);
        yijianxuanze.setOnClickListener(this);
        shangyiceng.setOnClickListener(this);
    }

    @Override
    public void initView() {
        feed_back = findViewById(R.id.feed_back);
        xiayiceng = findViewById(R.id.xiayiceng);
        shangyiceng = findViewById(R.id.shangyiceng);
        yijianxuanze = findViewById(R.id.yijianxuanze);
        honeyzixixiayiceng = findViewById(R.id.honeyzixixiayiceng);
        honeyzixixiayicengsel = findViewById(R.id.honeyzixixiayicengsel);
        louceng = findViewById(R.id.louceng);
        dianti = findViewById(R.id.dianti);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.shangyiceng:
                // 未到最高层时上移一层
                if (currentFloor < huoquFloor) {
                    // After any move up the floor is at least 2, so the honeyzixixiayicengsel
                    // image is shown; at huoquFloor, currently 10, a tap changes nothing.
                    honeyzixixiayicengsel.setVisibility(View.VISIBLE);
                    currentFloor++;
                    updateDataList(); // 更新 dataList 数据
                    adapter.notifyDataSetChanged(); // 更新上面的数据
                    adapter2.setCurrentFloor(currentFloor); // 设置 currentFloor 为您想要的正确值
                    TextView mytext = findViewById(R.id.louceng);
                    String floorText = currentFloor + "F";
                    mytext.setText(floorText);
                }
                break;

            case R.id.xiayiceng:
                // At floor 1 the guard skips the change, so the floor never drops below 1.
                if (currentFloor > 1) {
                    currentFloor--;
                    TextView mytext = findViewById(R.id.louceng);
                    String floorText = currentFloor + "F";
                    mytext.setText(floorText);

                    updateDataList(); // 更新 dataList 数据
                    adapter.notifyDataSetChanged(); // 更新上面的数据
                    adapter2.setCurrentFloor(currentFloor); // 设置 currentFloor 为您想要的正确值
                }

                // Runs even when no move happened, so a tap at floor 1 still hides
                // honeyzixixiayicengsel; going from 2 to 1 hides it, while going from 3 to 2 keeps
                // it shown.
                if (currentFloor == 1) {
                    View diyicengzhezhao = findViewById(R.id.honeyzixixiayicengsel);
                    diyicengzhezhao.setVisibility(View.GONE);
                } else {
                    honeyzixixiayicengsel.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.yijianxuanze:
                Intent intent = new Intent(FengChaoQinShiGongActivity.this, FengChaoZiXiGongJiaoActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 创建数据源
        dataList = new ArrayList<>();
        // Builds "1F-1" to "1F-4" before any adapter exists; this same list object is handed to
        // MyAdapter below.
        for (int i = 1; i < floormeiceng; i++) {
            dataList.add(currentFloor + "F-" + i); // 格式化数据
        }
        setContentView(R.layout.activity_gongzixi);
        // setContentView must come before initView, whose findViewById calls need the inflated
        // layout, and initView must come before initListener, which registers clicks on those
        // fields.
        initView();
        initData();
        loadData();
        initListener();
        /** 创建RecyclerView 上面的方框 */
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyAdapter(dataList);
        recyclerView.setAdapter(adapter);
        /** 创建第二个RecyclerView 电梯按钮*/
        recyclerView = findViewById(R.id.dianti);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2)); // 设置两列的网格布局管理器
        buttonData = new ArrayList<>();
        // One value per floor, 1 through huoquFloor, giving 10 entries with the current values.
        for (int i = 1; i <= huoquFloor; i++) { // 10楼循环
            buttonData.add(i);
        }
        // The grid adapter starts at floor 1, matching currentFloor and the row labels.
        adapter2 = new ButtonAdapter(buttonData, currentFloor);
        recyclerView.setAdapter(adapter2);
    }
}
