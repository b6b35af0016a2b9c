/*
 * Holds the backend endpoint addresses the app calls, each kept as a complete absolute URL in a
 * public static final String. The class has no methods and no state, so nothing has to be set up
 * or called in any order before a constant is read. Every value is a literal and therefore a
 * compile-time constant, which Java copies into each class that reads it when that class is
 * compiled, so a changed address reaches a caller only after the caller is rebuilt. Nearly all
 * constants share one https host and differ only in their path group (user, course, fav, question,
 * qal, drill, data_course_learn, data_mock, notice, promote, vip, col_common and others); the AI
 * chat stream constant uses a separate host and scheme. Names and paths do not always line up:
 * ADD_COMMENT and OBTAIN_USERCOURSE_COMMENT hold the same course path, PAPERAPPOINT and
 * PAPERAPPOINT2 hold the same question path, and ADDCOMMENT points at the qal group instead, so
 * lookups should go by the path string rather than by the constant name.
 */
package com.rallatra.rallatra_android.athtools.httptools.appurl;

/**
 *
 * 接口路径
 */

public class UrlPaths {

    /**
     * Each value is used exactly as written, because nothing in this class joins, trims or
     * rewrites paths. This one, the two after it and the four vendor postback constants have two
     * slashes between the host and api, while the others have one, so copying a neighbour's format
     * when adding an endpoint does not reproduce this form. Because the field is a compile-time
     * constant, editing this string changes only the classes compiled afterwards; a class built
     * earlier keeps the old literal it copied in.
     */
    public static final String GETLINKINFO = "https://mapi.coursehub.example//api/link/getInfoByProvinceId";
    //按省份获取链接信息

    public static final String GETPICTURE = "https://mapi.coursehub.example//api/notice/getPictureList";
    //图片列表

    public static final String GETKSDATA = "https://mapi.coursehub.example//api/course/getExamDate";
    //考试日期

    public static final String GETWEEKPLAN = "https://mapi.coursehub.example/api/data_course_learn/getWeekPlan";
    //本周学习计划

    public static final String GETWEEKPLANCONF = "https://mapi.coursehub.example/api/data_course_learn/getWeekPlanConf";
    //本周学习计划，空时显示的数据

    public static final String OBTAIN_MYCOURSEROOTLIST = "https://mapi.coursehub.example/api/course/getMyCourseRootList";
    //课程列表

    public static final String OBTAIN_MYCOURSESUBLIST = "https://mapi.coursehub.example/api/course/getMyCourseSubList";
    //课程列表下的章节列表

    public static final String OBTAIN_MYCOURSESUBLISTFORDOWNLOAD = "https://mapi.coursehub.example/api/course/getMyCourseSubListDownLoad";
    //课程列表下的章节列表,下载专用

    public static final String GETWEEKREPORT = "https://mapi.coursehub.example/api/data_course_learn/getWeekReport";
    //周报

    public static final String DINGDANXINXI = "https://mapi.coursehub.example/api/course/getMyOrder";
    //订单信息

    public static final String UPDATEORDERADDRESS = "https://mapi.coursehub.example/api/course/updateOrderAddress";
    //修改订单地址

    public static final String OBTAIN_LINE = "https://mapi.coursehub.example/api/outline/getRootOutline";
    //大纲列表

    public static final String OBTAIN_CHAPTE = "https://mapi.coursehub.example/api/outline/getSubOutline";
    //大纲章节列表

    public static final String OBTAIN_COURSE = "https://mapi.coursehub.example/api/course/getCourse";
    //课程价格选择信息回显

    public static final String OBTAIN_COURSEDAILY = "https://mapi.coursehub.example/api/course/courseDailyCalendar";
    //课程日历（日）

    public static final String OBTAIN_COURSEMONTH = "https://mapi.coursehub.example/api/course/courseMonthlyCalendar";
    //课程日历（月）

    public static final String PASS_LOGIN = "https://mapi.coursehub.example/api/user/loginByMobile";
    //密码登录

    public static final String WXLOGIN = "https://mapi.coursehub.example/api/user/loginByWxunionid";
    //微信登录

    public static final String BINDWX = "https://mapi.coursehub.example/api/user/bindWxunionid";
    //已登录状态绑定微信

    public static final String SEND_VERIFICATION = "https://mapi.coursehub.example/api/user/sendRegCode";
    //发送注册验证码

    public static final String VERIFICATION_LOGIN = "https://mapi.coursehub.example/api/user/loginByMobileCode";
    //验证码登录

