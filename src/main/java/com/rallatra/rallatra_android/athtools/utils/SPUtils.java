/*
 * Wraps the app's private "prefs" SharedPreferences file in typed getters and setters, mostly over
 * fixed key strings and a few over keys the caller supplies. Each instance opens the file once and
 * keeps a single Editor, and every saveDataToPrefs overload writes through it with a synchronous
 * commit, so a setter's value is on disk when it returns. Getters read straight from the file and
 * fall back to a default chosen per key, most often null or an empty string. The static getMap and
 * setMap pair works on a second file, "map", where it keeps a year-to-month table as JSON text.
 */
package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class SPUtils {

    /**
     * Handle to the "prefs" file; every getter reads through it.
     */
    private SharedPreferences sp;
    /**
     * Opened once in the constructor and reused by every saveDataToPrefs overload and by
     * removeKey, so all writes from one instance go through the same pending-change buffer.
     */
    private SharedPreferences.Editor editor;
    public static final String PREFS_FILE_NAME = "prefs";
    public static final String USER_TOKEN = "token";
    public static final String USER_AVATAR = "avatar";
    public static final String NICK_NAME = "nickname";
    public static final String LOGIN_STATE = "loginState";
    /**
     * PROVINCE_TYPE, EXAM_TYPE, SUBJECT_TYPE and EXAM_LEVEL_TYPE all hold the same key string, so
     * reading or writing through any of them touches one shared entry; getExamTypeNum and
     * setExamTypeNum reach it through EXAM_TYPE.
     */
    public static final String PROVINCE_TYPE = "examtype";
    public static final String EXAM_TYPE = "examtype";
    public static final String SUBJECT_TYPE = "examtype";
    public static final String USER_ID = "userid";
    public static final String USER_NAME = "username";
    public static final String PROVINCE_NUM = "provincenum";
    public static final String SUBJECT_NUM = "subjectnum";
    public static final String EXAM_TYPE_NUM = "examtypenum";
    public static final String FILE_NAME = "filename";
    public static final String SIZE = "size";
    public static final String COURSE_FIRST = "course_first";
    public static final String VIDEO_FIRST = "video_first";
    public static final String AGREE_FIRST = "agree_first";
    /**
     * Not final, and used by getMap and setMap as the key inside the separate "map" file, so
     * reassigning it switches which stored table they read and write. Because it lives in another
     * file, it does not clash with the same string used as a key in "prefs".
     */
    public static String examtype = "examtype";
    public static final String DBYJD = "SCHEDULE";
    public static final String MO = "mo";
    public static final String EXAM_LEVEL_NUM = "examlevelnum";
    public static final String EXAM_LEVEL_TYPE = "examtype";
    public static final String KSdata = "data_num";
    public static final String WRONG = "wrong";
    public static final String MODE = "mode";
    public static final String JUST_LOOK = "just_look";
    public static final String UMTAG = "umtag";
    public static final String ISUMTAG = "isumtag";//友盟标签是否覆盖
    public static final String INTERNET = "internet";//非wifi不播放资料
    public static final String OAID = "oaid";



    public static final String OPTIONA = "optiona";
    public static final String OPTIONB = "optionb";
    public static final String OPTIONC = "optionc";
    public static final String OPTIOND = "optiond";
    public static final String OPTIONE = "optione";
    public static final String OPTIONF = "optionf";
    public static final String OPTIONG = "optiong";
    public static final String OPTIONH = "optionh";
    public static final String OPTIONI = "optioni";
    public static final String OPTIONJ = "optionj";



    public static final String WXUNIONID = "unionid";
    public static final String WXBIND = "WXBIND";
    public static final String OFFLINE_VIDEO = "offline_video";//离线视频



    public static final String SHOW_VIP = "show_vip";
    public static final String TABLE_PLAQUE = "table_plaque";

    /**
     * Instance fields rather than constants, each holding the key used by the getter and setter
     * pair of the same name below; since they are not final, an instance could change which entry
     * those methods use.
     */
    public String engPicType = "engPicType";
    public String engAnswerType = "engAnswerType";
    public String chutiType = "chutiType";
    public String fayinType = "fayinType";

    /**
     * Opens "prefs" in private mode and creates the shared editor; the class keeps no reference to
     * the Context itself.
     */
    public SPUtils(Context context) {
        sp = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    // Reads the year -> month pairs stored as a JSON array in the "map" preferences
    public static Map<String,String> getMap(Context context){
        // Starts empty, so a missing entry, a blank string or an early parse error yields an empty
        // or partial map, never null.
        Map<String,String> map = new HashMap<>();
        SharedPreferences sp=context.getSharedPreferences("map",Context.MODE_PRIVATE);
        String result=sp.getString(examtype,"");
        // An absent entry reads as "" and skips parsing entirely.
        if (result.length()>0){
            JSONTokener jsonTokener =new JSONTokener(result);
            try{
                // Expects the stored text to begin with a JSON array, the shape setMap writes.
                JSONArray jsonArray=(JSONArray)jsonTokener.nextValue();
                for (int i = 0; i<jsonArray.length();i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    // Each element becomes one pair, and a later element with the same year
                    // replaces an earlier one;
                    // [{"year":"2020","month":"6"},{"year":"2021","month":"9"}] gives {2020=6,
                    // 2021=9}.
                    map.put(jsonObject.getString("year"),
                            jsonObject.getString("month"));
                }
            } catch(org.json.JSONException e){
                // A JSONException, such as an element without "month", is only printed; pairs
                // already put stay in the returned map.
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Serialises the map as a JSON array of year/month objects and saves it under the examtype key
     * in the "map" file, replacing any earlier table; a null map writes nothing. For example
     * {"2021"="9"} is stored as [{"year":"2021","month":"9"}], which getMap turns back into the
     * same map, and object order follows the map's key iteration order.
     */
    public static void setMap(Context context,Map<String,String> map){
        if (null!=map){
            JSONStringer jsonStringer=new JSONStringer();
            try {
                jsonStringer.array();
                Set<String> keys=map.keySet();
                for (String year:keys){
                    jsonStringer.object();
                    jsonStringer.key("year");
                    jsonStringer.value(year);
                    jsonStringer.key("month");
                    jsonStringer.value(map.get(year));
                    jsonStringer.endObject();
                }
                jsonStringer.endArray();
            }catch (JSONException e){
                e.printStackTrace();
            }

            SharedPreferences sp=context.getSharedPreferences("map",Context.MODE_PRIVATE);
            // apply updates the in-memory copy at once and writes to disk in the background,
            // unlike the commit used by the instance setters.
            sp.edit().putString(examtype,jsonStringer.toString()).apply();
        }
    }

    public String getXyUpdate() {
        return sp.getString("yinsixieyi_update_time", "");
    }

    public boolean setXyUpdate(String xyUpdate) {
        return saveDataToPrefs("yinsixieyi_update_time", xyUpdate);
    }

    /**
     * Null rather than "" when nothing has been saved, so callers must handle null.
     */
    public String getAdCycle() {
        return sp.getString("ad_cycle", null);
    }

    public boolean setAdCycle(String adCycle) {
        return saveDataToPrefs("ad_cycle", adCycle);
    }
    /**
     * Reads the flag setSelectPro writes; false until set.
     */
    public boolean selectPro() {
        return sp.getBoolean("select_pro", false);
    }

    public boolean setSelectPro(boolean select) {
        return saveDataToPrefs("select_pro", select);
    }


    public String getCourseCount() {
        return sp.getString("course_count", "");
    }

    public boolean setCourseCount(String count) {
        return saveDataToPrefs("course_count", count);
    }

    /**
     * Defaults to false, so a fresh file or one emptied by clearData reads as logged out.
     */
    public boolean isLogin() {
        return sp.getBoolean(LOGIN_STATE, false);
    }

    public boolean setIsLogin(boolean isLogin) {
        return saveDataToPrefs(LOGIN_STATE, isLogin);
    }

    public String getUMTag() {
        return sp.getString(UMTAG, null);
    }

    public boolean setUMTag(String tag) {
        return saveDataToPrefs(UMTAG, tag);
    }

    /**
     * Defaults to true when never written, unlike most boolean flags in this class.
     */
    public boolean isUmTag() {
        return sp.getBoolean(ISUMTAG, true);
    }

    public boolean setIsUmTag(boolean isUmTag) {
        return saveDataToPrefs(ISUMTAG, isUmTag);
    }

    public String getOaid() {
        return sp.getString(OAID, null);
    }

    /**
     * Discards the success flag saveDataToPrefs returns.
     */
    public void setOaid(String oaid) {
         saveDataToPrefs(OAID, oaid);
    }

    /**
     * False until setInternet stores a value.
     */
    public boolean isInternet() {
        return sp.getBoolean(INTERNET, false);
    }

    public boolean setInternet(boolean internet) {
        return saveDataToPrefs(INTERNET, internet);
    }

    public String getUMTagList() {
        return sp.getString("um_list", null);
    }

    public boolean setUMTagList(String list) {
        return saveDataToPrefs("um_list", list);
    }

    /**
     * Uses the caller's string directly as the key in the same file as every fixed key, so an
     * argument equal to a constant such as "token" would read that entry instead.
     */
    public String getDBYStatus(String exam) {
        return sp.getString(exam, null);
    }

    public boolean setDBYStatus(String exam, String status) {
        return saveDataToPrefs(exam, status);
    }

    public String getMo() {
        return sp.getString(MO, null);
    }

    public boolean setMo(String value) {
        return saveDataToPrefs(MO, value);
    }

    public String getImei() {
        return sp.getString("imei", "");
    }

    public boolean setImei(String imei) {
        return saveDataToPrefs("imei", imei);
    }


    public boolean setKSdata(String result) {
        return saveDataToPrefs(KSdata, result);
    }

    public String getKSdata() {
        return sp.getString(KSdata, null);
    }
    public String getRightBotton() {
        return sp.getString("right_botton", "");
    }

    public boolean setRightBotton(String botton) {
        return saveDataToPrefs("right_botton", botton);
    }

    public boolean setVipTips(String count) {
        return saveDataToPrefs("vip_tips", count);
    }

    /**
     * Falls back to a fixed Chinese label when nothing has been stored.
     */
    public String getVipTips() {
        return sp.getString("vip_tips", "升级会员");
    }

    /**
     * Reads the same entry as getDBYStatus for the same exam string, so the two pairs overwrite
     * each other.
     */
    public String getDBY(String exam) {
        return sp.getString(exam, null);
    }

    public boolean setDBY(String exam, String progress) {
        return saveDataToPrefs(exam, progress);
    }

    /**
     * The argument is the key itself, likewise sharing the namespace of all other entries.
     */
    public String getProgerss(String progress) {
        return sp.getString(progress, null);
    }

    public boolean setProgerss(String progress, String title) {
        return saveDataToPrefs(progress, title);
    }

    public String getNickName() {
        return sp.getString(NICK_NAME, "");
    }

    public boolean setNickName(String nickName) {
        return saveDataToPrefs(NICK_NAME, nickName);
    }

    public String getCity() {
        return sp.getString("examcity", "");
    }

    /**
     * The parameter is stored as the city under "examcity", not as the nickname.
     */
    public boolean setCity(String nickName) {
        return saveDataToPrefs("examcity", nickName);
    }

    public String getUserAvatar() {
        return sp.getString(USER_AVATAR, "");
    }

    public boolean setUserAvatar(String herdUrl) {
        return saveDataToPrefs(USER_AVATAR, herdUrl);
    }

    public String getOccupation() {
        return sp.getString("job", "");
    }

    public boolean setOccupation(String occupation) {
        return saveDataToPrefs("job", occupation);
    }

    /**
     * Province, subject and exam type each keep their own key, with "" as the fallback.
     */
    public String getProvince() {
        return sp.getString(PROVINCE_NUM, "");
    }

    public boolean setProvince(String proset) {
        return saveDataToPrefs(PROVINCE_NUM, proset);
    }

    public String getSubject() {
        return sp.getString(SUBJECT_NUM, "");
    }

    public boolean setSubject(String subset) {
        return saveDataToPrefs(SUBJECT_NUM, subset);
    }

    /**
     * Reads the "examtypenum" entry through EXAM_TYPE_NUM; getExamTypeNum reads the different
     * "examtype" entry, so the two getters are not interchangeable.
     */
    public String getExamType() {
        return sp.getString(EXAM_TYPE_NUM, "");
    }

    public boolean setExamType(String tepset) {
        return saveDataToPrefs(EXAM_TYPE_NUM, tepset);
    }

    /**
     * Null when unset, and shares its key with PROVINCE_TYPE, SUBJECT_TYPE and EXAM_LEVEL_TYPE.
     */
    public String getExamTypeNum() {
        return sp.getString(EXAM_TYPE, null);
    }

    public boolean setExamTypeNum(String examTypeNum) {
        return saveDataToPrefs(EXAM_TYPE, examTypeNum);
    }

    public String getExamLevel() {
        return sp.getString(EXAM_LEVEL_NUM, null);
    }

    /**
     * Stores under "examlevelnum", an entry separate from the one EXAM_LEVEL_TYPE names.
     */
    public boolean setExamLevel(String examTypeNum) {
        return saveDataToPrefs(EXAM_LEVEL_NUM, examTypeNum);
    }

    /**
     * Null when no token is stored, for example after clearData.
     */
    public String getUserToken() {
        return sp.getString(USER_TOKEN, null);
    }

    public boolean setUserToken(String token) {
        return saveDataToPrefs(USER_TOKEN, token);
    }

    public String getUserID() {
        return sp.getString(USER_ID, null);
    }

    public boolean setUserID(String userId) {
        return saveDataToPrefs(USER_ID, userId);
    }

    public String getUserName() {
        return sp.getString(USER_NAME, null);
    }

    public boolean setUserName(String userName) {
        return saveDataToPrefs(USER_NAME, userName);
    }

    public String getFileName() {
        return sp.getString(FILE_NAME, null);
    }

    public boolean setFileName(String fileName) {
        return saveDataToPrefs(FILE_NAME, fileName);
    }

    /**
     * Defaults to 2 when no size has been saved; the value is read with getInt, so a string stored
     * under the same key would make this throw ClassCastException.
     */
    public int getSize() {
        return sp.getInt(SIZE, 2);
    }

    public boolean setSize(int size) {
        return saveDataToPrefs(SIZE, size);
    }

    public boolean setCourse_first(boolean course_first) {
        return saveDataToPrefs(COURSE_FIRST, course_first);
    }

    /**
     * First-run style flags read false until their setter stores true.
     */
    public boolean isCourse_first() {
        return sp.getBoolean(COURSE_FIRST, false);
    }

    public boolean setVideo_first(boolean course_first) {
        return saveDataToPrefs(VIDEO_FIRST, course_first);
    }

    public boolean isVideo_first() {
        return sp.getBoolean(VIDEO_FIRST, false);
    }


    public boolean setTable_Plaue(boolean tablePlaue) {
        return saveDataToPrefs(TABLE_PLAQUE, tablePlaue);
    }

    public boolean isTable_Plaue() {
        return sp.getBoolean(TABLE_PLAQUE, false);
    }

    public boolean setJustLook(int value) {
        return saveDataToPrefs(JUST_LOOK, value);
    }

    /**
     * Defaults to 0, as does getmode.
     */
    public int getJustlook() {
        return sp.getInt(JUST_LOOK, 0);
    }

    public boolean setmode(int value) {
        return saveDataToPrefs(MODE, value);
    }

    public int getmode() {
        return sp.getInt(MODE, 0);
    }


    public boolean setIsWrong(boolean isWrong) {
        return saveDataToPrefs(WRONG, isWrong);
    }

    public boolean isWrong() {
        return sp.getBoolean(WRONG, false);
    }


    public String getDownloadType() {
        return sp.getString("downloadType", null);
    }

    public boolean setDownloadType(String downloadType) {
        return saveDataToPrefs("downloadType", downloadType);
    }

    /**
     * Options A to J each map to their own key and read as null when unset; the ten getter and
     * setter pairs differ only in that key.
     */
    public String getOptionA() {
        return sp.getString(OPTIONA, null);
    }

    public boolean setOptionA(String option) {
        return saveDataToPrefs(OPTIONA, option);
    }

    public String getOptionB() {
        return sp.getString(OPTIONB, null);
    }

    public boolean setOptionB(String option) {
        return saveDataToPrefs(OPTIONB, option);
    }

    public String getOptionC() {
        return sp.getString(OPTIONC, null);
    }

    public boolean setOptionC(String option) {
        return saveDataToPrefs(OPTIONC, option);
    }

    public String getOptionD() {
        return sp.getString(OPTIOND, null);
    }

    public boolean setOptionD(String option) {
        return saveDataToPrefs(OPTIOND, option);
    }

    public String getOptionE() {
        return sp.getString(OPTIONE, null);
    }

    public boolean setOptionE(String option) {
        return saveDataToPrefs(OPTIONE, option);
    }

    public String getOptionF() {
        return sp.getString(OPTIONF, null);
    }

    public boolean setOptionF(String option) {
        return saveDataToPrefs(OPTIONF, option);
    }

    public String getOptionG() {
        return sp.getString(OPTIONG, null);
    }

    public boolean setOptionG(String option) {
        return saveDataToPrefs(OPTIONG, option);
    }

    public String getOptionH() {
        return sp.getString(OPTIONH, null);
    }

    public boolean setOptionH(String option) {
        return saveDataToPrefs(OPTIONH, option);
    }

    public String getOptionI() {
        return sp.getString(OPTIONI, null);
    }

    public boolean setOptionI(String option) {
        return saveDataToPrefs(OPTIONI, option);
    }

    public String getOptionJ() {
        return sp.getString(OPTIONJ, null);
    }

    public boolean setOptionJ(String option) {
        return saveDataToPrefs(OPTIONJ, option);
    }

    public boolean setShowVip(String value) {
        return saveDataToPrefs(SHOW_VIP, value);
    }

    public String getShowVip() {
        return sp.getString(SHOW_VIP, "");
    }

    /**
     * Falls back to "meiyin" when no type is stored; the setter below ignores the save result.
     */
    public String getFayinType() {
        return sp.getString(fayinType, "meiyin");
    }

    public void setFayinType(String type) {
         saveDataToPrefs(fayinType, type);
    }

    /**
     * Falls back to "suiji" when unset.
     */
    public String getChutiType() {
        return sp.getString(chutiType, "suiji");
    }

    public void setChutiType(String type) {
         saveDataToPrefs(chutiType, type);
    }

    public String getEngAnswerType() {
        return sp.getString(engAnswerType,null);
    }

    public void setEngAnswerType(String type) {
        saveDataToPrefs(engAnswerType, type);
    }

    /**
     * Falls back to the string "0", not null, unlike getEngAnswerType.
     */
    public String getEngPicType() {
        return sp.getString(engPicType,"0");
    }

    public void setEngPicType(String type) {
        saveDataToPrefs(engPicType, type);
    }

    /**
     * Empty string when no history has been saved.
     */
    public String getSearchHistory() {
        return sp.getString("search_history", "");
    }

    public boolean setSearchHistory(String value) {
        return saveDataToPrefs("search_history", value);
    }

    /**
     * Stores the flag under "read_ysxy" rather than reading it; getReadYsxy reads it back,
     * defaulting to false.
     */
    public boolean readYsxy(boolean useBicuibo) {
        return saveDataToPrefs("read_ysxy", useBicuibo);
    }

    public boolean getReadYsxy() {
        return sp.getBoolean("read_ysxy", false);
    }

    public boolean setOfflineVideo(String hold) {
        return saveDataToPrefs(OFFLINE_VIDEO,hold );
    }

    public String getOfflineVideo() {
        return sp.getString(OFFLINE_VIDEO, null);
    }

    public boolean setwxUnionid(String tag) {
        return saveDataToPrefs(WXUNIONID, tag);
    }

    public String getWxunionid() {
        return sp.getString(WXUNIONID, null);
    }

    public boolean setwxBind(String bind) {
        return saveDataToPrefs(WXBIND, bind);
    }

    public String getWxBind() {
        return sp.getString(WXBIND, null);
    }

    public boolean setAnswer(boolean answer) {
        return saveDataToPrefs("answer_set", answer);
    }

    public boolean getAnswer() {
        return sp.getBoolean("answer_set", false);
    }

    public boolean setEvaTeacher(boolean eva) {
        return saveDataToPrefs("teacher_eva", eva);
    }

    public boolean getEvaTeacher() {
        return sp.getBoolean("teacher_eva", true);
    }

    public boolean setPush(boolean isTure) {
        return saveDataToPrefs("push", isTure);
    }

    /**
     * Defaults to true, so the flag reads as enabled until set false; getAliasPush and
     * getEvaTeacher follow the same rule.
     */
    public boolean getPush() {
        return sp.getBoolean("push", true);
    }

    public boolean setAliasPush(boolean isTure) {
        return saveDataToPrefs("alias_push", isTure);
    }

    public boolean getAliasPush() {
        return sp.getBoolean("alias_push", true);
    }

    public boolean setAgree_first(boolean combo) {
        return saveDataToPrefs(AGREE_FIRST, combo);
    }

    public boolean isTAgree_first() {
        return sp.getBoolean(AGREE_FIRST, false);
    }

    /**
     * Removes every entry in "prefs", including token, login state and user id, and commits
     * synchronously through a fresh editor; the "map" file written by setMap is untouched.
     */
    public void clearData() {
        sp.edit().clear().commit();
    }

    /**
     * Commits synchronously, blocking until the write completes; returns false only if putting or
     * committing throws, after printing the stack trace. A null data value removes the key, since
     * putString with null acts as a removal.
     */
    public boolean saveDataToPrefs(String name, String data) {
        try {
            editor.putString(name, data);
            editor.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses apply, so the removal is visible to readers at once but reaches disk asynchronously,
     * and no result is reported.
     */
    public void removeKey(String key){
        editor.remove(key);
        editor.apply();
    }

    /**
     * Boolean counterpart of the string overload, with the same synchronous commit and
     * false-on-exception result.
     */
    public boolean saveDataToPrefs(String name, boolean data) {
        try {
            editor.putBoolean(name, data);
            editor.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Int counterpart; getSize, getJustlook and getmode read these values back with getInt.
     */
    public boolean saveDataToPrefs(String name, int data) {
        try {
            editor.putInt(name, data);
            editor.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
