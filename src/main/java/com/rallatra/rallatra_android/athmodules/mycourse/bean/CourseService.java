package com.rallatra.rallatra_android.athmodules.mycourse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course's services (course/getCourseServices): data.list, one row a service of its type; the
 * course materials (type "2") carry their files as file_json (a JSON array of id, name, path) and
 * the ids of those not yet read in red_dot_file_ids. A service row (ListBean) of the course
 * materials may also carry its files as FileListBeans.
 */
public class CourseService {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String type;
            private String file_json;
            private String red_dot_file_ids;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getFile_json() {
                return file_json;
            }

            public void setFile_json(String file_json) {
                this.file_json = file_json;
            }

            public String getRed_dot_file_ids() {
                return red_dot_file_ids;
            }

            public void setRed_dot_file_ids(String red_dot_file_ids) {
                this.red_dot_file_ids = red_dot_file_ids;
            }

            /**
             * One course material file: its name and address.
             */
            public static class FileListBean implements Serializable {

                private String name;
                private String path;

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
            }
        }
    }
}
