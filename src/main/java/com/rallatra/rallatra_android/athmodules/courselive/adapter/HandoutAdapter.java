/*
 * Binds a list of handout entries to rows that each show a name, a download-or-open button, a
 * share button and an unread dot. For each row, getView works out where the handout would be saved
 * on external storage. It offers a download when that file is missing and an open action when it
 * is present. A download runs through OkHttpUtils into a DownloadFileCallBack, which finds its
 * row's button through the shared itemViews map to write progress, errors and the final open
 * action. The position and clickedPosition fields carry the chosen row from a click to the
 * callback or share target, so each is set before the code that reads it runs.
 */
package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.courselive.activity.HandoutActivity;
import com.rallatra.rallatra_android.athmodules.courselive.beans.HandoutBeans;
import com.rallatra.rallatra_android.athtools.thridtools.qqtotal.AQQShare;
import com.rallatra.rallatra_android.athtools.thridtools.wxtotal.WXShare;
import com.rallatra.rallatra_android.athtools.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rows are recycled through HandHolder tags, so each label and listener that getView sets replaces
 * whatever the recycled view held for the row it showed before.
 */
public class HandoutAdapter extends BaseAdapter {
    private List<HandoutBeans> list;
    private Context context;
    /**
     * Overwritten on every getView call, so it only ever refers to the holder of the row bound
     * most recently, not to any one row.
     */
    private HandHolder holder;
    private String TAG = "HandoutAdapter";
    /**
     * Shared by getView and the open listeners, each of which reassigns it, so its value is just
     * the file of the row last bound or last opened.
     */
    private File file;
    //记录的哪个位置的讲义要被下载
    private int position;
    //记录每一个item中的下载文字，用来动态设置用户下载时的文字进度
    public HashMap<Integer, View> itemViews = new HashMap<Integer, View>();
    /**
     * Replaced with a new window on every getView call, so the share buttons of all rows show and
     * dismiss whichever window was created last.
     */
    public PopupWindow popupWindow;
    //记录点击分享的是哪个位置的讲义
    private int clickedPosition;

    /**
     * Keeps the given list reference itself, so getCount and getView see later changes to that
     * list once the adapter is notified.
     */
    public HandoutAdapter(List<HandoutBeans> list, Context context, String base_url) {
        this.list = list;
        this.context = context;
    }


    //此方法用来将Drawable转换为Bitmap
    public Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable gives a null bitmap instead of an exception.
        if (drawable == null)
        {
            return null;
        }

