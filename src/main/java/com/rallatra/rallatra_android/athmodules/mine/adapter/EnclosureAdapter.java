/*
 * Lists attached files by name and lets the user download them with Android's DownloadManager into
 * the public Downloads folder. Tapping a row and tapping its copyLink view both call
 * startDownload. That call takes the file name from the entry's name, or from a name PhoneInfo
 * derives from the path when the name is empty. If that file already exists, the containing folder
 * is opened instead. A long press deletes a locally cached copy stored under ChaoGeConstant.EPATH
 * for the current user. Every listener reads the entry at the position captured when the row was
 * bound.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamFileBean;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.utils.ChaoGeConstant;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.io.File;
import java.util.List;

public class EnclosureAdapter extends RecyclerView.Adapter<EnclosureAdapter.MyHolder> {
    /**
     * Referenced, not copied; its size is the row count and every listener reads entries from it
     * by position.
     */
    private final List<ExamFileBean> examNotice;
    private final Context context;

    public EnclosureAdapter(Context context, List<ExamFileBean> examNotice) {
        this.context = context;
        this.examNotice = examNotice;
    }

    @Override
    public int getItemCount() {
        return examNotice.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder,final int position) {

        MyHolder.getEnclosureName(holder).setText(examNotice.get(position).getName());

        // 点击下载文件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name falls back to a name derived from the path, so the download
                // request still gets a title.
                String title = examNotice.get(position).getName();
                if (TextUtils.isEmpty(examNotice.get(position).getName())){
                    title = PhoneInfo.getPdfName(examNotice.get(position).getPath());
                }
                startDownload(examNotice.get(position).getPath(),title);
            }
        });

        // 长按删除缓存
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {//长按删除缓存

                try {
                    SPUtils mSharedPreferences = new SPUtils(context);

                    String title = examNotice.get(position).getName();
                    String urlId = examNotice.get(position).getPath();

                    if (TextUtils.isEmpty(examNotice.get(position).getName())){
                        title = PhoneInfo.getPdfName(examNotice.get(position).getPath());
                    }

                    //因为部分pdf 文件名称带有"/"  所以要进行转换
                    if (title != null && title.contains("/")){
                        title = title.replace("/","-");
                    }

                    // The path's suffix is appended only when it is shorter than 7 characters. For
                    // example, a 4-character suffix is kept and a 9-character one is dropped,
                    // leaving the cache name without a suffix.
                    String suffix = "";
                    if (PhoneInfo.parseSuffix(urlId).length()<7){
                        suffix = PhoneInfo.parseSuffix(urlId);
                    }

                    // The cache path is EPATH/<user id>/pdf/<title><suffix>. Only '/' is replaced
                    // in this title, while downloadFile also replaces ':'.
                    File file = new File(ChaoGeConstant.EPATH + "/" + mSharedPreferences.getUserID()+"/pdf/" +  title + suffix);

                    // When no cached file exists, nothing is deleted and no toast is shown.
                    if (file.exists()){
                        file.delete();
                        Toast.makeText(context,"已删除缓存,请重新打开",Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    // Failures while building the path or deleting are only printed, and the long
                    // press still counts as handled.
                    e.printStackTrace();
                }

                // Returning true consumes the long press, so no click event follows it.
                return true;
            }
        });

        // 点击复制链接按钮
        holder.copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does the same as tapping the row: it starts a download and puts nothing on the
                // clipboard.
                String title = examNotice.get(position).getName();
                if (TextUtils.isEmpty(examNotice.get(position).getName())){
                    title = PhoneInfo.getPdfName(examNotice.get(position).getPath());
                }
                startDownload(examNotice.get(position).getPath(),title);
            }
        });

    }


    /**
     * Passes its arguments straight to downloadFile.
     */
    private void startDownload(String uri,String title) {
        downloadFile(uri,title);
    }


    private void downloadFile(String path, String title) {
        try {
            // Repeats the fallback to a path-derived name for any caller that passes an empty
            // title.
            if (TextUtils.isEmpty(title)){
                title = PhoneInfo.getPdfName(path);
            }

            // title 中有 " : / " 等字符 获取不到下载的文件 所以要处理异常情况
            title = title.replace("/","-");
            // For example, 'unit/1:a' becomes 'unit-1-a', which gives a name usable as a single
            // file in the Downloads folder.
            title = title.replace(":","-");

            // Unlike the cache name used on long press, this suffix is appended with no length
            // limit.
            String suffix = PhoneInfo.parseSuffix(path);

            String path2 =Environment.DIRECTORY_DOWNLOADS;


            File musicDir = new File(Environment.DIRECTORY_DOWNLOADS, "downloads");
            if (!musicDir.exists()) {
                musicDir.mkdirs();
            }

            // This checks the same directory and file name that the request targets below, so a
            // finished earlier download is found and not fetched again.
            File downloadFile = new File(Environment.getExternalStoragePublicDirectory(path2), title+ suffix);
            if (downloadFile.exists()){
                Toast.makeText(context,"文件已存在", Toast.LENGTH_SHORT).show();
                // 如果文件已存在，打开文件所在目录
                openFileDirectory(downloadFile);
                return;
            }

            // The request URL is built by HttpFactroy.url from the stored path.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(HttpFactroy.url(path)));
            request.setTitle(title)
                    .setDescription("正在下载文件...")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Completion is shown only through the system notification; the id that enqueue
            // returns is not kept.
            request.setDestinationInExternalPublicDir(path2, File.separator+title+ suffix);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // If the download service is unavailable, nothing is queued and no toast is shown.
            if (downloadManager != null) {
                downloadManager.enqueue(request);
                Toast.makeText(context, "下载已开始", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception ends in a toast with its message instead of propagating. One example
            // is DownloadManager.Request rejecting a URI that is not http or https.
            Toast.makeText(context, "下载失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void openFileDirectory(File file) {
        try {


            Intent intent = new Intent(Intent.ACTION_VIEW);

            Uri uri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".fileprovider",
                        file.getParentFile());
            } else {
                uri = Uri.fromFile(file.getParentFile());
            }
            // Only apps that declare support for this folder MIME type will match; when none
            // resolves, a toast is shown instead.
            intent.setDataAndType(uri, "resource/folder");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "未找到文件管理器", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // This also catches FileProvider rejecting a directory outside its configured roots.
            Toast.makeText(context, "打开目录失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, since RecyclerView attaches rows
        // itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_enclosure, parent, false);
        return new MyHolder(inflate);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final TextView enclosure_name;
        public RelativeLayout copyLink;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            enclosure_name = itemView.findViewById(R.id.enclosure_name);
            copyLink = itemView.findViewById(R.id.copy_link);
        }

        public static TextView getEnclosureName(MyHolder holder){
            return holder.enclosure_name;
        }

    }



}
