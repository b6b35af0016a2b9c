package com.weigan.loopview;

/**
 * Stand-in for LoopView's listener (com.weigan:loopview is not served): told the selected index
 * when a drag ends.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
