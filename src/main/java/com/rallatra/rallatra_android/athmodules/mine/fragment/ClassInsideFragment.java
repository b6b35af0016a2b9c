package com.rallatra.rallatra_android.athmodules.mine.fragment;

import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;

/**
 * 班级内排名: the ranking of the members of the user's class in the mock exam of the bundle's
 * paper_id (data_mock/getMockUserClassRank).
 */
public class ClassInsideFragment extends FullMemberFragment {

    @Override
    void getRank(String userId, String token, String paper_id, String sign, NewUrlCallback callback) {
        Obtain.getMockUserClassRank(userId, token, paper_id, sign, "0", callback);
    }
}
