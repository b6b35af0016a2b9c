/*
 * Builds and sends the app's requests to one remote API. Each public static method except getH5Url
 * and getModify copies its String arguments into a new TreeMap under fixed parameter names. It
 * then hands that map, a fixed endpoint address and the caller's NewUrlCallback to doGet, doPost
 * or doJsonPost on the object that HttpFactroy.getUrlType(2) returns. The class has no fields, so
 * calls share no state and need no order among themselves, and each map lives for one call only.
 * The methods return nothing, so a request's outcome can reach the caller only through the
 * callback passed in. Callers compute sign themselves, except in getWxByProvince, which derives it
 * through PhoneInfo.getSign, and getAttrFieldDict, which sends no parameters at all.
 */
package com.rallatra.rallatra_android.athtools.utils;

import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;

import java.util.TreeMap;

/**
 * Holds only static request helpers. No constructor is declared, so Java supplies a public
 * no-argument one, though no method here needs an instance.
 */
public class Obtain {

    /**
     * Sends two keys by GET to the ad/adCheck path. The argument named str is what goes out under
     * the key sign, so callers must pass the signature there. No user_id or token is sent.
     */
    public static void adCheck(String type, String str, NewUrlCallback newUrlCallback) {
        // TreeMap keeps its keys in ascending String order, so the put calls' order does not
        // decide the order in which the map yields entries. Here sign comes before type, since 's'
        // sorts before 't'. TreeMap also accepts null values, so a null argument is still stored
        // under its key.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("type", type);
        treeMap.put("sign", str);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/ad/adCheck", treeMap, newUrlCallback);
    }

    /**
     * Posts nine keys to qal/addComment: the item, the poster's nickname and head_url, the
     * content, and pid with pnickname for the entry being answered. This is a different path from
     * getAddComment, which posts course review fields to course/addComment.
     */
    public static void addComment(String userId, String token,
                                  String itemId, String sign,
                                  String nickname, String headUrl,
                                  String content, String pid,
                                  String pnickname, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("item_id",itemId);
        treeMap.put("sign",sign);
        treeMap.put("nickname",nickname);
        treeMap.put("head_url",headUrl);
        treeMap.put("content",content);
        treeMap.put("pid",pid);
        treeMap.put("pnickname",pnickname);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/qal/addComment", treeMap, newUrlCallback);
    }

    /**
     * Posts four keys to course/addCourseFav. The parameter order is userId, sign, courseId,
     * token, unlike the userId, token, ..., sign order most methods here use. Two swapped strings
     * would go out under the wrong keys, and nothing here checks for that.
     */
    public static void addCourseFav(String userId, String sign,
                                    String courseId, String token,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/addCourseFav",treeMap, newUrlCallback);
    }

    /**
     * Posts six keys to course/addCourseLoadLog: the course's pid, course_name and course_id plus
     * user_id, token and sign. course_name is sent as given, without trimming or encoding in this
     * method.
     */
    public static void addCourseLoadLog(String userId, String token,
                                    String pid, String courseName,
                                    String courseId,String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("pid",pid);
        treeMap.put("course_name",courseName);
        treeMap.put("course_id",courseId);
        treeMap.put("sign",sign);
         HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/addCourseLoadLog",treeMap, newUrlCallback);
    }
    /**
     * Posts to drill/addDrillFav. module_type, module_id and outline_id name the target, and each
     * snake_case parameter goes out under the identical key.
     */
    public static void addDrillFav(String userId, String token,
                                String module_type, String module_id,
                                String outline_id, String sign,
                                NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("module_type",module_type);
        treeMap.put("module_id",module_id);
        treeMap.put("outline_id",outline_id);
        treeMap.put("sign",sign);
         HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/drill/addDrillFav", treeMap, newUrlCallback);
    }

    /**
     * Posts qaol_id and item_id with user_id, token and sign to qal/addFavQAL. removeFavQAL, by
     * contrast, sends a fav_id instead of these two ids.
     */
    public static void addFavQAL(String userId, String token,
                                   String qaol_id, String item_id,
                                   String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("qaol_id",qaol_id);
        treeMap.put("item_id",item_id);
        treeMap.put("sign",sign);
         HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/qal/addFavQAL", treeMap, newUrlCallback);
    }

    /**
     * Posts six keys to fav/addFavQuestion. sign sits fifth in the argument list, between olsid
     * and paper_id, so swapping those arguments would put a paper id under sign without any check
     * here.
     */
    public static void addFavQuestion(String userId, String token,
                                   String question_id, String olsid,
                                   String sign, String paper_id,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("question_id",question_id);
        treeMap.put("olsid",olsid);
        treeMap.put("sign",sign);
        treeMap.put("paper_id",paper_id);
         HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/fav/addFavQuestion", treeMap, newUrlCallback);
    }

    /**
     * Posts seven keys to col_common/addOLFav: module_type and module_id plus the col_id and
     * cols_id pair. getOLModulesList and reportOLKpointResult also send that pair.
     */
    public static void addOLFav(String userId, String token,
                                  String module_type, String module_id,
                                  String col_id, String cols_id,
                                  String sign,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("module_type",module_type);
        treeMap.put("module_id",module_id);
        treeMap.put("col_id",col_id);
        treeMap.put("cols_id",cols_id);
        treeMap.put("sign",sign);
         HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/col_common/addOLFav", treeMap, newUrlCallback);
    }
    /**
     * Posts to qal/addPraise with the user's nickname and head_url alongside item_id. removePraise
     * sends only item_id with the credentials and sign.
     */
    public static void addPraise(String userId, String token,
                                String item_id, String sign,
                                String nickname, String head_url,
                                NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("item_id",item_id);
        treeMap.put("sign",sign);
        treeMap.put("nickname",nickname);
        treeMap.put("head_url",head_url);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/qal/addPraise",treeMap, newUrlCallback);
    }

