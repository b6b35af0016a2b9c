/*
 * Keeps a screen list in step with the shared DownLoadManager singleton. The activity registers
 * itself as the manager's task listener in initData and unregisters in onDestroy. Every listener
 * callback, whatever its argument, rebuilds the whole list through show. Row actions go straight
 * to the manager, and only the delete action calls show itself. Queued items arrive as a
 * serializable list in the intent.
 */
package com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.courselive.beans.DownloadItem;
import com.rallatra.rallatra_android.bokecc.download.DownLoadBean;
import com.rallatra.rallatra_android.bokecc.download.DownLoadManager;
import com.rallatra.rallatra_android.bokecc.download.DownLoadTaskListener;
import com.rallatra.rallatra_android.bokecc.download.DownloadItemClickListener;
import com.rallatra.rallatra_android.bokecc.download.DownloadListAdapter;
import com.rallatra.rallatra_android.bokecc.download.FileUtil;
import com.rallatra.rallatra_android.bokecc.vodmodule.view.DeleteFileDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads in progress: the DownLoadManager tasks not finished, with their progress, followed as
 * they change. With type "2" it first hands the "download" items to the manager: each is saved in
 * FileUtil's folder under the last part of its address, and its name "course_name.id/begin_time"
 * gives the task's course title, id and start time. Type "1" only lists. A row acts as in
 * DownloadListActivity: pause, continue, re-download, and a long press asks to delete the task.
 */
public class DownLoadingActivity extends BaseActivity implements DownLoadTaskListener {

    /**
     * Set in initView; show dereferences it, so it must exist before any refresh runs.
     */
    private DownloadListAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_down_loading;
    }

    @Override
    public void initView() {
        RecyclerView list = findViewById(R.id.down_loading_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadListAdapter(this);
        list.setAdapter(adapter);
        adapter.setItemClickListener(new DownloadItemClickListener() {
            @Override
            public void onItemLongClick(DownLoadBean item) {
                // The dialog takes the deletion as a callback; the list is rebuilt right after
                // delete so the removed task leaves it at once.
                new DeleteFileDialog(DownLoadingActivity.this, () -> {
                    DownLoadManager.getInstance().delete(item);
                    show();
                }).show();
            }

            @Override
            public void onFinishTaskClick(String videoId) {
            }

            @Override
            public void onPause(DownLoadBean item) {
                DownLoadManager.getInstance().pause(item);
            }

            @Override
            public void onDownload(DownLoadBean item) {
                DownLoadManager.getInstance().reStart(item);
            }

            @Override
            public void reDownLoad(DownLoadBean item) {
                DownLoadManager.getInstance().reDownload(item);
            }
        });
    }

    @Override
    public void initData() {
        DownLoadManager manager = DownLoadManager.getInstance();
        // Registered before any item is started, so events from the new tasks reach this screen.
        manager.setDownLoadTaskListener(this);
        if ("2".equals(getIntent().getStringExtra("type"))) {
            // The extra must be present whenever type is "2", else the loop fails on null.
            List<DownloadItem> items = (List<DownloadItem>) getIntent().getSerializableExtra("download");
            for (DownloadItem item : items) {
                String name = item.getName();
                // For a name "Intro.Algebra.37/0900", slash is the last '/' and dot the last '.'
                // before it, giving title "Intro.Algebra", id "37" and start time "0900"; a title
                // may hold dots, but a name with no '/' or no '.' before it makes substring throw.
                int slash = name.lastIndexOf('/');
                int dot = name.lastIndexOf('.', slash);
                DownLoadBean bean = new DownLoadBean();
                bean.setUrl(item.getUrl());
                // The file takes the address's last segment, e.g. ".../v/lesson3.mp4" is saved as
                // lesson3.mp4 in the download folder.
                bean.setPath(FileUtil.getCCDownLoadPath(this) + "/" + item.getUrl().substring(item.getUrl().lastIndexOf('/') + 1));
                bean.setCg_course_title(name.substring(0, dot));
                bean.setCg_courseid(name.substring(dot + 1, slash));
                bean.setCg_course_start_time(name.substring(slash + 1));
                manager.start(bean);
            }
        }
        // Runs for type "1" as well, listing tasks the manager already holds.
        show();
    }

    @Override
    public void initListener() {
        findViewById(R.id.down_loading_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        // The manager is a singleton and would otherwise keep calling show on this finished
        // screen.
        DownLoadManager.getInstance().setDownLoadTaskListener(null);
        super.onDestroy();
    }

    /**
     * Builds a fresh list on every call from all the manager's tasks, leaving out those with
     * status 10, and hands it to the adapter.
     */
    private void show() {
        List<DownLoadBean> running = new ArrayList<>();
        for (DownLoadBean bean : DownLoadManager.getInstance().getAllTask()) {
            if (bean.getTaskStatus() != 10) {
                running.add(bean);
            }
        }
        adapter.setDates(running);
    }

    /**
     * Like each listener callback below, ignores its arguments and redraws from the manager's
     * current state.
     */
    @Override
    public void error(int errorCode, String msg) {
        show();
    }

    @Override
    public void getAllDateResult(List<DownLoadBean> beans) {
        show();
    }

    @Override
    public void onProcess(DownLoadBean bean) {
        show();
    }

    @Override
    public void addDateSuccess(DownLoadBean bean) {
        show();
    }

    @Override
    public void statusChange(int status, DownLoadBean bean) {
        show();
    }
}