    public static final String SEND_PHONE_LOGIN = "https://mapi.coursehub.example/api/user/sendMobLogin";
    //发送手机登录验证码

    public static final String REGISTER = "https://mapi.coursehub.example/api/user/register";
    //注册

    public static final String SEND_FINDPASS = "https://mapi.coursehub.example/api/user/sendFindsec";
    //发送安全验证验证码

    public static final String MODIFY_PASS = "https://mapi.coursehub.example/api/user/changePassByCode";
    //验证码修改密码

    public static final String CHECHPASSWORD = "https://mapi.coursehub.example/api/user/checkpassword";
    //校验密码

    public static final String JIANCHA_TOKEN = "https://mapi.coursehub.example/api/user/checkToken";
    //校验token

    public static final String OBTAIN_COURSETAGS = "https://mapi.coursehub.example/api/course/getUserAllCourseTags";
    //课程列表标签列表

    public static final String OBTAIN_COURSEBYTAG = "https://mapi.coursehub.example/api/course/getUserCoursesByTag";
    //标签对应的列表

    public static final String DELET_COURSETAG = "https://mapi.coursehub.example/api/course/delUserCourseTag";
    // 标签列表去除选中标签

    public static final String ADD_COURSETAG = "https://mapi.coursehub.example/api/course/addUserCourseTag";
    // 标签列表添加标签

    public static final String OBTAIN_ALITOKEN = "https://mapi.coursehub.example/api/user/aliOssAuth";
    //获取阿里云token

    public static final String MODIFY_USER = "https://mapi.coursehub.example/api/user/updateUserSetting";
    //修改用户信息

    public static final String UPDATE_USER = "https://mapi.coursehub.example/api/user/update";
    //修改用户信息

    public static final String GETAREAID = "https://mapi.coursehub.example/api/user/getSubAreaList";
    //获取地区id

    public static final String USER_TYPE = "https://mapi.coursehub.example/api/user/getUserSettingDict";
    //获取字典值

    public static final String GETUMENGTAGS = "https://mapi.coursehub.example/api/user/getUmengTags";
    //获取友盟标签

    public static final String ADD_ADDRESS = "https://mapi.coursehub.example/api/user/addAddress";
    //添加地址

    public static final String MODIFY_ADDRESS = "https://mapi.coursehub.example/api/user/updateAddress";
    //修改地址

    public static final String MODIFY_ADDRESSS_SORT1 = "https://mapi.coursehub.example/api/user/updateAddressOrders";
    //地址管理修改排列顺序

    public static final String MODIFY_ADDRESSS_SORT2 = "https://mapi.coursehub.example/api/user/getUserAddresses";
    //获取用户地址列表

    public static final String DELET_ADDRESS = "https://mapi.coursehub.example/api/user/deleteAddress";
    //删除地址

    public static final String CURRICULUM_SCHEDULE = "https://mapi.coursehub.example/api/course/getCourseList";
    //课程列表

    public static final String FEEDBACK = "https://mapi.coursehub.example/api/user/feedback";
    //反馈

    public static final String UPDATE_USERPLAY = "https://mapi.coursehub.example/api/course/updateUserPlay";
    //更新播放次数

    public static final String ADCHECK = "https://mapi.coursehub.example/api/ad/adCheck";
    //启动页

    public static final String OBTAIN_TEACHERCOURSE = "https://mapi.coursehub.example/api/course/getTeacherCourses";
    //获取老师课程

    public static final String OBTAIN_TEACHERCOURSE_COMMENT = "https://mapi.coursehub.example/api/course/getTeacherCourseComments";
    //获取老师课程评论

    public static final String OBTAIN_USERCOURSE_COMMENT = "https://mapi.coursehub.example/api/course/addComment";
    //发表课程评论

    public static final String UPDATE_COMMENT = "https://mapi.coursehub.example/api/course/updateComment";
    //修改评论

    public static final String ADD_COMMENT = "https://mapi.coursehub.example/api/course/addComment";
    //发表评论

    public static final String REPORTDRILLCOMPLETE = "https://mapi.coursehub.example/api/drill/reportDrillComplete";
    //完成进度同步

    public static final String ADDDRILLFAV = "https://mapi.coursehub.example/api/drill/addDrillFav";
    //练 添加收藏

    public static final String GETFAVCOURSE = "https://mapi.coursehub.example/api/fav/getFavCourses";
    //获取收藏课程