    /**
     * Posts ten keys to pay/agreeProtocol: course_id and the student's student_name, mobile,
     * id_card, admission_card, sex and nationality_id, plus credentials and sign. agreeProtocolV2
     * sends these keys and five more to its own path.
     */
    public static void agreeProtocol(String userId, String token,
                                String course_id, String student_name,
                                String mobile, String id_card,
                                String admission_card, String sex,
                                String nationality_id, String sign,
                                NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("student_name",student_name);
        treeMap.put("mobile",mobile);
        treeMap.put("id_card",id_card);
        treeMap.put("admission_card",admission_card);
        treeMap.put("sex",sex);
        treeMap.put("nationality_id",nationality_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/agreeProtocol",treeMap, newUrlCallback);
    }

    /**
     * Posts fifteen keys to pay/agreeProtocolV2, adding write_score, subject_id, exam_level,
     * mianshi_method and rank to agreeProtocol's set. Here sign comes fourth, straight after
     * course_id, so argument lists written for agreeProtocol cannot be reused by position.
     */
    public static void agreeProtocolV2(String userId, String token,
                                String course_id, String sign,
                                String student_name, String mobile,
                                String id_card, String admission_card,
                                String sex, String nationality_id,
                                String write_score, String subject_id,
                                String exam_level,String mianshi_method,
                                String rank, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        treeMap.put("student_name", student_name);
        treeMap.put("mobile",mobile);
        treeMap.put("id_card",id_card);
        treeMap.put("admission_card",admission_card);
        treeMap.put("sex",sex);
        treeMap.put("nationality_id",nationality_id);
        treeMap.put("write_score",write_score);
        treeMap.put("subject_id",subject_id);
        treeMap.put("exam_level",exam_level);
        treeMap.put("mianshi_method",mianshi_method);
        treeMap.put("rank",rank);
     HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/agreeProtocolV2", treeMap, newUrlCallback);
    }
    /**
     * Posts mobile, md5pass, mob_code and sign to user/cancelAccount, without user_id or token.
     * The md5pass value is sent exactly as passed, because nothing in this method hashes it.
     */
    public static void cancelAccount(String mobile, String md5pass,
                                     String mob_code, String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("md5pass",md5pass);
        treeMap.put("mob_code",mob_code);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/cancelAccount", treeMap, newUrlCallback);
    }

    /**
     * Posts user_id, token, course_id and sign to course/cancelFollowMyCourse. This is the same
     * four-key set that followMyCourse sends to its own path.
     */
    public static void cancelFollowMyCourse(String userId, String token,
                                     String course_id, String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/cancelFollowMyCourse",treeMap, newUrlCallback);
    }

    /**
     * Posts the same four keys as topMyCourse, but to course/cancelTopMyCourse. Only the path
     * distinguishes the two calls.
     */
    public static void cancelTopMyCourse(String userId, String token,
                                     String course_id, String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/cancelTopMyCourse", treeMap, newUrlCallback);
    }

    /**
     * Sends five keys, including group_id, to promote/changeGroup by GET. Course state calls such
     * as followMyCourse use doPost instead, so the verb differs per method and is not derived from
     * what the call does.
     */
    public static void changeGroup(String userId, String token,
                                     String course_id, String group_id,
                                   String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("group_id",group_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/promote/changeGroup", treeMap, newUrlCallback);
    }

    /**
     * GETs vip/checkAttrConf with series_cid and the four slots attr1 to attr4. getVipPriceList
     * sends the identical six keys to its own path, and getVipAttrCourseInfo adds user_id.
     */
    public static void checkVipAttrConf(String series_cid, String attr1,
                                        String attr2, String attr3,
                                        String attr4, String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("series_cid",series_cid);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/checkAttrConf", treeMap, newUrlCallback);
    }

    /**
     * Posts mobile, md5pass and sign to user/checkpassword. getLogin sends the same three keys to
     * user/loginByMobile.
     */
    public static void checkpassword(String mobile, String md5pass,
                                        String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("md5pass",md5pass);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/checkpassword", treeMap, newUrlCallback);
    }
    /**
     * Posts only user_id, token and sign to data_course_learn/clearUserLearnData. No course id,
     * date or other narrowing key is included.
     */
    public static void clearUserLearnData(String userId, String token,
                                        String sign, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/data_course_learn/clearUserLearnData", treeMap, newUrlCallback);
    }

    /**
     * Posts four keys to course/delMyCourse. delMyExpiredCourse and recoveryMyCourse send the same
     * set to their own course paths.
     */
    public static void delMyCourse(String userId, String token,
                                          String course_id, String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/delMyCourse", treeMap, newUrlCallback);
    }

    /**
     * Same four keys as delMyCourse, posted to course/delMyExpiredCourse.
     */
    public static void delMyExpiredCourse(String userId, String token,
                                   String course_id, String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/delMyExpiredCourse", treeMap, newUrlCallback);
    }

    /**
     * Posts to course/delUserPlayHistory. course_ids is a single string, so a caller with several
     * ids must join them before the call. del_all goes out as whatever text is passed, not as a
     * boolean.
     */
    public static void delUserPlayHistory(String userId, String token,
                                          String course_ids, String del_all,
                                          String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_ids",course_ids);
        treeMap.put("del_all",del_all);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/delUserPlayHistory", treeMap, newUrlCallback);
    }

    /**
     * Posts user_paper_id and paper_id with credentials to question/deletePaperRecords through
     * doPost. deletePracticeRecords uses doJsonPost instead.
     */
    public static void deletePaperRecords(String userId, String token,
                                          String user_paper_id, String paper_id,
                                          String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("user_paper_id",user_paper_id);
        treeMap.put("paper_id",paper_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/question/deletePaperRecords", treeMap, newUrlCallback);
    }

    /**
     * Sends practice_id, credentials and sign to question/deletePracticeRecords. It is one of only
     * three methods here that use doJsonPost; the other two are getSavePaper and savePractice.
     */
    public static void deletePracticeRecords(String userId, String token,
                                             String practice_id,String sign,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practice_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doJsonPost("https://mapi.coursehub.example/api/question/deletePracticeRecords", treeMap, newUrlCallback);
    }

    /**
     * GETs course/getMyOrder with user_id, token and sign only. The method name and the path
     * differ, so search by path when tracing this request.
     */
    public static void dingdanxinxi(String userId, String token,
                                    String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyOrder", treeMap, newUrlCallback);
    }

    /**
     * Posts four keys to course/followMyCourse. cancelFollowMyCourse sends the same set to its own
     * path.
     */
    public static void followMyCourse(String userId, String token,
                                      String course_id,String sign,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/followMyCourse", treeMap, newUrlCallback);
    }

    /**
     * GETs question/generateErrorPractice with only credentials and sign. getGeneratePractice is
     * the variant that sends outline ids, ol_type and force_new.
     */
    public static void generateErrorPractice(String userId, String token,
                                      String sign,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/generateErrorPractice", treeMap, newUrlCallback);
    }

    /**
     * GETs promote/generateGroup with course_id plus the user's nickname and headimgurl. The
     * picture key is headimgurl here, while addComment and addPraise use head_url.
     */
    public static void generateGroup(String userId, String token,
                                      String course_id, String nickname,
                                     String headimgurl, String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("nickname",nickname);
        treeMap.put("headimgurl",headimgurl);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/promote/generateGroup", treeMap, newUrlCallback);
    }

    /**
     * GETs data_mock/getAbsentMocks. mock_type is the only key beyond credentials and sign, and
     * getUserMockList sends that same set to a sibling path.
     */
    public static void getAbsentMocks(String userId, String token,
                                     String sign, String mock_type,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("mock_type",mock_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getAbsentMocks", treeMap, newUrlCallback);
    }

    /**
     * Posts a course review to course/addComment: user_nickname, teacher_id, course_id,
     * course_name, comment_score and content, with credentials and sign. comment_score is text, so
     * a numeric score must be converted by the caller. For example, a score of 5 is passed as "5".
     */
    public static void getAddComment(String userId, String token,
                                      String user_nickname, String teacher_id,
                                     String course_id, String course_name,
                                     String comment_score, String content,
                                     String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("user_nickname",user_nickname);
        treeMap.put("teacher_id",teacher_id);
        treeMap.put("course_id",course_id);
        treeMap.put("comment_score",comment_score);
        treeMap.put("course_name",course_name);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/addComment", treeMap, newUrlCallback);
    }

    /**
     * Posts ten keys to user/addAddress: area_id, contact_name, contact_number and the four postal
     * parts postprovince, postcity, postdist and postaddress, plus credentials and sign.
     * getChangeAddress sends the same fields with address_id to user/updateAddress, and
     * updateOrderAddress sends them with order_id.
     */
    public static void getAddShipping(String userId, String area_id,
                                      String contact_name, String contact_number,
                                      String token, String sign,
                                      String postprovince, String postcity,
                                      String postdist, String postaddress,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("area_id",area_id);
        treeMap.put("contact_name",contact_name);
        treeMap.put("contact_number",contact_number);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("postprovince",postprovince);
        treeMap.put("postcity",postcity);
        treeMap.put("postdist",postdist);
        treeMap.put("postaddress",postaddress);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/addAddress", treeMap, newUrlCallback);
    }
    /**
     * GETs user/getUserAddresses with credentials and sign only. getMO hits the same path and adds
     * is_moren.
     */
    public static void getAddress(String userId, String token,
                                      String sign,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/getUserAddresses", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getUserAllCourseTags with user_id, token and sign and no other filter.
     */
    public static void getAllCourseTag(String userId, String token,
                                       String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getUserAllCourseTags", treeMap, newUrlCallback);
    }

    /**
     * GETs outline/getAppBanner with province_id, exam_type and adv_flag. No user_id or token is
     * part of this request.
     */
    public static void getAppBanner(String provinceId, String examType,
                                    String adv_flag, String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",provinceId);
        treeMap.put("exam_type",examType);
        treeMap.put("adv_flag",adv_flag);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/outline/getAppBanner", treeMap, newUrlCallback);
    }

    /**
     * GETs user/getSubAreaList. cur_id is the only key beyond user_id, token and sign.
     */
    public static void getArea(String userId, String token,
                                  String sign,String cur_id,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("cur_id",cur_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/getSubAreaList", treeMap, newUrlCallback);
    }
    /**
     * GETs article/getArticleInfo for one article_id. No user identity is sent.
     */
    public static void getArticleInfo(String articleId, String sign,
                               NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("article_id",articleId);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/article/getArticleInfo", treeMap, newUrlCallback);
    }
    /**
     * GETs article/getArticleList with page and six filters: exam_type, province_id, city_id, pid,
     * exam_year and category_id. page is passed through as text with no conversion or range check,
     * so whatever numbering the caller uses goes out unchanged.
     */
    public static void getArticleList(String exam_type, String sign,
                                      String page, String province_id,
                                      String city_id, String pid,
                                      String exam_year, String category_id,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("exam_type",exam_type);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("province_id",province_id);
        treeMap.put("city_id",city_id);
        treeMap.put("pid",pid);
        treeMap.put("exam_year",exam_year);
        treeMap.put("category_id",category_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/article/getArticleList", treeMap, newUrlCallback);
    }
    /**
     * The only request method here whose map stays empty: no sign and no ids are put. It GETs
     * article/getAttrFieldDict.
     */
    public static void getAttrFieldDict(NewUrlCallback newUrlCallback) {
        // An empty TreeMap, rather than null, is handed to doGet.
        TreeMap<String, String>  treeMap = new TreeMap<>();
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/article/getAttrFieldDict", treeMap, newUrlCallback);
    }
    /**
     * Posts wx_unionid for a user identified by user_id and token to user/bindWxunionid.
     * getWXLogin posts wx_unionid without user_id or token, and getRegistered includes it in a
     * registration.
     */
    public static void getBindWX(String userId, String wx_unionid,
                                 String token, String sign,
                                 NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("wx_unionid",wx_unionid);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/bindWxunionid", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getCCEnterRoomAuthInfo with four keys. getEnterRoomAuthInfoUrl sends the
     * identical set to course/getEnterRoomAuthInfoUrl.
     */
    public static void getCCEnterRoomAuthInfo(String userId, String token,
                                 String course_id, String sign,
                                 NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getCCEnterRoomAuthInfo", treeMap, newUrlCallback);
    }
    /**
     * Posts eleven keys to user/updateAddress: address_id, the contact fields, area_id and the
     * four postal parts. getDefault posts to the same path but sends only address_id and status
     * besides credentials and sign, so the calling method decides which address fields travel.
     */
    public static void getChangeAddress(String userId, String address_id,
                                    String token, String sign,
                                    String contact_name,String contact_number,
                                        String area_id, String postprovince,
                                        String postcity, String postdist,
                                        String postaddress, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("address_id",address_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("contact_name",contact_name);
        treeMap.put("contact_number",contact_number);
        treeMap.put("area_id",area_id);
        treeMap.put("postprovince",postprovince);
        treeMap.put("postcity",postcity);
        treeMap.put("postdist",postdist);
        treeMap.put("postaddress",postaddress);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/updateAddress", treeMap, newUrlCallback);
    }
    /**
     * Posts mobile, mob_code and md5pass_new to user/changePassByCode without user_id or token.
     * The new password value is sent exactly as passed. getSendFindpass is the method that posts a
     * mobile number to user/sendFindsec.
     */
    public static void getChangePsw(String mobile,String mob_code,
                                        String md5pass_new,String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("mob_code",mob_code);
        treeMap.put("md5pass_new",md5pass_new);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/changePassByCode", treeMap, newUrlCallback);
    }
    /**
     * GETs outline/getSubOutline for one pid and ol_type, with the exam filters and credentials.
     * getOutline sends the same filters without pid or ol_type to outline/getRootOutline.
     */
    public static void getChapte(String pid,String ol_type,
                                 String sign, String province_id,
                                 String exam_type, String exam_level,
                                 String subject, String user_id,
                                 String token,
                                 NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("pid",pid);
        treeMap.put("ol_type",ol_type);
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("province_id",province_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("exam_level",exam_level);
        treeMap.put("subject",subject);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/outline/getSubOutline", treeMap, newUrlCallback);
    }

    /**
     * GETs data_mock/getClassMockData. The classId argument is sent under the key class_id, and no
     * token is included.
     */
    public static void getClassMockData(String paper_id, String classId,
                                    String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();

        treeMap.put("paper_id",paper_id);
        treeMap.put("class_id",classId);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getClassMockData", treeMap, newUrlCallback);
    }

    /**
     * GETs qal/getComments for one item_id at the given page. No credentials are sent.
     */
    public static void getComments(String item_id,
                                        String sign, String page,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("item_id",item_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getComments", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getCourse with course_id, user_id and sign but no token.
     */
    public static void getCourse(String course_id,
                                   String user_id, String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",course_id);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getCourse", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getUserCoursesByTag for a single tag string, with credentials and sign.
     */
    public static void getCourseByTag(String userId, String token,
                                    String tag, String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getUserCoursesByTag", treeMap, newUrlCallback);
    }
    /**
     * GETs the course/addComment path with course_id, credentials and sign only. getAddComment
     * posts the score, content and names to that same path.
     */
    public static void getCourseComment(String userId, String token,
                                    String course_id, String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/addComment", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getCourseHotSearchKeywords. Parameters arrive as examType, provinceId, userId,
     * sign and map to exam_type, province_id, user_id and sign.
     */
    public static void getCourseHotSearchKeywords(String examType, String provinceId,
                                                  String userId, String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("exam_type",examType);
        treeMap.put("province_id",provinceId);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getCourseHotSearchKeywords", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getCoursePlayData. token is the first parameter and userId the second, the
     * reverse of most methods here. The keys are still user_id and token, so only argument
     * position is affected.
     */
    public static void getCoursePlayData(String token, String userId,
                                   String sign, String course_id,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getCoursePlayData", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getCoursePlayPosition with play_type. updateUserPlay and updateUserPlayRatio are
     * the methods that send position values.
     */
    public static void getCoursePlayPosition(String userId, String token,
                                          String course_id, String play_type,
                                          String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("play_type",play_type);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getCoursePlayPosition", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getCourseServices with service_type. Like getCoursePlayData, it takes token
     * before userId.
     */
    public static void getCourseServices(String token, String userId,
                                      String sign, String course_id,
                                            String service_type,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("service_type",service_type);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getCourseServices", treeMap, newUrlCallback);
    }
    /**
     * Despite its get prefix, this sends order_id, course_id and tag to course/addUserCourseTag,
     * by GET. getDeletTag sends the same six keys to course/delUserCourseTag.
     */
    public static void getCourseTag(String userId, String token,
                                     String order_id, String course_id,
                                        String tag, String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("order_id",order_id);
        treeMap.put("course_id",course_id);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/addUserCourseTag", treeMap, newUrlCallback);
    }

    /**
     * GETs question/getCurMocks. The parameters Sign and user_idm go out under the keys sign and
     * user_id, and no token is included.
     */
    public static void getCurMocks(String province_id, String Sign,
                                   String exam_type, String exam_level,
                                   String subject, String user_idm,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province_id);
        treeMap.put("sign",Sign);
        treeMap.put("exam_type",exam_type);
        treeMap.put("exam_level",exam_level);
        treeMap.put("subject",subject);
        treeMap.put("user_id",user_idm);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getCurMocks", treeMap, newUrlCallback);
    }
    /**
     * Posts address_id and status to user/updateAddress, the path getChangeAddress also uses. This
     * call carries no contact or postal fields.
     */
    public static void getDefault(String userId, String address_id,
                                     String token, String sign,
                                  String status,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("address_id",address_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("status",status);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/updateAddress", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getDelayMark with paper_id, user_id and sign, without a token.
     */
    public static void getDelayMark(String paper_id, String user_id,
                                  String sign,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("paper_id",paper_id);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getDelayMark", treeMap, newUrlCallback);
    }
    /**
     * Posts address_id with credentials and sign to user/deleteAddress.
     */
    public static void getDeletAddress(String userId, String address_id,
                                    String token, String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("address_id",address_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/deleteAddress", treeMap, newUrlCallback);
    }
    /**
     * GETs course/delUserCourseTag with order_id, course_id and tag, the same six keys
     * getCourseTag sends.
     */
    public static void getDeletTag(String userId, String token,
                                   String order_id, String course_id,
                                      String tag, String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("order_id",order_id);
        treeMap.put("course_id",course_id);
        treeMap.put("tag",tag);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/delUserCourseTag", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getEnterRoomAuthInfoUrl with the four keys getCCEnterRoomAuthInfo also sends.
     */
    public static void getEnterRoomAuthInfoUrl(String userId, String token,
                                          String course_id, String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getEnterRoomAuthInfoUrl", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getErrorQuestionsList with list_id, error_type, page and last_orders. Both page and
     * last_orders go out exactly as passed.
     */
    public static void getErrorQuestionsList(String userId, String token,
                                             String list_id, String error_type,
                                             String sign, String page,
                                             String last_orders,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("error_type",error_type);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("last_orders",last_orders);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getErrorQuestionsList", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getErrorQuestionsRoot with page as the only key beyond credentials and sign.
     * getErrorQuestionsSubRoot adds list_id, and getErrorQuestionsList adds error_type and
     * last_orders.
     */
    public static void getErrorQuestionsRoot(String userId, String token,
                                             String sign,String page,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getErrorQuestionsRoot", treeMap, newUrlCallback);
    }

    /**
     * GETs fav/getErrorQuestionsSubRoot with list_id and page.
     */
    public static void getErrorQuestionsSubRoot(String userId, String token,
                                             String list_id,String sign,
                                                String page,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getErrorQuestionsSubRoot", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getFavCourseRoot. The argument order is userId, sign, token, page, so sign sits
     * second here.
     */
    public static void getFavCourseRoot(String userId,String sign,
                                       String token,String page,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("token",token);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavCourseRoot", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getFavCourses for a list_id, with no page key, unlike getFavKpoints and
     * getFavQuestions. sign again precedes token in the arguments.
     */
    public static void getFavCourses(String userId,String sign,
                                     String list_id,String token,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavCourses", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getFavKpointRoot with page.
     */
    public static void getFavKpointRoot(String userId,String token,
                                        String sign,String page,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavKpointRoot", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getFavKpoints with list_id and page.
     */
    public static void getFavKpoints(String userId,String token,
                                     String list_id,String sign,
                                     String page,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavKpoints", treeMap, newUrlCallback);
    }
    /**
     * GETs qal/getFavQALList with list_id and page, the same five keys getFavKpoints sends.
     */
    public static void getFavQALList(String userId,String token,
                                     String list_id,String sign,
                                     String page,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getFavQALList", treeMap, newUrlCallback);
    }
    /**
     * GETs qal/getFavQALRoot with page.
     */
    public static void getFavQALRoot(String userId,String token,
                                     String sign,String page,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getFavQALRoot", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getFavQuestions with list_id, page and last_orders.
     */
    public static void getFavQuestions(String userId,String token,
                                       String list_id,String sign,
                                       String page,String last_orders,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("last_orders",last_orders);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavQuestions", treeMap, newUrlCallback);
    }
    /**
     * GETs the fav/getFavQuestionsRootV2 path. The path's V2 suffix is not part of the method
     * name.
     */
    public static void getFavQuestionsRoot(String userId,String token,
                                       String sign,String page,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavQuestionsRootV2", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getFavidsByModule with fav_type, source_module_id and page.
     */
    public static void getFavidsByModule(String userId,String token,
                                           String fav_type,String source_module_id,
                                           String sign,String page,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("fav_type",fav_type);
        treeMap.put("source_module_id",source_module_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavidsByModule", treeMap, newUrlCallback);
    }
    /**
     * GETs fav/getFavidsByQuestionIds. question_ids is one string, so several ids must be joined
     * by the caller.
     */
    public static void getFavidsByQuestionIds(String userId,String token,
                                         String fav_type,String question_ids,
                                         String sign,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("fav_type",fav_type);
        treeMap.put("question_ids",question_ids);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavidsByQuestionIds", treeMap, newUrlCallback);
    }
    // the last string argument is not sent
    public static void getFavidsBySourceids(String userId,String token,
                                              String fav_type,String source_ids,
                                              String sign,String unused,
                                              NewUrlCallback newUrlCallback) {
        // Five entries go into the map: fav_type and source_ids with user_id, token and sign, sent
        // by GET to fav/getFavidsBySourceids.
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("fav_type",fav_type);
        treeMap.put("source_ids",source_ids);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/fav/getFavidsBySourceids", treeMap, newUrlCallback);
    }
    /**
     * Posts seven keys to user/feedback. files_json is a single string, so any file list must
     * already be serialized by the caller. feed_type and content are sent as passed.
     */
    public static void getFeedBack(String userId,String token,
                                            String mobile,String feed_type,
                                         String content,String files_json,
                                          String sign,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("mobile",mobile);
        treeMap.put("feed_type",feed_type);
        treeMap.put("content",content);
        treeMap.put("files_json",files_json);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/feedback", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getFreeFileList with exam_type, province_id, pid and page.
     */
    public static void getFreeFileList(String userId,String token,
                                            String exam_type,String province_id,
                                         String sign,
                                          String pid,String page,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("exam_type",exam_type);
        treeMap.put("province_id",province_id);
        treeMap.put("sign",sign);
        treeMap.put("pid",pid);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getFreeFileList", treeMap, newUrlCallback);
    }
    /**
     * GETs question/generatePractice with ol_pro_id, ol_std_id and ol_type. force_new goes out as
     * whatever string is passed, so the caller chooses its textual form.
     */
    public static void getGeneratePractice(String userId,String token,
                                           String ol_pro_id,String ol_std_id,
                                         String ol_type,
                                          String sign,String force_new,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("ol_pro_id",ol_pro_id);
        treeMap.put("ol_std_id",ol_std_id);
        treeMap.put("ol_type",ol_type);
        treeMap.put("sign",sign);
        treeMap.put("force_new",force_new);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/generatePractice", treeMap, newUrlCallback);
    }
    /**
     * GETs data_course_learn/getGlobalStudyData with credentials and sign only.
     */
    public static void getGlobalStudyData(String userId,String token,
                                          String sign,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getGlobalStudyData", treeMap, newUrlCallback);
    }
    /**
     * GETs promote/getGroupInfo with course_id, group_id, sign and user_id, but no token.
     */
    public static void getGroupInfo(String course_id,String group_id,
                                    String sign,String user_id,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",course_id);
        treeMap.put("group_id",group_id);
        treeMap.put("sign",sign);
        treeMap.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/promote/getGroupInfo", treeMap, newUrlCallback);
    }

    /**
     * GETs promote/getGroupsSealing with course_id, sign and user_id, without token.
     */
    public static void getGroupsSealing(String course_id,String sign,
                                     String user_id,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        treeMap.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/promote/getGroupsSealing", treeMap, newUrlCallback);
    }

    /**
     * Builds a page address rather than sending a request: it appends user_id, token and fixed
     * client, version, key and ab parameters to url and returns the result.
     */
    public static String getH5Url(String url, String user_id, String token) {
        String new_url = null;
        // contains checks the whole string, so any '?' already present, even after a '#', makes
        // the parameters follow an '&'. With user 7 and token abc, "/page?id=5" becomes
        // "/page?id=5&user_id=7&token=abc&client=android&..." and "/page" becomes
        // "/page?user_id=7&token=abc&...". A null url throws NullPointerException here.
        if (url.contains("?"))
            new_url = url + "&user_id=" + user_id + "&token=" + token + "&client=android&version=1.0.0&key=YOUR_H5_KEY&ab=a";
        else
            new_url = url + "?user_id=" + user_id + "&token=" + token + "&client=android&version=1.0.0&key=YOUR_H5_KEY&ab=a";

        // user_id and token are concatenated as they are, with no URL encoding. A null in either
        // becomes the text "null" inside the address.
        return new_url;

    }
    /**
     * GETs qal/getHot with page and credentials.
     */
    public static void getHot(String userId,String token,
                                      String sign,String page,
                                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getHot", treeMap, newUrlCallback);
    }
    /**
     * GETs discount/getInviteCodeInfo with course_id and invite_code. placeCourseOrder and
     * placeCourseOrderOnline also send an invite_code.
     */
    public static void getInviteCodeInfo(String user_id,String token,
                                         String course_id,String invite_code,
                                         String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("invite_code",invite_code);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/discount/getInviteCodeInfo", treeMap, newUrlCallback);
    }
    /**
     * GETs qal/getItemInfo with user_id, item_id and sign, without a token.
     */
    public static void getItemInfo(String user_id,String item_id,
                                         String sign,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("item_id",item_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getItemInfo", treeMap, newUrlCallback);
    }
    /**
     * GETs kf/getKfWindowUrl with eight keys, among them mobile, from_type, course_id, device and
     * net_wrok. The last key is spelled as in the code, so a server-side name must match it
     * exactly.
     */
    public static void getKfWindowUrl(String userId,String token,
                                      String mobile,String from_type,
                                      String sign, String course_id,
                                      String device,String net_wrok,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("mobile",mobile);
        treeMap.put("from_type",from_type);
        treeMap.put("sign",sign);
        treeMap.put("course_id",course_id);
        treeMap.put("device",device);
        treeMap.put("net_wrok",net_wrok);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/kf/getKfWindowUrl", treeMap, newUrlCallback);
    }
    /**
     * GETs drill/getKpointIdsUserdid for one drill_id. reportKpointResult and reportDrillComplete
     * also send drill_id.
     */
    public static void getKpointIdsUserdid(String userId,String token,
                                      String drill_id,String sign,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("drill_id",drill_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/drill/getKpointIdsUserdid", treeMap, newUrlCallback);
    }


    /**
     * GETs the course getExamDate path. The province argument goes out as province_id and Sign as
     * sign.
     */
    public static void getKsData(String province, String Sign,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province);
        treeMap.put("sign",Sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example//api/course/getExamDate", treeMap, newUrlCallback);
    }
    /**
     * GETs data_mock/getLatelyMockScore with credentials and sign only.
     */
    public static void getLatelyMockScore(String userId,String token,
                                      String sign,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getLatelyMockScore", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getLittleCourse with course_id and sign only.
     */
    public static void getLittleCourse(String course_id, String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getLittleCourse", treeMap, newUrlCallback);
    }
    /**
     * Posts mobile, md5pass and sign to user/loginByMobile. The password value is sent as passed,
     * without hashing in this method.
     */
    public static void getLogin(String mobile, String md5pass,
                                 String sign,
                                 NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("md5pass",md5pass);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/loginByMobile", treeMap, newUrlCallback);
    }

    /**
     * Posts mobile and sign to user/sendMobLogin. getVerificationLogin then sends a mob_code with
     * the mobile to user/loginByMobileCode.
     */
    public static void getLoginVerification(String mobile,
                                        String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/sendMobLogin", treeMap, newUrlCallback);
    }
    /**
     * GETs user/getUserAddresses like getAddress, adding the is_moren key.
     */
    public static void getMO(String userId, String token,
                                     String sign, String is_moren,
                                NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("is_moren",is_moren);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/getUserAddresses", treeMap, newUrlCallback);
    }

    /**
     * GETs data_mock/getMockClassRank with paper_id and page. getMockUserClassRank and
     * getMockUserRank send the same five keys to their own paths.
     */
    public static void getMockClassRank(String userId, String token,
                                          String paper_id, String sign,
                                          String page,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("paper_id",paper_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getMockClassRank", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getMockMeta with paper_id, sign and user_id. getPaperMeta sends the same three
     * keys to question/getPaperMetaAndRecords.
     */
    public static void getMockMeta(String paper_id, String sign,
                                    String user_id,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("paper_id",paper_id);
        treeMap.put("sign",sign);
        treeMap.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getMockMeta", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getMockRecords with paper_id and credentials.
     */
    public static void getMockRecords(String paper_id, String user_id,
                                    String token, String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("paper_id",paper_id);
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getMockRecords", treeMap, newUrlCallback);
    }
    /**
     * Same five keys as getMockClassRank, sent to data_mock/getMockUserClassRank.
     */
    public static void getMockUserClassRank(String userId, String token,
                                          String paper_id, String sign,
                                            String page,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("paper_id",paper_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getMockUserClassRank", treeMap, newUrlCallback);
    }
    /**
     * Same five keys again, sent to data_mock/getMockUserRank.
     */
    public static void getMockUserRank(String userId, String token,
                                            String paper_id, String sign,
                                            String page,
                                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("paper_id",paper_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getMockUserRank", treeMap, newUrlCallback);
    }
    public static void getModify(String access_talk_id,
                                 String name,String topik) {
    }
    /**
     * GETs data_course_learn/getMonthReportInfo for a report_id. getMonthReportList is the method
     * that asks for the list.
     */
    public static void getMonthReportInfo(String userId, String token,
                                 String report_id, String sign,
                                 NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("report_id",report_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getMonthReportInfo", treeMap, newUrlCallback);
    }
    /**
     * GETs data_course_learn/getMonthReportList with credentials and sign.
     */
    public static void getMonthReportList(String userId, String token,
                                          String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getMonthReportList", treeMap, newUrlCallback);
    }
    /**
     * GETs data_mock/getMyClassRank with paper_id, but unlike the other rank calls it sends no
     * page.
     */
    public static void getMyClassRank(String userId, String token,
                                          String paper_id, String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("paper_id",paper_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getMyClassRank", treeMap, newUrlCallback);
    }

    /**
     * GETs data_course_learn/getMyClassStudyRank with credentials and sign.
     */
    public static void getMyClassStudyRank(String userId, String token,
                                          String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getMyClassStudyRank", treeMap, newUrlCallback);
    }

    /**
     * GETs course/getMyCourseRootList with eight keys: exam_type, delete_status, follow_status,
     * charge_type and page besides credentials and sign. getMyCourseList adds course_pid, and
     * getMyCourseListV2 also adds in_progress.
     */
    public static void getMyCourse(String userId, String token,
                                      String sign,String exam_type,
                                      String delete_status,String follow_status,
                                      String charge_type,String page,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("exam_type",exam_type);
        treeMap.put("delete_status",delete_status);
        treeMap.put("follow_status",follow_status);
        treeMap.put("charge_type",charge_type);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyCourseRootList", treeMap, newUrlCallback);
    }
    /**
     * GETs course/courseDailyCalendar. ids and date are single strings, so their format is
     * entirely the caller's choice.
     */
    public static void getMyCourseDaily(String userId, String token,
                                       String ids, String date,
                                       String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("ids",ids);
        treeMap.put("date",date);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/courseDailyCalendar", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getMyCourseInfo for one course_id.
     */
    public static void getMyCourseInfo(String userId, String token,
                                          String course_id ,String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyCourseInfo", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getMyCourseList with getMyCourse's eight keys plus course_pid, nine in all.
     */
    public static void getMyCourseList(String userId, String token,
                                          String sign,String exam_type,
                                          String delete_status,String follow_status,
                                          String charge_type,String page,
                                          String course_pid,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("exam_type",exam_type);
        treeMap.put("delete_status",delete_status);
        treeMap.put("follow_status",follow_status);
        treeMap.put("charge_type",charge_type);
        treeMap.put("page",page);
        treeMap.put("course_pid",course_pid);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyCourseList", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getMyCourseListV2 with getMyCourseList's nine keys plus in_progress, ten in all.
     */
    public static void getMyCourseListV2(String userId, String token,
                                       String sign,String exam_type,
                                       String delete_status,String follow_status,
                                       String charge_type,String page,
                                       String course_pid,String in_progress,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("exam_type",exam_type);
        treeMap.put("delete_status",delete_status);
        treeMap.put("follow_status",follow_status);
        treeMap.put("charge_type",charge_type);
        treeMap.put("page",page);
        treeMap.put("course_pid",course_pid);
        treeMap.put("in_progress",in_progress);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyCourseListV2", treeMap, newUrlCallback);
    }
    /**
     * GETs course/courseMonthlyCalendar. year and month are text, for example "2" or "02" as the
     * caller formats them, since nothing here pads or converts.
     */
    public static void getMyCourseMonth(String userId, String token,
                                    String year, String month,
                                    String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("year",year);
        treeMap.put("month",month);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/courseMonthlyCalendar", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getMyCourseSubList with pid, group_status, exam_type, charge_type and page.
     * getMyCourseSubForDownload sends the same eight keys to another path.
     */
    public static void getMyCourseSub(String userId, String token,
                                      String pid,String sign,
                                      String group_status,String exam_type,
                                      String charge_type,String page,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("pid",pid);
        treeMap.put("sign",sign);
        treeMap.put("group_status",group_status);
        treeMap.put("exam_type",exam_type);
        treeMap.put("charge_type",charge_type);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyCourseSubList", treeMap, newUrlCallback);
    }

    /**
     * Identical key set to getMyCourseSub, sent to course/getMyCourseSubListDownLoad.
     */
    public static void getMyCourseSubForDownload(String userId, String token,
                                      String pid,String sign,
                                      String group_status,String exam_type,
                                      String charge_type,String page,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("pid",pid);
        treeMap.put("sign",sign);
        treeMap.put("group_status",group_status);
        treeMap.put("exam_type",exam_type);
        treeMap.put("charge_type",charge_type);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyCourseSubListDownLoad", treeMap, newUrlCallback);
    }

    /**
     * GETs promote/getMyGroup for one course_id.
     */
    public static void getMyGroup(String userId, String token,
                                      String course_id,String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/promote/getMyGroup", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getMyLogistics with page.
     */
    public static void getMyLogistics(String userId, String token,
                                      String sign,String page,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyLogistics", treeMap, newUrlCallback);
    }
    /**
     * GETs data_mock/getMyMockData. The paperId argument is sent as paper_id.
     */
    public static void getMyMockData(String userId, String token,
                                  String paperId,String sign,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("paper_id",paperId);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getMyMockData", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getMyPaperList with type and page. The Sign parameter goes out as sign.
     */
    public static void getMyPaperList(String user_id, String token,
                                       String type, String Sign,
                                      String page,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("type",type);
        treeMap.put("sign",Sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getMyPaperList", treeMap, newUrlCallback);
    }

    /**
     * GETs course/getMyTodayCourseList with credentials and sign only.
     */
    public static void getMyTodayCourseList(String userId, String token,
                                      String sign,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getMyTodayCourseList", treeMap, newUrlCallback);
    }

    /**
     * GETs vip/getMyVipList with is_expired as text.
     */
    public static void getMyVipList(String userId, String token,
                                       String sign,String is_expired,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
         treeMap.put("is_expired",is_expired);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/getMyVipList", treeMap, newUrlCallback);
    }
    /**
     * GETs notice/getNoticeCount with app_module and the exam filters. The provinceId argument is
     * sent as province_id.
     */
    public static void getNoticeCount(String userId, String token,
                                   String app_module, String sign,
                                   String exam_type, String exam_level,
                                   String provinceId, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("app_module",app_module);
        treeMap.put("sign",sign);
        treeMap.put("exam_type",exam_type);
        treeMap.put("exam_level",exam_level);
        treeMap.put("province_id",provinceId);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/notice/getNoticeCount", treeMap, newUrlCallback);
    }

    /**
     * GETs notice/getNoticeInfo for one notice_id.
     */
    public static void getNoticeInfo(String userId, String token,
                                      String notice_id, String sign,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("notice_id",notice_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/notice/getNoticeInfo", treeMap, newUrlCallback);
    }
    /**
     * GETs notice/getNoticeList with notice_type, page, course_id, exam_type, exam_level and
     * province_id besides credentials and sign.
     */
    public static void getNoticeList(String userId, String token,
                                   String notice_type, String sign,
                                   String page,
                                   String course_id, String exam_type,
                                   String exam_level, String provinceId,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("notice_type",notice_type);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("notice_type",notice_type);
        treeMap.put("course_id",course_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("exam_level",exam_level);
        treeMap.put("province_id",provinceId);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/notice/getNoticeList", treeMap, newUrlCallback);
    }

    /**
     * GETs col_common/getOLFavItems with list_id, last_orders and page.
     */
    public static void getOLFavItems(String userId, String token,
                                     String list_id, String sign,
                                     String last_orders, String page,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("sign",sign);
        treeMap.put("last_orders",last_orders);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/col_common/getOLFavItems", treeMap, newUrlCallback);
    }
    /**
     * GETs col_common/getOLFavRootList with page.
     */
    public static void getOLFavRootList(String userId, String token,
                                     String sign, String page,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/col_common/getOLFavRootList", treeMap, newUrlCallback);
    }
    /**
     * GETs col_common/getOLKpointIdsUserdid for a list_id. Its drill counterpart,
     * getKpointIdsUserdid, sends drill_id instead.
     */
    public static void getOLKpointIdsUserdid(String userId, String token,
                                     String list_id, String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/col_common/getOLKpointIdsUserdid", treeMap, newUrlCallback);
    }
    /**
     * GETs col_common/getOLModulesList with col_id, cols_id and course_id, the same pair addOLFav
     * posts.
     */
    public static void getOLModulesList(String userId, String token,
                                             String col_id, String cols_id,
                                             String course_id, String sign,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("col_id",col_id);
        treeMap.put("cols_id",cols_id);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/col_common/getOLModulesList", treeMap, newUrlCallback);
    }
    /**
     * GETs col_common/getOLRecursively with course_id and sign only, without user identity.
     */
    public static void getOLRecursively(String course_id, String sign,
                               NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/col_common/getOLRecursively", treeMap, newUrlCallback);
    }

    /**
     * GETs col_common/getOLTrialList for one course_id.
     */
    public static void getOLTrialList(String userId, String token,
                                        String course_id, String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/col_common/getOLTrialList", treeMap, newUrlCallback);
    }
    /**
     * GETs col_common/getOLUserDid with course_id and col_pid. sign precedes course_id in the
     * arguments.
     */
    public static void getOLUserDid(String userId, String token,
                                        String sign,String course_id,
                                        String col_pid, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("course_id",course_id);
        treeMap.put("col_pid",col_pid);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/col_common/getOLUserDid", treeMap, newUrlCallback);
    }
    /**
     * GETs qal/getOlItems with qaol_id, sign and page. The camel-case qaolId argument maps to
     * qaol_id.
     */
    public static void getOlItems(String qaolId, String sign,
                                  String page, NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("qaol_id",qaolId);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getOlItems", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getOpenCourseColumnInfo with province_id, exam_type, user_id and sign, without
     * token. getOpenCourseTimeAxis sends the same four keys.
     */
    public static void getOpenCourseColumnInfo(String province_id, String exam_type,
                                     String user_id, String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getOpenCourseColumnInfo", treeMap, newUrlCallback);
    }
    /**
     * Same four keys as getOpenCourseColumnInfo, sent to course/getOpenCourseTimeAxis.
     */
    public static void getOpenCourseTimeAxis(String province_id, String exam_type,
                                              String user_id, String sign,
                                              NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getOpenCourseTimeAxis", treeMap, newUrlCallback);
    }
    /**
     * GETs outline/getRootOutline with the exam filters and credentials. It is the no-pid
     * counterpart of getChapte.
     */
    public static void getOutline(String province_id, String exam_type,
                                  String exam_level, String subject,
                                  String sign,
                                  String user_id, String token,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("province_id",province_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("exam_level",exam_level);
        treeMap.put("subject",subject);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/outline/getRootOutline", treeMap, newUrlCallback);
    }
    /**
     * GETs drill/getOutlineList with type, exam_type and province_id. token is its first
     * parameter.
     */
    public static void getOutlineList(String token, String user_id,
                                 String type, String exam_type,
                                  String province_id, String sign,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("token",token);
        treeMap.put("user_id",user_id);
        treeMap.put("type",type);
        treeMap.put("exam_type",exam_type);
        treeMap.put("province_id",province_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/drill/getOutlineList", treeMap, newUrlCallback);
    }
    /**
     * GETs ad/getPageAdList with ten keys, including app_page_id, city_id, job_id and subject_id.
     * other_ad_paras is one string, so any extra values must be packed into it by the caller.
     */
    public static void getPageAdList(String user_id, String app_page_id,
                                  String exam_type, String province_id,
                                  String exam_level, String city_id,
                                   String job_id,String subject_id,
                                   String other_ad_paras,String sign,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("app_page_id",app_page_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("province_id",province_id);
        treeMap.put("exam_level",exam_level);
        treeMap.put("city_id",city_id);
        treeMap.put("job_id",job_id);
        treeMap.put("subject_id",subject_id);
        treeMap.put("other_ad_paras",other_ad_paras);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/ad/getPageAdList", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getPaperList with nine keys. The page1 argument goes out as page, Sign as
     * sign, and user_status is sent alongside user_id with no token.
     */
    public static void getPaperList(String type, String province_id,
                                    String exam_type, String Sign,
                                    String user_id, String user_status,
                                    String exam_level,String subject,String page1,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("type",type);
        treeMap.put("province_id",province_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("sign",Sign);
        treeMap.put("user_id",user_id);
        treeMap.put("user_status",user_status);
        treeMap.put("exam_level",exam_level);
        treeMap.put("subject",subject);
        treeMap.put("page",page1);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getPaperList", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getPaperMetaAndRecords. getMockMeta sends these same three keys to
     * question/getMockMeta.
     */
    public static void getPaperMeta(String paper_id, String sign,
                                      String user_id,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("paper_id",paper_id);
        treeMap.put("sign",sign);
        treeMap.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getPaperMetaAndRecords", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getPaperProvinceList with exam_type and sign only.
     */
    public static void getPaperProvinceList(String exam_type,
                                        String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("exam_type",exam_type);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getPaperProvinceList", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getParentCoursesByCourseIds. course_ids is one joined string built by the
     * caller.
     */
    public static void getParentCoursesByCourseIds(String course_ids,
                                            String sign,
                                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_ids",course_ids);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getParentCoursesByCourseIds", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getPastOpenCourseList with getOpenCourseColumnInfo's four keys plus page.
     */
    public static void getPastOpenCourseList(String province_id, String exam_type,
                                                String user_id, String sign,
                                             String page,
                                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getPastOpenCourseList", treeMap, newUrlCallback);
    }
    /**
     * Posts seven keys to pay/placeOrder: address_id, course_id, discount_id, pay_type, token,
     * user_id and sign. Eight more methods here post to the same path with different key sets, so
     * the keys sent, not the path, distinguish these orders.
     */
    public static void getPay( String address_id, String course_id,
                               String discount_id, String pay_type,
                               String token, String user_id, String sign,  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("address_id",address_id);
        treeMap.put("course_id",course_id);
        treeMap.put("discount_id",discount_id);
        treeMap.put("pay_type",pay_type);
        treeMap.put("token",token);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }
    /**
     * Posts to pay/placeOrder like getPay but without address_id, six keys in all.
     */
    public static void getPayAl(String course_id,
                               String discount_id, String pay_type,
                               String token, String user_id, String sign,  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",course_id);
        treeMap.put("discount_id",discount_id);
        treeMap.put("pay_type",pay_type);
        treeMap.put("token",token);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }
    /**
     * GETs the notice getPictureList path with credentials and sign.
     */
    public static void getPicture(String user_id, String token,
                            String sign,
                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example//api/notice/getPictureList", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getPracticeList with page.
     */
    public static void getPracticeList(String user_id, String token,
                                       String sign,String page,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getPracticeList", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getPracticeMeta for one practice_id.
     */
    public static void getPracticeMeta(String user_id, String token,
                                       String practice_id,String sign,
                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("practice_id",practice_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getPracticeMeta", treeMap, newUrlCallback);
    }
    /**
     * GETs user/getPreload with province_id and the exam filters, without user identity. The Sign
     * argument goes out as sign.
     */
    public static void getPreload(String province_id, String Sign,
                                  String exam_type, String exam_level,
                                        String subject,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province_id);
        treeMap.put("sign",Sign);
        treeMap.put("exam_type",exam_type);
        treeMap.put("exam_level",exam_level);
        treeMap.put("subject",subject);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/getPreload", treeMap, newUrlCallback);
    }
    /**
     * GETs qal/getQaolRootList with credentials and sign. getQaolSubList then takes a qaol_id
     * without token.
     */
    public static void getQaolRootList(String user_id,String token,
                                        String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getQaolRootList", treeMap, newUrlCallback);
    }
    /**
     * GETs qal/getQaolSubList with user_id, qaol_id and sign.
     */
    public static void getQaolSubList(String user_id,String qaol_id,
                                       String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("qaol_id",qaol_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getQaolSubList", treeMap, newUrlCallback);
    }
    /**
     * GETs question/getQuestionInfo for one question_id with credentials.
     */
    public static void getQuestionInfo(String question_id,String user_id,
                                  String token,String sign,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("question_id",question_id);
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/question/getQuestionInfo", treeMap, newUrlCallback);
    }
    /**
     * Posts mobile, md5pass, mob_code and sign to user/register. getRegistered sends the same keys
     * plus wx_unionid to the same path.
     */
    public static void getRegisted(String mobile, String md5pass,
                            String mob_code, String sign,
                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("md5pass",md5pass);
        treeMap.put("mob_code",mob_code);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/register", treeMap, newUrlCallback);
    }

    /**
     * Same path as getRegisted, with wx_unionid added for five keys. wx_unionid is the second
     * parameter, so argument positions differ from getRegisted.
     */
    public static void getRegistered(String mobile, String wx_unionid,
                                   String md5pass, String mob_code,
                                   String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("wx_unionid",wx_unionid);
        treeMap.put("md5pass",md5pass);
        treeMap.put("mob_code",mob_code);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/register", treeMap, newUrlCallback);
    }

    /**
     * Sends seven keys to question/savePaper through doJsonPost. paper_result is one string, so
     * any answer structure must already be serialized, and save_type is passed as text.
     */
    public static void getSavePaper(String user_id,String token,
                                    String paper_id,String paper_type,
                                    String sign,
                                    String paper_result,String save_type,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("paper_id",paper_id);
        treeMap.put("paper_type",paper_type);
        treeMap.put("sign",sign);
        treeMap.put("paper_result",paper_result);
        treeMap.put("save_type",save_type);
        HttpFactroy.getUrlType(2).doJsonPost("https://mapi.coursehub.example/api/question/savePaper", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getCourseList with province_id, exam_level, exam_type, pid and page. The Sign
     * argument goes out as sign, and no user identity is sent.
     */
    public static void getSchedule(String province_id, String exam_level,
                            String exam_type, String Sign,
                            String pid, String page,
                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province_id);
        treeMap.put("exam_level",exam_level);
        treeMap.put("exam_type",exam_type);
        treeMap.put("sign",Sign);
        treeMap.put("pid",pid);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getCourseList", treeMap, newUrlCallback);
    }



    /**
     * Posts mobile and sign to user/sendFindsec. getChangePsw is the method that sends a mob_code
     * with a new password.
     */
    public static void getSendFindpass(String mobile, String sign,
                              NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/sendFindsec", treeMap, newUrlCallback);
    }
    /**
     * GETs data_course_learn/getStudyDays with page.
     */
    public static void getStudyDays(String userId,String token,
                                  String sign,String page,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getStudyDays", treeMap, newUrlCallback);
    }

    /**
     * GETs course/getTeacherCourseComments with teacher_id, course_id, page and user_id, without
     * token.
     */
    public static void getTeaCourseComment(String teacher_id,String course_id,
                                    String sign,String page,
                                           String user_id,NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("teacher_id",teacher_id);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getTeacherCourseComments", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getTeacherCommentList with teacher_id, user_id and page, without token.
     */
    public static void getTeacherCommentList(String teacher_id,String user_id,
                                           String sign,String page,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("teacher_id",teacher_id);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getTeacherCommentList", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getTeacherCourses with teacher_id and page only.
     */
    public static void getTeacherCourses(String teacher_id,
                                             String sign,String page,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("teacher_id",teacher_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getTeacherCourses", treeMap, newUrlCallback);
    }
    /**
     * GETs qal/getTodayUpdate with page.
     */
    public static void getTodayUpdate(String userId,String token,
                                           String sign,String page,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/qal/getTodayUpdate", treeMap, newUrlCallback);
    }
    /**
     * Sends user_id, token and sign to user/checkToken by GET.
     */
    public static void getToken(String userId,String token,
                                   String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/checkToken", treeMap, newUrlCallback);
    }
    /**
     * GETs user/getUmengTags with credentials and sign.
     */
    public static void getUmengTags(String userId,String token,
                                String sign,
                                NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/getUmengTags", treeMap, newUrlCallback);
    }
    /**
     * Sends id, comment_score and content to course/updateComment by GET. id is the review's
     * identifier as the caller holds it, and comment_score is text.
     */
    public static void getUpdateComment(String userId,String token,
                                    String id,String comment_score,
                                    String content,
                                    String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("id",id);
        treeMap.put("comment_score",comment_score);
        treeMap.put("content",content);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/updateComment", treeMap, newUrlCallback);
    }
    /**
     * Posts to user/updateUserSetting. The key is province here, not province_id as in most
     * exam-filter calls, and it is sent with exam_type, exam_level and subject.
     */
    public static void getUpdateuseer(String userId,String token,
                                        String sign,String province,
                                        String exam_type,String exam_level,
                                        String subject,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("province",province);
        treeMap.put("exam_type",exam_type);
        treeMap.put("exam_level",exam_level);
        treeMap.put("subject",subject);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/updateUserSetting", treeMap, newUrlCallback);
    }
    /**
     * Posts headimgurl to user/update. getUserName and getbacPicture post to the same path, each
     * with a different single field.
     */
    public static void getUserAvatar(String userId,String token,
                                       String headimgurl,String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("headimgurl",headimgurl);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/update", treeMap, newUrlCallback);
    }
    /**
     * GETs data_course_learn/getUserClass with credentials and sign.
     */
    public static void getUserClass(String userId,String token,
                                     String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getUserClass", treeMap, newUrlCallback);
    }
    /**
     * GETs discount/getUserCoureseDiscounts with course_id and use_status. The path is spelled the
     * same way as the method name.
     */
    public static void getUserCoureseDiscounts(String userId,String token,
                                    String course_id,String sign,
                                    String use_status,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        treeMap.put("use_status",use_status);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/discount/getUserCoureseDiscounts", treeMap, newUrlCallback);
    }
    /**
     * GETs discount/getUserInvalidDiscounts with credentials and sign.
     */
    public static void getUserInvalidDiscounts(String userId,String token,
                                    String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/discount/getUserInvalidDiscounts", treeMap, newUrlCallback);
    }
    /**
     * GETs data_course_learn/getUserMedal with credentials and sign.
     */
    public static void getUserMedal(String userId,String token,
                                              String sign,
                                              NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getUserMedal", treeMap, newUrlCallback);
    }
    /**
     * GETs data_mock/getUserMockList with mock_type, the same keys getAbsentMocks sends.
     */
    public static void getUserMockList(String userId,String token,
                                    String mock_type,String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("mock_type",mock_type);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_mock/getUserMockList", treeMap, newUrlCallback);
    }
    /**
     * Posts nickname to user/update, the path getUserAvatar and getbacPicture also use.
     */
    public static void getUserName(String userId,String token,
                                     String nickname,String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("nickname",nickname);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/update", treeMap, newUrlCallback);
    }
    /**
     * GETs course/getUserPlayHistory with page. delUserPlayHistory is the method that removes
     * entries.
     */
    public static void getUserPlayHistory(String userId,String token,
                                   String sign,String page,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/getUserPlayHistory", treeMap, newUrlCallback);
    }

    /**
     * GETs pay/getUserProtocol for one course_id.
     */
    public static void getUserProtocol(String userId,String token,
                                          String course_id,String sign,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/pay/getUserProtocol", treeMap, newUrlCallback);
    }
    /**
     * GETs discount/getUserValidDiscounts with use_status.
     */
    public static void getUserValidDiscounts(String userId,String token,
                                               String sign,String use_status,
                                               NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("use_status",use_status);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/discount/getUserValidDiscounts", treeMap, newUrlCallback);
    }
    /**
     * GETs user/getUserSettingDict with sign as the only key.
     */
    public static void getUsertype(String sign,
                                               NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/getUserSettingDict", treeMap, newUrlCallback);
    }
    /**
     * Posts mobile and sign to user/sendRegCode.
     */
    public static void getVerification(String mobile,
                                        String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/sendRegCode", treeMap, newUrlCallback);
    }
    /**
     * Posts mobile, mob_code and sign to user/loginByMobileCode.
     */
    public static void getVerificationLogin(String mobile, String mob_code,
                                       String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("mob_code",mob_code);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/loginByMobileCode", treeMap, newUrlCallback);
    }

    /**
     * GETs vip/getVipAttrCourseInfo with series_cid, attr1 to attr4 and user_id. This is
     * checkVipAttrConf's key set plus user_id.
     */
    public static void getVipAttrCourseInfo(String series_cid, String attr1,
                                            String attr2, String attr3,
                                            String attr4, String sign,String user_id,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("series_cid",series_cid);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        treeMap.put("sign",sign);
        treeMap.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/getVipAttrCourseInfo", treeMap, newUrlCallback);
    }

    /**
     * GETs vip/getVipCourseInfo with course_id, sign and user_id.
     */
    public static void getVipCourseInfo(String course_id, String sign,String user_id,
                                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        treeMap.put("user_id",user_id);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/getVipCourseInfo", treeMap, newUrlCallback);
    }

    /**
     * GETs vip/getVipCourseList with province_id, exam_type and pid.
     */
    public static void getVipCourseList(String province_id, String exam_type,
                                        String sign,String pid,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("province_id",province_id);
        treeMap.put("exam_type",exam_type);
        treeMap.put("sign",sign);
        treeMap.put("pid",pid);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/getVipCourseList", treeMap, newUrlCallback);
    }

    /**
     * GETs vip/getVipPriceList with the same six keys checkVipAttrConf sends.
     */
    public static void getVipPriceList(String series_cid, String attr1,
                                       String attr2, String attr3,
                                       String attr4, String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("series_cid",series_cid);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/getVipPriceList", treeMap, newUrlCallback);
    }

    /**
     * GETs vip/getVipSubModuleList with seg_id, page and pid.
     */
    public static void getVipSubModuleList(String user_id, String token,
                                       String seg_id, String sign,
                                       String page, String pid,
                                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("seg_id",seg_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("pid",pid);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/getVipSubModuleList", treeMap, newUrlCallback);
    }

    /**
     * GETs the same vip/getVipSubModuleList path as getVipSubModuleList, but sends file_pid in
     * place of pid.
     */
    public static void getVipSubModuleListBook(String user_id, String token,
                                           String seg_id, String sign,
                                           String page, String file_pid,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",user_id);
        treeMap.put("token",token);
        treeMap.put("seg_id",seg_id);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        treeMap.put("file_pid",file_pid);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/vip/getVipSubModuleList", treeMap, newUrlCallback);
    }

    /**
     * Posts wx_unionid and sign to user/loginByWxunionid, without user_id or token.
     */
    public static void getWXLogin(String wx_unionid,String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("wx_unionid",wx_unionid);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/loginByWxunionid", treeMap, newUrlCallback);
    }
    /**
     * GETs data_course_learn/getWeekPlan with credentials and sign. setWeekPlan is the method that
     * posts a plan.
     */
    public static void getWeekPlan(String userId,String token,
                                       String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getWeekPlan", treeMap, newUrlCallback);
    }
    /**
     * GETs data_course_learn/getWeekPlanConf with sign only.
     */
    public static void getWeekPlanConf(String sign,NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getWeekPlanConf", treeMap, newUrlCallback);
    }

    /**
     * GETs data_course_learn/getWeekReport. The planDays argument is sent under the key date, not
     * plan_days, so callers must pass the value that key expects.
     */
    public static void getWeekReport(String userId,String token,
                                     String planDays,String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("date",planDays);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getWeekReport", treeMap, newUrlCallback);
    }

    /**
     * GETs data_course_learn/getWeekReportList with page.
     */
    public static void getWeekReportList(String userId,String token,
                                     String sign,String page,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("page",page);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/data_course_learn/getWeekReportList", treeMap, newUrlCallback);
    }

    /**
     * The only method that builds its own sign and has no sign parameter. It posts user_id,
     * province_id, token and sign to the link getInfoByProvinceId path.
     */
    public static void getWxByProvince(String provinceId,String userId, String token, NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", userId);
        treeMap.put("province_id", provinceId);
        treeMap.put("token", token);
        // The three values are put before PhoneInfo.getSign is called, so the map it receives
        // already holds them. sign itself is added only after that call returns.
        treeMap.put("sign", PhoneInfo.getSign(new String[]{"user_id", "province_id", "token"}, treeMap));
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example//api/link/getInfoByProvinceId", treeMap, newUrlCallback);

    }
    /**
     * GETs user/aliOssAuth with credentials and sign.
     */
    public static void getalitoken(String userId, String token,
                                            String sign,
                                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", userId);
        treeMap.put("token", token);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/aliOssAuth", treeMap, newUrlCallback);
    }

    /**
     * Posts user_desk_img_url to user/update, the shared path of getUserAvatar and getUserName.
     */
    public static void getbacPicture(String userId, String token,
                                       String user_desk_img_url,String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("user_desk_img_url",user_desk_img_url);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/update", treeMap, newUrlCallback);
    }

    /**
     * Posts paper_id, user_id, token, mobile and sign to question/paperAppoint. paperAppoint2 adds
     * appoint_form on the same path.
     */
    public static void paperAppoint(String paperId, String userId,
                                    String token, String mobile,
                                    String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("paper_id",paperId);
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/question/paperAppoint", treeMap, newUrlCallback);
    }

    /**
     * Same path and keys as paperAppoint plus appoint_form, six keys in all. appointForm must
     * already be one string.
     */
    public static void paperAppoint2(String paperId, String userId,
                                    String token, String mobile,
                                    String sign, String appointForm,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("paper_id",paperId);
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        treeMap.put("appoint_form",appointForm);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/question/paperAppoint", treeMap, newUrlCallback);
    }

    /**
     * Posts fifteen keys to pay/placeOrder: getPay's seven plus invite_code, huabei_fenqi_count,
     * dagou_course_ids, attr1 to attr4 and lianbao_course_ids. dagou_course_ids and
     * lianbao_course_ids are single strings joined by the caller.
     */
    public static void placeCourseOrder(String addressId, String courseId,
                                  String discountId, String payType,
                                  String token, String userId, String sign,
                                  String inviteCode, String huabeiFenqiCount,
                                  String dagouCourseIds, String attr1, String attr2,
                                  String attr3, String attr4,
                                  String lianbaoCourseIds,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("address_id",addressId);
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        treeMap.put("lianbao_course_ids",lianbaoCourseIds);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }

    /**
     * placeCourseOrder's key set without address_id, fourteen keys, posted to the same
     * pay/placeOrder path.
     */
    public static void placeCourseOrderOnline(String courseId,
                                        String discountId, String payType,
                                        String token, String userId, String sign,
                                        String inviteCode, String huabeiFenqiCount,
                                        String dagouCourseIds, String attr1, String attr2,
                                        String attr3, String attr4,
                                        String lianbaoCourseIds,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("invite_code",inviteCode);
        treeMap.put("huabei_fenqi_count",huabeiFenqiCount);
        treeMap.put("dagou_course_ids",dagouCourseIds);
        treeMap.put("attr1",attr1);
        treeMap.put("attr2",attr2);
        treeMap.put("attr3",attr3);
        treeMap.put("attr4",attr4);
        treeMap.put("lianbao_course_ids",lianbaoCourseIds);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder",treeMap, newUrlCallback);
    }

    /**
     * Posts eight keys to pay/placeOrder: getPay's set plus group_id.
     */
    public static void placeOrder(String address_id, String course_id,
                                  String discount_id, String group_id,
                                  String pay_type, String token,
                                  String user_id, String sign,
                                  NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("address_id",address_id);
        treeMap.put("course_id",course_id);
        treeMap.put("discount_id",discount_id);
        treeMap.put("group_id",group_id);
        treeMap.put("pay_type",pay_type);
        treeMap.put("token",token);
        treeMap.put("user_id",user_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }


    /**
     * Same as placeOrder without address_id, seven keys, on pay/placeOrder.
     */
    public static void placeOrderAL(String courseId,
                                    String discountId, String groupId,
                                    String payType, String token,
                                    String userId, String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("group_id",groupId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }

    /**
     * Posts getPay's seven keys plus create_prepay_group to pay/placeOrder.
     */
    public static void placeOrderB(String address_id, String course_id,
                                   String discount_id, String pay_type,
                                   String token, String user_id,
                                   String create_prepay_group, String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("address_id",address_id);
        treeMap.put("course_id",course_id);
        treeMap.put("discount_id",discount_id);
        treeMap.put("pay_type",pay_type);
        treeMap.put("token",token);
        treeMap.put("user_id",user_id);
        treeMap.put("create_prepay_group",create_prepay_group);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }

    /**
     * placeOrderB's key set without address_id, seven keys, on pay/placeOrder.
     */
    public static void placeOrderBAL( String courseId,
                                   String discountId, String payType,
                                   String token, String userId,
                                   String createPrepayGroup, String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("create_prepay_group",createPrepayGroup);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }

    /**
     * Posts to pay/placeOrder with course_id, discount_id, pay_type, credentials, sign and
     * vip_vaild_time. The last key is spelled as in the code.
     */
    public static void placeVipOrder(String courseId,
                                      String discountId, String payType,
                                      String token, String userId,
                                      String sign,String vipVaildTime,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("course_id",courseId);
        treeMap.put("discount_id",discountId);
        treeMap.put("pay_type",payType);
        treeMap.put("token",token);
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("vip_vaild_time",vipVaildTime);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/pay/placeOrder", treeMap, newUrlCallback);
    }

    /**
     * Posts the four-key course set that delMyCourse uses, to the course recoveryMyCourse path.
     */
    public static void recoveryMyCourse(String userId, String token,
                                         String course_id,String sign,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/recoveryMyCourse ", treeMap, newUrlCallback);
    }
    /**
     * Posts list_id, error_type and question_id to fav/removeError. These are the same list and
     * type keys that getErrorQuestionsList reads with.
     */
    public static void removeError(String userId, String token,
                                 String list_id,String error_type,
                                        String question_id,
                                        String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("list_id",list_id);
        treeMap.put("error_type",error_type);
        treeMap.put("question_id",question_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/fav/removeError", treeMap, newUrlCallback);
    }
    /**
     * Posts one fav_id to fav/removeFavCourse. sign is the second argument and token the fourth.
     */
    public static void removeFavCourse(String userId, String sign,
                                 String fav_id,String token,
                                      NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("token",token);
        treeMap.put("fav_id",fav_id);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/fav/removeFavCourse", treeMap, newUrlCallback);
    }
    /**
     * Posts fav_ids to fav/removeFavCourseByFavIds. fav_ids is one string, so several ids are
     * joined by the caller, with the same argument order as removeFavCourse.
     */
    public static void removeFavCourseByFavIds(String userId, String sign,
                                       String fav_ids,String token,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("sign",sign);
        treeMap.put("token",token);
        treeMap.put("fav_ids",fav_ids);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/fav/removeFavCourseByFavIds", treeMap, newUrlCallback);
    }
    /**
     * Posts fav_id to fav/removeFavKpoint.
     */
    public static void removeFavKpoint(String userId, String token,
                                         String fav_id,String sign,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("fav_id",fav_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/fav/removeFavKpoint", treeMap, newUrlCallback);
    }
    /**
     * Posts fav_id to qal/removeFavQAL.
     */
    public static void removeFavQAL(String userId, String token,
                                        String fav_id,String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("fav_id",fav_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/qal/removeFavQAL", treeMap, newUrlCallback);
    }
    /**
     * Posts fav_id to fav/removeFavQuestion.
     */
    public static void removeFavQuestion(String userId, String token,
                                              String fav_id,String sign,
                                              NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("fav_id",fav_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/fav/removeFavQuestion", treeMap, newUrlCallback);
    }

    /**
     * Posts fav_id to col_common/removeOLFav, the removal path matching addOLFav.
     */
    public static void removeOLFav(String userId, String token,
                                     String fav_id,String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("fav_id",fav_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/col_common/removeOLFav", treeMap, newUrlCallback);
    }
    /**
     * Posts item_id to qal/removePraise, without the nickname and head_url that addPraise sends.
     */
    public static void removePraise(String userId, String token,
                                       String item_id,String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("item_id",item_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/qal/removePraise", treeMap, newUrlCallback);
    }
    /**
     * Posts drill_id with the user's nickname and headimgurl to drill/reportDrillComplete.
     */
    public static void reportDrillComplete(String userId, String token,
                                    String drill_id,String sign,
                                    String nickname,String headimgurl,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("drill_id",drill_id);
        treeMap.put("sign",sign);
        treeMap.put("nickname",nickname);
        treeMap.put("headimgurl",headimgurl);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/drill/reportDrillComplete", treeMap, newUrlCallback);
    }
    /**
     * Posts kpoint_id, drill_id and finish_status to drill/reportKpointResult. finish_status is
     * sent as the text passed.
     */
    public static void reportKpointResult(String userId, String token,
                                           String sign,String kpoint_id,
                                           String drill_id,
                                           String finish_status,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("kpoint_id",kpoint_id);
        treeMap.put("drill_id",drill_id);
        treeMap.put("finish_status",finish_status);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/drill/reportKpointResult", treeMap, newUrlCallback);
    }
    /**
     * Posts eight keys to col_common/reportOLKpointResult. did_ids_json is one string, so a list
     * of ids must already be serialized by the caller.
     */
    public static void reportOLKpointResult(String userId, String token,
                                          String sign,String course_id,
                                          String col_id,String cols_id,
                                          String kpoint_list_id,String did_ids_json,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        treeMap.put("course_id",course_id);
        treeMap.put("col_id",col_id);
        treeMap.put("cols_id",cols_id);
        treeMap.put("kpoint_list_id",kpoint_list_id);
        treeMap.put("did_ids_json",did_ids_json);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/col_common/reportOLKpointResult", treeMap, newUrlCallback);
    }

    /**
     * Posts nine keys to col_common/reportOLModuleStatus, a path named differently from the
     * method. The collsId argument goes out as cols_id, and module_type is the last key.
     */
    public static void reportOLPortionStatus(String userId, String courseId,String colId,
                                             String collsId, String token,String moduleId,
                                             String finish_status, String sign,String module_type,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("course_id",courseId);
        treeMap.put("col_id",colId);
        treeMap.put("cols_id",collsId);
        treeMap.put("token",token);
        treeMap.put("module_id",moduleId);
        treeMap.put("finish_status",finish_status);
        treeMap.put("sign",sign);
        treeMap.put("module_type",module_type);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/col_common/reportOLModuleStatus", treeMap, newUrlCallback);
    }
    /**
     * Posts seven keys to question/saveErrorPractice through doPost, including right_del as text.
     * savePractice sends similar fields through doJsonPost, so the two differ in encoding call as
     * well as path.
     */
    public static void saveErrorPractice(String userId,String token,
                                    String practice_id,String sign,
                                    String practice_result,String save_type,
                                    String right_del,NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practice_id);
        treeMap.put("sign",sign);
        treeMap.put("practice_result",practice_result);
        treeMap.put("save_type",save_type);
        treeMap.put("right_del",right_del);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/question/saveErrorPractice", treeMap, newUrlCallback);
    }

    /**
     * Sends practice_id, practice_result and save_type with credentials to question/savePractice
     * through doJsonPost. practice_result must already be one string.
     */
    public static void savePractice(String userId,String token,
                                         String practice_id,String sign,
                                         String practice_result,String save_type,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("practice_id",practice_id);
        treeMap.put("sign",sign);
        treeMap.put("practice_result",practice_result);
        treeMap.put("save_type",save_type);
        HttpFactroy.getUrlType(2).doJsonPost("https://mapi.coursehub.example/api/question/savePractice", treeMap, newUrlCallback);
    }

    /**
     * GETs user/scanLoginQRCode with qr_token. sureQRCodeLogin posts the same qr_token together
     * with is_sure.
     */
    public static void scanLoginQRCode(String userId,String token, String qrToken, String sign,
                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("qr_token",qrToken);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/user/scanLoginQRCode", treeMap, newUrlCallback);
    }
    /**
     * GETs course/searchCourse. keywords is put unchanged, so any trimming must happen before the
     * call.
     */
    public static void searchCourse(String keywords,String userId,String page, String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("keywords",keywords);
        treeMap.put("page",page);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/searchCourse", treeMap, newUrlCallback);
    }


    /**
     * Posts mobile and sign to user/sendCancelAccountMobileCode. cancelAccount sends a mob_code
     * with the mobile and password value.
     */
    public static void sendCancelAccountMobileCode(String mobile,String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/sendCancelAccountMobileCode", treeMap, newUrlCallback);
    }

    /**
     * Posts mobile and sign to user/sendUpdateMobileCode. updateMobile sends new_mobile with
     * new_mobile_code.
     */
    public static void sendUpdateMobileCode(String mobile,String sign,
                                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("mobile",mobile);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/sendUpdateMobileCode", treeMap, newUrlCallback);
    }
    /**
     * Posts course_id and status to course/setCoursePlayRemind. The argument order is token, sign,
     * userId, so sign comes second and token first.
     */
    public static void setCoursePlayRemind( String token,
                                    String sign,String userId,
                                        String courseId,String status,
                                           NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("sign",sign);
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("status",status);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/setCoursePlayRemind", treeMap, newUrlCallback);
    }
    /**
     * Sends paper_id to notice/setMockNoticeRead by GET.
     */
    public static void setMockNoticeRead(String userId,String token,
                                     String paperId,String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", userId);
        treeMap.put("token", token);
        treeMap.put("paper_id", paperId);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/notice/setMockNoticeRead", treeMap, newUrlCallback);
    }
    /**
     * Sends module_id and notice_type to notice/setModuleNoticeRead by GET.
     */
    public static void setModuleNoticeRead(String userId,String token,
                                     String moduleId,String sign,String noticeType,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", userId);
        treeMap.put("token", token);
        treeMap.put("module_id", moduleId);
        treeMap.put("sign", sign);
        treeMap.put("notice_type", noticeType);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/notice/setModuleNoticeRead", treeMap, newUrlCallback);
    }

    /**
     * Sends notice_id to notice/setNoticeRead by GET, the single-notice counterpart of
     * setModuleNoticeRead.
     */
    public static void setNoticeRead(String userId,String token,
                                       String noticeId,String sign,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", userId);
        treeMap.put("token", token);
        treeMap.put("notice_id", noticeId);
        treeMap.put("sign", sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/notice/setNoticeRead", treeMap, newUrlCallback);
    }
    /**
     * Posts plan_days and plan_seconds_per_day to data_course_learn/setWeekPlan. The second value
     * is in seconds, so a plan of 30 minutes a day is passed as "1800".
     */
    public static void setWeekPlan(String userId,String token,
                                     String planDays,String planSecondsPerDay,
                                     String sign,
                                     NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("plan_days",planDays);
        treeMap.put("plan_seconds_per_day",planSecondsPerDay);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/data_course_learn/setWeekPlan", treeMap, newUrlCallback);
    }
    /**
     * Posts ten keys to course/addOrderInvoice: name, mobile, id_card, order_id, address, email
     * and pay_img_url with credentials and sign.
     */
    public static void shenqingkaipiao(String userId,String token,
                                     String name,String mobile,String idCard,
                                       String orderId,String address, String email,
                                       String payImgUrl, String sign,
                                    NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("name",name);
        treeMap.put("mobile",mobile);
        treeMap.put("id_card",idCard);
        treeMap.put("order_id",orderId);
        treeMap.put("address",address);
        treeMap.put("email",email);
        treeMap.put("pay_img_url",payImgUrl);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/addOrderInvoice", treeMap, newUrlCallback);
    }
    /**
     * Posts qr_token and is_sure to user/sureQRCodeLogin, following the token scanLoginQRCode
     * sends. is_sure is sent as passed text.
     */
    public static void sureQRCodeLogin(String userId,String token,
                                   String qrToken,String isSure,
                                   String sign,
                                   NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("qr_token",qrToken);
        treeMap.put("is_sure",isSure);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/sureQRCodeLogin", treeMap, newUrlCallback);
    }
    /**
     * GETs notice/syncNotice with credentials and sign only.
     */
    public static void syncNotice(String userId,String token,
                                        String sign,
                                        NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/notice/syncNotice", treeMap, newUrlCallback);
    }
    /**
     * Posts the four course keys to course/topMyCourse. cancelTopMyCourse sends the same set to
     * its own path.
     */
    public static void topMyCourse(String userId,String token,
                                         String course_id,String sign,
                                         NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/topMyCourse", treeMap, newUrlCallback);
    }


    /**
     * Posts new_mobile and new_mobile_code to user/updateMobile with the current user_id and
     * token.
     */
    public static void updateMobile(String userId, String token,
                                    String new_mobile, String new_mobile_code,
                                                          String sign,
                             NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("new_mobile",new_mobile);
        treeMap.put("new_mobile_code",new_mobile_code);
        treeMap.put("sign",sign);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/user/updateMobile", treeMap, newUrlCallback);
    }

    /**
     * Posts eleven keys to course/updateOrderAddress: getAddShipping's contact and postal fields
     * keyed to an order_id rather than an address_id.
     */
    public static void updateOrderAddress(String userId, String token,
                                          String order_id, String area_id,
                                          String sign,
                                          String contact_name, String contact_number,
                                          String postprovince, String postcity, String postdist,
                                          String postaddress,
                                          NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("order_id",order_id);
        treeMap.put("area_id",area_id);
        treeMap.put("sign",sign);
        treeMap.put("contact_name",contact_name);
        treeMap.put("contact_number",contact_number);
        treeMap.put("postprovince",postprovince);
        treeMap.put("postcity",postcity);
        treeMap.put("postdist",postdist);
        treeMap.put("postaddress",postaddress);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/course/updateOrderAddress", treeMap, newUrlCallback);
    }

    /**
     * Sends last_position for one course to course/updateUserPlay by GET. The position's unit is
     * whatever the caller passes, since nothing here converts it.
     */
    public static void updateUserPlay(String userId,String token,
                                       String course_id,String sign,
                                       String last_position,
                                       NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",course_id);
        treeMap.put("sign",sign);
        treeMap.put("last_position",last_position);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/updateUserPlay", treeMap, newUrlCallback);
    }
    /**
     * Sends eight keys to course/updateUserPlayRatio by GET: play_ratio, play_type,
     * last_position_time and course_total_time, all as text.
     */
    public static void updateUserPlayRatio(String userId,String token,
                                            String courseId,String playRatio,
                                            String playType, String sign,
                                            String lastPositionTime,
                                            String courseTotalTime,
                                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String>  treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("play_ratio",playRatio);
        treeMap.put("play_type",playType);
        treeMap.put("sign",sign);
        treeMap.put("last_position_time",lastPositionTime);
        treeMap.put("course_total_time",courseTotalTime);
        HttpFactroy.getUrlType(2).doGet("https://mapi.coursehub.example/api/course/updateUserPlayRatio", treeMap, newUrlCallback);
    }
    /**
     * Posts study_seconds with course_id, course_name and play_type to
     * data_course_learn/uploadPlayTime. The value is in seconds, so 25 minutes of study is passed
     * as "1500".
     */
    public static void uploadPlayTime(String userId, String token,
                                            String courseId, String courseName,
                                      String studySeconds, String sign,
                                            String playType,
                                            NewUrlCallback newUrlCallback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id",userId);
        treeMap.put("token",token);
        treeMap.put("course_id",courseId);
        treeMap.put("course_name",courseName);
        treeMap.put("study_seconds",studySeconds);
        treeMap.put("sign",sign);
        treeMap.put("play_type",playType);
        HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example/api/data_course_learn/uploadPlayTime", treeMap, newUrlCallback);
    }
}
