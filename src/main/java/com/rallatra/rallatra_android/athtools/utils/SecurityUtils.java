/*
 * Derives identifiers for the running app from its own package: a colon-separated SHA-1
 * fingerprint of the first signing certificate, an MD5 of the installed APK file, and the joined
 * character form of all signatures. The methods share no state, and each returns null or an empty
 * string instead of throwing when lookup or hashing fails.
 */
package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SecurityUtils {

    /**
     * Formats each digest byte as two uppercase hex digits plus a colon, then drops the last
     * colon, so 20 SHA-1 bytes give 59 characters. Returns null when the package or algorithm
     * lookup fails.
     */
    public static String SHA1(Context context) {

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single digits: byte 0x0A gives "A", written as "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Streams the APK at getPackageCodePath through MD5 in 1024-byte chunks and returns lowercase
     * hex, or "" if the file cannot be opened or read.
     */
    public static String apkVerifyWithMD5(Context context) {

        String md5 = "";
        String filePath = context.getPackageCodePath();
        MessageDigest sig = null;
        try {
            sig = MessageDigest.getInstance("MD5");

            byte[] buffer = new byte[1024];
            int len;

            InputStream dexStream = null;
            File dex = new File(filePath);
            dexStream = new FileInputStream(dex);

            while ((len = dexStream.read(buffer)) != -1) {
                sig.update(buffer, 0, len);
            }

            byte[] digest = sig.digest();
            BigInteger bigInt = new BigInteger(1, digest);
            // BigInteger drops leading zeros, so a digest starting 0x0F yields text beginning "f",
            // shorter than 32 characters.
            md5 = bigInt.toString(16);

            dexStream.close();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
            md5 = "";
        }

        return md5;

    }

    /**
     * Joins every signature's character form with no separator; returns "" if the package cannot
     * be found.
     */
    public static String getSignature(Context context) {
        PackageManager pm = context.getPackageManager();

        String pkgname = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        StringBuilder builder = new StringBuilder();

        try {
            packageInfo = pm.getPackageInfo(pkgname, flags);
            Signature[] signatures = packageInfo.signatures;

            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
