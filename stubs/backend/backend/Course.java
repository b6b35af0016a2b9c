package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A course's lessons (BatchDownActivity), handout read notices (HandoutActivity) and the download
 * log (DownloadListActivity), from seed-course.json. course/getMyCourseSubList answers the lessons of
 * course pid (status as a number) only to a user in buyers ("user_id/pid"; none at start, a test
 * adds one), anyone else status 1. The handout and lesson replay files (course_files; a ".pdf" one is
 * made from its text) are served at their paths.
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
        JSONObject lessons = backend.seed.getJSONObject("course_lessons");
        for (Map.Entry<String, Object> file : backend.seed.getJSONObject("course_files").entrySet()) {
            String text = String.valueOf(file.getValue());
            backend.files.put(file.getKey(), file.getKey().endsWith(".pdf") ? Orders.pdf(text) : text.getBytes(StandardCharsets.UTF_8));
        }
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
