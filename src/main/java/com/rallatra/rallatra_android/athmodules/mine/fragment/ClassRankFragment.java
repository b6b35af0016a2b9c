package com.rallatra.rallatra_android.athmodules.mine.fragment;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.athmodules.mine.beans.ClassRankBeans;
import com.rallatra.rallatra_android.athmodules.mine.beans.FullMemberBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级排名: the ranking of the classes in the mock exam of the bundle's paper_id
 * (data_mock/getMockClassRank, ClassRankBeans); each class shows as a row of its rank, name, mean
 * score and change.
 */
public class ClassRankFragment extends FullMemberFragment {

    @Override
    void getRank(String userId, String token, String paper_id, String sign, NewUrlCallback callback) {
        Obtain.getMockClassRank(userId, token, paper_id, sign, "0", callback);
    }

    @Override
    List<FullMemberBeans.DataBean.RankListBean> rows(String data) {
        List<FullMemberBeans.DataBean.RankListBean> rows = new ArrayList<>();
        for (ClassRankBeans.DataBean.RankListBean rank : JSON.parseObject(data, ClassRankBeans.class).getData().getRank_list()) {
            FullMemberBeans.DataBean.RankListBean row = new FullMemberBeans.DataBean.RankListBean();
            row.setUser_rank("" + rank.getClass_rank());
            row.setNickname(rank.getClass_name());
            row.setUser_score(rank.getClass_mean_score());
            row.setDelta_rank("" + rank.getDelta_rank());
            rows.add(row);
        }
        return rows;
    }
}
