/*
 * Lists a course's handout files and lets the user open or delete their local copies in the
 * bDownloader folder on external storage. initData reads the intent extras and fills the list
 * through addDate, either from a JSON array string or, if that is empty, from a serializable list
 * of file beans. initListener asks for storage access and wires tap-to-open and
 * long-press-to-delete. Both handlers rebuild the local file name from the item name, its id and
 * the extension taken from the remote path. Each JSON item also sends a request marking its module
 * notice as read. The nested DownloadFileCallBack shows download progress in hanout_tv and then
 * makes that view open the downloaded PDF.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.HandoutAdapter;
import com.rallatra.rallatra_android.athmodules.courselive.beans.HandoutBeans;
import com.rallatra.rallatra_android.athmodules.mycourse.bean.CourseService;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.FileUtils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandoutActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout handout_back;
    private ListView listView;
    /**
     * Local file resolved by the last item tap; it stays null when the tapped path has an
     * unhandled extension.
     */
    private File file;
    private String TAG = "HandoutActivity";
    private String pdfname = Environment.getExternalStorageDirectory() + "/bDownloader";
    private List<HandoutBeans> list;
    /**
     * Holds the last bean parsed from file_json and is overwritten on each loop pass in addDate.
     */
    public HandoutBeans currentBean;
    private HandoutAdapter adapter;
    private String path = "http://www.courses.example/static/apk/test.pdf";
    private TextView hanout_tv;
    /**
     * JSON array of handout objects from the intent; when it is empty or null, fileListBean is
     * used instead.
     */
    private String file_json;
    /**
     * Static, so the value read from the latest intent is shared by every instance of this
     * activity.
     */
    public static String red_dot_file_ids;
    private AlertDialog dialog;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to this
     * code.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    /**
     * Fallback source for the list; it is null when the intent has no "handot" extra, and addDate
     * checks for that.
     */
    private List<CourseService.DataBean.ListBean.FileListBean> fileListBean;

    private List<String> array = new ArrayList<>();
    /**
     * Lets onResume skip its storage check on the first resume, so the check only runs after the
     * user comes back, for example from the settings screen opened by requestPermission.
     */
    private boolean firstResume = true;

    @Override
    public int getViewId() {
        return R.layout.activity_handout;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        file_json = intent.getStringExtra("file_json");
        red_dot_file_ids = intent.getStringExtra("red_dot_file_ids");

        // Unchecked cast of the serializable extra; a missing extra gives null, which addDate
        // tolerates.
        fileListBean = (List<CourseService.DataBean.ListBean.FileListBean>) intent.getSerializableExtra("handot");
        list = new ArrayList<>();
        // The adapter holds this same list instance, so addDate only has to clear and refill it
        // and then notify the adapter.
        adapter = new HandoutAdapter(list, this, "");
        // Needs listView to be set already, because addDate attaches the adapter to it.
        addDate();
    }


    @Override
    public void initListener() {
        handout_back.setOnClickListener(this);       //讲义返回

        // Build.VERSION_CODES.M = 23
        if (Build.VERSION.SDK_INT > 22) {
            // Runtime storage permission only exists from API 23, so older versions skip the
            // request.
            requestPermission();  //动态申请存储权限
        }

        /**
         * 长按删除
         */
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Extension is the text after the last '.', lowercased: ".../Unit.PDF" gives
                // "pdf". A path without a dot yields the whole lowercased path, no branch below
                // matches, and nothing is deleted.
                final String s = list.get(position).getPath().substring(list.get(position).getPath().lastIndexOf(".") + 1, list.get(position).getPath().length()).toLowerCase();// 取出文件格式
                // Every '/' in the name becomes '-' before the id is appended: name "Part 1/2"
                // with id "7" gives "Part 1-27".
                final String saved = list.get(position).getName().replace("/", "-") + list.get(position).getId();
                // Kept in the field so the negative button can dismiss it through getDialog.
                dialog = new AlertDialog.Builder(HandoutActivity.this).setMessage("是否确认删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (s.equals("doc")) {
                            // The local file name is the item name ('/' as '-') followed by its
                            // id and the extension, with no separator, as the download saves it.
                            PhoneInfo.deleteFile(getPdfName(HandoutActivity.this), saved + ".doc");
                        } else if (s.equals("docx")) {
                            PhoneInfo.deleteFile(getPdfName(HandoutActivity.this), saved + ".docx");
                        } else if (s.equals("pdf")) {
                            PhoneInfo.deleteFile(getPdfName(HandoutActivity.this), saved + ".pdf");
                        } else if (s.equals("xlsx")) {
                            PhoneInfo.deleteFile(getPdfName(HandoutActivity.this), saved + ".xlsx");
                        } else if (s.equals("zip")) {
                            PhoneInfo.deleteFile(getPdfName(HandoutActivity.this), saved + ".zip");
                        } else if (s.equals("rar")) {
                            PhoneInfo.deleteFile(getPdfName(HandoutActivity.this), saved + ".rar");
                        }
                        // Rebuilds the list from the intent data and not from disk, so the row
                        // stays. For JSON data this also resends the notice request for every
                        // item.
                        refreshList(HandoutActivity.this);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getDialog(HandoutActivity.this).dismiss();
                    }
                }).create();
                getDialog(HandoutActivity.this).show();
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });

        /**
         * 点击讲义预览
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Same folder as pdfname, so taps look where the delete handler removes files.
                String path = Environment.getExternalStorageDirectory() + "/bDownloader";
                String name = list.get(position).getName() + list.get(position).getId();
                boolean isContainFlag = name.contains("/");
                if (isContainFlag) {
                    name = name.replace("/", "-");
                }
                final String s = list.get(position).getPath().substring(list.get(position).getPath().lastIndexOf(".") + 1, list.get(position).getPath().length()).toLowerCase();// 取出文件格式
                getTag(HandoutActivity.this);
                // Reset so that an unknown extension leaves file null and the existence check
                // below skips opening.
                file = null;

                if (s.equals("doc")) {
                    file = new File(path, name + ".doc");
                } else if (s.equals("docx")) {
                    file = new File(path, name + ".docx");
                } else if (s.equals("pdf")) {
                    file = new File(path, name + ".pdf");
                } else if (s.equals("xlsx")) {
                    file = new File(path, name + ".xlsx");
                } else if (s.equals("zip")) {
                    file = new File(path, name + ".zip");
                } else if (s.equals("rar")) {
                    file = new File(path, name + ".rar");
                }

                if (file != null && file.exists()) {
                    String substring = "";
                    // For a PDF the name without ".pdf" must equal name; a name that merely
                    // contains "pdf" leaves substring empty and falls through.
                    boolean endsWith = file.getName().endsWith("pdf");
                    if (endsWith) {
                        substring = file.getName().substring(0, file.getName().lastIndexOf(".pdf"));
                    }

                    boolean contains = file.getName().contains("pdf");
                    if (contains && substring.equals(name)) {
                        file = new File(path, name + ".pdf");
                        if (file.exists()) {
                            FileUtils.openFile(HandoutActivity.this, file, list.get(position).getPath());
                        }
                    } else {
                        // Each branch strips one extension and compares the result to name. For
                        // "X27.docx", removing ".doc" leaves "X27x", which does not match, so the
                        // ".docx" branch below is the one that opens it.
                        String replace = file.getName().replace(".xlsx", "");
                        if (replace.equals(name)) {
                            file = new File(path, name + ".xlsx");
                            if (file.exists()) {
                                // The remote path is passed to FileUtils.openFile along with the
                                // local file.
                                FileUtils.openFile(HandoutActivity.this, file, list.get(position).getPath());
                            }
                        } else {
                            String replace1 = file.getName().replace(".doc", "");
                            if (replace1.equals(name)) {
                                file = new File(path, name + ".doc");
                                if (file.exists()) {
                                    FileUtils.openFile(HandoutActivity.this, file, list.get(position).getPath());
                                }
                            } else {
                                String replace2 = file.getName().replace(".docx", "");
                                if (replace2.equals(name)) {
                                    file = new File(path, name + ".docx");
                                    if (file.exists()) {
                                        FileUtils.openFile(HandoutActivity.this, file, list.get(position).getPath());
                                    }
                                } else {
                                    String replace3 = file.getName().replace(".zip", "");
                                    if (replace3.equals(name)) {
                                        file = new File(path, name + ".zip");
                                        if (file.exists()) {
                                            FileUtils.openFile(HandoutActivity.this, file, list.get(position).getPath());
                                        }
                                    } else {
                                        String replace4 = file.getName().replace(".rar", "");
                                        if (replace4.equals(name)) {
                                            file = new File(path, name + ".rar");
                                            if (file.exists()) {
                                                FileUtils.openFile(HandoutActivity.this, file, list.get(position).getPath());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // These lookups must run before initListener and addDate, since both dereference these
        // views.
        handout_back = findViewById(R.id.handout_back);
        listView = findViewById(R.id.hand_listview);
        hanout_tv = findViewById(R.id.hanout_tv);

    }
    // 刷新列表
    private void addDate() {
        // Cleared first so that repeated calls through refreshList do not duplicate rows.
        list.clear();
        if (TextUtils.isEmpty(file_json)) {
            if (fileListBean != null) {
                for (int i = 0; i < fileListBean.size(); i++) {
                    HandoutBeans beans = new HandoutBeans();
                    // Only name and path are copied; the id stays at whatever HandoutBeans starts
                    // with, and the local file name uses that id.
                    beans.setName(fileListBean.get(i).getName());
                    beans.setPath(fileListBean.get(i).getPath());
                    list.add(beans);
                }
            }
            // Attached even when fileListBean is null, so the screen shows an empty list.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            JSONArray jsonArray = null;
            try {
                // On a JSONException, items parsed before the bad one stay in the list, but the
                // adapter is not attached or notified.
                jsonArray = new JSONArray(file_json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String s = jsonObject.toString();
                    currentBean = JSON.parseObject(jsonObject.toString(), HandoutBeans.class);
                    // Sends one network request per JSON item every time addDate runs.
                    notice(this,currentBean.getId());
                    list.add(currentBean);
                }
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the activity returns to the foreground, including after the all-files
        // access settings screen. After the first resume, on API 30+ without that access the
        // activity closes.
        if (!firstResume && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Toast.makeText(HandoutActivity.this, "未获得存储权限，返回上一页面", Toast.LENGTH_SHORT).show();
            finish();
        }
        firstResume = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_STORAGE_REQ_CODE) {
            // An empty grantResults array, such as from an interrupted request, counts as a denial
            // and closes the screen.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(HandoutActivity.this, "存储权限已授予", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(HandoutActivity.this, "存储权限被拒绝，返回上一页面", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void requestPermission() {
        //判断系统版本，如果系统版本不低于Android 11 则使用高版本的授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //判断应用是否获得MANAGE_EXTERNAL_STORAGE权限：即所有文件的访问权限（Android 11+ 新增权限),在Android 11中系统提供了新的权限 MANAGE_EXTERNAL_STORAGE，当授予该权限后，可以访问所有文件,包括私有目录和公有目录
            if (!Environment.isExternalStorageManager()) {
                //如果没有权限就打开对应的设置界面给应用授予权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package URI opens this app's own all-files access page in Settings; the
                // outcome is checked in onResume.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                Toast.makeText(HandoutActivity.this, "请授予存储权限以继续使用该功能", Toast.LENGTH_LONG).show();
                }
        } else {
            // 如果判断系统版本小于Android 11，则校验存储权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //请求读写权限
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener.
        switch (v.getId()) {
            case R.id.handout_back:
                finish();
                break;
        }
    }

    /**
     * Download callback that saves the response into destFileDir/destFileName and reports progress
     * and the result in hanout_tv.
     */
    public class DownloadFileCallBack extends FileCallback {

        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            String monthA = Formatter.formatFileSize(APP.activity, currentSize);
            String monthB = Formatter.formatFileSize(APP.activity, totalSize);
            String monthC = Formatter.formatFileSize(APP.activity, networkSpeed);
            // Treats progress as a 0–1 fraction and rounds to two decimals: 0.12345 × 10000 =
            // 1234.5, rounded to 1235, divided by 100 gives 12.35, shown as "12.35%".
            float integer = Math.round(progress * 10000) * 1.0f / 100;      //四舍五入保存2个小数
            getHanoutTv(HandoutActivity.this).setText(integer + "%");

        }

        @Override
        public void onBefore(BaseRequest request) {

        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            String toString = String.valueOf(e);
            // Shows a fixed error text; the exception itself is not displayed.
            getHanoutTv(HandoutActivity.this).setText("下载出错");
        }

        @Override
        public void onResponse(boolean isFromCache, final File file, Request request, Response response) {
            getHanoutTv(HandoutActivity.this).setText("查看讲义");

            // Once the download succeeds, tapping the status text opens the received file as a
            // PDF.
            getHanoutTv(HandoutActivity.this).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Below API 23 a plain file URI is used; otherwise a FileProvider content URI
                    // with read permission granted to the viewer.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    }else{
                        //Android 6.0及以上，使用FileProvider获取Uri
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the package name plus ".fileprovider" and must match a
                        // provider declared by the app, or getUriForFile throws.
                        Uri contentUri = FileProvider.getUriForFile(HandoutActivity.this,getApplicationContext().getPackageName() + ".fileprovider",file);
                        intent.setDataAndType(contentUri, "application/pdf");

                    }
                    // Starts through APP.activity; FLAG_ACTIVITY_NEW_TASK was added above.
                    APP.activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * 打开Word文档
     */
    public static Intent getWordFileIntent(String param) {
        // Builds a VIEW intent for a Word file from a file-system path using a plain file URI; the
        // caller must start it.
        File file = new File(param);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/msword");
        return intent;
    }

    /**
     * Returns the live list that backs the adapter, not a copy.
     */
    public static List getList(HandoutActivity handoutActivity) {
        return handoutActivity.list;
    }

    public static AlertDialog getDialog(HandoutActivity handoutActivity) {
        return handoutActivity.dialog;
    }

    /**
     * Stores the dialog and returns the same reference.
     */
    public static AlertDialog setDialog(HandoutActivity handoutActivity, AlertDialog dialog) {
        return handoutActivity.dialog = dialog;
    }

    public static String getPdfName(HandoutActivity handoutActivity) {
        return handoutActivity.pdfname;
    }

    /**
     * Reruns addDate, with all of its side effects, including the notice requests.
     */
    public static void refreshList(HandoutActivity handoutActivity) {
        handoutActivity.addDate();
    }

    public static String getTag(HandoutActivity handoutActivity) {
        return handoutActivity.TAG;
    }

    public static File getFile(HandoutActivity handoutActivity) {
        return handoutActivity.file;
    }

    /**
     * Overwrites the tapped-file field and returns the new value.
     */
    public static File setFile(HandoutActivity handoutActivity, File file) {
        return handoutActivity.file = file;
    }

    /**
     * Used by DownloadFileCallBack to update the status text.
     */
    public static TextView getHanoutTv(HandoutActivity handoutActivity) {
        return handoutActivity.hanout_tv;
    }

    /**
     * Marks one module notice as read. The TreeMap and the key array are passed to
     * PhoneInfo.getSign, and the resulting signature is sent with the user id, token, module id
     * and the literal "4".
     */
    private void notice(final Context context,final String id){
        final SPUtils spUtils = new SPUtils(context);
        TreeMap<String,Object> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("module_id", id);
        String keys[] = {"user_id","token","module_id"};
        String s = PhoneInfo.getSign(keys,treeMap);
        Obtain.setModuleNoticeRead(spUtils.getUserID(), spUtils.getUserToken(), id, s , "4", new NewUrlCallback() {
            // Both callbacks ignore the result, so a failed request leaves the notice unread
            // without any message.
            @Override
            public void success(String s) {
                String msg = "--消息——"+s;
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }


}
