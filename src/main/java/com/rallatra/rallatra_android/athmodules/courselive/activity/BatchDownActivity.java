/*
 * Lets the user pick lessons of one course and queue them for download. initData reads pid and
 * group from the intent, signs a request with the user id, token and pid, and fetches the lesson
 * list; on success it fills the adapter and installs the row click handler. Each tap toggles the
 * row's checkbox and keeps selectedCount, roomlist (download URLs and names) and namelist (course
 * name plus id) in step, recording the state in the adapter's static isSelected map. The start
 * button, wired on the first check, clears the selection UI and hands both lists to
 * DownLoadingActivity, at once or after a confirmation dialog depending on network type and a
 * stored preference.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.duobeiyun.util.DuobeiYunClient;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athbase.baseview.HomeListView;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.BatchDownAdapter;
import com.rallatra.rallatra_android.athmodules.courselive.beans.DownloadItem;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.rallatra.rallatra_android.athtools.thridtools.duobei.beans.DownBeans;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.NetworkUtil;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 批量下载
 */

public class BatchDownActivity extends BaseActivity implements View.OnClickListener {
    public String TAG = "BatchDownActivity";
    //返回
    public RelativeLayout batch_down_back;
    //已选择视频
    public TextView batch_down_num;
    //开始下载
    public TextView batch_down_start;
    //课程列表
    public HomeListView batch_down_listview;
    //视频列表
    public List<MyCourseSubBeans.DataBean> list;
    public BatchDownAdapter adapter;
    //正在下载
    public TextView batch_down_being;
    //正在下载入口
    public RelativeLayout batch_down_beings;
    //选择的个数
    public int selectedCount;
    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult ignores
     * it, so no branch depends on the outcome.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    //下载项
    public ArrayList<DownloadItem> roomlist = new ArrayList<>();
    //课程名称
    public ArrayList<String> namelist = new ArrayList<>();
    /**
     * Empty-state view: shown when the request returns a non-zero status or an empty lesson list,
     * hidden when rows are added.
     */
    public RelativeLayout my_course_null;
    /**
     * Created in initData; it supplies the user id, token and exam type for the request and the
     * internet preference read by the start button, so it is null until initData runs.
     */
    public SPUtils spUtils;
    /**
     * 请求权限
     */
    private void requestPermission() {
        // Asks only when the permission is not yet granted; the lesson request below is sent
        // without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 权限结果不做处理
    }

    public int[] arr =new int[0];
    @Override
    public int getViewId() {
        return R.layout.activity_batch_down;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        //返回
        batch_down_back = (RelativeLayout) findViewById(R.id.batch_down_back);
        //已选择视频
        batch_down_num = (TextView) findViewById(R.id.batch_down_num);
        //开始下载
        batch_down_start = (TextView) findViewById(R.id.batch_down_start);
        //课程列表
        batch_down_listview = (HomeListView) findViewById(R.id.batch_down_listview);
        //正在下载
        batch_down_being = (TextView) findViewById(R.id.batch_down_being);
        //正在下载入口
        batch_down_beings = (RelativeLayout) findViewById(R.id.batch_down_beings);
        my_course_null = (RelativeLayout) findViewById(R.id.my_course_null);
    }

