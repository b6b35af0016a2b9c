package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The data centre's endpoints, from seed-data.json: a user's mock results of a mock_type
 * (data_mock/getUserMockList, mock_results; their paper ids are mock_ranks' in seed-member.json),
 * the mocks of that type the user missed (data_mock/getAbsentMocks, absent_mocks), and whether the
 * user is in a class (data_course_learn/getUserClass, user_classes: status 0, else 1).
 */
public final class DataCenter {

    private DataCenter() {
    }

    static void register(Backend backend) {
        JSONObject seed = backend.seed;
        backend.route("/api/data_mock/getUserMockList", params -> mocks(seed.getJSONObject("mock_results"), params));
        backend.route("/api/data_mock/getAbsentMocks", params -> mocks(seed.getJSONObject("absent_mocks"), params));
        backend.route("/api/data_course_learn/getUserClass", params -> {
            String classId = seed.getJSONObject("user_classes").getString(params.get("user_id"));
            if (classId == null) {
                return Backend.reply("1", "未加入班级", null);
            }
            JSONObject data = new JSONObject();
            data.put("class_id", classId);
            return Backend.reply("0", "获取成功", data);
        });
    }

    /** The user's mocks of the mock_type asked for, as data.mock_list. */
    private static Object mocks(JSONObject byUser, Map<String, String> params) {
        JSONArray all = byUser.getJSONArray(params.get("user_id"));
        JSONArray mockList = new JSONArray();
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.getJSONObject(i).getString("mock_type").equals(params.get("mock_type"))) {
                mockList.add(all.getJSONObject(i));
            }
        }
        JSONObject data = new JSONObject();
        data.put("mock_list", mockList);
        return Backend.reply("0", "获取成功", data);
    }
}
