/*
 * Shows a list of user comments on a course, one row per comment, with text, nickname, day and
 * time, the teacher's reply and a five-star rating. getView inflates comment_item the first time
 * and stores a CommentHolder in the row's tag, so reused rows skip the view lookups. Every later
 * bind rewrites each field from the comment at that position. The rating is a numeric string that
 * is turned into a count of filled stars. The reply panel is shown or hidden per row.
 */
package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.courselive.beans.CommentBeans;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given, not copied, so getCount, getItem and getView read whatever this list holds
     * at the moment they run.
     */
    private List<CommentBeans.DataBean> list;

    private String TAG = "CommentAdapter";

    public CommentAdapter(List<CommentBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The id is just the position, so ids follow the rows' order rather than the comments
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommentHolder commentHolder;

        // A new row is built only when the list has no recycled view to offer. The holder then
        // keeps the looked-up child views so later binds of this row need no findViewById.
        if (convertView == null) {
            commentHolder = new CommentHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);

            commentHolder.setCommentItemContent(commentHolder,(TextView)convertView.findViewById(R.id.comment_item_content));
            commentHolder.setCommentItemName(commentHolder,(TextView)convertView.findViewById(R.id.comment_item_name));
            commentHolder.setCommentItemDays(commentHolder,(TextView)convertView.findViewById(R.id.comment_item_days));
            commentHolder.setCommentItemTime(commentHolder,(TextView)convertView.findViewById(R.id.comment_item_time));
            commentHolder.setOneStars(commentHolder,(ImageView)convertView.findViewById(R.id.one_stars));
            commentHolder.setTwoStars(commentHolder,(ImageView)convertView.findViewById(R.id.two_stars));
            commentHolder.setThreeStars(commentHolder,(ImageView)convertView.findViewById(R.id.three_stars));
            commentHolder.setFourStars(commentHolder,(ImageView)convertView.findViewById(R.id.four_stars));
            commentHolder.setFiveStars(commentHolder,(ImageView)convertView.findViewById(R.id.five_stars));
            commentHolder.setTeacherAnswer(commentHolder,(RelativeLayout) convertView.findViewById(R.id.teacher_answer));
            commentHolder.setTeacherAnswerTv(commentHolder,(TextView)convertView.findViewById(R.id.teacher_answer_tv));

            // The holder travels with the view through its tag, and the else branch depends on it
            // being set here.
            convertView.setTag(commentHolder);
        }else{
            commentHolder = (CommentHolder)convertView.getTag();
        }

        // Each field is set on every bind, not only on first inflation, because a recycled row
        // still shows the previous comment's text.
        commentHolder.getCommentItemContent(commentHolder).setText(list.get(position).getContent());
        commentHolder.getCommentItemName(commentHolder).setText(list.get(position).getUser_nickname());
        // Day and time are both derived from the same update_time value, passed once to
        // TimerUtils.getDate and once to TimerUtils.getHour.
        commentHolder.getCommentItemDays(commentHolder).setText(TimerUtils.getDate(list.get(position).getUpdate_time()));
        commentHolder.getCommentItemTime(commentHolder).setText(TimerUtils.getHour(list.get(position).getUpdate_time()));

        // The reply panel is visible only when reply_content is non-null and non-empty. Setting
        // GONE in the other branch matters because a recycled row may still have the panel visible
        // from a comment that had a reply.
        if (!TextUtils.isEmpty(list.get(position).getReply_content())){

            commentHolder.getTeacherAnswer(commentHolder).setVisibility(View.VISIBLE);
            commentHolder.getTeacherAnswerTv(commentHolder).setText(list.get(position).getReply_content());
        }else{
            commentHolder.getTeacherAnswer(commentHolder).setVisibility(View.GONE);
        }


        // The score is a string on a 0 to 10 scale, and each pair of values maps to one more
        // filled star, so the star count is the score divided by two and rounded up. For example,
        // "7" matches the fourth branch: stars one to four get h_icon_star_2 and star five gets
        // h_icon_star_1. Only these eleven string values change the star images.
        if(list.get(position).getComment_score().equals("2")||list.get(position).getComment_score().equals("1")){

            commentHolder.getOneStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getTwoStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getThreeStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getFourStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getFiveStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("4")||list.get(position).getComment_score().equals("3")){

            commentHolder.getOneStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getTwoStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getThreeStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getFourStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getFiveStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("6")||list.get(position).getComment_score().equals("5")){

            commentHolder.getOneStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getTwoStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getThreeStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getFourStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getFiveStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("8")||list.get(position).getComment_score().equals("7")){

            commentHolder.getOneStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getTwoStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getThreeStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getFourStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getFiveStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
        }else if (list.get(position).getComment_score().equals("10")||list.get(position).getComment_score().equals("9")){

            commentHolder.getOneStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getTwoStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getThreeStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getFourStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
            commentHolder.getFiveStars(commentHolder).setImageResource(R.mipmap.h_icon_star_2);
        }else if (list.get(position).getComment_score().equals("0")){

            commentHolder.getOneStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getTwoStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getThreeStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getFourStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
            commentHolder.getFiveStars(commentHolder).setImageResource(R.mipmap.h_icon_star_1);
        }

        return convertView;
    }

    /**
     * Keeps the eleven child views of one comment row so that getView can rebind a recycled row
     * without searching its layout again.
     */
    public class CommentHolder{

        private TextView comment_item_content;
        private TextView comment_item_name;
        private TextView comment_item_days;
        private TextView comment_item_time;

        private ImageView one_stars;
        private ImageView two_stars;
        private ImageView three_stars;
        private ImageView four_stars;
        private ImageView five_stars;

        private RelativeLayout teacher_answer;
        private TextView teacher_answer_tv;

        /**
         * Each getter ignores its holder argument and returns this instance's field, which is why
         * getView passes the holder to itself.
         */
        public TextView getCommentItemContent(CommentHolder commentHolder) {
            return comment_item_content;
        }

        /**
         * Each setter stores the view in this instance and returns the same view it was given.
         */
        public TextView setCommentItemContent(CommentHolder commentHolder,TextView comment_item_content) {
            this.comment_item_content = comment_item_content;
            return comment_item_content;
        }

        public TextView getCommentItemName(CommentHolder commentHolder) {
            return comment_item_name;
        }

        public TextView getTeacherAnswerTv(CommentHolder commentHolder) {
            return teacher_answer_tv;
        }

        public TextView setTeacherAnswerTv(CommentHolder commentHolder,TextView teacher_answer_tv) {
            this.teacher_answer_tv = teacher_answer_tv;
            return teacher_answer_tv;
        }

        public TextView setCommentItemName(CommentHolder commentHolder,TextView comment_item_name) {
            this.comment_item_name = comment_item_name;
            return comment_item_name;
        }

        public TextView getCommentItemDays(CommentHolder commentHolder) {
            return comment_item_days;
        }

        public TextView setCommentItemDays(CommentHolder commentHolder,TextView comment_item_days) {
            this.comment_item_days = comment_item_days;
            return comment_item_days;
        }

        public TextView getCommentItemTime(CommentHolder commentHolder) {
            return comment_item_time;
        }

        public TextView setCommentItemTime(CommentHolder commentHolder,TextView comment_item_time) {
            this.comment_item_time = comment_item_time;
            return comment_item_time;
        }

        public ImageView getOneStars(CommentHolder commentHolder) {
            return one_stars;
        }

        public ImageView setOneStars(CommentHolder commentHolder,ImageView one_stars) {
            this.one_stars = one_stars;
            return one_stars;
        }

        public ImageView getTwoStars(CommentHolder commentHolder) {
            return two_stars;
        }

        public ImageView setTwoStars(CommentHolder commentHolder,ImageView two_stars) {
            this.two_stars = two_stars;
            return two_stars;
        }

        public ImageView getThreeStars(CommentHolder commentHolder) {
            return three_stars;
        }

        public ImageView setThreeStars(CommentHolder commentHolder,ImageView three_stars) {
            this.three_stars = three_stars;
            return three_stars;
        }

        public ImageView getFourStars(CommentHolder commentHolder) {
            return four_stars;
        }

        public ImageView setFourStars(CommentHolder commentHolder,ImageView four_stars) {
            this.four_stars = four_stars;
            return four_stars;
        }

        public ImageView getFiveStars(CommentHolder commentHolder) {
            return five_stars;
        }

        public ImageView setFiveStars(CommentHolder commentHolder,ImageView five_stars) {
            this.five_stars = five_stars;
            return five_stars;
        }

        public RelativeLayout getTeacherAnswer(CommentHolder commentHolder) {
            return teacher_answer;
        }

        public RelativeLayout setTeacherAnswer(CommentHolder commentHolder,RelativeLayout teacher_answer) {
            this.teacher_answer = teacher_answer;
            return teacher_answer;
        }
    }
}