    @Override
    public void initListener() {
        // Only the back button and the in-progress entry are wired here; the start button gets its
        // listener later, inside the row click handler.
        batch_down_back.setOnClickListener(this);
        batch_down_beings.setOnClickListener(this);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(BatchDownActivity.this);
        Intent intent =getIntent();
        // pid goes into both the signature and the request, while group is sent unsigned.
        String pid =intent.getStringExtra("pid");
        String group =intent.getStringExtra("group");
        list =new ArrayList<>();
        // The adapter wraps this same list instance, so the addAll in the success callback
        // followed by notifyDataSetChanged is enough to show the rows.
        adapter =new BatchDownAdapter(list, BatchDownActivity.this);
        // Runtime permission requests exist only from API 23; on older versions the manifest grant
        // applies.
        if (Build.VERSION.SDK_INT >= 23 ) {
            requestPermission();
        }
        // TreeMap keeps the entries ordered by key (pid, token, user_id) no matter the insertion
        // order.
        TreeMap<String,Object> map =new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("pid",pid);
        // Only these three keys are signed; group, exam type and the two "0" arguments travel
        // outside the signature.
        String sign=PhoneInfo.getSign(new String[]{"user_id","token","pid"},map);
        Obtain.getMyCourseSub(spUtils.getUserID(),spUtils.getUserToken(),pid,sign,group,spUtils.getExamType(), "0",
                "0", new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        // Kept final so the nested listeners can read it; positions from the list
                        // view index getData() directly, which matches the list because list
                        // starts empty and receives all of getData() in order.
                        final MyCourseSubBeans myCourseSubBeans = JSON.parseObject(result, MyCourseSubBeans.class);
                        if (myCourseSubBeans.getStatus()==0){
                            if (myCourseSubBeans.getData().size()==0){
                                my_course_null.setVisibility(View.VISIBLE);
                            }else{
                                my_course_null.setVisibility(View.GONE);
                                list.addAll(myCourseSubBeans.getData());
                                batch_down_listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            my_course_null.setVisibility(View.VISIBLE);
                        }
                        // Installed whatever the status, after the data; with no rows there is
                        // nothing to click.
                        batch_down_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                                // The holder comes from the row's tag set by the adapter; the
                                // toggle below follows the checkbox's current state, not the
                                // isSelected map.
                                final BatchDownAdapter.BatchHolder holder= (BatchDownAdapter.BatchHolder) view.getTag();
                                if (holder.checkbox_view.isChecked()){
                                    holder.checkbox_view.setChecked(false);
                                    selectedCount--;
                                    batch_down_num.setText("已选择"+selectedCount+"个视频");


                                    // Removes only the first queued item whose URL contains this
                                    // lesson's zhibo_url; contains is used because every stored
                                    // URL is built around that value, e.g. zhibo_url "abc" matches
                                    // BASE_URL + "abc_v.zip".
                                    for (int i=0;i<roomlist.size();i++){
                                        if (roomlist.get(i).getUrl().contains(myCourseSubBeans.getData().get(position).getZhibo_url())) {
                                            roomlist.remove(i);
                                            break;
                                        }
                                    }
                                    // Built the same way as the entry added to namelist when the
                                    // row is checked, so equals finds it.
                                    String coursename = myCourseSubBeans.getData().get(position).getCourse_name()+"."+myCourseSubBeans.getData().get(position).getId();
                                    for (int j =0;j<namelist.size();j++){
                                        String name=namelist.get(j);
                                        // Entries have the form "course_name.id" (see where they
                                        // are added); only this lesson's entry is removed.
                                        if (name.equals(coursename)){
                                            namelist.remove(j);
                                            break;
                                        }
                                    }
                                } else {
                                    holder.checkbox_view.setChecked(true);
                                    selectedCount++;
                                    batch_down_num.setText("已选择"+selectedCount+"个视频");
                                    // is_share_video is consulted only when room_type is not "5".
                                    String is_share_video =myCourseSubBeans.getData().get(position).getIs_share_video();
                                    String suffix="_v";
                                    final String zhiboUrl = myCourseSubBeans.getData().get(position).getZhibo_url();
                                    // The "_v" form is used only for room type "5".
                                    final String videoId =zhiboUrl+suffix;
                                    // Picks one of three URLs: room_type "5" gives
                                    // getDownloadUrl(zhibo_url + "_v", true); otherwise
                                    // is_share_video "0" gives getDownloadUrl(zhibo_url, false),
                                    // and any other value gives BASE_URL + zhibo_url + "_v.zip".
                                    // All three names take the form course_name.id/begin_time,
                                    // e.g. course "Math", id 12 gives "Math.12/" followed by the
                                    // begin time.
                                    if (myCourseSubBeans.getData().get(position).getRoom_type().equals("5")){
                                        String http = DuobeiYunClient.getDownloadUrl(videoId,true);
                                        DownloadItem downloadItem = new DownloadItem();
                                        downloadItem.setName(myCourseSubBeans.getData().get(position).getCourse_name() + "." + myCourseSubBeans.getData().get(position).getId() + "/" +
                                                myCourseSubBeans.getData().get(position).getBegin_time());
                                        downloadItem.setUrl(http);
                                        roomlist.add(downloadItem);
                                    }else{
                                        // Computed before the share check but used only when
                                        // is_share_video is "0".
                                        String http = DuobeiYunClient.getDownloadUrl(myCourseSubBeans.getData().get(position).getZhibo_url(),false);
                                        if (is_share_video.equals("0"))     {
                                            DownloadItem downloadItem = new DownloadItem();
                                            downloadItem.setName(myCourseSubBeans.getData().get(position).getCourse_name() + "." + myCourseSubBeans.getData().get(position).getId()+"/"+
                                                    myCourseSubBeans.getData().get(position).getBegin_time());
                                            downloadItem.setUrl(http);
                                            roomlist.add(downloadItem);
                                        }else{
                                            DownloadItem downloadItem = new DownloadItem();
                                            downloadItem.setName(myCourseSubBeans.getData().get(position).getCourse_name() + "." + myCourseSubBeans.getData().get(position).getId()+"/"+
                                                    myCourseSubBeans.getData().get(position).getBegin_time());
                                            downloadItem.setUrl(DuobeiYunClient.BASE_URL+
                                                    myCourseSubBeans.getData().get(position).getZhibo_url()+"_v.zip");
                                            roomlist.add(downloadItem);
                                        }
                                    }
                                    // Unlike the download item's name, this entry has no
                                    // "/begin_time" part; the uncheck branch relies on this exact
                                    // form.
                                    namelist.add(myCourseSubBeans.getData().get(position).getCourse_name()+"."+myCourseSubBeans.getData().get(position).getId());
                                    // The start listener is replaced on every check. Until
                                    // something is checked, the start button has no listener and
                                    // tapping it does nothing.
                                    batch_down_start.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Only the label is reset here; selectedCount keeps
                                            // its value.
                                            batch_down_num.setText("已选择0个视频");
                                            // getChildCount covers only the rows currently laid
                                            // out on screen; rows outside that range are reset
                                            // through the isSelected loop below.
                                            for (int i =0;i<batch_down_listview.getChildCount();i++){
                                                BatchDownAdapter.BatchHolder rowHolder = (BatchDownAdapter.BatchHolder) batch_down_listview.getChildAt(i).getTag();
                                                //选择框(隐藏/显示)
                                                rowHolder.checkbox_view.setVisibility(View.INVISIBLE);
                                                rowHolder.checkbox_view.setChecked(false);
                                            }
                                            for (int i =0;i<list.size();i++){
                                                // isSelected is static on the adapter, so every
                                                // index up to list.size() is cleared for all users
                                                // of that map.
                                                BatchDownAdapter.isSelected.put(i, false);
                                            }
                                            NetworkUtil networkUtil = new NetworkUtil(BatchDownActivity.this);
                                            // Network type 1 starts the downloads at once; any
                                            // other type proceeds only if the stored preference
                                            // allows it, or else asks through a dialog.
                                            int type = networkUtil.getNetworkType();
                                            if (type==1){
                                                // Posts a DownBeans with the flag set to true on the
                                                // default EventBus before opening the downloads
                                                // screen; each of the three start paths does the
                                                // same.
                                                DownBeans downBeanss=new DownBeans();
                                                downBeanss.setTure(true);
                                                EventBus.getDefault().post(downBeanss);
                                                Intent intent =new Intent(BatchDownActivity.this,DownLoadingActivity.class);
                                                // Both lists go as they stand at tap time, and
                                                // finish() then closes this screen, so its copies
                                                // are not touched again.
                                                intent.putExtra("download", roomlist);
                                                intent.putStringArrayListExtra("zhiboname", namelist);
                                                // Type "2" comes with download lists, while the
                                                // in-progress entry at the bottom opens the same
                                                // screen with type "1" and no lists.
                                                intent.putExtra("type","2");
                                                startActivity(intent);
                                                finish();
                                            }else{
                                                if (spUtils.isInternet()){
                                                    DownBeans downBeanss=new DownBeans();
                                                    downBeanss.setTure(true);
                                                    EventBus.getDefault().post(downBeanss);
                                                    Intent intent =new Intent(BatchDownActivity.this,DownLoadingActivity.class);
                                                    intent.putExtra("download", roomlist);
                                                    intent.putStringArrayListExtra("zhiboname", namelist);
                                                    intent.putExtra("type","2");
                                                    startActivity(intent);
                                                    finish();
                                                }else{
                                                    // Inflated without a parent and shown through
                                                    // CarryOutDialog; its two buttons below either clear
                                                    // the queue or start it.
                                                    View dialog = LayoutInflater.from(BatchDownActivity.this).inflate(R.layout.batch_internet, null);
                                                    TextView internet_remove = (TextView) dialog.findViewById(R.id.internet_remove);
                                                    TextView internet_confirm = (TextView) dialog.findViewById(R.id.internet_confirm);
                                                    CarryOutDialog.onShow(dialog, BatchDownActivity.this);
                                                    internet_remove.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            // Cancel closes the dialog and clears the queued items,
                                                            // names and count, matching the unchecked rows.
                                                            selectedCount = 0;
                                                            roomlist.clear();
                                                            namelist.clear();
                                                            CarryOutDialog.onDismiss();
                                                        }
                                                    });
                                                    internet_confirm.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            DownBeans downBeanss=new DownBeans();
                                                            downBeanss.setTure(true);
                                                            EventBus.getDefault().post(downBeanss);
                                                            Intent intent =new Intent(BatchDownActivity.this,DownLoadingActivity.class);
                                                            intent.putExtra("download", roomlist);
                                                            intent.putStringArrayListExtra("zhiboname", namelist);
                                                            intent.putExtra("type","2");
                                                            startActivity(intent);

                                                            // Dismissed after the downloads screen is started
                                                            // and before this activity finishes.
                                                            CarryOutDialog.onDismiss();
                                                            finish();
                                                        }
                                                    });

                                                }

                                            }

                                        }
                                    });
                                }
                                // Read after the toggle, so it holds the row's new state, which is
                                // stored under the same position used to index getData().
                                boolean isS = holder.checkbox_view.isChecked();
                                // 记录该项的选中状态
                                BatchDownAdapter.isSelected.put(position, isS);


                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the back button and the in-progress entry route here; the start button has its own
        // listener.
        switch (view.getId()){
            case R.id.batch_down_back:
                finish();
                break;
            case R.id.batch_down_beings:
                // Opens the downloads screen with type "1" and no lists; unlike the start paths,
                // this screen stays open behind it.
                Intent intent =new Intent(BatchDownActivity.this,DownLoadingActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
        }
    }
}
