package com.rallatra.rallatra_android.other.modeltest.fragment;

/**
 * Page of a calculation question (type 3): a single choice between options a and b.
 */
public class MeasureFragment extends OptionFragment {

    @Override
    protected String label() {
        return "计算题";
    }
}
