/*
 * Shows the download tasks held by the DownLoadManager singleton and keeps the list current by
 * acting as that manager's task listener. Every change works the same way: copy the adapter's
 * current list, change the entry whose URL matches, and hand the new list back through setDates.
 * Tasks with status 10 are never shown, and when a task reaches status 10 a course load log is
 * sent. A scanned code can start a new download. The listener is registered in onCreate and
 * cleared in onDestroy.
 */
package com.rallatra.rallatra_android.bokecc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.bokecc.download.DownLoadBean;
import com.rallatra.rallatra_android.bokecc.download.DownLoadManager;
import com.rallatra.rallatra_android.bokecc.download.DownLoadTaskListener;
import com.rallatra.rallatra_android.bokecc.download.DownloadItemClickListener;
import com.rallatra.rallatra_android.bokecc.download.DownloadListAdapter;
import com.rallatra.rallatra_android.bokecc.download.FileUtil;
import com.rallatra.rallatra_android.bokecc.livemodule.popup.DownloadInfoDeletePopup;
import com.rallatra.rallatra_android.bokecc.livemodule.view.CustomToast;
import com.rallatra.rallatra_android.bokecc.vodmodule.inter.DeleteFile;
import com.rallatra.rallatra_android.bokecc.vodmodule.view.DeleteFileDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DownloadListActivity extends BaseActivity  implements
		View.OnClickListener, DownLoadTaskListener {
	private RecyclerView mDownloadListView;
	private DownloadInfoDeletePopup mDeletePopup;
	private View mRoot;
	private DownLoadManager downloadManager;
	private DownloadListAdapter adapter;
	/**
	 * Static and set in onCreate, so onActivityResult can only build a valid target path after an
	 * instance has been created.
	 */
	public static String DOWNLOAD_DIR;
	private DeleteFileDialog deleteFileDialog;
	private View down_load_back;
	/**
	 * Read from the "pid" intent extra and used only when sending the load log; it is null if the
	 * extra is missing.
	 */
	private String pid;

	private List<MyCourseSubBeans.DataBean> list;
	private SPUtils spUtils;

	private TextView tv_sd_size;
private int checkCallPhonePermission ;
	private final int qrRequestCode = 111;
	/**
	 * Time of the last click that was allowed through on a finished task. Because it starts at 0,
	 * the first click always passes.
	 */
	private long currentTime = 0;
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Storage permission is checked again here, and initDownloadList runs whichever way the
		// check turns out.
		checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {

			initDownloadList();
		} else {

			initDownloadList();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These static fields now point at this activity, so other code that reads them reaches
		// it.
		APP.activity = this;
		APP.context = this;
		spUtils = new SPUtils(this);
		pid = getIntent().getStringExtra("pid");
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so older devices keep the
		// default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 浅色状态栏
			View decorView = getWindow().getDecorView();
			int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(option);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 不锁屏
		setContentView(R.layout.activity_down_load_list);
		DOWNLOAD_DIR = FileUtil.getCCDownLoadPath(this);
		mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
		mDownloadListView = (RecyclerView) findViewById(R.id.id_download_list);
		down_load_back=(View) findViewById(R.id.down_load_back);
		tv_sd_size=(TextView)findViewById(R.id.tv_sd_size);
		// The storage usage text is computed once here and is not refreshed while the screen stays
		// open.
		tv_sd_size.setText("手机存储已用"+ CommonUtils.getUseSize(this.getApplicationContext())+",可用空间"+CommonUtils.getCanUseSize(this.getApplicationContext()));

		down_load_back.setOnClickListener(this);
		mDeletePopup = new DownloadInfoDeletePopup(this);
		downloadManager = DownLoadManager.getInstance();
		// The singleton keeps this listener until onDestroy clears it, which stops callbacks into
		// a finished activity.
		downloadManager.setDownLoadTaskListener(this);
		checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {

			initDownloadList();
		} else {

			initDownloadList();
		}

	}
	@Override
	public void onResume() {
		super.onResume();
		// This runs after onCreate, so the adapter already exists. The full task list goes through
		// the same status-10 filter as the manager's callback.
		List<DownLoadBean> all =DownLoadManager.getInstance().getAllTask();
		getAllDateResult(all);
	}

	@Override
	public void onDestroy() {
		downloadManager.setDownLoadTaskListener(null);
		super.onDestroy();
	}

	/**
	 * Each call makes a new adapter and click listener. When it is called again from
	 * onRequestPermissionsResult, the earlier adapter is replaced and its entries are dropped
	 * until data comes back.
	 */
	private void initDownloadList() {
		mDownloadListView.setLayoutManager(new LinearLayoutManager(this));

		adapter = new DownloadListAdapter(this);
		mDownloadListView.setAdapter(adapter);
		// With no item animator, replacing the whole list on every progress callback is not
		// animated.
		mDownloadListView.setItemAnimator(null);
		adapter.setItemClickListener(new DownloadItemClickListener() {

			@Override
			public void onItemLongClick(final DownLoadBean item) {
				deleteFileDialog=new DeleteFileDialog(DownloadListActivity.this, new DeleteFile() {
					@Override
					public void deleteFile() {
						// The URL is what identifies a task. The first entry with the same URL is
						// removed from a copy, the copy is shown, and then the manager deletes the
						// task.
						List<DownLoadBean> all = adapter.getDates();
						List<DownLoadBean> old = new ArrayList<>();
						old.addAll(all);
						for(DownLoadBean temp:all){
							if(temp.getUrl().equals(item.getUrl())){
								old.remove(temp);
								break;
							}
						}
						adapter.setDates(old);
						downloadManager.delete(item);
					}
				});
				deleteFileDialog.show();

			}

			@Override
			public void onFinishTaskClick(String videoId) {

				// The threshold is two seconds. Example: the first click at 1000 ms passes and
				// stores 1000. A click at 2500 ms differs by 1500, so it only shows a toast. A
				// click at 3100 ms passes.
				if(System.currentTimeMillis()-currentTime<2000){
					toastOnUiThread("点击太频繁了");
					return;
				}
				currentTime=System.currentTimeMillis();

			}

			@Override
			public void onPause(DownLoadBean item) {
				// The status is set on the bean before it reaches pause(), so the manager receives
				// status 3.
				item.setTaskStatus(3);
				downloadManager.pause(item);
			}

			@Override
			public void onDownload(DownLoadBean item) {
				downloadManager.reStart(item);
			}

			@Override
			public void reDownLoad(DownLoadBean item) {
				// The list entry may be a different object with the same URL, so both the item and
				// the matching entry are set to status 0.
				item.setTaskStatus(0);
				downloadManager.reDownload(item);
				List<DownLoadBean> all = adapter.getDates();
				List<DownLoadBean> old = new ArrayList<>();
				old.addAll(all);
				for (DownLoadBean temp : old) {
					if (temp.getUrl().equals(item.getUrl())) {
						temp.setTaskStatus(0);
						break;
					}
				}
				adapter.setDates(old);


			}
		});
		// This asks the manager to load the tasks that are stored locally.
		downloadManager.getAllLocalData();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.down_load_back:
				finish();
				break;
		}
	}


	@Override
	public void error(int errorCode, String msg) {

		// msg is used as the task URL. Code 3 sets that task to status 5, code 5 shows an unzip
		// failure and sets status 11, codes 12 and 6 only show a toast, and any other code is
		// ignored.
		switch(errorCode){
			case 12://重复下载
				toastOnUiThread("部分课程重复下载");
				break;
			case 3:
				update(msg,5);
				break;
			case 5:
			  toastOnUiThread("解压失败");
				update(msg,11);
				break;

			case 6:
				toastOnUiThread("更新本地数据库失败");
				break;
			default:

		}

	}


	@Override
	public void getAllDateResult(List<DownLoadBean> beans) {
		// Any exception is printed and swallowed, which leaves the current list unchanged.
		try{
		List<DownLoadBean> old = new ArrayList<>();
		for(int i=0;i<beans.size();i++){
			if(beans.get(i).getTaskStatus()!= 10){
				old.add(beans.get(i));
			}
		}
			adapter.setDates(old);
	} catch (Exception e) {
		e.printStackTrace();
	}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case qrRequestCode: {

				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					String scanResult = bundle.getString("result");
					if (null == scanResult) {
						CustomToast.showToast(getApplicationContext(), "扫描失败，请扫描正确的播放二维码", 0);
						return;
					}
					String scanResultSub = scanResult.trim();
					// The trimmed result must start with "http" and end with "ccr". The file name
					// is the text after the last "/", so a result ending in "/b.ccr" is saved at
					// DOWNLOAD_DIR/b.ccr, with progress and total starting at 0.
					if(scanResultSub.startsWith("http")&&scanResultSub.endsWith("ccr")) {
						String name = scanResultSub.substring(scanResultSub.lastIndexOf("/") + 1);
						DownLoadBean bean = new DownLoadBean();
						bean.setProgress(0);
						bean.setTotal(0);
						bean.setPath(DOWNLOAD_DIR+"/"+name);
						bean.setUrl(scanResultSub);
						downloadManager.start(bean);
					}else{
						CustomToast.showToast(getApplicationContext(), "扫描失败，请扫描正确的播放二维码", 0);
					}

				}
			}
			break;
		}
	}
	@Override
	public void onProcess(final DownLoadBean item) {

		// Progress and metadata are copied onto the entry with the same URL. An unknown URL adds
		// nothing, and the same list is set again.
		List<DownLoadBean> all = adapter.getDates();
		List<DownLoadBean> old = new ArrayList<>();
		old.addAll(all);
		for(DownLoadBean temp:old){
			if(temp.getUrl().equals(item.getUrl())) {
				temp.setTotal(item.getTotal());
				temp.setTaskStatus(item.getTaskStatus());
				temp.setPath(item.getPath());
				temp.setProgress(item.getProgress());
				temp.setId(item.getId());
				temp.setCg_courseid(item.getCg_courseid());
				temp.setCg_course_start_time(item.getCg_course_start_time());
				temp.setCg_course_title(item.getCg_course_title());
				break;

			}
		}
		adapter.setDates(old);
	}
	@Override
	public void addDateSuccess(DownLoadBean item) {
		List<DownLoadBean> all = adapter.getDates();
		List<DownLoadBean> old = new ArrayList<>();
		old.addAll(all);
		// The item is appended to the end of a copy without checking for an entry with the same
		// URL.
		old.add(item);
		adapter.setDates(old);
	}
	/**
	 * This is called by error(). It sets the status on the first entry with a matching URL, and
	 * the adapter is reset even when nothing matches.
	 */
	public void update(String url,int status) {
		List<DownLoadBean> all = adapter.getDates();
		List<DownLoadBean> old = new ArrayList<>();
		old.addAll(all);
		for(DownLoadBean temp:old){
			if(temp.getUrl().equals(url)){
				temp.setTaskStatus(status);
				break;
			}
		}
		adapter.setDates(old);
	}

	@Override
	public void statusChange(int status,DownLoadBean bean) {
		spUtils.getUserID();
		List<DownLoadBean> all = adapter.getDates();
		List<DownLoadBean> old = new ArrayList<>();
		old.addAll(all);
		for(int j=0;j<old.size();j++){
			DownLoadBean temp = old.get(j);
			if(temp.getUrl().equals(bean.getUrl())){
				temp.setTaskStatus(status);
				break;
			}
		}
		if(status==10){
			uploadUnzipLog(bean);
		}
		List<DownLoadBean> old1 = new ArrayList<>();
		for(int i=0;i<old.size();i++){
			if(old.get(i).getTaskStatus()!=10){
				old1.add(old.get(i));
			}
		}
		adapter.setDates(old1);
	}
	private void uploadUnzipLog(final DownLoadBean bean) {

		//字典升序
		TreeMap<String , String> treeMap = new TreeMap<>();
		// The TreeMap sorts the keys in ascending order. Only user_id, token and course_id are
		// named for the signature, while pid and the course title are sent as separate arguments.
		treeMap.put("user_id",spUtils.getUserID());
		treeMap.put("token",spUtils.getUserToken());
		treeMap.put("pid",pid);
		treeMap.put("course_name",bean.getCg_course_title());
		treeMap.put("course_id",bean.getCg_courseid());
		String sign = PhoneInfo.getSign(new String[]{"user_id","token", "course_id"}, treeMap);
		Obtain.addCourseLoadLog(spUtils.getUserID(), spUtils.getUserToken(), pid, bean.getCg_course_title(), bean.getCg_courseid(),
				sign, new NewUrlCallback() {
					// Neither the success nor the error result of the log request is acted on.
					@Override
					public void success(String str) {
					}
					@Override
					public void error(int errorCode, String msg) {
					}
				});
	}

}
