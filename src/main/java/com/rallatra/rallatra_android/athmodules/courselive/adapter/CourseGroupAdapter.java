package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of a course's column groups, as the course screens list them: penId holds the
 * module ids in course order, practiceList the practices of the next module.
 */
public class CourseGroupAdapter {

    public static List<String> penId = new ArrayList<>();
    public static List<PracticeListBean> practiceList = new ArrayList<>();

    /**
     * A module's practice: its id, paper, column and JSON file.
     */
    public static class PracticeListBean {

        private String id;
        private String paper_id;
        private String cols_id;
        private String json_file_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getCols_id() {
            return cols_id;
        }

        public void setCols_id(String cols_id) {
            this.cols_id = cols_id;
        }

        public String getJson_file_url() {
            return json_file_url;
        }

        public void setJson_file_url(String json_file_url) {
            this.json_file_url = json_file_url;
        }
    }
}
