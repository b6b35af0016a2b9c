package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The member centre, free files, mock rankings and group buy endpoints, from seed-member.json:
 * the member courses on offer (vip_courses), a member course's price and modules (vip_course_info)
 * with the order placed for it (answered as the order text handed to Alipay), a member course
 * segment's files and folders (vip_modules), the free files (free_files), each folder's items 10 a
 * page; the three rankings of a mock paper (mock_ranks); and the PDF files these name (pdf_pages, a page count by path, served
 * as generated PDFs). Seed users own no member course and are in no group buy: only a test adds to
 * owned or groups.
 */
public final class Member {

    /** user id → (member course id → is_expired, "0" or "1"); empty at start */
    public static final Map<String, Map<String, String>> owned = new ConcurrentHashMap<>();
    /** user id → (course id → the id of the group buy the user is in); empty at start */
    public static final Map<String, Map<String, String>> groups = new ConcurrentHashMap<>();

    private Member() {
    }

    static void register(Backend backend) {
        JSONObject seed = backend.seed;
        seed.getJSONObject("pdf_pages").forEach((path, pages) -> backend.files.put(path, pdf((Integer) pages)));
        backend.route("/api/vip/getVipCourseList", params -> Backend.reply("0", "获取成功", seed.getJSONArray("vip_courses")));
        backend.route("/api/vip/getMyVipList", params -> {
            JSONArray data = new JSONArray();
            owned.getOrDefault(params.get("user_id"), Map.of()).forEach((courseId, expired) -> {
                if ("2".equals(params.get("is_expired")) || expired.equals(params.get("is_expired"))) {
                    JSONObject info = new JSONObject();
                    info.put("course_id", courseId);
                    info.put("is_expired", expired);
                    JSONObject course = new JSONObject();
                    course.put("course_name", find(seed.getJSONArray("vip_courses"), "id", courseId).getString("course_name"));
                    course.put("vip_user_info", info);
                    data.add(course);
                }
            });
            return Backend.reply("0", "获取成功", data);
        });
        backend.route("/api/vip/getVipCourseInfo", params -> {
            JSONObject info = seed.getJSONObject("vip_course_info").getJSONObject(params.get("course_id"));
            if (info == null) {
                return Backend.reply("1", "课程不存在", null);
            }
            JSONObject data = (JSONObject) info.clone();
            data.put("course_name", find(seed.getJSONArray("vip_courses"), "id", params.get("course_id")).getString("course_name"));
            // a course the user doesn't own counts as expired: its files offer the membership
            data.put("is_expired", owned.getOrDefault(params.get("user_id"), Map.of()).getOrDefault(params.get("course_id"), "1"));
            return Backend.reply("0", "获取成功", data);
        });
        backend.route("/api/pay/placeOrder", params -> {
            JSONObject info = seed.getJSONObject("vip_course_info").getJSONObject(params.get("course_id"));
            if (info == null) {
                return Backend.reply("1", "课程不存在", null);
            }
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", UUID.randomUUID().toString().replace("-", ""));
            biz.put("total_amount", info.getString("price"));
            biz.put("subject", params.get("course_id"));
            JSONObject data = new JSONObject();
            data.put("order_info", "method=alipay.trade.app.pay&biz_content=" + biz.toJSONString());
            return Backend.reply("0", "下单成功", data);
        });
        backend.route("/api/vip/getVipSubModuleList", params -> {
            JSONObject data = new JSONObject();
            data.put("sub_modules", folder(seed.getJSONArray("vip_modules"), params.get("seg_id"), params));
            return Backend.reply("0", "获取成功", data);
        });
        backend.route("/api/course/getFreeFileList", params -> {
            JSONObject data = new JSONObject();
            data.put("list", folder(seed.getJSONArray("free_files"), null, params));
            return Backend.reply("0", "获取成功", data);
        });
        String[][] ranks = {{"getMockClassRank", "class_rank"}, {"getMockUserClassRank", "user_class_rank"}, {"getMockUserRank", "user_rank"}};
        for (String[] rank : ranks) {
            backend.route("/api/data_mock/" + rank[0], params -> {
                JSONObject paper = seed.getJSONObject("mock_ranks").getJSONObject(params.get("paper_id"));
                JSONObject data = new JSONObject();
                data.put("rank_list", paper == null ? new JSONArray() : paper.getJSONArray(rank[1]));
                return Backend.reply("0", "获取成功", data);
            });
        }
        backend.route("/api/promote/getMyGroup", params -> {
            String groupId = groups.getOrDefault(params.get("user_id"), Map.of()).get(params.get("course_id"));
            JSONObject data = new JSONObject();
            data.put("config", new JSONObject());
            if (groupId == null) {
                return Backend.reply("1", "未参团", data);
            }
            JSONObject mygroup = new JSONObject();
            mygroup.put("sponsor_group_id", groupId);
            data.put("mygroup", mygroup);
            return Backend.reply("0", "拼团中", data);
        });
    }

    /** The page asked for of the items in folder pid ("" or missing: the top, "0") of segment segId (null: any). */
    private static JSONArray folder(JSONArray items, String segId, Map<String, String> params) {
        String pid = params.get("pid") == null || params.get("pid").isEmpty() ? "0" : params.get("pid");
        JSONArray inFolder = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (pid.equals(item.getString("pid")) && (segId == null || segId.equals(item.getString("seg_id")))) {
                inFolder.add(item);
            }
        }
        return Qal.page(inFolder, params.get("page"));
    }

    private static JSONObject find(JSONArray items, String key, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (value.equals(items.getJSONObject(i).getString(key))) {
                return items.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    /** A PDF document of that many empty pages. */
    private static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 595 842]>> endobj\n");
        }
        return ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n2 0 obj <</Type /Pages /Kids [" + kids
                + "] /Count " + pages + ">> endobj\n" + objects + "trailer <</Root 1 0 R>>\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1);
    }
}
