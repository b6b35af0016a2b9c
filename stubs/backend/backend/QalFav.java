package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The Q&A favourites endpoints: the user's favourites lists (CollectionActivity) and the items of one
 * of them (AnswerCollecSubActivity), both paged like qal/getTodayUpdate. seed-qal-fav.json's
 * qal_fav_lists names each list's owner, its source_data (JSON text with its title) and item ids; the
 * items are qal_today's.
 */
final class QalFav {

    private QalFav() {
    }

    static void register(Backend backend) {
        backend.route("/api/qal/getFavQALRoot", params -> {
            JSONArray lists = backend.seed.getJSONArray("qal_fav_lists");
            JSONArray own = new JSONArray();
            for (int i = 0; i < lists.size(); i++) {
                JSONObject list = lists.getJSONObject(i);
                if (list.getString("user_id").equals(params.get("user_id"))) {
                    JSONObject root = new JSONObject();
                    root.put("list_id", list.getString("list_id"));
                    root.put("source_data", list.getString("source_data"));
                    own.add(root);
                }
            }
            return Backend.reply("0", "获取成功", Qal.page(own, params.get("page")));
        });
        backend.route("/api/qal/getFavQALList", params -> {
            JSONArray ids = new JSONArray();
            JSONArray lists = backend.seed.getJSONArray("qal_fav_lists");
            for (int i = 0; i < lists.size(); i++) {
                JSONObject list = lists.getJSONObject(i);
                if (list.getString("list_id").equals(params.get("list_id"))
                        && list.getString("user_id").equals(params.get("user_id"))) {
                    ids = list.getJSONArray("items");
                }
            }
            JSONArray items = backend.seed.getJSONArray("qal_today");
            JSONArray data = new JSONArray();
            for (Object id : Qal.page(ids, params.get("page"))) {
                for (int j = 0; j < items.size(); j++) {
                    if (id.equals(items.getJSONObject(j).getString("id"))) {
                        data.add(items.get(j));
                    }
                }
            }
            return Backend.reply("0", "获取成功", data);
        });
    }
}
