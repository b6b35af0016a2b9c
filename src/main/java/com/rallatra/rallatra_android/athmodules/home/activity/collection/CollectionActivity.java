package com.rallatra.rallatra_android.athmodules.home.activity.collection;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 我的收藏: the user's favourites.
 */
public class CollectionActivity extends PlainActivity {
}
