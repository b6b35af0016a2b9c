package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 模考成绩: a data-centre mock result's detail, of the mock_type it is handed (DataMockAdapter).
 */
public class FoundaActivity extends PlainActivity {
}