    public static final String GETFAVCOURSEROOT = "https://mapi.coursehub.example/api/fav/getFavCourseRoot";
    //课程收藏根节点

    public static final String GETINVITECODEINFO = "https://mapi.coursehub.example/api/discount/getInviteCodeInfo";
    //获取优惠码信息

    public static final String GETPAGEADLIST = "https://mapi.coursehub.example/api/ad/getPageAdList";
    //获取广告页面

    public static final String GETQUESTIONINFO = "https://mapi.coursehub.example/api/question/getQuestionInfo";
    //获取题目

    public static final String GETFAVQUESTIONS = "https://mapi.coursehub.example/api/fav/getFavQuestions";
    //获取收藏题目

    public static final String REMOVEFAVQUESTION = "https://mapi.coursehub.example/api/fav/removeFavQuestion";
    //取消收藏题目

    public static final String ADDFAVQUESTION = "https://mapi.coursehub.example/api/fav/addFavQuestion";
    //收藏题目

    public static final String REMOVEFAVCOURSE = "https://mapi.coursehub.example/api/fav/removeFavCourse";
    //取消收藏课程

    public static final String REMOVEFAVKPOINT = "https://mapi.coursehub.example/api/fav/removeFavKpoint";
    //取消知识点收藏

    public static final String GETFAVQUESTIONSROOT = "https://mapi.coursehub.example/api/fav/getFavQuestionsRoot";
    //题目收藏根节点

    public static final String GETFAVQUESTIONSROOTV2 = "https://mapi.coursehub.example/api/fav/getFavQuestionsRootV2";
    // 题目/课程收藏根节点

    public static final String GETERRORQUESTIONSROOT = "https://mapi.coursehub.example/api/fav/getErrorQuestionsRoot";
    // 错题根节点

    public static final String GETERRORQUESTIONSUBROOT = "https://mapi.coursehub.example/api/fav/getErrorQuestionsSubRoot";
    // 错题子节点

    public static final String GETERRORQUESTIONSLIST = "https://mapi.coursehub.example/api/fav/getErrorQuestionsList";
    // 错题列表

    public static final String REMOVEERROR = "https://mapi.coursehub.example/api/fav/removeError";
    // 移除错题

    public static final String GETPRACTICEMETA = "https://mapi.coursehub.example/api/question/getPracticeMeta";
    // 练习信息

    public static final String GENERATEPRACTICE = "https://mapi.coursehub.example/api/question/generatePractice";
    // 生成练习

    public static final String GETPRACTICELIST = "https://mapi.coursehub.example/api/question/getPracticeList";
    // 练习列表

    public static final String SAVEPRACTICE = "https://mapi.coursehub.example/api/question/savePractice";
    // 保存练习

    public static final String DELETEPRACTICERECORDS = "https://mapi.coursehub.example/api/question/deletePracticeRecords";
    // 删除练习记录

    public static final String ALIPAY = "https://mapi.coursehub.example/api/pay/placeOrder";
    //支付

    public static final String GETPAPERPROVINCELIST = "https://mapi.coursehub.example/api/question/getPaperProvinceList";
    //省份列表

    public static final String GETPAPERLIST = "https://mapi.coursehub.example/api/question/getPaperList";
    //试卷列表

    public static final String GENERATEERROTPRACTICE = "https://mapi.coursehub.example/api/question/generateErrorPractice";
    //生成错题练习

    public static final String SAVEERRORPRACTICE = "https://mapi.coursehub.example/api/question/saveErrorPractice";
    //保存错题练习

    public static final String GETCURMOCKS = "https://mapi.coursehub.example/api/question/getCurMocks";
    //模考列表

    public static final String GETMOCKMETA = "https://mapi.coursehub.example/api/question/getMockMeta";
    //模考内容

    public static final String GETMOCKRECORDS = "https://mapi.coursehub.example/api/question/getMockRecords";
    //模考记录

    public static final String PAPERAPPOINT = "https://mapi.coursehub.example/api/question/paperAppoint";
    //试卷预约

    public static final String PAPERAPPOINT2 = "https://mapi.coursehub.example/api/question/paperAppoint";
    //试卷预约

    public static final String SAVEPAPER = "https://mapi.coursehub.example/api/question/savePaper";
    //保存试卷

    public static final String GETDELAYMARK = "https://mapi.coursehub.example/api/question/getDelayMark";
    //获取延迟标记

