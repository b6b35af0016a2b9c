/*
 * Feeds a ListView with one card per mock exam result, showing the score, the rank and a dated
 * title whose wording and background follow the mock type. Tapping the card's found area opens
 * FoundaActivity for that type. For the leaderboard area, every bind sends a signed user-class
 * request with the saved user id and token. The reply decides whether a tap opens
 * LeaderboardActivity or FullMemberActivity. Because the reply arrives later and views are
 * recycled, the row position is stored in the leaderboard view's tag and checked when the reply
 * comes back.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.activity.FoundaActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.FullMemberActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.LeaderboardActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.DataMockBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DataMockAdapter extends BaseAdapter {
    private Context context;
    private List<DataMockBeans.DataBean.MockListBean> list;
    private SPUtils spUtils;
    public DataMockAdapter(Context context, List<DataMockBeans.DataBean.MockListBean> list) {
        this.context = context;
        this.list = list;
        // SPUtils supplies the saved user id and token that sign each leaderboard request.
        spUtils=new SPUtils(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        final DataMockHolder holder;
        if (itemView == null) {
            holder = new DataMockHolder();
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.data_mock_item, null);
            holder.foundLayout = (RelativeLayout) itemView
                    .findViewById(R.id.data_center_found);
            holder.leaderboardLayout = (RelativeLayout) itemView
                    .findViewById(R.id.data_center_leaderboard);
            holder.fractionText = (TextView) itemView
                    .findViewById(R.id.data_center_mocak_fraction);
            holder.rankingText = (TextView) itemView
                    .findViewById(R.id.data_center_mocak_ranking);
            holder.titleText = (TextView) itemView
                    .findViewById(R.id.data_center_mocak_dation);
            itemView.setTag(holder);
        } else {
            holder = (DataMockHolder) itemView.getTag();
        }

        // user_score is read as an integer and divided by 100. For example, "8550" gives 85.5,
        // which the "0.0" pattern shows as "85.5", and "9000" shows as "90.0". Non-numeric or
        // empty text makes parseInt throw.
        float scores= Integer.parseInt(list.get(position).getUser_score())/100.0F;
        DecimalFormat df=new DecimalFormat("0.0");

        String score = df.format(scores);

        holder.fractionText.setText(score);
        // The rank is shown as the raw string.
        holder.rankingText.setText(list.get(position).getUser_rank());

        String datetime= TimerUtils.getDateTime(list.get(position).getPaper_time());

        // "1" and "2" each get their own title and background; any other mock type falls to the
        // third branch.
        if(list.get(position).getMock_type().equals("1")){
            holder.titleText.setText("公基模考成绩（"+datetime+"）");
            holder.foundLayout.setBackground(context.getResources().getDrawable(R.drawable.data_center_blue));
        }else if(list.get(position).getMock_type().equals("2")){
            holder.titleText.setText("教基模考成绩（"+datetime+"）");
            holder.foundLayout.setBackground(context.getResources().getDrawable(R.drawable.data_center_brown));
        }else{
            holder.titleText.setText("行测模考成绩（"+datetime+"）");
            holder.foundLayout.setBackground(context.getResources().getDrawable(R.drawable.data_center_brown2));
        }


        // The listener reads list.get(position) at click time, so it uses whatever the list holds
        // at that index when tapped.
        holder.foundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FoundaActivity.class);
                intent.putExtra("mock_type", list.get(position).getMock_type());
                context.startActivity(intent);
            }
        });

        // The same id and token go into a TreeMap, whose keys are kept sorted, and
        // PhoneInfo.getSign builds the signature from the two named keys.
        final String user_id=spUtils.getUserID();
        final String token=spUtils.getUserToken();
        TreeMap<String,Object> params=new TreeMap<>();

        params.put("user_id",spUtils.getUserID());
        params.put("token",spUtils.getUserToken());
        final String sign=PhoneInfo.getSign(new String[]{"user_id","token"},params);
        // The position is tagged before the request is sent, so the callback can tell whether this
        // view now shows a different row.
        holder.leaderboardLayout.setTag(position);

        // A request goes out on every getView call, so scrolling repeats it for each row that
        // becomes visible.
        Obtain.getUserClass(user_id, token, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                // The boxed position is compared by equals with the tag. If the recycled view has
                // been rebound to another position, this reply is dropped.
                if (!Integer.valueOf(position).equals(holder.leaderboardLayout.getTag())) {
                    return;
                }
                try {
                    JSONObject json=new JSONObject(result);
                    String status=json.getString("status");

                    // Status "0" opens the leaderboard with the row's mock type, and any other
                    // status opens FullMemberActivity with the type fixed at "1". Both pass the
                    // paper id under two keys, paper_id and paper_ids. Until the reply arrives,
                    // the area keeps the listener from an earlier bind of this view, or has none.
                    if (status.equals("0")){
                        holder.leaderboardLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, LeaderboardActivity.class);
                                intent.putExtra("paper_id", list.get(position).getPaper_id());
                                intent.putExtra("paper_ids", list.get(position).getPaper_id());
                                intent.putExtra("type", list.get(position).getMock_type());
                                context.startActivity(intent);
                            }
                        });
                    }else{
                        holder.leaderboardLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, FullMemberActivity.class);
                                intent.putExtra("paper_id", list.get(position).getPaper_id());
                                intent.putExtra("paper_ids", list.get(position).getPaper_id());
                                intent.putExtra("type", "1");
                                context.startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or has no status field sets no listener for this
                    // bind; only the stack trace is printed.
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so a failed request leaves the leaderboard area as it was.
            @Override
            public void error(int errorType, String message) {

            }
        });



        return itemView;
    }

    /**
     * The holder's fields are set once, when the row is inflated, and reused on every later bind
     * of that view.
     */
    public class DataMockHolder {
        public RelativeLayout foundLayout;
        public RelativeLayout leaderboardLayout;
        public TextView fractionText;
        public TextView rankingText;
        public TextView titleText;
    }
}
