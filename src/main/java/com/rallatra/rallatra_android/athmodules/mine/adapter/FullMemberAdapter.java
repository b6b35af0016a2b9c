/*
 * Fills a ListView leaderboard in which each row shows a member's rank, circular avatar, nickname,
 * formatted score and how far the rank moved since the previous period. getView inflates a row
 * only when no recycled view is offered. It stores the looked-up child views in a FullMemberHolder
 * attached as the view's tag, and on reuse reads them back from the tag instead of searching
 * again. The holder's static setters fill it once at inflation, and its static getters are used on
 * every bind.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.baseview.GlideCircleTransform;
import com.rallatra.rallatra_android.athmodules.mine.beans.FullMemberBeans;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;

import java.util.List;

public class FullMemberAdapter extends BaseAdapter {
    private Context context;
    /**
     * Referenced, not copied; getCount, getItem and getView read it directly.
     */
    private List<FullMemberBeans.DataBean.RankListBean> listBeen;

    public FullMemberAdapter(Context context, List<FullMemberBeans.DataBean.RankListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;
    }

    @Override
    public int getCount() {
        return listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row, not the member, if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FullMemberHolder holder;
        View view;
        if (convertView == null) {
            holder = new FullMemberHolder();
            view = LayoutInflater.from(context).inflate(R.layout.full_member_item, null);

            FullMemberHolder.setRank(holder, view.findViewById(R.id.full_member_item_rank));
            FullMemberHolder.setImg(holder, view.findViewById(R.id.full_member_item_img));
            FullMemberHolder.setName(holder, view.findViewById(R.id.full_member_item_name));
            FullMemberHolder.setScore(holder, view.findViewById(R.id.full_member_item_score));
            FullMemberHolder.setNuon(holder, view.findViewById(R.id.full_member_item_nuon));
            FullMemberHolder.setChange(holder, view.findViewById(R.id.full_member_item_change));
            // Tagging the view with its holder is what lets the else branch recover the children
            // of a recycled row.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FullMemberHolder) view.getTag();
        }



        // Concatenating with an empty string turns the rank into text; a bare int passed to
        // setText would be read as a string resource id.
        FullMemberHolder.getRank(holder).setText("" + listBeen.get(position).getUser_rank());
        // Glide loads the avatar URL into the recycled ImageView, replacing any request from that
        // view's previous row, and makes it round with GlideCircleTransform.
        Glide
                .with(context)
                .load(listBeen.get(position).getHeadimgurl())
                .transform(new GlideCircleTransform(context))
                .into(FullMemberHolder.getImg(holder));
        FullMemberHolder.getName(holder).setText(listBeen.get(position).getNickname());
        // user_score arrives as a string and must parse as an integer; a non-numeric value throws
        // NumberFormatException out of getView.
        FullMemberHolder.getScore(holder).setText(PhoneInfo.getScore(Integer.parseInt(listBeen.get(position).getUser_score())));

        // delta_rank is parsed the same way. Every branch below sets both the count's visibility
        // and the icon, so a recycled row never shows a stale change.
        int deltaRank = Integer.parseInt(listBeen.get(position).getDelta_rank());
        //与上一时间段的排名变化人数
        if (deltaRank == 0) {//无变化
            FullMemberHolder.getNuon(holder).setVisibility(View.GONE);
            FullMemberHolder.getChange(holder).setBackground(context.getResources().getDrawable(R.mipmap.content_icon_list_level));
        } else if (deltaRank > 0) {//上升
            FullMemberHolder.getNuon(holder).setVisibility(View.VISIBLE);
            FullMemberHolder.getNuon(holder).setText(deltaRank + "名");
            FullMemberHolder.getChange(holder).setBackground(context.getResources().getDrawable(R.mipmap.content_icon_list_up));
        } else {//下降
            FullMemberHolder.getNuon(holder).setVisibility(View.VISIBLE);
            // Drops are shown as positive counts. For example, a delta of -3 displays '3名' with
            // the down icon, while +2 displays '2名' with the up icon.
            FullMemberHolder.getNuon(holder).setText(deltaRank * -1 + "名");
            FullMemberHolder.getChange(holder).setBackground(context.getResources().getDrawable(R.mipmap.content_icon_list_down));
        }
        return view;


    }


    /**
     * A plain holder with no view logic; every accessor is static and takes the holder as its
     * first argument.
     */
    public class FullMemberHolder {
        private TextView full_member_item_rank;

        public static TextView getRank(FullMemberHolder full_member_item_rank) {
            return full_member_item_rank.full_member_item_rank;
        }

        /**
         * Each setter stores the view in the holder and returns that same view; getView ignores
         * the returned value.
         */
        public static TextView setRank(FullMemberHolder holder, TextView full_member_item_rank) {
            return holder.full_member_item_rank = full_member_item_rank;
        }

        //头像
        private ImageView full_member_item_img;

        public static ImageView getImg(FullMemberHolder full_member_item_imgN) {
            return full_member_item_imgN.full_member_item_img;
        }

        public static ImageView setImg(FullMemberHolder holder, ImageView full_member_item_img) {
            return holder.full_member_item_img = full_member_item_img;
        }


        //昵称
        private TextView full_member_item_name;

        public static TextView getName(FullMemberHolder full_member_item_name) {
            return full_member_item_name.full_member_item_name;
        }

        public static TextView setName(FullMemberHolder holder, TextView full_member_item_name) {
            return holder.full_member_item_name = full_member_item_name;
        }

        //学习积分
        private TextView full_member_item_score;

        public static TextView getScore(FullMemberHolder full_member_item_score) {
            return full_member_item_score.full_member_item_score;
        }

        public static TextView setScore(FullMemberHolder holder, TextView full_member_item_score) {
            return holder.full_member_item_score = full_member_item_score;
        }

        //变化数量
        private TextView full_member_item_nuon;

        public static TextView getNuon(FullMemberHolder full_member_item_nuon) {
            return full_member_item_nuon.full_member_item_nuon;
        }

        public static TextView setNuon(FullMemberHolder holder, TextView full_member_item_nuon) {
            return holder.full_member_item_nuon = full_member_item_nuon;
        }

        //升降级模式
        private ImageView full_member_item_change;

        public static ImageView getChange(FullMemberHolder full_member_item_change) {
            return full_member_item_change.full_member_item_change;
        }

        public static ImageView setChange(FullMemberHolder holder, ImageView full_member_item_change) {
            return holder.full_member_item_change = full_member_item_change;
        }


    }


}
