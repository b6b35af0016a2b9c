package com.rallatra.rallatra_android.athmodules.home.beans;

import com.rallatra.rallatra_android.athmodules.mine.beans.OpenMemberEbookBeans;

import java.util.List;

/**
 * Reply of course/getFreeFileList: one page of the free files and folders under a folder
 * (EbookActivity, type "free").
 */
public class FreeFileBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<OpenMemberEbookBeans.DataBean.SubModulesBean> list;

        public List<OpenMemberEbookBeans.DataBean.SubModulesBean> getList() {
            return list;
        }

        public void setList(List<OpenMemberEbookBeans.DataBean.SubModulesBean> list) {
            this.list = list;
        }
    }
}
