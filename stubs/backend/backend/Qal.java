package backend;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;

/**
 * The Q&A ("答疑") library endpoints: the library roots (LibraryFragment) and today's Q&A items, paged
 * (TodayFragment), from seed-qal.json's qal_roots and qal_today. Only a user in Backend.qalBuyers gets them;
 * anyone else is answered status "81" (course not bought).
 */
final class Qal {

    /** Items per page of qal/getTodayUpdate. */
    static final int PAGE_SIZE = 10;

    private Qal() {
    }

    static void register(Backend backend) {
        backend.route("/api/qal/getQaolRootList", params -> {
            if (!bought(backend, params)) {
                return notBought();
            }
            return Backend.reply("0", "获取成功", backend.seed.getJSONArray("qal_roots"));
        });
        backend.route("/api/qal/getTodayUpdate", params -> {
            if (!bought(backend, params)) {
                return notBought();
            }
            return Backend.reply("0", "获取成功", page(backend.seed.getJSONArray("qal_today"), params.get("page")));
        });
    }

    private static boolean bought(Backend backend, Map<String, String> params) {
        String userId = params.get("user_id");
        return userId != null && backend.qalBuyers.contains(userId);
    }

    /** The callers read "data" before they look at the status, so this reply carries an empty one. */
    private static Object notBought() {
        return Backend.reply("81", "你未购买相关答疑课程", new JSONArray());
    }

    /** The 0-based page sent, 0 when it is missing, not a number or negative. */
    static int page(String text) {
        try {
            return Math.max(0, Integer.parseInt(text == null ? "" : text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The rows of the page asked for (as page(String) reads it) of all, PAGE_SIZE a page. */
    static JSONArray page(JSONArray all, String page) {
        int from = (int) Math.min((long) page(page) * PAGE_SIZE, all.size());
        return new JSONArray(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }
}
