/*
 * Reports a conversion event carrying a signed, XOR-obscured info token. postData joins oaid,
 * conversion time and client ip into a query string. It signs the signature key plus the
 * URL-encoded form of that string with Md5Utils and appends the sign. It then XORs the result
 * against encryptKey through encrypt and posts it alongside the plain fields. The singleton's
 * public fields hold the keys and the latest report's values; postTest replays postData ten times.
 */
package com.rallatra.rallatra_android.athtools.push;

import android.util.Base64;

import anet.channel.util.StringUtils;

import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Md5Utils;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Random;
import java.util.TreeMap;

public class XiaoMiDataPush {
    public static XiaoMiDataPush xiaoMiDataPush;
    public static final String TAG = "";
    // 设备唯一标识oaid
    public String oaid = APP.getInstance().oaid;
    // info字段的加密密钥
    public String encryptKey = "";

    // 签名密钥
    public String signKey = "";

    // 转化类型
    public String convType;

    // 转化时间，毫秒级时间戳
    public String convTime;
    public String info;
    // 请求方用户ip
    public String clientIp = "";

    public XiaoMiDataPush() {
    }

    /**
     * 获取单例对象
     *
     * @return XiaoMiDataPush 返回唯一对象
     */
    public static XiaoMiDataPush getInstance() {
        if (xiaoMiDataPush == null) {
            xiaoMiDataPush = new XiaoMiDataPush();
        }
        return xiaoMiDataPush;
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
     * Repeats secret under info character by character and XORs the low eight bits of each pair,
     * then Base64-encodes without line breaks; e.g. a 5-character info with a 2-character secret
     * uses secret indices 0,1,0,1,0. Characters above U+00FF lose their high byte, so U+4E2D
     * contributes 0x2D. Blank input or any exception yields null.
     */
    public static String encrypt(String info, String secret) {
        String v = "";

        try {
            if (StringUtils.isBlank(info) || StringUtils.isBlank(secret)) {
                return null;
            }

            char[] in = info.toCharArray();
            char[] sec = secret.toCharArray();
            byte[] out = new byte[in.length];

            // 与密钥逐字符循环异或
            for(int i = 0; i < in.length; ++i) {
                int ii = i % sec.length;
                int msgInt = in[i] & 255;
                int secInt = sec[ii] & 255;
                byte msgSecByte = (byte)((msgInt ^ secInt) & 255);
                out[i] = msgSecByte;
            }

            v = Base64.encodeToString(out, Base64.NO_WRAP);
            return v;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 上报转化数据，info为签名后加密的参数
     */
    public void postData(String cvType,String amount,String aid) {
        try {
            //当前时间
            convTime= String.valueOf(System.currentTimeMillis());
            // 转化类型
            convType=cvType;
            String params = "oaid=" + oaid + "&conv_time=" + convTime + "&client_ip=" + clientIp;
            // URLEncoder also escapes the separators, so for params
            // oaid=o1&conv_time=5&client_ip=ip the signed text is the signKey, then
            // &oaid%3Do1%26conv_time%3D5%26client_ip%3Dip; a receiver has to rebuild exactly this
            // string to check the sign.
            String eParam = signKey + "&" + URLEncoder.encode(params);
            String signature = Md5Utils.string2MD5(eParam);
            // The sign covers the plain query string and is appended before encryption, so info
            // has to be decrypted before the sign can be checked; if encrypt returns null, info is
            // posted as null.
            String origin = params + "&sign=" + signature;
            info= encrypt(origin, encryptKey);

            String log = "";
            System.out.println( log + params + "\n signature:" + signature + "\n base_data:" + origin + "\n info:" + info + "\n");

            // The plain oaid and conv_time sent here are the same values sealed inside info.
            TreeMap<String, String> data = new TreeMap<>();
            data.put("oaid", oaid);
            data.put("conv_time", convTime);
            data.put("info", info);
            data.put("conv_type", convType);
            data.put("userId", aid);
            data.put("amount", amount);
            System.out.println( TAG+data +"");
            HttpFactroy.getUrlType(2).doPost("https://mapi.coursehub.example//api/xiaomi/postback", data, new NewUrlCallback(){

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
    public void postTest(String cvtype, String amount,String aid) {

        String[] test_oaid = new String[]{"","", "","","","","","","",""};
        // Ten rounds over the local oaid table: the caller's aid is used only in round 0, later
        // rounds draw seven-digit ids, and the amount sent is a fresh six-digit number each round.
        for(int t=0;t<10;t++){
            oaid=test_oaid[t];
            if(t>0){
                aid=generateRandomNumber(7);
            }
            postData(cvtype,generateRandomNumber(6),aid);
        }

    }


}
