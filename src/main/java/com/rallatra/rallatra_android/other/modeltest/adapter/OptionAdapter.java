package com.rallatra.rallatra_android.other.modeltest.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages (the question pages and the answer card). A page that
 * comes to the front is refreshed (BaseFragment.refreshGrid: the answer card marks the answers
 * given meanwhile).
 */
public class OptionAdapter extends FragmentPagerAdapter {

    private final List<Fragment> list;
    private Object primary;

    public OptionAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != primary && object instanceof BaseFragment && ((Fragment) object).getView() != null) {
            ((BaseFragment) object).refreshGrid();
        }
        primary = object;
    }
}
