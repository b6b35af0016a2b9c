package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Map;

/**
 * The exam-notice endpoints (ExamNoticeActivity, ArticeDetatilActivity) from seed-article.json: the
 * notices filtered and paged, the filter dictionary, one notice, and the attachment files, served at
 * their paths. A seed exam_year counts back from this year (0 is this year); a notice's summary_json
 * and file_json are sent as text, as the app parses them.
 */
final class Article {

    /** Notices per page of article/getArticleList. */
    static final int PAGE_SIZE = 5;

    private Article() {
    }

    static void register(Backend backend) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        JSONArray articles = backend.seed.getJSONArray("articles");
        for (int i = 0; i < articles.size(); i++) {
            JSONObject article = articles.getJSONObject(i);
            article.put("exam_year", String.valueOf(year - article.getIntValue("exam_year")));
            for (String key : new String[]{"summary_json", "file_json"}) {
                article.put(key, article.containsKey(key) ? article.getJSONArray(key).toJSONString() : "");
            }
        }
        JSONObject dict = backend.seed.getJSONObject("article_dict");
        JSONArray years = new JSONArray();
        for (Object back : dict.getJSONArray("exam_year")) {
            String name = String.valueOf(year - (Integer) back);
            years.add(new JSONObject().fluentPut("id", name).fluentPut("name", name));
        }
        dict.put("exam_year", years);
        for (Map.Entry<String, Object> file : backend.seed.getJSONObject("article_files").entrySet()) {
            backend.files.put(file.getKey(), String.valueOf(file.getValue()).getBytes(StandardCharsets.ISO_8859_1));
        }

        backend.route("/api/article/getArticleList", params -> {
            String category = params.get("category_id");
            JSONArray list = new JSONArray();
            for (int i = 0; i < articles.size(); i++) {
                JSONObject a = articles.getJSONObject(i);
                if (a.getString("pid").equals(params.get("pid")) && a.getString("exam_type").equals(params.get("exam_type"))
                        && a.getString("area_id").equals(params.get("province_id")) && a.getString("exam_year").equals(params.get("exam_year"))
                        && ("0".equals(category) || a.getString("category_id").equals(category))) {
                    list.add(a);
                }
            }
            int from = Integer.parseInt(params.get("page")) * PAGE_SIZE;
            JSONArray page = new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())));
            return status(Backend.reply("0", "获取成功", new JSONObject().fluentPut("article_list", page)), 0);
        });
        backend.route("/api/article/getAttrFieldDict", params -> Backend.reply("0", "获取成功", dict));
        backend.route("/api/article/getArticleInfo", params -> {
            for (int i = 0; i < articles.size(); i++) {
                if (articles.getJSONObject(i).getString("id").equals(params.get("article_id"))) {
                    return status(Backend.reply("0", "获取成功", new JSONObject().fluentPut("article_info", articles.get(i))), 0);
                }
            }
            return status(Backend.reply("1", "文章不存在", null), 1);
        });
    }

    /** The callers read these statuses as numbers. */
    private static JSONObject status(JSONObject reply, int status) {
        return reply.fluentPut("status", status);
    }
}
