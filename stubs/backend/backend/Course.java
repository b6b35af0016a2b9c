package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's courses (MyCourseActivity), a course's services (MyCourseSubActivity) and lessons
 * (MyCourseSubActivity, BatchDownActivity), handout read notices (HandoutActivity) and the download
 * log (DownloadListActivity), from seed-course.json. course/getMyCourseRootList lists the courses
 * (my_courses) the user is in buyers for ("user_id/pid"; none at start, a test adds one);
 * course/getCourseServices (course_services of course_id, a service's files as the JSON text
 * file_json with the ids the user has not read in red_dot_file_ids) and course/getMyCourseSubList
 * (the lessons of course pid) answer (status as a number) only a buyer, anyone else status 1. The
 * handout and lesson replay files (course_files; a ".pdf" one is made from its text) are served at
 * their paths.
 */
public final class Course {

    /** "user_id/pid" of the users who bought course pid */
    public static final Set<String> buyers = ConcurrentHashMap.newKeySet();
    /** "user_id/module_id" of the notices marked read */
    public static final Set<String> read = ConcurrentHashMap.newKeySet();
    /** the course/addCourseLoadLog requests */
    public static final List<Map<String, String>> loadLog = new CopyOnWriteArrayList<>();

    private Course() {
    }

    static void register(Backend backend) {
        JSONArray courses = backend.seed.getJSONArray("my_courses");
        JSONObject services = backend.seed.getJSONObject("course_services");
        JSONObject lessons = backend.seed.getJSONObject("course_lessons");
        for (Map.Entry<String, Object> file : backend.seed.getJSONObject("course_files").entrySet()) {
            String text = String.valueOf(file.getValue());
            backend.files.put(file.getKey(), file.getKey().endsWith(".pdf") ? Orders.pdf(text) : text.getBytes(StandardCharsets.UTF_8));
        }
        backend.route("/api/course/getMyCourseRootList", params -> {
            JSONArray mine = new JSONArray();
            for (Object course : courses) {
                if (buyers.contains(params.get("user_id") + "/" + ((JSONObject) course).getString("id"))) {
                    mine.add(course);
                }
            }
            return Backend.reply("", "获取成功", mine).fluentPut("status", 0);
        });
        backend.route("/api/course/getCourseServices", params -> {
            if (!buyers.contains(params.get("user_id") + "/" + params.get("course_id"))) {
                return Backend.reply("", "未购买该课程", null).fluentPut("status", 1);
            }
            JSONArray list = new JSONArray();
            JSONArray seededList = services.getJSONArray(params.get("course_id"));
            for (Object seeded : seededList == null ? new JSONArray() : seededList) {
                JSONObject service = ((JSONObject) seeded).clone();
                JSONArray files = service.getJSONArray("file_json");
                if (files != null) {
                    List<String> unread = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        String id = files.getJSONObject(i).getString("id");
                        if (!read.contains(params.get("user_id") + "/" + id)) {
                            unread.add(id);
                        }
                    }
                    service.put("file_json", files.toJSONString());
                    service.put("red_dot_file_ids", String.join(",", unread));
                }
                list.add(service);
            }
            return Backend.reply("", "获取成功", new JSONObject().fluentPut("list", list)).fluentPut("status", 0);
        });
        backend.route("/api/course/getMyCourseSubList", params -> {
            if (!buyers.contains(params.get("user_id") + "/" + params.get("pid"))) {
                return Backend.reply("", "未购买该课程", null).fluentPut("status", 1);
            }
            JSONArray data = lessons.getJSONArray(params.get("pid"));
            return Backend.reply("", "获取成功", data == null ? new JSONArray() : data).fluentPut("status", 0);
        });
        backend.route("/api/notice/setModuleNoticeRead", params -> {
            read.add(params.get("user_id") + "/" + params.get("module_id"));
            return Backend.reply("0", "设置成功", null);
        });
        backend.route("/api/course/addCourseLoadLog", params -> {
            loadLog.add(params);
            return Backend.reply("0", "记录成功", null);
        });
    }
}
