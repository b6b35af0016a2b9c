package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app version and comparison of dotted version strings such as "2.10.1".
 */
public class VersionCode {

    /**
     * The app's versionName from the package manager, e.g. "3.2.0"; "" if it cannot be read.
     */
    public static String getAppVersionCode(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares two dotted versions part by part as numbers: -1 when version1 is older, 0 when
     * equal, 1 when newer. Missing or empty parts count as 0, so "1.2" equals "1.2.0" and an
     * unknown version ("") is older than any release. Other parts must be numbers.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1.split("\\.");
        String[] b = version2.split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? part(a[i]) : 0;
            int y = i < b.length ? part(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int part(String s) {
        String t = s.trim();
        return t.isEmpty() ? 0 : Integer.parseInt(t);
    }
}
