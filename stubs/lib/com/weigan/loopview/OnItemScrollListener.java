package com.weigan.loopview;

/**
 * Stand-in for LoopView's scroll listener (com.weigan:loopview is not served): told the item under
 * the centre line while a drag moves, and the scroll state when it starts and ends.
 */
public interface OnItemScrollListener {
    void onItemScrollStateChanged(LoopView loopView, int currentPassItem, int oldScrollState, int scrollState, int totalScrollY);

    void onItemScrolling(LoopView loopView, int currentPassItem, int scrollState, int totalScrollY);
}
