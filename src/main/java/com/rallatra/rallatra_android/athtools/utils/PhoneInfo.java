package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import com.rallatra.rallatra_android.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small shared helpers: request signatures, answer text, phone and code checks, file names from
 * URLs, list de-duplication and display formatting. spUtils is the shared preferences wrapper
 * that the Application sets at start-up.
 */
public class PhoneInfo {

    /**
     * Set by APP.onCreate.
     */
    public static SPUtils spUtils;

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");

    /**
     * Request signature: lowercase hex MD5 (Md5Utils.string2MD5) of "k1=v1&amp;k2=v2&amp;…" over
     * the named keys in the given order, each value taken from params as String.valueOf and a
     * missing or null value written as empty ("k="). Keys of params that are not named are not
     * signed. Example: keys {"user_id","token"}, params {user_id=7, token=ab} signs
     * "user_id=7&amp;token=ab". The server checks the sign parameter the same way.
     */
    public static String getSign(String[] keys, Map<String, ?> params) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                text.append('&');
            }
            Object value = params.get(keys[i]);
            text.append(keys[i]).append('=').append(value == null ? "" : String.valueOf(value));
        }
        return Md5Utils.string2MD5(text.toString());
    }

    /**
     * Sets hint as the edit text's hint, drawn at the smaller hint size (R.dimen.phoneinfo_hint_size)
     * whatever the text size of the field.
     */
    public static void getHint(String hint, EditText editText) {
        SpannableString text = new SpannableString(hint);
        int size = editText.getResources().getDimensionPixelSize(R.dimen.phoneinfo_hint_size);
        text.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(text));
    }

    /**
     * The answer text of a multiple-choice row: the ten stored option flags (a..j, each null/empty
     * or the chosen letter) joined with commas in option order, e.g. "A", null, "C" gives "A,C".
     * This is the same form as a stored answer text.
     */
    public static String getSum(String a, String b, String c, String d, String e,
                                String f, String g, String h, String i, String j) {
        StringBuilder sum = new StringBuilder();
        for (String option : new String[]{a, b, c, d, e, f, g, h, i, j}) {
            if (!TextUtils.isEmpty(option)) {
                if (sum.length() > 0) {
                    sum.append(',');
                }
                sum.append(option);
            }
        }
        return sum.toString();
    }

    /**
     * Deletes the file name in folder dir, if it exists.
     */
    public static void deleteFile(String dir, String name) {
        File file = new File(dir, name);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The file name of a URL or path without its extension, e.g.
     * "https://h/files/notice.pdf?v=2" gives "notice". Use parseSuffix for the extension.
     */
    public static String getPdfName(String path) {
        String name = lastSegment(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension of a URL or path including the dot, e.g. "https://h/a/b.docx?x=1" gives
     * ".docx"; "" when the file name has none.
     */
    public static String parseSuffix(String path) {
        String name = lastSegment(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : "";
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * An SMS verification code: 4 to 6 digits.
     */
    public static boolean checkMobileCode(String code) {
        return code != null && SMS_CODE.matcher(code).matches();
    }

    /**
     * The first key whose value equals value (reverse lookup of an id by its display name); ""
     * when there is none.
     */
    public static String getKey(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Pager index of the last answered question: the highest question number (orders, counted
     * from 1) among the record keys, minus one. An empty list gives 0. Keys must be numbers.
     */
    public static int getLast(ArrayList<String> keys) {
        int last = 0;
        for (String key : keys) {
            last = Math.max(last, Integer.parseInt(key.trim()));
        }
        return Math.max(last - 1, 0);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * An 11-digit phone number with the middle four digits masked, e.g. "138****5678". Any other
     * text is returned unchanged.
     */
    public static String getPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The URL-decoded value of query parameter name in url, e.g. name "qr_method_paras" in
     * "https://h/x?a=1&amp;qr_method_paras=login%2F1.2.0" gives "login/1.2.0"; "" when absent.
     */
    public static String getValueByName(String url, String name) {
        int query = url.indexOf('?');
        if (query < 0) {
            return "";
        }
        String rest = url.substring(query + 1);
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        for (String pair : rest.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return value;
                }
            }
        }
        return "";
    }

    /**
     * A new list with repeated entries removed, keeping each first occurrence in order.
     */
    public static List<String> removeDuplicate(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * A new list of the distinct entries of list, in first-occurrence order.
     */
    public static List<String> getNewList(List<String> list) {
        List<String> result = new ArrayList<>();
        for (String item : list) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * right as a rounded percentage of total, e.g. 12 of 20 gives 60. total must not be 0.
     */
    public static int getPercentage(int right, int total) {
        return Math.round(right * 100f / total);
    }

    /**
     * A score kept in hundredths as display text without trailing zeros, e.g. 8550 gives "85.5",
     * 8500 gives "85" and 8555 gives "85.55".
     */
    public static String getScore(int hundredths) {
        return BigDecimal.valueOf(hundredths, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * Year and month as "yyyy-MM", e.g. (2024, 3) gives "2024-03".
     */
    public static String getYearMouth(int year, int month) {
        return year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
    }

    /**
     * True on a large or extra-large screen (a tablet).
     */
    public static boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The last path segment of a URL or path, without query or fragment.
     */
    private static String lastSegment(String path) {
        String p = path;
        int cut = p.indexOf('?');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        cut = p.indexOf('#');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }
}