    public static final String GETPAPERmETAaNDrECORDS = "https://mapi.coursehub.example/api/question/getPaperMetaAndRecords";
    //试卷信息及记录

    public static final String DELETEPAPERRECORDS = "https://mapi.coursehub.example/api/question/deletePaperRecords";
    //删除试卷记录

    public static final String GETMYPAPERLIST = "https://mapi.coursehub.example/api/question/getMyPaperList";
    //我的试卷列表

    public static final String GETOUTLINELIST = "https://mapi.coursehub.example/api/drill/getOutlineList";
    //练 列表

    public static final String GETKPOINTIDUSERDID = "https://mapi.coursehub.example/api/drill/getKpointIdsUserdid";
    //选中对话框 列表

    public static final String REPORTKPOINTRESULT = "https://mapi.coursehub.example/api/drill/reportKpointResult";
    //选中对话框 提交

    public static final String GETITEMINFO = "https://mapi.coursehub.example/api/qal/getItemInfo";
    //问答 详情


    public static final String GETQAOLROOTLIST = "https://mapi.coursehub.example/api/qal/getQaolRootList";
    // 问答 大纲根节点

    public static final String GETQAOLISUBLIST = "https://mapi.coursehub.example/api/qal/getQaolSubList";
    // 问答 大纲二级节点

    public static final String GETFAVIDSBYIDS = "https://mapi.coursehub.example/api/fav/getFavidsByQuestionIds";
    // 题目 获得收藏id

    public static final String GETFAVIDSBYMODULE = "https://mapi.coursehub.example/api/fav/getFavidsByModule";
    // 按模块获得收藏id

    public static final String GETFAVIDSBYSOURCEIDS = "https://mapi.coursehub.example/api/fav/getFavidsBySourceids";
    // 按来源id获得收藏id

    public static final String GETHOT = "https://mapi.coursehub.example/api/qal/getHot";
    // 问答 获得标签热度

    public static final String ADDPRAISE = "https://mapi.coursehub.example/api/qal/addPraise";
    // 问答 添加点赞

    public static final String REMOVEPRAISE = "https://mapi.coursehub.example/api/qal/removePraise";
    // 问答 删除点赞

    public static final String GETCOMMENTS = "https://mapi.coursehub.example/api/qal/getComments";
    // 问答 获取问答评论

    public static final String REMOVEFAVQAL = "https://mapi.coursehub.example/api/qal/removeFavQAL";
    // 问答 删除收藏问答

    public static final String ADDFAVQAL = "https://mapi.coursehub.example/api/qal/addFavQAL";
    // 问答 添加收藏问答

    public static final String ADDCOMMENT = "https://mapi.coursehub.example/api/qal/addComment";
    // 问答 添加问答评论

    public static final String GETFAVQALROOT = "https://mapi.coursehub.example/api/qal/getFavQALRoot";
    //问答 获取收藏根节点

    public static final String GETFAVQALLIST = "https://mapi.coursehub.example/api/qal/getFavQALList";
    //问答 获取收藏列表

    public static final String GETTODAYUPDATE = "https://mapi.coursehub.example/api/qal/getTodayUpdate";
    //问答 今日更新

    public static final String ADDCOURSEFAV = "https://mapi.coursehub.example/api/course/addCourseFav";
    //课程 添加收藏

    public static final String REMOVEFAVCOURSEBYFAVIDS = "https://mapi.coursehub.example/api/fav/removeFavCourseByFavIds";
    //课程 删除收藏

    public static final String ADDCOURSELOADLOG = "https://mapi.coursehub.example/api/course/addCourseLoadLog";
    //课程 下载记录

    public static final String DELEMYEXPIREDCOURSE = "https://mapi.coursehub.example/api/course/delMyExpiredCourse";
    //课程 删除已过期课程

    public static final String DELMYCOURSE = "https://mapi.coursehub.example/api/course/delMyCourse";
    //课程 删除课程

    public static final String TOPMYCOurse = "https://mapi.coursehub.example/api/course/topMyCourse";
    //课程 置顶

    public static final String RECOVERTMYCOURSE = "https://mapi.coursehub.example/api/course/recoveryMyCourse ";
    //课程 恢复默认

    public static final String CANCLETOPMYCOurse = "https://mapi.coursehub.example/api/course/cancelTopMyCourse";
    //课程 取消置顶

    public static final String FOLLOWMYCOURSE = "https://mapi.coursehub.example/api/course/followMyCourse";
    //课程 关注

