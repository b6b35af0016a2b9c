package com.rallatra.rallatra_android.athtools.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.rallatra.rallatra_android.other.utils.URLImageParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns question segments of the paper JSON into HTML and HTML into text with pictures. A segment
 * (an element of a question's title, analysis or item_a..item_j array) is an object with
 * "content" (text, may hold HTML) and "src" (a picture URL, may be empty).
 */
public class QuestionUtils {

    private static QuestionUtils instance;

    public static QuestionUtils getInstence() {
        if (instance == null) {
            instance = new QuestionUtils();
        }
        return instance;
    }

    /**
     * The text of an option segment: its non-empty "content", or nothing. The option's picture is
     * not included, because the caller passes item_x[0].src to the page separately.
     */
    public List<String> getOptionInfo(JSONObject segment) {
        List<String> info = new ArrayList<>();
        String content = segment.optString("content");
        if (!TextUtils.isEmpty(content)) {
            info.add(content);
        }
        return info;
    }

    /**
     * HTML pieces of a title or analysis segment: its non-empty "content", then an &lt;img&gt; tag
     * for a non-empty "src". The caller joins them and renders them with getHtmlDetatilInfo.
     */
    public ArrayList<String> getQuestionInfo(JSONObject segment) {
        ArrayList<String> info = new ArrayList<>();
        String content = segment.optString("content");
        if (!TextUtils.isEmpty(content)) {
            info.add(content);
        }
        String src = segment.optString("src");
        if (!TextUtils.isEmpty(src)) {
            info.add("<img src=\"" + TextUtils.htmlEncode(src) + "\"/>");
        }
        return info;
    }

    /**
     * prefix (e.g. "3. (简答题)") followed by html, rendered for textView. Pictures are loaded
     * by URLImageParser, which re-sets the text view's text when each one arrives.
     */
    public static Spanned getHtmlDetatilInfo(String prefix, String html, TextView textView) {
        String source = prefix + html;
        URLImageParser imageGetter = new URLImageParser(textView, textView.getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        }
        return Html.fromHtml(source, imageGetter, null);
    }
}
