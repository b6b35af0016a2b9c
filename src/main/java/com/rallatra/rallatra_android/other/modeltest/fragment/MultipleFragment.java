package com.rallatra.rallatra_android.other.modeltest.fragment;

/**
 * Page of a multiple-choice question (type 2, or 13 for 不定项): options are toggled and the
 * confirm button ends the answer, kept as "A,C".
 */
public class MultipleFragment extends OptionFragment {

    @Override
    protected String label() {
        return "13".equals(type) ? "不定项" : "多选题";
    }

    @Override
    protected boolean multiple() {
        return true;
    }
}
