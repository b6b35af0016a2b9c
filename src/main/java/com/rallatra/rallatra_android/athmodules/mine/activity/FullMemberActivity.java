package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 全体成员: what DataMockAdapter's ranking link opens, instead of LeaderboardActivity, for a user
 * in no class; it shows the paper_id, paper_ids and type it is handed.
 */
public class FullMemberActivity extends PlainActivity {
}
