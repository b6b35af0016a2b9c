/*
 * Reports an app conversion event to a backend postback endpoint. postData stamps the current time
 * and adds a pay amount for PAY events. It then gathers the fields into a TreeMap, posts it, and
 * only prints the callback's outcome. One shared instance from getInstance holds the request
 * fields as public mutable state. postTest replays postData ten times, and encode is a standalone
 * AES helper.
 */
package com.rallatra.rallatra_android.athtools.push;

import android.util.Base64;

import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class VivoDataPush {
    public static VivoDataPush vivoDataPush;
    public static final String TAG = "VivoDataPush";
    // 通道入口来源，对应参数“srcType”
    public String srcType = "APP";
    // 用户标识类型，对应参数“userIdType”
    public String userIdType = "OAID";
    // 设备唯一标识，明文，对应参数“oaid”
    public String oaid = APP.getInstance().oaid;

    // 应用程序相关参数，json字符串数组，对应参数“extParam”
    public String extParam = "";

    // 转化时间，13位毫秒级时间戳。
    public String timestamp;

    /**
     * Field initializers run here, so oaid copies APP's value once, when the instance is built,
     * and later reassignments on APP are not seen by the singleton.
     */
    public VivoDataPush() {
    }

    /**
     * 获取单例对象
     *
     * @return VivoDataPush 返回唯一对象
     */
    public static VivoDataPush getInstance() {
        if (vivoDataPush == null) {
            vivoDataPush = new VivoDataPush();
        }
        return vivoDataPush;
    }


    /**
     *生成随机数字
     * @param length 数字的位数，只支持6位和7位，其他返回0
     */
    public  String generateRandomNumber(int length){
        Random random=new SecureRandom();
        int start=0;
        int end=0;
        int num=0;
        // For 7, nextInt(9999999 - 1000000 + 1) yields 0..8999999, and adding 1000000 shifts that
        // to 1000000..9999999, so the result always has exactly seven digits; a length other than
        // 6 or 7 leaves num at 0.
        if (length==7){
            start=1000000;
            end=9999999;
            num=random.nextInt(end-start+1)+start;
        }
        if (length==6){
            start=100000;
            end=999999;
            num=random.nextInt(end-start+1)+start;
        }
        return String.valueOf(num);
    }


    /**
     * 上报转化数据，付费类型时附带支付金额
     */
    public void postData(String pkgName,String cvType, String inside_order_no,String amount,String aid) {
        try {
            //当前时间
            timestamp= String.valueOf(System.currentTimeMillis());
            // A null cvType throws here, and the catch below only prints it, so nothing is posted;
            // only PAY rewrites extParam, and any other type sends whatever extParam already
            // holds.
            if (cvType.equals("PAY")){
                extParam = "[{'payAmount':'"+amount+"'}]";
            }

            TreeMap<String, String> data = new TreeMap<>();
            data.put("srcType", srcType);
            data.put("pkgName", pkgName);
            data.put("userIdType", userIdType);
            data.put("oaid", oaid);
            data.put("cvType", cvType);
            data.put("cvTime", timestamp);
            data.put("extParam", extParam);
            data.put("userId", aid);
            System.out.println( "" + data);

            HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example//api/vivo/postback", data, new NewUrlCallback(){

                @Override
                public void error(int status, String msg) {
                    System.out.println( "" + msg);
                }

                @Override
                public void success(String response) {
                    System.out.println( "" + response);
                }
            });



        } catch (Exception e) {
            System.out.println( "Exception:" + e.toString());
            e.printStackTrace();

        }
    }


    /**
     * 使用测试oaid批量上报，除第一次外用户ID随机生成
     */
    public void postTest(String pkgName,String cvtype, String amount,String inside_order_no,String aid) {

        String[] test_oaid = new String[]{"","", "","","","","","","",""};
        // Each of the ten rounds overwrites the shared oaid field and keeps the caller's aid only
        // in round 0, drawing a fresh seven-digit id afterwards; the order number and amount are
        // new six-digit values every round.
        for(int t=0;t<10;t++){
            oaid=test_oaid[t];
            if(t>0){
                aid=generateRandomNumber(7);
            }
            postData(pkgName,cvtype,generateRandomNumber(6),generateRandomNumber(6),aid);
        }

    }

    public static String encode(byte[] bs, String secretKey) throws GeneralSecurityException {
        //参数secretKey需传入base64编码的密钥
        SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(secretKey, Base64.DEFAULT), "AES");
        // The Base64-decoded key must be 16, 24 or 32 bytes or init throws; PKCS5 padding rounds
        // the output up to the next 16-byte block, e.g. 20 input bytes become 32 cipher bytes,
        // which NO_WRAP turns into 44 Base64 characters with no line breaks.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] result = cipher.doFinal(bs);
        String encodeBased64Str = Base64.encodeToString(result, Base64.NO_WRAP);
        return encodeBased64Str;
    }



}