    public static final String CANCLEFOLLOWMYCOURSE = "https://mapi.coursehub.example/api/course/cancelFollowMyCourse";
    //课程 取消关注

    public static final String GETLITTLECOURSE = "https://mapi.coursehub.example/api/course/getLittleCourse";
    //课程 小课

    public static final String GETPARENTCOURSEBYCOURSEDID = "https://mapi.coursehub.example/api/course/getParentCoursesByCourseIds";
    //课程 根据课程id获取父课程

    public static final String GETUSERCOURSEDISCOUNTS = "https://mapi.coursehub.example/api/discount/getUserCoureseDiscounts";
    //课程 课程优惠券

    public static final String GETUSERVALISSISCOUNTS = "https://mapi.coursehub.example/api/discount/getUserValidDiscounts";
    //课程 有效优惠券

    public static final String GETUSERINVALIDISCOUNTS = "https://mapi.coursehub.example/api/discount/getUserInvalidDiscounts";
    //课程 失效优惠券

    public static final String GETENTERROOMAUTHINFOURL = "https://mapi.coursehub.example/api/course/getEnterRoomAuthInfoUrl";
    //课程 课程直播链接

    public static final String GETCCENTERROOMAUTHINFO = "https://mapi.coursehub.example/api/course/getCCEnterRoomAuthInfo";
    //课程 课程直播链接

    public static final String UPDATEUSERPLAYRATIO = "https://mapi.coursehub.example/api/course/updateUserPlayRatio";
    //课程 更新播放进度

    public static final String GETCOUTSESERVICES = "https://mapi.coursehub.example/api/course/getCourseServices";
    //课程 课程服务

    public static final String GETSTUDENTDAYS = "https://mapi.coursehub.example/api/data_course_learn/getStudyDays";
    //课程 学习天数

    public static final String GETMONTHREPORTLIST = "https://mapi.coursehub.example/api/data_course_learn/getMonthReportList";
    //课程 月报列表

    public static final String GETMONTHREPORTINFO = "https://mapi.coursehub.example/api/data_course_learn/getMonthReportInfo";
    //课程 月报列表详情

    public static final String GETMYLOGISTICS = "https://mapi.coursehub.example/api/course/getMyLogistics";
    //课程 物流信息

    public static final String GETFREEFILELIST = "https://mapi.coursehub.example/api/course/getFreeFileList";
    //课程 赠送资料

    public static final String GETCOURSEPLAYPOSITION = "https://mapi.coursehub.example/api/course/getCoursePlayPosition";
    //课程 播放位置

    public static final String GETCOURSEPLAYDATA = "https://mapi.coursehub.example/api/course/getCoursePlayData";
    //课程 获取播放数据

    public static final String SETCOURSEPLAYREMIND = "https://mapi.coursehub.example/api/course/setCoursePlayRemind";
    //课程 设置播放提醒

    public static final String GETUSERPLAYHISTORY = "https://mapi.coursehub.example/api/course/getUserPlayHistory";
    //课程 播放历史记录

    public static final String GETOPENCOURSECOLUMNINFO = "https://mapi.coursehub.example/api/course/getOpenCourseColumnInfo";
    //课程 公开课程栏目

    public static final String GETPASTOPENCOURSRLIST = "https://mapi.coursehub.example/api/course/getPastOpenCourseList";
    //课程 往期公开课列表

    public static final String GETOPENCOURSETIMEAXIS = "https://mapi.coursehub.example/api/course/getOpenCourseTimeAxis";
    //课程 公开课时间轴

    public static final String GETMYVIPLIST = "https://mapi.coursehub.example/api/vip/getMyVipList";
    //课程 我的会员列表

    public static final String GETVIPPRICELIST = "https://mapi.coursehub.example/api/vip/getVipPriceList";
    //课程 我的会员购买价格列表

    public static final String GETVIPCOURSEINFO = "https://mapi.coursehub.example/api/vip/getVipCourseInfo";
    //课程 会员课程信息

    public static final String GETVIPCOURSELIST = "https://mapi.coursehub.example/api/vip/getVipCourseList";
    //课程 会员课程列表

    public static final String GETVIPATTRCOURSEINFO = "https://mapi.coursehub.example/api/vip/getVipAttrCourseInfo";
    //课程 VIP下子类目录

    public static final String CHECKVIPATTRCONF = "https://mapi.coursehub.example/api/vip/checkAttrConf";
    //课程 校验VIP属性配置

