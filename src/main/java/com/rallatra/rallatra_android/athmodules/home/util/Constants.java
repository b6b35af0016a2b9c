package com.rallatra.rallatra_android.athmodules.home.util;

/**
 * 常量类
 */

public class Constants {
    /**
     * Codes are strings, so compare them with equals, not ==.
     */
    public static final String QUESTIONTYPE8 = "8";//填空题
    public static final String QUESTIONTYPE9 = "9";//对错题
    public static final String QUESTIONTYPE1 = "1";//客观题


    /**
     * The marker must not occur inside answer text, or the split yields extra pieces.
     */
    public static final String CGSPLITE="_cg_";//简答题对比切割

    public static final String ISVIP="1";//是否会员


    public static final String PAY_PUSH="1";//支付推送
    public static final String REGISTER_PUSH="0";//注册推送


    /**
     * These three are not final, so any code can reassign them and every reader sees the latest
     * value.
     */
    public static String PRACTICETYPE="12";//刷题
    public static String RECITETYPE="11";//背题
    public static String COURSETYPE="13";//课程预约

    public static final String LIVEING="1";//直播进行时
    public static final String LIVEEND="2";//直播结束
    public static final String LIVEPREPARE="0";//直播未开始
    public static final String LIVEERROREND="4";//直播异常结束
    public static final String PLAYBACKSUCCESS="10";//回放生成成功
    public static final String PLAYBACKERROR="20";//回放生成失败
    public static final String PLAYBACKTOOTIME="30";


    public static final String CCLIVE="10";//直播无视频时不作记录
    public static final String CCVOD="11";//回放无视频时不作记录

    public static final String CCUSERID="YOUR_CC_USER_ID";//CC 账号 userId

    // 自动登录播放出现异常，以db模式播放
    public static final int PLAYMODEDB = 0;
    // 自动登录播放出现异常，以cc模式播放
    public static final int PLAYMODECCPLAY = 2;
    // 自动登录播放出现异常，以cc模式播放
    public static final int PLAYMODECCVOD = 3;

    //完成度
    public static String FINISHSTATUS="0";
    public static String FINISHSTATUSFINISH="1";


    /**
     * 英语选词 是否有图 0有图 1无图
     */
    public static final String ENG_IS_PIC = "0";
    public static final String ENG_NO_PIC = "1";

    /**
     * 英语字体 英音 美音 mp3
     */
    public static final String ENG_MEIYIN = "meiyin";
    public static final String ENG_YINGYIN = "yingyin";




    /**
     * 记忆类型
     * exam 考试 no_write 未写 write_right 对 write_error 错
     * yihun溢婚单词 recite:背诵 suiji随机
     */
    public static final String ENG_EXAM = "exam";
    /**
     * The value is "recite", not the constant's name.
     */
    public static final String ENG_SHUA = "recite";
    public static final String ENG_WRITE_RIGHT = "write_right";
    public static final String ENG_WRITE_ERROR = "write_error";
    public static final String ENG_NO_WRITE = "no_write";
    public static final String ENG_YIHUN = "yihun";
    public static final String ENG_SUIJI = "suiji";

    /**
     * 英语选词 是单词还是句子
     */
    public static final String ENG_PIC_TYPE = "eng_pic_type";
}
