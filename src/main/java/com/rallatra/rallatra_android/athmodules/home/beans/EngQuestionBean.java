/*
 * Holds one serializable question record: several strings, a list of ChoiceBean options, a call
 * counter, a reset flag and eight lists of EngWordBean entries. The constructor takes every string
 * and list, and it sets callTimes to 0 and isReset to false. After that, each value changes only
 * through its setter or by direct field access from the same package. Lists are stored as the
 * references passed in, so a later change to a caller's list shows up here, and the reverse.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

import java.io.Serializable;
import java.util.List;

public class EngQuestionBean implements Serializable {

    /**
     * Static nested, so a ChoiceBean holds no hidden reference to an enclosing EngQuestionBean and
     * can be created and serialized on its own.
     */
    public static class ChoiceBean implements Serializable {
        /**
         * Both fields are public as well as having accessors, so other code can change them
         * without going through the setters.
         */
        public String chooseContent;
        public String result;

        public ChoiceBean(String text) {
            this.chooseContent = text;
            // Every new choice starts with result "no_write", and only setResult or a direct field
            // write changes it.
            result = "no_write";
        }

        public String getChooseContent() {
            return chooseContent;
        }

        public String getResult() {
            return result;
        }

        public void setChooseContent(String chooseContent) {
            this.chooseContent = chooseContent;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * These fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    String name;
    String nameSign;
    String exampleEn;
    String exampleCn;
    String answer;
    String picUrl;
    /**
     * Java serialization of this object also needs each stored List to be of a serializable class
     * such as ArrayList, besides its ChoiceBean and EngWordBean elements.
     */
    List<ChoiceBean> choiceBeans;
    /**
     * Boxed Integer set to 0 by the constructor, but setCallTimes accepts null, and after that,
     * unboxing getCallTimes() into an int throws NullPointerException.
     */
    Integer callTimes;
    /**
     * Primitive boolean, so it can never be null; its accessors follow the bean pattern isReset()
     * and setReset() rather than getIsReset.
     */
    boolean isReset;
    List<EngWordBean> shiyiBeans;
    List<EngWordBean> lijuBeans;
    List<EngWordBean> cizuBeans;
    List<EngWordBean> danciBeans;
    List<EngWordBean> yingwenBeans;
    List<EngWordBean> xingjinBeans;
    List<EngWordBean> jinyiBeans;
    List<EngWordBean> fanyiBeans;

    /**
     * Makes no copies and no null checks, so any argument may be null and is stored as given;
     * callTimes and isReset are not parameters and always start at 0 and false.
     */
    public EngQuestionBean(String name, String nameSign, String exampleEn, String exampleCn, String answer,
                           String picUrl, List<ChoiceBean> choiceBeans,
                           List<EngWordBean> shiyiBeans,
                           List<EngWordBean> lijuBeans,
                           List<EngWordBean> cizuBeans,
                           List<EngWordBean> danciBeans,
                           List<EngWordBean> yingwenBeans,
                           List<EngWordBean> xingjinBeans,
                           List<EngWordBean> jinyiBeans,
                           List<EngWordBean> fanyiBeans) {
        this.name = name;
        this.nameSign = nameSign;
        this.exampleEn = exampleEn;
        this.exampleCn = exampleCn;
        this.answer = answer;
        this.picUrl = picUrl;
        this.choiceBeans = choiceBeans;
        this.callTimes = 0;
        isReset = false;
        this.shiyiBeans = shiyiBeans;
        this.lijuBeans = lijuBeans;
        this.cizuBeans = cizuBeans;
        this.danciBeans = danciBeans;
        this.yingwenBeans = yingwenBeans;
        this.xingjinBeans = xingjinBeans;
        this.jinyiBeans = jinyiBeans;
        this.fanyiBeans = fanyiBeans;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getCallTimes() {
        return callTimes;
    }

    public List<ChoiceBean> getChoiceBeans() {
        return choiceBeans;
    }

    public List<EngWordBean> getCizuBeans() {
        return cizuBeans;
    }

    public List<EngWordBean> getDanciBeans() {
        return danciBeans;
    }

    public String getExampleCn() {
        return exampleCn;
    }

    public String getExampleEn() {
        return exampleEn;
    }

    public List<EngWordBean> getFanyiBeans() {
        return fanyiBeans;
    }

    public List<EngWordBean> getJinyiBeans() {
        return jinyiBeans;
    }

    public List<EngWordBean> getLijuBeans() {
        return lijuBeans;
    }

    public String getName() {
        return name;
    }

    public String getNameSign() {
        return nameSign;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<EngWordBean> getShiyiBeans() {
        return shiyiBeans;
    }

    public List<EngWordBean> getXingjinBeans() {
        return xingjinBeans;
    }

    public List<EngWordBean> getYingwenBeans() {
        return yingwenBeans;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCallTimes(Integer callTimes) {
        this.callTimes = callTimes;
    }

    public void setChoiceBeans(List<ChoiceBean> choiceBeans) {
        this.choiceBeans = choiceBeans;
    }

    public void setCizuBeans(List<EngWordBean> cizuBeans) {
        this.cizuBeans = cizuBeans;
    }

    public void setDanciBeans(List<EngWordBean> danciBeans) {
        this.danciBeans = danciBeans;
    }

    public void setExampleCn(String exampleCn) {
        this.exampleCn = exampleCn;
    }

    public void setExampleEn(String exampleEn) {
        this.exampleEn = exampleEn;
    }

    public void setFanyiBeans(List<EngWordBean> fanyiBeans) {
        this.fanyiBeans = fanyiBeans;
    }

    public void setJinyiBeans(List<EngWordBean> jinyiBeans) {
        this.jinyiBeans = jinyiBeans;
    }

    public void setLijuBeans(List<EngWordBean> lijuBeans) {
        this.lijuBeans = lijuBeans;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameSign(String nameSign) {
        this.nameSign = nameSign;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public void setShiyiBeans(List<EngWordBean> shiyiBeans) {
        this.shiyiBeans = shiyiBeans;
    }

    public void setXingjinBeans(List<EngWordBean> xingjinBeans) {
        this.xingjinBeans = xingjinBeans;
    }

    public void setYingwenBeans(List<EngWordBean> yingwenBeans) {
        this.yingwenBeans = yingwenBeans;
    }
}
