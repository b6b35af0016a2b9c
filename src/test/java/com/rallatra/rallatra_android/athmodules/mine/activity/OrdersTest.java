/*
 * Checks the order list screen in Robolectric against a local test backend: each row's invoice
 * action, downloading and opening an invoice through DownloadManager, and filing an invoice
 * request. Each test starts the backend and logs in a seeded account before it opens a screen. The
 * helpers build the list, bind a single row, set the all-files access app-op and broadcast the end
 * of a download. The download test plays the system's part by hand: it reads the queued request,
 * sets that request's status and sends the completion broadcast. The request test changes a seeded
 * order and puts it back in a finally block, so later tests see the seed as it was.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.CourseOrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The Robolectric application that every helper uses, both to get system services and to read
     * which activities were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The order list of OrderActivity, once the backend's orders are in. */
    private RecyclerView orders(int count) throws Exception {
        // setup() takes the activity through create, start and resume, so its loading of orders
        // has already begun when this returns.
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.all_course_recycler_view);
        // The adapter fills in the background from the backend. Waiting for the expected count,
        // for example 6 for the first account, keeps the asserts from reading a half-filled list.
        TestBackend.await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Sets the all-files access (Android 11+ storage) the user grants in the settings. */
    private void allFilesAccess(int mode) {
        // Writes the mode for this app's uid and package into the shadow AppOpsManager.
        // MODE_ERRORED makes a download click ask for access first; MODE_ALLOWED lets the download
        // go ahead.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * Binds a fresh holder for one position instead of reading an on-screen child, so any row can
     * be checked whatever has been laid out. The cast holds only while the adapter is a
     * CourseOrderAdapter.
     */
    private static CourseOrderAdapter.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return (CourseOrderAdapter.ViewHolder) holder;
    }

    /**
     * Sends the broadcast DownloadManager sends when a download ends, for the given id. Idling the
     * main looper lets the registered receivers run before the caller asserts.
     */
    private void ended(long download) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the receivers still registered for download-complete. The tests expect 0 after a
     * download ends, whether it succeeded or failed.
     */
    private int downloadReceivers() {
        return (int) shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count();
    }

    @Test
    public void listsTheOrdersWithTheirInvoiceAction() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        RecyclerView list = orders(6);
        CourseOrderAdapter.ViewHolder first = row(list, 0);
        assertEquals("202406010001", first.orderNumber.getText().toString());
        assertEquals("专升本英语全程班", first.courseName.getText().toString());
        // Rows 0 to 4 show, in order: apply for invoice, invoicing in progress, download,
        // download, apply again. Row 5 has no action, and its button is hidden.
        String[] actions = {"申请发票", "开票中", "下载", "下载", "重新申请"};
        for (int i = 0; i < actions.length; i++) {
            assertEquals(actions[i], row(list, i).actionButton.getText().toString());
        }
        assertEquals(View.GONE, row(list, 5).actionButton.getVisibility());
        // The in-progress row only shows a toast; clicking the apply row opens
        // InvoiceRequestActivity instead.
        row(list, 1).actionButton.performClick();
        assertEquals("发票审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        first.actionButton.performClick();
        assertEquals(InvoiceRequestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadsTheInvoiceThenOpensIt() throws Exception {
        // As on a device: a primary storage volume, whose root holds the public Download folder (the FileProvider's root).
        ShadowEnvironment.addExternalDir("emulated");
        // Places the public directories under the emulated volume's root, so the Download folder
        // sits where the app's FileProvider can serve it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        RecyclerView list = orders(6);
        CourseOrderAdapter.ViewHolder ready = row(list, 2);
        // With access refused, the click shows a dialog instead of downloading, and its positive
        // button opens the system page for granting all-files access.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        ready.actionButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Row 3 also shows a download label but has no PDF URL, so the click ends in a toast and
        // queues no request.
        row(list, 3).actionButton.performClick();
        assertEquals("未找到PDF文件URL", ShadowToast.getTextOfLatestToast());
        ready.actionButton.performClick();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // DownloadManager's part: another download ends, then this one fails
        DownloadManager.Request failed = manager.getRequest(manager.getRequestCount() - 1);
        // An id one above the queued request's belongs to another download. The activity keeps
        // waiting and toasts that the file is still downloading.
        ended(shadowOf(failed).getId() + 1);
        assertEquals("文件正在下载中...", ShadowToast.getTextOfLatestToast());
        shadowOf(failed).setStatus(DownloadManager.STATUS_FAILED);
        // After the failure the button shows the download label again and the receiver is gone, so
        // the next click starts a fresh download.
        ended(shadowOf(failed).getId());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals("下载", row(list, 2).actionButton.getText().toString());
        assertEquals(0, downloadReceivers());

        ready.actionButton.performClick();
        DownloadManager.Request request = manager.getRequest(manager.getRequestCount() - 1);
        // The destination is a file in the public Download folder named after the order number,
        // here invoice_202406010003.pdf.
        File file = new File(shadowOf(request).getDestination().getPath());
        assertEquals("invoice_202406010003.pdf", file.getName());
        assertEquals(Environment.DIRECTORY_DOWNLOADS, file.getParentFile().getName());
        // fetch the served PDF into the file, then report the download complete
        Files.write(file.toPath(), new URL(shadowOf(request).getUri().toString()).openStream().readAllBytes());
        // Success status followed by the broadcast turns the button into a view action, and the
        // receiver is unregistered again.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ended(shadowOf(request).getId());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals("查看", ready.actionButton.getText().toString());
        assertEquals(0, downloadReceivers());
        ready.actionButton.performClick();
        // The view intent carries a content URI from the app's FileProvider with the PDF type, not
        // a raw file path.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals("com.rallatra.rallatra_android.fileprovider", view.getData().getAuthority());
        // The file written from the served URL must start with the PDF header.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
    }

    @Test
    public void requestsAnInvoiceWithTheUploadedScreenshot() throws Exception {
        // Keeps the backend so the test can read its seed and the files uploaded to it.
        Backend backend = TestBackend.start();
        TestBackend.login("13800000002", "exam2025");
        // Grants the storage permission before the screen opens, so no permission prompt stands in
        // the way of picking an image.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvoiceRequestActivity activity = Robolectric.buildActivity(InvoiceRequestActivity.class).setup().get();
        // Saving before any screenshot is picked is refused with a toast.
        activity.findViewById(R.id.address_save).performClick();
        assertEquals("请上传付款截图", ShadowToast.getTextOfLatestToast());

        File image = File.createTempFile("pay", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // Stands in for the picker's reply: a list holding one file path, under the
        // "select_result" key.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath())));
        // Reads the private oss field by reflection and waits until it is set, before any image is
        // picked.
        TestBackend.await(() -> ReflectionHelpers.getField(activity, "oss") != null);
        LinearLayout photos = activity.findViewById(R.id.invoice_photo_layout);
        // Each run clicks the add view, then hands the picked result back through the shadow, as
        // if the picker had returned.
        Runnable pick = () -> {
            activity.findViewById(R.id.invoice_image_add).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
        };
        pick.run();
        TestBackend.await(() -> photos.getChildCount() == 1 && "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second pick, with one photo already in the layout, is refused, because only one image
        // is allowed.
        pick.run();
        assertEquals("只能上传一张图片", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.name)).setText("周明");
        EditText orderId = activity.findViewById(R.id.order_id);
        // The backend refuses an invoice for this order; 202406020001 below is accepted.
        orderId.setText("202406010001");
        activity.findViewById(R.id.address_save).performClick();
        TestBackend.await(() -> "该订单不能申请发票".equals(ShadowToast.getTextOfLatestToast()));
        orderId.setText("202406020001");
        // Index 6 is the seventh seeded order, the one the accepted request changes. The finally
        // block undoes those changes.
        JSONObject order = backend.seed.getJSONArray("orders").getJSONObject(6);
        try {
            activity.findViewById(R.id.address_save).performClick();
            TestBackend.await(() -> "已成功提交申请".equals(ShadowToast.getTextOfLatestToast()));
            // On success the activity starts HomeActivity on the "fragment_my" tab.
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("fragment_my", home.getStringExtra("fragment"));
            JSONObject invoice = order.getJSONObject("invoice");
            assertEquals("周明", invoice.getString("name"));
            // The payment image URL's path must be a file the backend stored, which shows that the
            // upload reached it.
            assertTrue(backend.files.containsKey(new URL(invoice.getString("pay_img_url")).getPath()));
            // The second account has one order, and its action now reads invoicing in progress.
            assertEquals("开票中", row(orders(1), 0).actionButton.getText().toString());
        } finally {
            // Puts back status -1 and drops the invoice, so the seeded order is as it was for
            // later tests.
            order.put("status", -1);
            order.remove("invoice");
        }
    }
}
