/*
 * Builds a group's pager in initData. It copies the bundle, adds bigorders so that each child
 * OptionFragment looks up and stores its record under the group, and asks OptionFragment.page for
 * each sub-question. subOrders ties pager positions to sub-question orders: onPageSelected reads
 * it, next uses its size, and bigMap publishes it under the group's orders. Child pages call next
 * after an answer to move through the group.
 */
package com.rallatra.rallatra_android.other.modeltest.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athtools.utils.QuestionUtils;
import com.rallatra.rallatra_android.other.modeltest.adapter.OptionAdapter;
import com.rallatra.rallatra_android.other.utils.UncertaintyVPListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Page of a group question (材料题): the material over a pager of its sub-questions, one page each
 * from the group's item_list (found in the bundle's value list by orders). Moving through them
 * sets the screen's counter to the sub-question's orders (UncertaintyVPListener); the broadcast
 * "com.leyikao.jumpbignext" (int index), or item_list_index in the bundle, opens one. The
 * material follows the theme and size broadcasts (the sub-question pages follow them themselves).
 * bigMap keeps each group's sub-question orders.
 */
public class UncertaintyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Static and shared by every group page. An entry is replaced each time that group's initData
     * runs. It holds the same list object as subOrders, so a later clear or add shows through.
     */
    public static Map<String, ArrayList<String>> bigMap = new HashMap<>();
    private Bundle bundle;
    private String orders;
    private View root;
    private TextView uncertainty_title;
    private ViewPager uncertainty_viewpage;
    /**
     * Pager position i holds the sub-question whose orders is subOrders.get(i).
     */
    private final ArrayList<String> subOrders = new ArrayList<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered action starts with com.leyikao., so stripping that prefix leaves
            // the short name.
            String action = intent.getAction().substring("com.leyikao.".length());
            if (action.equals("jumpbignext")) {
                uncertainty_viewpage.setCurrentItem(intent.getIntExtra("index", 0));
            } else if (action.equals("small") || action.equals("in") || action.equals("big")) {
                // Uses the same 14/16/20 mapping as OptionFragment.size.
                uncertainty_title.setTextSize(action.equals("small") ? 14 : action.equals("big") ? 20 : 16);
            } else {
                // Any other action is a theme. Night and eye get their colours, and day falls
                // through to bg_white.
                root.setBackgroundColor(getResources().getColor(action.equals("night") ? R.color.them_back : action.equals("eye") ? R.color.eye : R.color.bg_white));
                uncertainty_title.setTextColor(getResources().getColor(action.equals("night") ? R.color.them_zi : R.color.home_text));
            }
        }
    };

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        this.bundle = bundle;
        orders = bundle.getString("orders");
    }

    @Override
    public int getLayoutId() {
        return R.layout.uncertainty_fragment;
    }

    @Override
    public void initView(View root) {
        this.root = root;
        uncertainty_title = root.findViewById(R.id.uncertainty_title);
        uncertainty_viewpage = root.findViewById(R.id.uncertainty_viewpage);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"jumpbignext", "night", "day", "eye", "small", "in", "big"}) {
            filter.addAction("com.leyikao." + action);
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        uncertainty_title.setText(QuestionUtils.getHtmlDetatilInfo(orders + ". ", bundle.getString("title", ""), uncertainty_title));
        List<Fragment> pages = new ArrayList<>();
        Bundle base = new Bundle(bundle);
        // Children see bigorders, which routes their saved-record lookup and their stored row
        // through the group. base is a copy, so this fragment's own bundle gets no bigorders.
        base.putString("bigorders", orders);
        subOrders.clear();
        try {
            // Only the entry whose orders matches this group and whose item_list is an object
            // contributes pages. For example, value entries for orders 3, 4 and 5 on the page for
            // 4 give only 4's sub-questions.
            for (String value : bundle.getStringArrayList("value")) {
                JSONObject group = new JSONObject(value);
                if (orders.equals(group.getString("orders")) && group.opt("item_list") instanceof JSONObject) {
                    JSONObject items = group.getJSONObject("item_list");
                    // Pages follow the order in which the item_list key iterator returns the keys.
                    Iterator<String> keys = items.keys();
                    while (keys.hasNext()) {
                        JSONObject item = items.getJSONObject(keys.next());
                        subOrders.add(item.getString("orders"));
                        pages.add(OptionFragment.page(item, base));
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop, and the pages built before it are kept.
            e.printStackTrace();
        }
        bigMap.put(orders, subOrders);
        uncertainty_viewpage.setAdapter(new OptionAdapter(getChildFragmentManager(), pages));
        // item_list_index opens a sub-question directly, without animation. It must be an integer
        // string.
        if (bundle.getString("item_list_index") != null) {
            uncertainty_viewpage.setCurrentItem(Integer.parseInt(bundle.getString("item_list_index")), false);
        }
    }

    @Override
    public void initListener() {
        uncertainty_viewpage.addOnPageChangeListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /** The next sub-question, or after the last one the next page of the screen. */
    public void next() {
        // For example, with 3 sub-questions, positions 0 and 1 move forward. From 2 it broadcasts
        // jumptonext so the screen passes to the next question.
        if (uncertainty_viewpage.getCurrentItem() < subOrders.size() - 1) {
            uncertainty_viewpage.setCurrentItem(uncertainty_viewpage.getCurrentItem() + 1);
        } else {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.leyikao.jumptonext"));
        }
    }

    /**
     * Reports the sub-question's orders as a number. The hosting activity must implement
     * UncertaintyVPListener, or the cast throws.
     */
    @Override
    public void onPageSelected(int position) {
        ((UncertaintyVPListener) getActivity()).currentPosition(Integer.parseInt(subOrders.get(position)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
