/*
 * Lists course orders in a RecyclerView and gives each paid order one action button whose label
 * and click behaviour follow the invoice state. A row is in view mode when the "DownloadPrefs"
 * preferences hold true under the order id. Otherwise the order status chooses between opening the
 * invoice request screen, showing a waiting toast, or downloading the PDF. A download first checks
 * storage access. It then either opens an existing file in the public Downloads folder, or
 * enqueues the file with DownloadManager and waits for the completion broadcast, which marks the
 * order as downloaded. The same preferences file also stores when the permission dialog was last
 * cancelled, and that time suppresses the dialog for 48 hours.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.activity.InvoiceRequestActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.CourseOrder;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseOrderAdapter extends RecyclerView.Adapter<CourseOrderAdapter.ViewHolder> {

    private List<CourseOrder> courseOrderList;
    private Context context;
    private static final String PREFS_NAME = "YourPrefs";
    private static final String KEY_LAST_CANCEL_TIME = "lastCancelTime";
    /**
     * Request code sent with the runtime storage permission request below Android R, so the
     * hosting Activity can match this result in its permission callback.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Opened on "DownloadPrefs". It holds one boolean per order id, set after a successful
     * download, plus the last-cancel timestamp of the permission dialog.
     */
    private SharedPreferences preferences;

    public CourseOrderAdapter(List<CourseOrder> courseOrderList, Context context) {
        this.courseOrderList = courseOrderList;
        this.context = context;
        preferences = context.getSharedPreferences("DownloadPrefs", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public CourseOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets RecyclerView's layout
        // params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.all_dingdan_item, parent, false);
        return new CourseOrderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final CourseOrder courseOrder = courseOrderList.get(position);

        // The order id is also the preferences key and part of the file name invoice_<id>.pdf, so
        // all three uses must stay consistent.
        holder.orderNumber.setText(courseOrder.getId());
        holder.courseName.setText(courseOrder.getCourseName());

        // 检查是否已经下载过
        boolean isDownloaded = preferences.getBoolean(courseOrder.getId(), false);

        // The amount is compared as text, so only the exact string "0" hides the button. For
        // example "0.00" does not match, and that row falls through to the download-flag and
        // status branches.
        if (courseOrder.getMoney().equals("0")) {
            // 当金额为0时，隐藏按钮
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);

            if (isDownloaded) {
                // 如果已经下载过，显示“查看”按钮
                holder.actionButton.setText("查看");
                // This path must match the destination downloadFile gives DownloadManager,
                // invoice_<id>.pdf in the public Downloads folder. The saved flag alone decides
                // this branch.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "invoice_" + courseOrder.getId() + ".pdf");
                // The content URI comes from the FileProvider under this authority. That provider
                // must declare a path covering the Downloads folder, or getUriForFile throws
                // during binding.
                Uri fileUri = FileProvider.getUriForFile(context, "com.rallatra.rallatra_android.fileprovider", file);
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(fileUri, "application/pdf");
                        // The read grant lets the viewer app open the content URI, and NO_HISTORY
                        // keeps the viewer out of the back stack once the user leaves it.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "无法打开PDF文件，请安装PDF阅读器", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // Each case replaces both the label and the listener of the recycled button. A
                // status other than -1, 0, 1 or 2 leaves the button as its previous binding set
                // it.
                switch (courseOrder.getStatus()) {
                    case -1:
                        // 申请发票
                        holder.actionButton.setText("申请发票");
                        holder.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both -1 and 2 start the same request screen, with no extras
                                // attached.
                                Intent intent = new Intent(context, InvoiceRequestActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 0:
                        // 开票中
                        holder.actionButton.setText("开票中");
                        holder.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only shows a toast; no state changes.
                                Toast.makeText(v.getContext(), "发票审核中，请耐心等待", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 2:
                        // 重新申请
                        holder.actionButton.setText("重新申请");
                        holder.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, InvoiceRequestActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 1:
                        // 下载
                        holder.actionButton.setText("下载");
                        holder.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // From Android R on, access depends on the all-files-access grant.
                                // Below R, both the read and the write external storage runtime
                                // permissions must be granted. In either case a missing grant goes
                                // to showPermissionDialog instead of downloading.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                    if (Environment.isExternalStorageManager()) {
                                        handleDownloadOrView(courseOrder, v, holder);
                                    } else {
                                        showPermissionDialog();
                                    }
                                } else {
                                    if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                            ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        handleDownloadOrView(courseOrder, v, holder);
                                    } else {
                                        showPermissionDialog();
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return courseOrderList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumber;
        public TextView courseName;
        public Button thirdButton;
        public Button secondButton;
        public Button actionButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.dingdanbianhao);
            courseName = itemView.findViewById(R.id.kechengmingcheng);
            thirdButton = itemView.findViewById(R.id.button3);
            secondButton = itemView.findViewById(R.id.button2);
            actionButton = itemView.findViewById(R.id.button);
        }
    }

    /**
     * Downloads only when the file is absent or has zero length; an existing non-empty file is
     * opened directly. A null or empty URL shows a toast and does nothing else.
     */
    private void handleDownloadOrView(CourseOrder courseOrder, View v, ViewHolder holder) {
        String pdfUrl = courseOrder.getPdfUrl();
        if (pdfUrl != null && !pdfUrl.isEmpty()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "invoice_" + courseOrder.getId() + ".pdf");
            if (file.exists() && file.length() > 0) {
                Uri uri = FileProvider.getUriForFile(context, "com.rallatra.rallatra_android.fileprovider", file);
                openPdfFile(uri, v);
            } else {
                downloadFile(pdfUrl, v, courseOrder, holder);
                // This toast appears right after enqueueing, before the download has any result.
                Toast.makeText(context, "文件正在下载中...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(v.getContext(), "未找到PDF文件URL", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves to the same invoice_<id>.pdf path that the bind and handleDownloadOrView look for,
     * with a notification that stays visible after completion.
     */
    private void downloadFile(String url, View v, CourseOrder courseOrder, ViewHolder holder) {
        DownloadManager downloadManager = (DownloadManager) v.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
        request.setTitle("Downloading PDF");
        request.setDescription("Downloading your PDF file...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "invoice_" + courseOrder.getId() + ".pdf");
        // The returned id is the only link between this request and its completion broadcast.
        final long downloadId = downloadManager.enqueue(request);

        // When this download ends the receiver is released. On success the row switches to "查看"
        // and the order id is marked downloaded, so the next bind takes the view branch.
        v.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE arrives for any finished download, so broadcasts for
                // other ids are skipped. The receiver stays registered until its own id arrives.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered before the status check, so a failed download also releases the
                // receiver.
                v.getContext().unregisterReceiver(this);
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                // An empty cursor counts as failure through moveToFirst. Otherwise only
                // STATUS_SUCCESSFUL passes, so any other status shows the failure toast and leaves
                // the flag unset.
                boolean successful = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                cursor.close();
                if (!successful) {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                // Only the label changes here. Until the row is bound again, a click still runs
                // the download listener, and handleDownloadOrView then finds the non-empty file
                // and opens it.
                holder.actionButton.setText("查看");

                // The flag goes into the same "DownloadPrefs" file that onBindViewHolder reads,
                // keyed by order id.
                SharedPreferences preferences = context.getSharedPreferences("DownloadPrefs", Context.MODE_PRIVATE);
                preferences.edit().putBoolean(courseOrder.getId(), true).apply();
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Builds the same intent as the view branch in onBindViewHolder. On a device without a PDF
     * viewer the user gets a toast instead of a crash.
     */
    private void openPdfFile(Uri pdfUri, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(v.getContext(), "无法打开PDF文件，请安装PDF阅读器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * From Android R on, all-files access cannot be requested in a permission dialog, so the user
     * is sent to the system settings page for this package.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runtime permission requests need an Activity. With any other context, or below
                // Android M, nothing happens.
                if (context instanceof Activity) {
                    ((Activity) context).requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_CODE
                    );
                }
            }
        }
    }

    /**
     * After a cancel, the explanation dialog stays hidden for 48 hours. Agreeing stores nothing,
     * so the dialog shows again the next time access is missing.
     */
    private void showPermissionDialog() {
        // The default of 0 means the first call always shows the dialog, because the gap from the
        // epoch is far above 48 hours.
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();
        long cancelInterval = TimeUnit.HOURS.toMillis(48);

        // Example: if the dialog was cancelled at time T, a click at T plus 10 hours gives a
        // 10-hour gap, which is not above 48, so only the toast shows. At T plus 49 hours the
        // dialog returns. The value is wall-clock time, so changing the device clock changes the
        // outcome.
        if (currentTime - lastCancelTime > cancelInterval) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("权限申请");
            builder.setMessage("学途专升本APP需要获取存储权限\n用于存储订单发票中的pdf等文件\n如果同意将进入自动设置界面您手动开启\n如果不同意请点击取消自动暂时放弃使用此功能。");

            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestStoragePermissions();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only this button stores the time; dismissing the dialog any other way stores
                    // nothing.
                    long currentTime = System.currentTimeMillis();
                    preferences.edit().putLong(KEY_LAST_CANCEL_TIME, currentTime).apply();
                }
            });

            builder.show();
        } else {
            Toast.makeText(context, "您已点击取消，权限申请提示框将在48小时之内不再弹出，请去设置中修改存储类权限。", Toast.LENGTH_SHORT).show();
        }
    }
}