    public static final String GETVIPSUBMODULELIST = "https://mapi.coursehub.example/api/vip/getVipSubModuleList";
    // VIP有配置的直播间

    public static final String UPDATEMOBILE = "https://mapi.coursehub.example/api/user/updateMobile";
    // 更换手机号

    public static final String SENDUPDATEMOBILECODE = "https://mapi.coursehub.example/api/user/sendUpdateMobileCode";
    // 更换手机号 发送验证码

    public static final String AIANSWER = "http://aiapi.coursehub.example/v1/chat/stream";
    // AI 答疑

    public static final String CANCELACCOUNT = "https://mapi.coursehub.example/api/user/cancelAccount";
    // 注销账号

    public static final String CANCELACCOUNTCODE = "https://mapi.coursehub.example/api/user/sendCancelAccountMobileCode";
    // 注销账号获取验证码

    public static final String GETPRELOAD = "https://mapi.coursehub.example/api/user/getPreload";
    // 是否提前加载出来

    public static final String SHENQINGKAIPIAO = "https://mapi.coursehub.example/api/course/addOrderInvoice";
    // 申请开具发票

    public static final String GETUSERMEDAL = "https://mapi.coursehub.example/api/data_course_learn/getUserMedal";
    // 勋章

    public static final String GETGLOBALSTUDENTDATA = "https://mapi.coursehub.example/api/data_course_learn/getGlobalStudyData";
    // 全局学习数据

    public static final String GETMYCLASSSTUDENTRANK = "https://mapi.coursehub.example/api/data_course_learn/getMyClassStudyRank";
    // 同班排名

    public static final String CLEARUSERLEARNDATA = "https://mapi.coursehub.example/api/data_course_learn/clearUserLearnData";
    // 清理学习记录

    public static final String UPLOADPLAYTIME = "https://mapi.coursehub.example/api/data_course_learn/uploadPlayTime";
    // 上传播放时长

    public static final String GETUSERCLASS = "https://mapi.coursehub.example/api/data_course_learn/getUserClass";
    // 获取用户班级

    public static final String SETWEEKPLAN = "https://mapi.coursehub.example/api/data_course_learn/setWeekPlan";
    // 设置周计划

    public static final String GETWEEKREPORTLIST = "https://mapi.coursehub.example/api/data_course_learn/getWeekReportList";
    // 周报列表

    public static final String CHANGEGROUP = "https://mapi.coursehub.example/api/promote/changeGroup";
    // 换组接口

    public static final String GETGROUPINFO = "https://mapi.coursehub.example/api/promote/getGroupInfo";
    // 换组推广内容接口

    public static final String GETGROUPSSEALING = "https://mapi.coursehub.example/api/promote/getGroupsSealing";
    // 邀请列表

    public static final String GETMYGROUP = "https://mapi.coursehub.example/api/promote/getMyGroup";
    // 我的组

    public static final String GENERATEGROUP = "https://mapi.coursehub.example/api/promote/generateGroup";
    // 生成组id

    public static final String HUAWEIDATAPUSH = "https://mapi.coursehub.example//api/huawei/postback";
    // 华为推送数据

    public static final String XIAOMIDATAPUSH = "https://mapi.coursehub.example//api/xiaomi/postback";
    // 小米推送数据

    public static final String VIVODATAPUSH = "https://mapi.coursehub.example//api/vivo/postback";
    // VIVO推送数据

    public static final String OPPODATAPUSH = "https://mapi.coursehub.example//api/oppo/postback";
    // oppo推送数据

    public static final String GETTEACHERCOMMENTLIST = "https://mapi.coursehub.example/api/course/getTeacherCommentList";
    // 课程 老师评论列表

    public static final String SYNCNOTICE = "https://mapi.coursehub.example/api/notice/syncNotice";
    // 课程 同步通知信息

    public static final String GETNOTICELIST = "https://mapi.coursehub.example/api/notice/getNoticeList";
    // 课程 获取通知信息列表

    public static final String GETNOTICECOUNT = "https://mapi.coursehub.example/api/notice/getNoticeCount";
    // 课程 获取通知数量

    public static final String SETNOTICEREAD = "https://mapi.coursehub.example/api/notice/setNoticeRead";
    // 课程 设置通知信息已读

    public static final String GETNOTICEINFO = "https://mapi.coursehub.example/api/notice/getNoticeInfo";
    // 课程 获取通知详情

    public static final String SETMOCKNOTICEREAD = "https://mapi.coursehub.example/api/notice/setMockNoticeRead";
    // 考试通知标记已读

