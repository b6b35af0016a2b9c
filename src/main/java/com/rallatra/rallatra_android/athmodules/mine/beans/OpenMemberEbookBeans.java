package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of vip/getVipSubModuleList: the files and folders of a member course segment
 * (EbookActivity). The free file list (FreeFileBean) has rows of the same kind.
 */
public class OpenMemberEbookBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SubModulesBean> sub_modules;

        public List<SubModulesBean> getSub_modules() {
            return sub_modules;
        }

        public void setSub_modules(List<SubModulesBean> sub_modules) {
            this.sub_modules = sub_modules;
        }

        public static class SubModulesBean {

            private String id;
            private String name;
            /**
             * The file's URL; empty for a folder.
             */
            private String path;
            /**
             * "1" a file, "2" a folder.
             */
            private String file_group_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getFile_group_status() {
                return file_group_status;
            }

            public void setFile_group_status(String file_group_status) {
                this.file_group_status = file_group_status;
            }
        }
    }
}
