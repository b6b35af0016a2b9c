/*
 * Shows one article in full. The article passed in through the Intent supplies an id, and the page
 * fetches the full article from the server. It then fills a list: the header holds the title,
 * update time, a note section and a WebView body, and the rows are attachments. initView creates
 * the list, adapter and share popup. initData adds the header and footer, binds the header views
 * and starts the request; initListener wires the back, share and footer clicks. The attachment
 * list is shared by the adapter, the request callback and the footer click. A loading dialog
 * covers the request and is dismissed on success, on a parse failure and on a network error.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.EnclosureAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.ArticleDetatilBean;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamFileBean;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamNoteBean;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamNoticeBean;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.DialogUtils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.view.CustomWebView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ArticeDetatilActivity extends BaseActivity {

    private RelativeLayout share_parent;
    private RelativeLayout return_parent;
    private TextView article_title;
    private TextView article_time;
    private SwipeRecyclerView enclosure_rv;
    private EnclosureAdapter adapter;
    /**
     * Same list instance the adapter was built with, so appending to it and calling
     * notifyDataSetChanged is how attachment rows appear; it starts empty until the article
     * request succeeds.
     */
    public List<ExamFileBean> enclosureList;
    private ExamNoticeBean.DataBean.ArticleListBean articeBean;
    private CustomWebView exam_detatil_wb;
    /**
     * 笔记父布局
     */
    private LinearLayout note_list_parent;
    /**
     * Loading dialog for the article request, recreated on each getArticleInfo call and
     * null-checked before every dismiss.
     */
    private DialogUtils dialogUtils;
    private String article_id;
    private TextView file_tips;
    private RelativeLayout note_parent_bg;
    private TextView written_content;
    private TextView written_time;
    private TextView recruits_count;
    private TextView registration_time;

    @Override
    public void initView() {
        enclosure_rv = findViewById(R.id.enclosure_rv);
        share_parent = findViewById(R.id.share_parent);
        return_parent=findViewById(R.id.return_parent);
        //给rv设置布局管理器
        enclosure_rv.setLayoutManager(new LinearLayoutManager(this));
        //创建适配器
        enclosureList = new ArrayList<>();
        // The adapter keeps a reference to enclosureList rather than a snapshot, so later
        // additions show after a notify.
        adapter = new EnclosureAdapter(this, enclosureList);
        enclosure_rv.setAdapter(adapter);

        // The share popup is built once here and reused by every tap on the share button.
        sharePop();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop(v);
            }
        });
        // Relies on initData having already inflated footerView; if it were still null this call
        // would throw.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the request adds attachments the list is empty, so a footer tap before
                // then, or for an article with no files, does nothing.
                if (enclosureList.isEmpty()) {
                    return;
                }
                // Only the first attachment is opened; its path is handed to PDFLookActivity under
                // the extra key "path".
                ExamFileBean examFileBean = enclosureList.get(0);
                String path = examFileBean.getPath();
                startActivity(new Intent(ArticeDetatilActivity.this, PDFLookActivity.class).putExtra("path", path));
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_artice_detatil;
    }

    @Override
    public void initData() {
        // The caller must supply this Serializable extra; if it is absent the getId call below
        // throws before any request is made.
        articeBean = (ExamNoticeBean.DataBean.ArticleListBean) getIntent().getSerializableExtra("articeBean");
        View headerView = getLayoutInflater().inflate(R.layout.exam_notice_head, enclosure_rv, false);
        // The header is attached before setData so that the title, time, WebView and note views
        // can be looked up inside it.
        enclosure_rv.addHeaderView(headerView);
        footerView = getLayoutInflater().inflate(R.layout.exam_notice_footer, enclosure_rv, false);
        enclosure_rv.addFooterView(footerView);
        setData(headerView);
        adapter.notifyDataSetChanged();
        // The article id from the passed bean is the only input the detail request needs.
        article_id = this.articeBean.getId();
        getArticleInfo();
    }

    /**
     * Public and assigned in initData, so it stays null until then.
     */
    public View footerView;

    private void getArticleInfo() {
        dialogUtils = new DialogUtils(ArticeDetatilActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        // The TreeMap keeps keys sorted, and PhoneInfo.getSign builds the request signature from
        // the listed key names and this map; with one key the order does not matter, but both must
        // name the same keys.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("article_id", article_id);
        String[] strings = {"article_id"};
        String subSign = PhoneInfo.getSign(strings, signMap);
        Obtain.getArticleInfo(article_id, subSign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    ArticleDetatilBean articleDetatilBean = JSON.parseObject(response, ArticleDetatilBean.class);
                    setArticleDetatil(articleDetatilBean);
                    // The length test filters out short placeholders: "[]" has length 2 and "null"
                    // has length 4, so both hide the attachment hint, while a one-item array such
                    // as [{"path":"a"}] passes.
                    if (!TextUtils.isEmpty(articleDetatilBean.getData().getArticle_info().getFile_json()) && articleDetatilBean.getData().getArticle_info().getFile_json().toString().length() > 4) {
                        file_tips.setVisibility(View.VISIBLE);
                        List<ExamFileBean> files = JSON.parseArray(articleDetatilBean.getData().getArticle_info().getFile_json(), ExamFileBean.class);
                        if (files.size() > 0) {
                            // Files are appended, not swapped in, so a second successful response
                            // would duplicate rows.
                            enclosureList.addAll(files);
                        }
                    } else {
                        file_tips.setVisibility(View.GONE);//隐藏附件提示
                    }
                    if (dialogUtils != null) {
                        dialogUtils.dismiss();
                    }
                    //进行刷新
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception, including a missing data or article_info object, lands here;
                    // the dialog still closes, but the header keeps whatever was filled before the
                    // failure.
                    e.printStackTrace();
                    if (dialogUtils != null) {
                        dialogUtils.dismiss();
                    }
                }

            }

            @Override
            public void error(int code, String msg) {
                // A network or server failure leaves the page empty apart from what initData set
                // up, and shows a short retry hint.
                if (dialogUtils != null) {
                    dialogUtils.dismiss();
                }
                Toast.makeText(ArticeDetatilActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置详情页数据
    private void setArticleDetatil(ArticleDetatilBean articleDetatilBean) {
        // Called inside the success try block, so exceptions thrown here are caught by that
        // handler.
        if (articleDetatilBean != null) {
            // Uses the same length-over-4 test as the attachment JSON to decide whether the note
            // section is shown.
            if (!TextUtils.isEmpty(articleDetatilBean.getData().getArticle_info().getSummary_json()) && articleDetatilBean.getData().getArticle_info().getSummary_json().toString().length() > 4) {
                note_parent_bg.setVisibility(View.VISIBLE);
                List<ExamNoteBean> summary = JSON.parseArray(articleDetatilBean.getData().getArticle_info().getSummary_json(), ExamNoteBean.class);
                for (int i = 0; i < summary.size(); i++) {
                    // Entries whose show_type is "2" are skipped. For example, three entries with
                    // types "1", "2" and "1" add two rows.
                    if (!"2".equals(summary.get(i).getShow_type())) {
                        View item_exam_note = View.inflate(this, R.layout.item_exam_note_info, null);
                        TextView field_title = item_exam_note.findViewById(R.id.field_title);
                        TextView field_con = item_exam_note.findViewById(R.id.field_con);
                        field_title.setText(summary.get(i).getField_title());
                        field_con.setText(summary.get(i).getField_con());
                        // Rows are appended to the header container, so the section grows by one
                        // inflated item per kept entry.
                        note_list_parent.addView(item_exam_note);
                    }
                }
            } else {
                note_parent_bg.setVisibility(View.GONE);
            }

            article_title.setText(articleDetatilBean.getData().getArticle_info().getTitle());
            article_time.setText(articleDetatilBean.getData().getArticle_info().getUpdate_time());
            // Wraps the article body in a page whose onload script sets every img to 100% width
            // and auto height, so images scale to the WebView width instead of overflowing.
            String exam_docx = "<html><body><style type=text/css></style></head><body><script type='text/javascript'>window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%';$img[p].style.height ='auto'}}</script>"
                    + articleDetatilBean.getData().getArticle_info().getContent() + "</body></html>";
            // The wrapper string is always built, but it is only loaded when the body is non-null;
            // otherwise the WebView stays blank.
            if (articleDetatilBean.getData().getArticle_info().getContent() != null) {
                exam_detatil_wb.loadDataWithBaseURL(null, exam_docx, "text/html", "utf-8", null);

            }
        }
    }

    /**
     * Binds the header-only views to fields; it must run before setArticleDetatil or the
     * visibility and text calls would hit null views.
     */
    private void setData(View headerView) {
        note_list_parent = headerView.findViewById(R.id.note_list_parent);
        article_title = headerView.findViewById(R.id.article_title);
        article_time = headerView.findViewById(R.id.article_time);
        exam_detatil_wb = headerView.findViewById(R.id.exam_detatil_wb);
        file_tips = headerView.findViewById(R.id.file_tips);
        note_parent_bg = headerView.findViewById(R.id.note_parent_bg);

    }

    public PopupWindow popupWindows;

    //实现背景变暗的方法
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.4 dims it while the share popup is
        // open, and 1 restores it on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the bottom share sheet. The outer layout, every share option and the cancel text all
     * just dismiss it, and each dismissal runs poponDismissListener to undim the window.
     */
    public void sharePop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) contentView.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) contentView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) contentView.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) contentView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) contentView.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) contentView.findViewById(R.id.sina);
        TextView tv_cancal_share = (TextView) contentView.findViewById(R.id.tv_cancal_share);
        // 创建一个PopupWindow: 参数1:contentView 指定PopupWindow的内容
        // 参数2:width 指定PopupWindow的宽度
        // 参数3:height 指定PopupWindow的高度
        popupWindows = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup take part in soft-keyboard handling and resize for the keyboard rather
        // than be covered by it.
        popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置PopupWindow是否能响应外部点击事件
        popupWindows.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        popupWindows.setFocusable(true);
        // 设置PopupWindow的背景 ,PopupWindow要响应点击事件，必须要给他设置背景颜色
        ColorDrawable cd = new ColorDrawable();
        popupWindows.setBackgroundDrawable(cd);

        // Every way of closing the popup, including an outside tap or the back key, passes through
        // this listener, so the dim is always undone.
        popupWindows.setOnDismissListener(new poponDismissListener());
        //设置动画
        popupWindows.setAnimationStyle(R.style.share_popWindow_anim_style);
        // Tapping the outer area of the sheet closes it, as well as the explicit cancel text.
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        // 取消分享
        tv_cancal_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
    }

    // 点击底部按钮弹出分享页面
    public void showSharePop(View v) {
        // Anchored only to find the window; Gravity.BOTTOM with zero offsets places the sheet at
        // the screen's bottom edge.
        popupWindows.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
    }


    /**
     * Inner, non-static class because it calls the activity's backgroundAlpha.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full window opacity after the 0.4 dim set in showSharePop.
            backgroundAlpha(1f);
        }
    }
}