        // Any non-null drawable that is not a BitmapDrawable makes this cast throw
        // ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids move with the entries if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view gets a HandHolder with its child views looked up once; a recycled view reuses
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new HandHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.handout_item, null);
            holder.handout_item_name = (TextView) convertView.findViewById(R.id.handout_item_name);
            holder.handout_item_download = (TextView) convertView.findViewById(R.id.handout_item_download);
            holder.handout_item_share = (TextView) convertView.findViewById(R.id.handout_item_share);
            holder.handout_item_notice = (ImageView) convertView.findViewById(R.id.handout_item_notice);
            // The layout's initial download text is kept so it can be restored when a recycled
            // row, which may now show a percentage, an error or the view label, is bound to a
            // handout that is not downloaded yet.
            holder.download_label = holder.handout_item_download.getText();
            convertView.setTag(holder);
        } else {
            holder = (HandHolder) convertView.getTag();
        }
        //将下载按钮和它的position放进Map,具体设置文字进度的时候用
        itemViews.values().remove(holder.handout_item_download);
        itemViews.put(position, holder.handout_item_download);
        holder.handout_item_name.setText(list.get(position).getName());
        // Downloads are saved in the bDownloader folder of external storage; the click handlers
        // build the same folder path, so the existence check and the download target agree.
        String localPath = Environment.getExternalStorageDirectory() + "/bDownloader";
        // The name the download saves under: '/' becomes '-', then the id.
        String saved = list.get(position).getName().replace("/", "-") + list.get(position).getId();
        // The suffix is everything after the last '.' of the remote path; with no '.', lastIndexOf
        // gives -1 and the whole path is taken. For example, a path ending in Notes.PDF gives PDF,
        // lowercased to pdf.
        String substring = list.get(position).getPath().substring(list.get(position).getPath().lastIndexOf(".") + 1, list.get(position).getPath().length());
        String suffix = substring.toLowerCase();
        // Every branch yields saved + "." + suffix; a handout named A/B with id 7 and a pdf path
        // maps to A-B7.pdf in localPath.
        if (suffix.equals("doc")) {
            file = new File(localPath, saved + "." + "doc");
        } else if (suffix.equals("docx")) {
            file = new File(localPath, saved + "." + "docx");
        } else if (suffix.equals("pdf")) {
            file = new File(localPath, saved + "." + "pdf");

        } else if (suffix.equals("xlsx")) {
            file = new File(localPath, saved + "." + "xlsx");
        } else if (suffix.equals("zip")) {
            file = new File(localPath, saved + "." + "zip");
        } else if (suffix.equals("rar")) {
            file = new File(localPath, saved + "." + "rar");
        } else {
            file = new File(localPath, saved + "." + suffix);
        }
        // A missing file means the row offers a download: the saved label is restored and a click
        // starts a request.
        if (!file.exists()) {
            holder.handout_item_download.setText(holder.download_label);
            holder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fileId = list.get(position).getId();
                    String lectureName = list.get(position).getName();
                    if (lectureName.contains("/")) {
                        lectureName = lectureName.replace("/", "-");
                    }
                    // Set before the callback is built, because DownloadFileCallBack copies this
                    // field in its initializer to know which row to update.
                    HandoutAdapter.this.position = position;
                    // Each destination name repeats getView's rule (slashes to dashes, then the
                    // id, then the suffix), so the finished file is the one the existence check
                    // looks for. A suffix outside these six starts no request.
                    if (suffix.equals("doc")) {
                        GetRequest request = OkHttpUtils.get(list.get(position).getPath());
                        request.tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader", lectureName + list.get(position).getId() + ".doc"));
                    } else if (suffix.equals("docx")) {
                        GetRequest request = OkHttpUtils.get(list.get(position).getPath());
                        request.tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader", lectureName + list.get(position).getId() + ".docx"));

                    } else if (suffix.equals("pdf")) {
                        GetRequest request = OkHttpUtils.get(list.get(position).getPath());
                        request.tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader", lectureName + list.get(position).getId() + ".pdf"));

                    } else if (suffix.equals("xlsx")) {
                        GetRequest request = OkHttpUtils.get(list.get(position).getPath());
                        request.tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader", lectureName + list.get(position).getId() + ".xlsx"));

                    } else if (suffix.equals("zip")) {
                        GetRequest request = OkHttpUtils.get(list.get(position).getPath());
                        request.tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader", lectureName + list.get(position).getId() + ".zip"));

                    } else if (suffix.equals("rar")) {
                        GetRequest request = OkHttpUtils.get(list.get(position).getPath());
                        request.tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader", lectureName + list.get(position).getId() + ".rar"));

                    }
                }
            });
        } else {

            // An existing file turns the button into an open action with the view label.
            holder.handout_item_download.setText("查看讲义");


            // Each branch strips one extension from the file name and compares the rest with
            // saved. For a .docx file, stripping ".doc" leaves a trailing x that fails to match,
            // so the .docx branch is the one that applies. Any other suffix sets no listener in
            // this call.
            if (file.getName().replace(".pdf", "").equals(saved)) {

                    holder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rebuilds the path at click time and checks again that it exists,
                            // since the file may be removed after the row was bound; this also
                            // overwrites the shared file field.
                            file = new File(localPath,
                                    saved + ".pdf");
                            if (file.exists()) {
                                FileUtils.openFile(context, file,
                                        list.get(position).getPath());
                            }
                        }
                    });



            } else if (file.getName().replace(".xlsx", "").equals(saved)) {
                holder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        file = new File(localPath,
                                saved + ".xlsx");
                        if (file.exists()) {
                            FileUtils.openFile(context, file,
                                    list.get(position).getPath());
                        }
                    }
                });
            } else if (file.getName().replace(".doc", "").equals(saved)) {
                holder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        file = new File(localPath,
                                saved + ".doc");
                        if (file.exists()) {
                            FileUtils.openFile(context, file,
                                    list.get(position).getPath());
                        }
                    }
                });
            } else if (file.getName().replace(".docx", "").equals(saved)) {
                holder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        file = new File(localPath,
                                saved + ".docx");
                        if (file.exists()) {
                            FileUtils.openFile(context, file,
                                    list.get(position).getPath());
                        }
                    }
                });
            } else if (file.getName().replace(".zip", "").equals(saved)) {
                holder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        file = new File(localPath,
                                saved + ".zip");
                        if (file.exists()) {
                            FileUtils.openFile(context, file,
                                    list.get(position).getPath());
                        }
                    }
                });
            } else if (file.getName().replace(".rar", "").equals(saved)) {
                holder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        file = new File(localPath,
                                saved + ".rar");
                        if (file.exists()) {
                            FileUtils.openFile(context, file,
                                    list.get(position).getPath());
                        }
                    }
                });
            }
        }


        String noticeId = list.get(position).getId();

        boolean isEmpty = TextUtils.isEmpty(noticeId);

        // Rows with an empty id leave the dot's visibility as the recycled view had it.
        if (!isEmpty) {
            //如果当前的通知与本地未读通知的id集合能匹配,说明未读,要显示红点,否则隐藏
            if (HandoutActivity.red_dot_file_ids.contains(noticeId)) {

                holder.handout_item_notice.setVisibility(View.VISIBLE);
            } else {
                holder.handout_item_notice.setVisibility(View.GONE);
            }

        }

        //转发
        final View popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        // 转发布局
        final View popu_share = (RelativeLayout) popupView.findViewById(R.id.popu_share);
        // 微信好友
        final LinearLayout weixinghaoyou = (LinearLayout) popupView.findViewById(R.id.weixinghaoyou);
        // 微信朋友圈
        final LinearLayout pengyouquan = (LinearLayout) popupView.findViewById(R.id.pengyouquan);
        // QQ好友
        final LinearLayout qqhaoyou = (LinearLayout) popupView.findViewById(R.id.qqhaoyou);
        // QQ空间
        final LinearLayout qqkongjian = (LinearLayout) popupView.findViewById(R.id.qqkongjian);
        // 新浪微博
        final LinearLayout sina = (LinearLayout) popupView.findViewById(R.id.sina);
        // A fresh popup view and window are made on each bind; the window goes into the shared
        // popupWindow field, while the target buttons below belong to this call's popupView.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        holder.handout_item_share.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                // Records which handout is being shared; the target buttons read clickedPosition
                // rather than their own position, so it is set here before the window is shown.
                clickedPosition = position;
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                //防止虚拟软键盘被弹出菜单遮住
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                //点击外部可以消失
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // An empty ColorDrawable background, together with the outside-touchable and
                // focusable settings, lets a touch outside the window dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());

                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                // 从底部弹出
                popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            }
        });
        // 一些控件关闭
        sina.setVisibility(View.GONE);
        //转发取消响应事件
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // QQ好友
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every target sends the clicked handout's name and remote path with the same
                // fixed image link, then dismisses the window.
                AQQShare.shareToQQ(context,
                        list.get(clickedPosition).getName(),
                        "https://cdn.example/static/app/ic_m.png",
                        list.get(clickedPosition).getPath(),
                        "");
                popupWindow.dismiss();
            }
        });
        // qq空间
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(context,
                        list.get(clickedPosition).getName(),
                        "https://cdn.example/static/app/ic_m.png",
                        list.get(clickedPosition).getPath(),
                        "");
                popupWindow.dismiss();
            }
        });
        //微信好友
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two WeChat targets differ only in the final argument, 0 here and 1 for the
                // moments target below.
                WXShare.shareToWX(context,
                        list.get(clickedPosition).getName(),
                        "https://cdn.example/static/app/ic_m.png",
                        list.get(clickedPosition).getPath(),
                        "",
                        0);
                popupWindow.dismiss();
            }
        });
        // 微信朋友圈
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WXShare.shareToWX(context,
                        list.get(clickedPosition).getName(),
                        "https://cdn.example/static/app/ic_m.png",
                        list.get(clickedPosition).getPath(),
                        "",
                        1);
                popupWindow.dismiss();
            }
        });



        return convertView;
    }


    /**
     * Caches one row's child views and its initial download label in the view's tag, so recycled
     * rows skip the findViewById lookups.
     */
    public class HandHolder {
        private TextView handout_item_name;
        private TextView handout_item_download;
        private TextView handout_item_share;
        private ImageView handout_item_notice;
        private CharSequence download_label;

    }

    /**
     * One instance per download; OkHttpUtils saves the response as destFileName in destFileDir and
     * calls the hooks below, which update the row button that itemViews maps to the captured
     * position.
     */
    public class DownloadFileCallBack extends com.lzy.okhttputils.callback.FileCallback {
        /**
         * Copied once at construction from the adapter field the click handler has just set; later
         * clicks change the adapter field but not this value.
         */
        private final int position = HandoutAdapter.this.position;

        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }


        @Override
        public void onBefore(BaseRequest request) {

        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            String downloadLength = Formatter.formatFileSize(APP.activity, currentSize);
            String totalLength = Formatter.formatFileSize(APP.activity, totalSize);
            String speed = Formatter.formatFileSize(APP.activity, networkSpeed);
            // Uses the position captured when this callback was created, so progress goes to the
            // row whose download was clicked.
            TextView handout_item_holder = (TextView) itemViews.get(position);
            // A null lookup means no row button is mapped to this position any more, so the update
            // is dropped.
            if (handout_item_holder == null) {
                return;
            }
            // Multiplying by 10000, rounding, then dividing by 100 keeps two decimals of the
            // percentage: a progress of 0.12345 gives 1234.5, rounded to 1235, shown as 12.35%.
            handout_item_holder.setText(Math.round(progress * 10000) * 1.0f / 100 + "%");

        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // The library's own error handling runs first; then the row's button shows the error
            // text in place of its progress.
            super.onError(isFromCache, call, response, e);
            // Written to the row whose download was clicked, as progress is.
            TextView handout_item_holder = (TextView) itemViews.get(position);
            if (handout_item_holder != null) {
                handout_item_holder.setText("下载出错");
            }
        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {
            final File downloadedFile = file;
            // Looked up before the rebind below, while the mapping still holds the button this
            // download was writing progress into.
            TextView handout_item_holder = (TextView) itemViews.get(position);
            // Asks the list to rebind its rows; when getView runs again the file now exists, so
            // that row also gets the view label and an open listener from getView.
            notifyDataSetChanged();
            // The label and listener below are set directly so the button changes without waiting
            // for that rebind.
            if (handout_item_holder == null) {
                return;
            }
            handout_item_holder.setText("查看讲义");


            String lectureName = list.get(position).getName();
            if (lectureName.contains("/")) {
                lectureName = lectureName.replace("/", "-");
            }
            // Rebuilds getView's saved name (slashes to dashes, then the id), so the same
            // extension checks decide whether an open action is attached.
            final String name = lectureName + list.get(position).getId();


            // The listener opens the downloaded File reference itself rather than a rebuilt path;
            // the branches differ only in the extension they strip, and every one opens the same
            // file.
            if (downloadedFile != null && downloadedFile.exists()) {
                if (downloadedFile.getName().replace(".pdf", "").equals(name)) {

                    handout_item_holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (downloadedFile.exists()) {
                                FileUtils.openFile(context, downloadedFile,
                                        list.get(position).getPath());
                            }
                        }
                    });


                } else if (downloadedFile.getName().replace(".xlsx", "").equals(name)) {
                    handout_item_holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (downloadedFile.exists()) {
                                FileUtils.openFile(context, downloadedFile,
                                        list.get(position).getPath());
                            }
                        }
                    });
                } else if (downloadedFile.getName().replace(".doc", "").equals(name)) {
                    handout_item_holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (downloadedFile.exists()) {
                                FileUtils.openFile(context, downloadedFile,
                                        list.get(position).getPath());
                            }
                        }
                    });
                } else if (downloadedFile.getName().replace(".docx", "").equals(name)) {
                    handout_item_holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (downloadedFile.exists()) {
                                FileUtils.openFile(context, downloadedFile,
                                        list.get(position).getPath());
                            }
                        }
                    });
                } else if (downloadedFile.getName().replace(".zip", "").equals(name)) {
                    handout_item_holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (downloadedFile.exists()) {
                                FileUtils.openFile(context, downloadedFile,
                                        list.get(position).getPath());
                            }
                        }
                    });
                } else if (downloadedFile.getName().replace(".rar", "").equals(name)) {
                    handout_item_holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (downloadedFile.exists()) {
                                FileUtils.openFile(context, downloadedFile,
                                        list.get(position).getPath());
                            }
                        }
                    });
                }
            }


        }
    }

}