    public static final String SETMODULENOTICEREAD = "https://mapi.coursehub.example/api/notice/setModuleNoticeRead";
    // 指定模块通知标记已读

    public static final String GETMYTODAYCOURSELIST = "https://mapi.coursehub.example/api/course/getMyTodayCourseList";
    // 获取今日课程信息

    public static final String REPORTOLKPOINTRESULT = "https://mapi.coursehub.example/api/col_common/reportOLKpointResult";
    /**
     * The constant name says PORTION but the path ends in reportOLModuleStatus, so a search for
     * the server route has to use the path text and not the name. It sits in the col_common group
     * with the OL report, list and favourite endpoints that follow. Like the constant just above
     * it, it has no comment of its own, so the path is the only description the code gives.
     */
    public static final String REPORTOLPORTIONSTATUS = "https://mapi.coursehub.example/api/col_common/reportOLModuleStatus";
    /**
     * Points at getOLRecursively in the col_common group. Only the path is given here; nothing in
     * this class says what the response contains or which parameters it takes, so a caller's
     * expectations rest on the server and not on this constant. Its value stays fixed at compile
     * time like every other field in the class.
     */
    public static final String GETOLRECURSIVELY = "https://mapi.coursehub.example/api/col_common/getOLRecursively";
    /**
     * The name says PORTIONLIST while the path asks for getOLModulesList, which mirrors the naming
     * gap on the report constant two lines up, where PORTION in the name also maps to Module in
     * the path. Anyone renaming either constant should keep the two consistent or search by path,
     * because the name alone does not show which server route is hit.
     */
    public static final String GETOLPORTIONLIST = "https://mapi.coursehub.example/api/col_common/getOLModulesList";
    /**
     * Maps to getOLKpointIdsUserdid in col_common. The drill group has a similarly named route,
     * getKpointIdsUserdid, held in GETKPOINTIDUSERDID; the two are separate strings with separate
     * paths, so changing one leaves the other untouched and a caller must pick the group it means.
     */
    public static final String GETOLKPOINTIDSUSERID = "https://mapi.coursehub.example/api/col_common/getOLKpointIdsUserdid";
    /**
     * Maps to getOLUserDid in the same col_common group as the entries around it. The name's
     * spelling follows the path apart from letter case, so a search for either the name or the
     * route finds this line.
     */
    public static final String GETOLUSERDID = "https://mapi.coursehub.example/api/col_common/getOLUserDid";
    /**
     * Unlike its col_common neighbours, this path lives in the qal group (getOlItems), so it
     * shares a route prefix with the question-and-answer endpoints such as GETQAOLROOTLIST rather
     * than with the other OL entries here. Spelling differs between the name (ITERMS) and the path
     * (Items); search by the path to find the server route.
     */
    public static final String GETOLITERMS = "https://mapi.coursehub.example/api/qal/getOlItems";
    /**
     * Maps to getOLTrialList in col_common; the constant name is spelled TRIAILIST while the path
     * reads TrialList, so only the path is reliable when searching for this route on the server
     * side.
     */
    public static final String GETOLTRIAILIST = "https://mapi.coursehub.example/api/col_common/getOLTrialList";
    /**
     * Opens the col_common favourites set: this root-list route, the items route after it, and a
     * remove and an add route. The favourites held under the fav group and under qal use their own
     * separate paths, so an OL favourite is read and changed only through these four constants.
     */
    public static final String GETOLFAVROOTLIST = "https://mapi.coursehub.example/api/col_common/getOLFavRootList";
    /**
     * Lists favourite items under col_common. Pairs with the root-list route just above, which by
     * its name gives the top level; how one response feeds a request to the other is decided by
     * callers and the server, not by anything in this class.
     */
    public static final String GETOLFAVITEMS = "https://mapi.coursehub.example/api/col_common/getOLFavItems";
    /**
     * Removes an OL favourite. It is the counterpart of ADDOLFAV on the next line; both sit under
     * col_common, unlike REMOVEFAVQAL and REMOVEFAVQUESTION, whose paths are in the qal and fav
     * groups.
     */
    public static final String REMOVEOLFAV = "https://mapi.coursehub.example/api/col_common/removeOLFav";
    /**
     * Adds an OL favourite under col_common, the reverse of the removal route above. Favourites in
     * the fav or qal groups use their own add routes, so this constant must not stand in for
     * those.
     */
    public static final String ADDOLFAV = "https://mapi.coursehub.example/api/col_common/addOLFav";
    /**
     * Unlike the col_common block above it, this banner route is in the outline group
     * (getAppBanner), the same group as OBTAIN_LINE and OBTAIN_CHAPTE. It has no comment of its
     * own; the constant name and path are the only description here.
     */
    public static final String APPBANNER = "https://mapi.coursehub.example/api/outline/getAppBanner";

