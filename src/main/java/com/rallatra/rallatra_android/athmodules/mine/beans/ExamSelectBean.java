/*
 * Models the filter dictionary for exam notices. data holds four lists: exam types, years,
 * provinces and categories. Each item in them is an Entry, an id with its display name. The four
 * subclasses add nothing to Entry; they only give each list its own element type for the JSON
 * parser.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of article/getAttrFieldDict: the exam types, years, provinces and categories the exam
 * notices are filtered by, each an id and its name.
 */
public class ExamSelectBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list keeps the order of the reply.
         */
        private List<ExamTypeBean> exam_type;
        private List<ExamYearBean> exam_year;
        private List<ProvinceBean> province;
        private List<Category> category;

        public List<ExamTypeBean> getExam_type() {
            return exam_type;
        }

        public void setExam_type(List<ExamTypeBean> exam_type) {
            this.exam_type = exam_type;
        }

        public List<ExamYearBean> getExam_year() {
            return exam_year;
        }

        public void setExam_year(List<ExamYearBean> exam_year) {
            this.exam_year = exam_year;
        }

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        public List<Category> getCategory() {
            return category;
        }

        public void setCategory(List<Category> category) {
            this.category = category;
        }

        /**
         * An id and the name shown for it.
         */
        public static class Entry {

            /**
             * The id is kept as text, so it is compared as a string rather than as a number.
             */
            private String id;
            private String name;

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
        }

        /**
         * These subclasses are empty, so code that handles any of the four lists can work through
         * Entry's id and name alone.
         */
        public static class ExamTypeBean extends Entry {
        }

        public static class ExamYearBean extends Entry {
        }

        public static class ProvinceBean extends Entry {
        }

        public static class Category extends Entry {
        }
    }
}
