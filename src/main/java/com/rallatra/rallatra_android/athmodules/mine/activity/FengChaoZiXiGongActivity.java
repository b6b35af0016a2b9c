/*
 * Shows a landscape, full-screen floor picker that keeps currentFloor between 1 and huoquFloor and
 * shows two lists: a horizontal strip of seat labels for the current floor and a two-column grid
 * of floor numbers. The up and down buttons change currentFloor, refill dataList in place, notify
 * the strip's adapter, pass the new floor to the grid's adapter and rewrite the floor label.
 * onCreate must build dataList before the strip adapter is created, and find the views before
 * listeners are attached. The one-tap button opens FengChaoZiXiGongJiaoActivity and closes this
 * screen.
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

public class FengChaoZiXiGongActivity extends BaseFengActivity implements View.OnClickListener {
 
    /**
     * Click targets for the up, down, back and one-tap buttons; initListener attaches them only
     * after initView has filled them in.
     */
    private RelativeLayout shangyiceng,xiayiceng, feed_back,yijianxuanze;
    private TextView louceng;
    private RecyclerView dianti;
    private static SPUtils spUtils;
    private String TAG = "FengChaoZiXiGongActivity";
    private MyAdapter adapter;
    private List<String> dataList;
    private Handler handler = new Handler();
    private int progressStatus = 0;
    private ImageView honeyzixixiayiceng,honeyzixixiayicengsel;
    private RecyclerView recyclerView;
    private List<Integer> buttonData;
    private ButtonAdapter adapter2;

   /**
    * onClick keeps this within 1..huoquFloor: up stops at 10 and down stops at 1.
    */
   private int currentFloor = 1; // 初始楼层
    private int huoquFloor = 10; // 最高楼层

    /**
     * The label loops run i from 1 while i < floormeiceng, so the value 5 yields four labels per
     * floor, not five.
     */
    private int floormeiceng=5; // 每层数量
   /**
    * Refills dataList in place with entries 1 to floormeiceng - 1 for the current floor. For
    * example, floor 3 gives "3F-1" to "3F-4". The adapter must be notified afterwards.
    */
   private void updateDataList() {
       dataList.clear(); // 清空 dataList
       for (int i = 1; i < floormeiceng; i++) {
           dataList.add(currentFloor + "F" + "-" + i); // 生成楼层数据
       }
   }

    @Override
    public int getViewId() {
        // requestWindowFeature must run before any content view is set, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    return  R.layout.activity_gongzixi;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
    }

    @Override
    public void initListener() {
        // Each field is null until initView has run, so this has to come after initView.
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
        yijianxuanze=findViewById(R.id.yijianxuanze);
        honeyzixixiayiceng = findViewById(R.id.honeyzixixiayiceng);
        honeyzixixiayicengsel=findViewById(R.id.honeyzixixiayicengsel);
        louceng=findViewById(R.id.louceng);
        dianti=findViewById(R.id.dianti);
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
                // At floor 10 the click does nothing. Any successful move up leaves the floor at 2
                // or higher, so the down indicator is always shown.
                if (currentFloor<huoquFloor){
                    honeyzixixiayicengsel.setVisibility(View.VISIBLE);
                currentFloor++;
                    // dataList must be refilled before notifyDataSetChanged, or the strip redraws
                    // the old floor's labels.
                    updateDataList();
                adapter.notifyDataSetChanged();
                 adapter2.setCurrentFloor(currentFloor);
                    TextView textView = findViewById(R.id.louceng);
                    textView.setText(currentFloor + "F");}
                break;
            case R.id.xiayiceng:
                // The down indicator is updated even when no move happened. At floor 1 it is
                // hidden, so the lowest floor shows no way further down.
                if (currentFloor > 1) { // 确保楼层不能低于1
                    currentFloor--;
                    TextView textView = findViewById(R.id.louceng);
                    textView.setText(currentFloor + "F");
                    updateDataList();
                    adapter.notifyDataSetChanged();
                    adapter2.setCurrentFloor(currentFloor);
                }
                if (currentFloor==1){
                    honeyzixixiayicengsel. setVisibility(View.GONE); // 设置为不可见
                } else
                    honeyzixixiayicengsel.setVisibility(View.VISIBLE);
                break;


            case R.id.yijianxuanze:
                // Finishing here removes the picker from the back stack, so Back from the next
                // screen does not return to it.
                Intent intent = new Intent(this, FengChaoZiXiGongJiaoActivity.class);
                startActivity(intent);
                finish();
                break;

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置屏幕方向为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Builds the same labels that updateDataList would build for floor 1 ("1F-1" to "1F-4").
        // The list must exist before MyAdapter is constructed, because the adapter is given this
        // same list object.
        dataList = new ArrayList<>();
         for (int i = 1; i < floormeiceng; i++){
        dataList.add(currentFloor + "F" + "-" + i);}

        // findViewById in initView needs this layout to be inflated first.
        setContentView(R.layout.activity_gongzixi);
        // 初始化视图
        initView();
        // 初始化数据
        initData();
        // 加载数据
        loadData();
        // 初始化监听器
        initListener();
        recyclerView = findViewById(R.id.recycler_view);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
         recyclerView.setLayoutManager(layoutManager);
        // 设置适配器
         adapter = new MyAdapter(dataList);
         recyclerView.setAdapter(adapter);

         recyclerView = findViewById(R.id.dianti);
         GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2); // 2 列
         recyclerView.setLayoutManager(layoutManager2);
        // 初始化数据源
         buttonData = new ArrayList<>();

         // The bound is inclusive, so buttonData holds the floors 1 to 10, one entry per floor.
         for (int i = 1; i <= huoquFloor; i++) {
             buttonData.add(i);}

         // adapter2 starts with floor 1. Later changes reach it only through setCurrentFloor in
         // onClick.
         adapter2 = new ButtonAdapter(buttonData,currentFloor);

         recyclerView.setAdapter(adapter2);
    }
}
