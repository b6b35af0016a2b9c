/*
 * Lists exam notice articles. Each row shows a title, optionally prefixed by a highlighted tag,
 * and a nested grid of summary notes parsed from the article's summary_json. The value of
 * group_status decides both whether the group view is visible and where a tap leads: '1' opens the
 * single article, and any other value opens ExamNoticeActivity for the group. Taps on the row and
 * release events on the nested grid both go through jumpArtice, using the position captured when
 * the row was bound.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.activity.ArticeDetatilActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.ExamNoticeActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamNoteBean;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamNoticeBean;
import com.rallatra.rallatra_android.athmodules.mycourse.util.RoundBackgroundSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamNoticeAdapter extends RecyclerView.Adapter<ExamNoticeAdapter.MyHolder> {
    /**
     * Referenced, not copied; entries are read by position on every bind and tap.
     */
    private final ArrayList<ExamNoticeBean.DataBean.ArticleListBean> examNotice;
    private final Context context;

    public ExamNoticeAdapter(Context context, ArrayList<ExamNoticeBean.DataBean.ArticleListBean> examNotice) {
        this.context = context;
        this.examNotice = examNotice;
        }

    @Override
    public int getItemCount() {
        return examNotice.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder,final int position) {

        String tag_name = examNotice.get(position).getTag_name();
        // With a tag, the text becomes '<tag>  <title>' and only the tag's characters get the
        // rounded background span. For example, tag 'New' and title 'Exam' give 'New  Exam' with
        // the span over indices 0 to 3.
        if (!TextUtils.isEmpty(tag_name)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(tag_name + "  " + examNotice.get(position).getTitle());
            ssb.setSpan(new RoundBackgroundSpan(context.getResources().getColor(R.color.app_theme),
                            context.getResources().getColor(R.color.app_theme),
                            DensityUtil.dp2px(13.0F),
                            6,
                            8,
                            true),
                    0,
                    tag_name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            MyHolder.getExamNoticeTitle(holder).setText(ssb);
        } else {
            // The plain title replaces any spanned text left over from a recycled row.
            MyHolder.getExamNoticeTitle(holder).setText(examNotice.get(position).getTitle());
        }

        // The group view is hidden exactly when jumpArtice opens a single article, so the two
        // checks must stay in step.
        if ("1".equals(examNotice.get(position).getGroup_status())) {
            MyHolder.getGroup(holder).setVisibility(View.GONE);
        } else {
            MyHolder.getGroup(holder).setVisibility(View.VISIBLE);
        }

        MyHolder.getNoticeParent(holder).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpArtice(position);
            }
        });

        // 处理子标题
        if (!TextUtils.isEmpty(examNotice.get(position).getSummary_json())){
            // Both visibility branches are set, so a recycled row never keeps the grid from a
            // previous item.
            MyHolder.getNoteRv(holder).setVisibility(View.VISIBLE);
            // fastjson parses the JSON array into beans; malformed JSON throws out of
            // onBindViewHolder.
            List<ExamNoteBean> examNoteBeans = JSON.parseArray(examNotice.get(position).getSummary_json(), ExamNoteBean.class);
            List<ExamNoteBean> noteBeans = new ArrayList<>();

            for (int i = 0; i < examNoteBeans.size(); i++) {
                // Keeps notes whose show_type is '1', '2' or empty. For example, show types '1',
                // '3' and '' keep the first and third notes.
                if ("1".equals(examNoteBeans.get(i).getShow_type()) || "2".equals(examNoteBeans.get(i).getShow_type()) || TextUtils.isEmpty(examNoteBeans.get(i).getShow_type())){
                    noteBeans.add(examNoteBeans.get(i));
                }
            }
            // A new two-column layout manager and a new nested adapter are created on every bind.
            MyHolder.getNoteRv(holder).setLayoutManager(new GridLayoutManager(context,2));

            MyHolder.getNoteRv(holder).setAdapter(new ExamNoteAdapter(context,noteBeans));

            MyHolder.getNoteRv(holder).setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    // 监听触摸事件并触发recyclerview点击事件
                    if (action == MotionEvent.ACTION_UP) {
                        jumpArtice(position);
                    }

                    // Returning false lets the nested RecyclerView still handle the touch.
                    // Navigation fires on every ACTION_UP, including the one that ends a scroll
                    // gesture.
                    return false;
                }
            });

        }else {
            MyHolder.getNoteRv(holder).setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_article_list, parent, false);
        return new MyHolder(inflate);
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        private final TextView exam_notice_title;
        private final RecyclerView note_rv;
        private final RelativeLayout notice_parent;
        private final RelativeLayout group;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            exam_notice_title = itemView.findViewById(R.id.exam_notice_title);
            note_rv = itemView.findViewById(R.id.note_rv);
            notice_parent = itemView.findViewById(R.id.notice_parent);
            group = itemView.findViewById(R.id.group);
        }

        public static TextView getExamNoticeTitle(MyHolder holder){
            return holder.exam_notice_title;
        }

        public static RelativeLayout getGroup(MyHolder holder){
            return holder.group;
        }

        public static RelativeLayout getNoticeParent(MyHolder holder){
            return holder.notice_parent;
        }

        public static RecyclerView getNoteRv(MyHolder holder){
            return holder.note_rv;
        }

    }

    /**
     * 跳转到文章页面
     * @param position 列表位置
     */
    private void jumpArtice(int position) {
        // In the '1' branch the whole bean is passed as an extra, so its class must be one that
        // Intent.putExtra accepts.
        if ("1".equals(examNotice.get(position).getGroup_status())) {

            Intent intent = new Intent(context, ArticeDetatilActivity.class);
            intent.putExtra("articeBean",examNotice.get(position));
            context.startActivity(intent);

        }else {
            // Otherwise the group page receives ids from the bean, a fixed city_id of '0', area_id
            // under the key province_id, and group as the string 'true'.
            Intent intent = new Intent(context, ExamNoticeActivity.class);
            intent.putExtra("pid",examNotice.get(position).getId());
            intent.putExtra("city_id", "0");
            intent.putExtra("exam_type",examNotice.get(position).getExam_type());
            intent.putExtra("province_id",examNotice.get(position).getArea_id());
            intent.putExtra("exam_year",examNotice.get(position).getExam_year());
            intent.putExtra("group","true");
            context.startActivity(intent);
        }
    }
}