    /**
     * Starts a run of data_mock routes (my data, absences, user list, class ranking, and later the
     * rank and recent-score entries). The question group holds other mock routes (GETCURMOCKS,
     * GETMOCKMETA, GETMOCKRECORDS) under a different prefix, so two constants about mocks can
     * point at different server groups.
     */
    public static final String GETMYMOCKDATA = "https://mapi.coursehub.example/api/data_mock/getMyMockData";
    //我的模考数据

    public static final String GETABSENTMOCKS = "https://mapi.coursehub.example/api/data_mock/getAbsentMocks";
    //模考缺考记录

    public static final String GETUSERMOCKLIST = "https://mapi.coursehub.example/api/data_mock/getUserMockList";
    //模考列表

    public static final String GETCLASSMOCKDATA = "https://mapi.coursehub.example/api/data_mock/getClassMockData";
    //班级模考排名

    public static final String AGREEPROTOCOL = "https://mapi.coursehub.example/api/pay/agreeProtocol";
    //签署协议

    public static final String GETUSERPROTOCOL = "https://mapi.coursehub.example/api/pay/getUserProtocol";
    //获取签署状态

    public static final String AGREEPROTOCOLV2 = "https://mapi.coursehub.example/api/pay/agreeProtocolV2";
    //签署协议V2

    public static final String GETMYCOURSELIST = "https://mapi.coursehub.example/api/course/getMyCourseList";
    //获取课程列表

    public static final String GETMYCOURSELISTV2 = "https://mapi.coursehub.example/api/course/getMyCourseListV2";
    //获取V2课程列表

    public static final String GETMYCOURSEINFO = "https://mapi.coursehub.example/api/course/getMyCourseInfo";
    //获取课程信息


    public static final String SUREQRCODELOGIN = "https://mapi.coursehub.example/api/user/sureQRCodeLogin";
    //确认扫码登录

    public static final String SCANLOGINQRCODE = "https://mapi.coursehub.example/api/user/scanLoginQRCode";
    //扫码登录

    public static final String SEARCHCOURSE = "https://mapi.coursehub.example/api/course/searchCourse";
    //搜索课程

    public static final String GETFAVKPOINTROOT = "https://mapi.coursehub.example/api/fav/getFavKpointRoot";
    //收藏知识点根节点

    public static final String DELUSERPLAYHISTORY = "https://mapi.coursehub.example/api/course/delUserPlayHistory";
    //删除播放历史

    public static final String GETCOURSEHOTSEARCHKEYWORD = "https://mapi.coursehub.example/api/course/getCourseHotSearchKeywords";
    //课单查询热门标签

    public static final String GETKFWINDOWURL = "https://mapi.coursehub.example/api/kf/getKfWindowUrl";
    //获取客服信息

    public static final String GETMYCLASSRANK = "https://mapi.coursehub.example/api/data_mock/getMyClassRank";
    //7日统计 班级排名

    public static final String GETMOCKUSERCLASSRANK = "https://mapi.coursehub.example/api/data_mock/getMockUserClassRank";
    //模考详情右上角中三个排名

    public static final String GETMOCKCLASSRANK = "https://mapi.coursehub.example/api/data_mock/getMockClassRank";
    //模考班级排名

    public static final String GETMOCKUSERRANK = "https://mapi.coursehub.example/api/data_mock/getMockUserRank";
    //模考用户排名
    public static final String GETLATELYMOCKSCORE = "https://mapi.coursehub.example/api/data_mock/getLatelyMockScore";
    //最近模考分数

    public static final String GETFAVKPOINTS = "https://mapi.coursehub.example/api/fav/getFavKpoints";
    //收藏知识点列表

    public static final String GETARTICLELIST = "https://mapi.coursehub.example/api/article/getArticleList";
    //文章列表

    public static final String GETARTICLEINFO = "https://mapi.coursehub.example/api/article/getArticleInfo";
    //文章详情

    public static final String GETATTRFIELDDICT = "https://mapi.coursehub.example/api/article/getAttrFieldDict";
    //文章属性字典
}
