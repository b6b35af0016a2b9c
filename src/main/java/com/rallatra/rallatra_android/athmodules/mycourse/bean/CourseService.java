package com.rallatra.rallatra_android.athmodules.mycourse.bean;

import java.io.Serializable;

/**
 * A course's services; a service row (ListBean) of the course materials carries its files.
 */
public class CourseService {

    public static class DataBean {

        public static class ListBean {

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
