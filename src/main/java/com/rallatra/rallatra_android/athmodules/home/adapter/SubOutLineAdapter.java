/*
 * Fills one list row per outline entry with its name, a user count over total count pair and five
 * indicator icons lit in proportion to how full the entry is. getView inflates a new row for each
 * position and looks its views up into a SubOutHolder stored as the row's tag. It then parses both
 * counters as numbers and compares the user count against thresholds at 20% steps of the total to
 * pick how many icons show as on.
 */
package com.rallatra.rallatra_android.athmodules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.beans.SubOutLineBeans;

import java.util.List;

public class SubOutLineAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, not copied; it must not be null since getCount calls size()
     * on it.
     */
    private List<SubOutLineBeans.DataBean.OlListBean> list;
    private Context context;

    public SubOutLineAdapter(List<SubOutLineBeans.DataBean.OlListBean> list, Context context) {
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
        // The id is the position itself, so it stays tied to an entry only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        SubOutHolder subOutHolder = new SubOutHolder();


        // Each call inflates a fresh row instead of reusing convertView, so every row gets its own
        // new holder and the tag set below is not read back here.
        convertView = LayoutInflater.from(context).inflate(R.layout.suboutline_item,null);
        subOutHolder.suboutline_title = (TextView) convertView.findViewById(R.id.suboutline_title);
        subOutHolder.home_listview_user_count = (TextView) convertView.findViewById(R.id.home_listview_user_count);
        subOutHolder.home_listview_count = (TextView) convertView.findViewById(R.id.home_listview_count);
        subOutHolder.subout_yuan_one = (ImageView) convertView.findViewById(R.id.subout_yuan_one);
        subOutHolder.subout_yuan_two = (ImageView) convertView.findViewById(R.id.subout_yuan_two);
        subOutHolder.subout_yuan_three = (ImageView) convertView.findViewById(R.id.subout_yuan_three);
        subOutHolder.subout_yuan_four = (ImageView) convertView.findViewById(R.id.subout_yuan_four);
        subOutHolder.subout_yuan_five = (ImageView) convertView.findViewById(R.id.subout_yuan_five);
        convertView.setTag(subOutHolder);



        subOutHolder.suboutline_title.setText(list.get(position).getName());
        // The slash is appended here so the two TextViews read as user count over total, for
        // example "3/" followed by "10".
        subOutHolder.home_listview_user_count.setText(list.get(position).getUser_count() + "/");
        subOutHolder.home_listview_count.setText(list.get(position).getCount());
        // Both counters arrive as strings; a value that is not a plain integer makes parseLong or
        // parseInt throw NumberFormatException and no row is returned.
        long uCount = Long.parseLong(list.get(position).getUser_count());
        int count = Integer.parseInt(list.get(position).getCount());
        // Thresholds are 20%, 40%, 60%, 80% and 100% of count, rounded half up; for count 3 they
        // are 1, 1, 2, 2, 3, so uCount 2 skips the two-icon band and lights three icons.
        long no1 = Math.round(count * 0.2);
        long no2 = Math.round(count * 0.4);
        long no3 = Math.round(count * 0.6);
        long no4 = Math.round(count * 0.8);
        long no5 = Math.round(count * 1);
        // A uCount of zero or below matches no branch and the icons keep their layout images.
        // With count 10, a uCount of 3 lights two icons.
        if(uCount > 0 && uCount <= no1 && uCount < no5){
            subOutHolder.subout_yuan_one.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_two.setImageResource(R.mipmap.l_yuan_icon_off);
            subOutHolder.subout_yuan_three.setImageResource(R.mipmap.l_yuan_icon_off);
            subOutHolder.subout_yuan_four.setImageResource(R.mipmap.l_yuan_icon_off);
            subOutHolder.subout_yuan_five.setImageResource(R.mipmap.l_yuan_icon_off);
        }else if(uCount > no1 && uCount <= no2 && uCount < no5) {
            subOutHolder.subout_yuan_one.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_two.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_three.setImageResource(R.mipmap.l_yuan_icon_off);
            subOutHolder.subout_yuan_four.setImageResource(R.mipmap.l_yuan_icon_off);
            subOutHolder.subout_yuan_five.setImageResource(R.mipmap.l_yuan_icon_off);
        }else if(uCount > no2 && uCount <= no3 && uCount < no5){
            subOutHolder.subout_yuan_one.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_two.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_three.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_four.setImageResource(R.mipmap.l_yuan_icon_off);
            subOutHolder.subout_yuan_five.setImageResource(R.mipmap.l_yuan_icon_off);
        }else if(uCount > no3 && uCount <= no4 && uCount < no5){
            subOutHolder.subout_yuan_one.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_two.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_three.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_four.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_five.setImageResource(R.mipmap.l_yuan_icon_off);
        }else if(uCount > no4 && uCount < no5){
            subOutHolder.subout_yuan_one.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_two.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_three.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_four.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_five.setImageResource(R.mipmap.l_yuan_icon_on);
        }else if(uCount == no5){
            subOutHolder.subout_yuan_one.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_two.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_three.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_four.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_five.setImageResource(R.mipmap.l_yuan_icon_on);
        }else if(uCount > no5) {
            // Overwrites the numerator set earlier, so count 10 with uCount 12 reads "10/" then
            // "10".
            subOutHolder.home_listview_user_count.setText(list.get(position).getCount() + "/");
            subOutHolder.subout_yuan_one.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_two.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_three.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_four.setImageResource(R.mipmap.l_yuan_icon_on);
            subOutHolder.subout_yuan_five.setImageResource(R.mipmap.l_yuan_icon_on);
        }
        return convertView;
    }
    /**
     * Caches the eight views of one inflated row.
     */
    public class SubOutHolder{

        private TextView suboutline_title;
        private TextView home_listview_user_count;
        private TextView home_listview_count;
        private ImageView subout_yuan_one;
        private ImageView subout_yuan_two;
        private ImageView subout_yuan_three;
        private ImageView subout_yuan_four;
        private ImageView subout_yuan_five;
    }
}
