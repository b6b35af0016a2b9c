package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Practice and paper tests, from seed-question.json: the past papers for a user's province, exam type
 * and subject (question/getPaperList, 10 a page), each paper's JSON file (built from question_bank,
 * served at its json_file_url), the outline sections (outline/getSubOutline) and the practices generated
 * for them, the saved answers (savePractice, savePaper, saveErrorPractice; save_type "2" hands in and
 * answers the marks), the favourites and the course column flags. A paper marked delay_mark is answered
 * status "50" when handed in (marked later). The questions marked wrong in a handed-in practice or paper
 * go to the user's wrong-question list of its section or paper (fav/getErrorQuestionsRoot, SubRoot), and
 * question/generateErrorPractice makes a practice of them all.
 */
final class Question {

    static final int PAGE_SIZE = 10;
    static final String FILES = "https://static.coursehub.example";

    private final Backend backend;
    /** practice id → practice JSON (with user_id, ol_pro_id, ol_std_id, submitted added) */
    private final Map<String, JSONObject> practices = new ConcurrentHashMap<>();
    /** "user/paper" or "user/practice id" → the saved answers, by orders */
    private final Map<String, JSONObject> records = new ConcurrentHashMap<>();
    /** "user/paper" of the papers handed in */
    private final Map<String, Boolean> submitted = new ConcurrentHashMap<>();
    /** fav id → {user_id, question_id, olsid, paper_id} */
    final Map<String, JSONObject> favs = new ConcurrentHashMap<>();
    /** "user/section or paper" → {list_id, questions: {bank id: title}} of the answers marked wrong there */
    private final Map<String, JSONObject> wrong = new java.util.concurrent.ConcurrentSkipListMap<>();
    /** "user/course/col" → completion bits */
    private final Map<String, Integer> columns = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(3000);

    private Question(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Question q = new Question(backend);
        for (Object paper : backend.seed.getJSONArray("papers")) {
            JSONObject p = (JSONObject) paper;
            JSONObject json = q.build(p.getString("id"), p.getJSONArray("questions"));
            json.put("title", p.getString("title"));
            json.put("type", "2");
            backend.files.put("/json/paper/" + p.getString("id") + ".json", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
        }
        backend.route("/api/question/getPaperList", q::paperList);
        backend.route("/api/question/getPaperMetaAndRecords", q::paperMeta);
        backend.route("/api/outline/getSubOutline", q::subOutline);
        backend.route("/api/question/generatePractice", q::generatePractice);
        backend.route("/api/question/getPracticeMeta", params -> {
            JSONObject data = new JSONObject();
            data.put("user_records", q.records(params.get("user_id") + "/" + params.get("practice_id")));
            return Backend.reply("0", "获取成功", data);
        });
        backend.route("/api/question/savePractice", params -> q.save(params, params.get("practice_id"), params.get("practice_result")));
        backend.route("/api/question/saveErrorPractice", params -> q.save(params, params.get("practice_id"), params.get("practice_result")));
        backend.route("/api/question/savePaper", params -> q.save(params, params.get("paper_id"), params.get("paper_result")));
        backend.route("/api/fav/getErrorQuestionsRoot", params -> {
            JSONArray data = new JSONArray();
            q.wrong.forEach((key, list) -> {
                if (key.startsWith(params.get("user_id") + "/")) {
                    data.add(new JSONObject().fluentPut("list_id", list.getString("list_id")));
                }
            });
            return Backend.reply("0", "获取成功", Qal.page(data, params.get("page")));
        });
        backend.route("/api/fav/getErrorQuestionsSubRoot", params -> {
            JSONArray data = new JSONArray();
            JSONObject list = q.wrong.get(params.get("user_id") + "/" + params.get("list_id"));
            (list == null ? new JSONObject() : list.getJSONObject("questions")).values().forEach(title ->
                    data.add(new JSONObject().fluentPut("source_data", new JSONObject().fluentPut("title", title).toJSONString())));
            return Backend.reply("0", "获取成功", Qal.page(data, params.get("page")));
        });
        backend.route("/api/question/generateErrorPractice", q::generateErrorPractice);
        backend.route("/api/fav/getFavidsByQuestionIds", params -> q.favIds(params, "question_id", params.get("question_ids")));
        backend.route("/api/fav/getFavidsBySourceids", params -> q.favIds(params, "question_id", params.get("source_ids")));
        backend.route("/api/fav/getFavidsByModule", params -> q.favIds(params, "paper_id", params.get("source_module_id")));
        backend.route("/api/fav/addFavQuestion", params -> q.addFav(params, params.get("question_id"), params.get("paper_id")));
        backend.route("/api/drill/addDrillFav", params -> q.addFav(params, params.get("module_id"), params.get("outline_id")));
        backend.route("/api/fav/removeFavQuestion", params -> {
            q.favs.remove(params.get("fav_id"));
            return Backend.reply("0", "取消成功", new JSONArray());
        });
        backend.route("/api/col_common/getOLUserDid", params -> {
            JSONObject data = new JSONObject();
            String prefix = params.get("user_id") + "/" + params.get("course_id") + "/";
            q.columns.forEach((key, bits) -> {
                if (key.startsWith(prefix)) {
                    data.put(key.substring(prefix.length()), String.valueOf(bits));
                }
            });
            return Backend.reply("0", "获取成功", data);
        });
        backend.route("/api/col_common/reportOLModuleStatus", params -> {
            // finish_status "1": the column's part of module_type (1 << type) is done
            if ("1".equals(params.get("finish_status"))) {
                q.columns.merge(params.get("user_id") + "/" + params.get("course_id") + "/" + params.get("col_id"),
                        1 << Integer.parseInt(params.get("module_type")), (a, b) -> a | b);
            }
            return Backend.reply("0", "上报成功", new JSONArray());
        });
    }

    /**
     * A paper or practice JSON of the bank questions named (all when null), numbered from 1: a group
     * takes the orders of its first sub-question, and its item_list is keyed by the sub-questions' orders.
     */
    private JSONObject build(String id, JSONArray names) {
        JSONObject list = new JSONObject(true);
        int orders = 1;
        for (Object item : backend.seed.getJSONArray("question_bank")) {
            JSONObject q = (JSONObject) JSON.parse(JSON.toJSONString(item));
            if (names != null && !names.contains(q.getString("id"))) {
                continue;
            }
            String key = String.valueOf(orders);
            q.put("orders", key);
            if (q.getJSONArray("item_list") != null) {
                JSONObject subs = new JSONObject(true);
                for (Object sub : q.getJSONArray("item_list")) {
                    ((JSONObject) sub).put("orders", String.valueOf(orders));
                    subs.put(String.valueOf(orders++), sub);
                }
                q.put("item_list", subs);
            } else {
                q.put("item_list", new JSONArray());
                orders++;
            }
            list.put(key, q);
        }
        JSONObject json = new JSONObject(true);
        json.put("id", id);
        json.put("outline_id", "");
        json.put("outline_type", "");
        json.put("question_count", String.valueOf(orders - 1));
        json.put("total_count", String.valueOf(orders - 1));
        json.put("start_time", String.valueOf(System.currentTimeMillis() / 1000));
        json.put("question_list", list);
        return json;
    }

    private JSONObject paper(String id) {
        for (Object paper : backend.seed.getJSONArray("papers")) {
            if (((JSONObject) paper).getString("id").equals(id)) {
                return (JSONObject) paper;
            }
        }
        return null;
    }

    /** question/getPaperList: the papers of the province, exam type and (when sent) subject, a page. */
    private Object paperList(Map<String, String> params) {
        JSONArray data = new JSONArray();
        int skip = Integer.parseInt(params.getOrDefault("page", "0")) * PAGE_SIZE;
        for (Object item : backend.seed.getJSONArray("papers")) {
            JSONObject p = (JSONObject) item;
            String subject = params.get("subject");
            if (p.getString("province_id").equals(params.get("province_id")) && p.getString("exam_type").equals(params.get("exam_type"))
                    && (subject == null || subject.isEmpty() || subject.equals(p.getString("subject"))) && skip-- <= 0 && data.size() < PAGE_SIZE) {
                JSONObject row = new JSONObject();
                row.put("id", p.getString("id"));
                row.put("title", p.getString("title"));
                row.put("is_submit", submitted.containsKey(params.get("user_id") + "/" + p.getString("id")) ? "1" : "0");
                data.add(row);
            }
        }
        return Backend.reply("0", "获取成功", data);
    }

    /** question/getPaperMetaAndRecords: the paper's file and the user's saved answers. */
    private Object paperMeta(Map<String, String> params) {
        JSONObject paper = paper(params.get("paper_id"));
        if (paper == null) {
            return Backend.reply("1", "试卷不存在", new JSONArray());
        }
        JSONObject userRecords = new JSONObject();
        userRecords.put("records_list", records(params.get("user_id") + "/" + paper.getString("id")));
        JSONObject data = new JSONObject();
        data.put("id", paper.getString("id"));
        data.put("type", "2");
        data.put("json_file_url", FILES + "/json/paper/" + paper.getString("id") + ".json");
        data.put("user_records", userRecords);
        return Backend.reply("0", "获取成功", data);
    }

    /** outline/getSubOutline: the sections of outline pid, with the questions done in the user's latest practice of each. */
    private Object subOutline(Map<String, String> params) {
        JSONArray sections = backend.seed.getJSONObject("outlines").getJSONArray(params.get("pid"));
        if (sections == null) {
            return Backend.reply("1", "没有该大纲", new JSONArray());
        }
        JSONArray list = new JSONArray();
        for (Object item : sections) {
            JSONObject section = (JSONObject) item;
            int done = 0;
            int latest = 0;
            for (JSONObject practice : practices.values()) {
                if (practice.getString("user_id").equals(params.get("user_id")) && practice.getString("outline_id").equals(section.getString("id"))
                        && practice.getIntValue("id") > latest) {
                    latest = practice.getIntValue("id");
                    done = records(params.get("user_id") + "/" + practice.getString("id")).size();
                }
            }
            JSONObject row = new JSONObject();
            row.put("id", section.getString("id"));
            row.put("sid", section.getString("sid"));
            row.put("name", section.getString("name"));
            row.put("user_count", String.valueOf(done));
            row.put("count", String.valueOf(section.getJSONArray("questions").size()));
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("ol_type", params.get("ol_type"));
        data.put("ol_list", list);
        return Backend.reply("0", "获取成功", data);
    }

    /**
     * question/generatePractice: the user's practice of section ol_pro_id not yet handed in, else (or with
     * force_new "1") a new one.
     */
    private Object generatePractice(Map<String, String> params) {
        JSONObject practice = null;
        for (JSONObject p : practices.values()) {
            if (p.getString("user_id").equals(params.get("user_id")) && p.getString("outline_id").equals(params.get("ol_pro_id"))
                    && !p.getBooleanValue("submitted") && !"1".equals(params.get("force_new"))) {
                practice = p;
            }
        }
        for (Object item : backend.seed.getJSONObject("outlines").values()) {
            for (Object s : (JSONArray) item) {
                JSONObject section = (JSONObject) s;
                if (practice == null && section.getString("id").equals(params.get("ol_pro_id"))) {
                    practice = build(String.valueOf(ids.incrementAndGet()), section.getJSONArray("questions"));
                    practice.put("outline_id", section.getString("id"));
                    practice.put("outline_type", params.get("ol_type"));
                    practice.put("outline_title", section.getString("name"));
                    backend.files.put("/json/practice/" + practice.getString("id") + ".json", JSON.toJSONString(practice).getBytes(StandardCharsets.UTF_8));
                    practice.put("user_id", params.get("user_id"));
                    practices.put(practice.getString("id"), practice);
                }
            }
        }
        if (practice == null) {
            return Backend.reply("1", "没有该章节", new JSONArray());
        }
        JSONObject data = new JSONObject();
        data.put("json_file_url", FILES + "/json/practice/" + practice.getString("id") + ".json");
        data.put("ol_type", params.get("ol_type"));
        return Backend.reply("0", "生成成功", data);
    }

    /** question/generateErrorPractice: a new practice of all the questions in the user's wrong-question lists (status "1" if none). */
    private Object generateErrorPractice(Map<String, String> params) {
        JSONArray names = new JSONArray();
        wrong.forEach((key, list) -> {
            if (key.startsWith(params.get("user_id") + "/")) {
                names.addAll(list.getJSONObject("questions").keySet());
            }
        });
        if (names.isEmpty()) {
            return Backend.reply("1", "暂无错题", new JSONArray());
        }
        JSONObject practice = build(String.valueOf(ids.incrementAndGet()), names);
        backend.files.put("/json/practice/" + practice.getString("id") + ".json", JSON.toJSONString(practice).getBytes(StandardCharsets.UTF_8));
        practice.put("user_id", params.get("user_id"));
        practices.put(practice.getString("id"), practice);
        JSONObject data = new JSONObject();
        data.put("json_file_url", FILES + "/json/practice/" + practice.getString("id") + ".json");
        return Backend.reply("0", "生成成功", data);
    }

    /** The saved answers under key, by orders: {answer, question_id, type, orders[, item_list]}. */
    private JSONObject records(String key) {
        return records.getOrDefault(key, new JSONObject(true));
    }

    /**
     * Keeps the answers of a result (its "answers", and the groups the answer card puts beside it), each
     * sub-question's item_id as question_item_id. save_type "2" hands in: the reply carries the marks.
     */
    private Object save(Map<String, String> params, String id, String resultText) {
        JSONObject result = JSON.parseObject(resultText);
        JSONObject answers = new JSONObject(true);
        JSONObject all = new JSONObject(true);
        all.putAll(result.getJSONObject("answers"));
        result.forEach((key, value) -> {
            if (key.matches("\\d+") && value instanceof JSONObject) {
                all.put(key, value);
            }
        });
        all.forEach((key, value) -> {
            JSONObject answer = (JSONObject) value;
            JSONObject record = new JSONObject(true);
            record.put("orders", key);
            record.put("answer", answer.getString("answer") == null ? "" : answer.getString("answer"));
            record.put("question_id", answer.getString("question_id"));
            record.put("type", answer.getString("type"));
            if (answer.getJSONObject("item_list") != null) {
                JSONObject items = new JSONObject(true);
                answer.getJSONObject("item_list").forEach((sub, item) -> {
                    JSONObject s = (JSONObject) item;
                    JSONObject r = new JSONObject(true);
                    r.put("orders", sub);
                    r.put("answer", s.getString("answer") == null ? "" : s.getString("answer"));
                    r.put("question_item_id", s.getString("item_id"));
                    r.put("type", s.getString("type"));
                    items.put(sub, r);
                });
                record.put("item_list", items);
            }
            answers.put(key, record);
        });
        String user = params.get("user_id");
        records.put(user + "/" + id, answers);
        if (!"2".equals(params.get("save_type"))) {
            return Backend.reply("0", "保存成功", new JSONArray());
        }
        JSONObject paper = paper(id);
        if (paper != null && "1".equals(paper.getString("delay_mark"))) {
            submitted.put(user + "/" + id, true);
            return Backend.reply("50", "提交已成功，请稍后查看答案", new JSONArray());
        }
        JSONObject json = JSON.parseObject(new String(backend.files.get((paper == null ? "/json/practice/" : "/json/paper/") + id + ".json"),
                StandardCharsets.UTF_8), com.alibaba.fastjson.parser.Feature.OrderedField);
        JSONObject answersList = new JSONObject(true);
        JSONObject globStats = new JSONObject(true);
        int right = 0;
        JSONObject missed = new JSONObject(true);
        for (Map.Entry<String, Object> entry : json.getJSONObject("question_list").entrySet()) {
            JSONObject q = (JSONObject) entry.getValue();
            JSONObject record = answers.getJSONObject(entry.getKey());
            JSONObject stat = new JSONObject(true);
            stat.put("orders", entry.getKey());
            if (q.get("item_list") instanceof JSONObject) {
                JSONObject items = new JSONObject(true);
                JSONObject marked = new JSONObject(true);
                for (Map.Entry<String, Object> sub : q.getJSONObject("item_list").entrySet()) {
                    JSONObject item = (JSONObject) sub.getValue();
                    JSONObject given = record == null || record.getJSONObject("item_list") == null ? null : record.getJSONObject("item_list").getJSONObject(sub.getKey());
                    items.put(sub.getKey(), stat(sub.getKey(), item.getString("answer")));
                    if (given != null && !given.getString("answer").isEmpty()) {
                        JSONObject mark = mark(sub.getKey(), given.getString("answer"), item.getString("answer"));
                        right += mark.getIntValue("result");
                        marked.put(sub.getKey(), mark);
                        miss(missed, q, mark);
                    }
                }
                stat.put("item_list", items);
                if (!marked.isEmpty()) {
                    JSONObject group = new JSONObject(true);
                    group.put("orders", entry.getKey());
                    group.put("item_list", marked);
                    answersList.put(entry.getKey(), group);
                }
            } else {
                stat.put("answer", q.getString("answer"));
                if (record != null && !record.getString("answer").isEmpty()) {
                    JSONObject mark = mark(entry.getKey(), record.getString("answer"), q.getString("answer"));
                    right += mark.getIntValue("result");
                    answersList.put(entry.getKey(), mark);
                    miss(missed, q, mark);
                }
            }
            globStats.put(entry.getKey(), stat);
        }
        // a practice's wrong answers go to its section's list, a paper's to the paper's (a wrong-question round has no section)
        String list = paper != null ? id : practices.get(id).getString("outline_id");
        if (!missed.isEmpty() && !list.isEmpty()) {
            wrong.computeIfAbsent(user + "/" + list, key -> new JSONObject().fluentPut("list_id", list).fluentPut("questions", new JSONObject(true)))
                    .getJSONObject("questions").putAll(missed);
        }
        JSONObject data = new JSONObject(true);
        data.put("answers_list", answersList);
        data.put("glob_stats", globStats);
        JSONObject userStats = new JSONObject();
        userStats.put("did_right", String.valueOf(right));
        data.put("user_stats", userStats);
        if (paper != null) {
            submitted.put(user + "/" + id, true);
            JSONObject userPaper = new JSONObject();
            userPaper.put("score", String.valueOf(Math.round(100f * right / json.getIntValue("question_count"))));
            userPaper.put("paper_title", paper.getString("title"));
            userPaper.put("submit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            userPaper.put("duration", String.valueOf(result.getIntValue("duration")));
            data.put("user_paper", userPaper);
        } else {
            practices.get(id).put("submitted", true);
        }
        return Backend.reply("0", "提交成功", data);
    }

    /** Notes question q (bank id → title) when mark is wrong. */
    private static void miss(JSONObject missed, JSONObject q, JSONObject mark) {
        if ("0".equals(mark.getString("result"))) {
            missed.put(q.getString("id"), q.getJSONArray("title").getJSONObject(0).getString("content"));
        }
    }

    private static JSONObject stat(String orders, String answer) {
        JSONObject stat = new JSONObject(true);
        stat.put("orders", orders);
        stat.put("answer", answer);
        return stat;
    }

    /** A handed-in answer with result "1" when it matches the right one (commas aside), else "0". */
    private static JSONObject mark(String orders, String given, String answer) {
        JSONObject mark = stat(orders, given);
        mark.put("result", given.replace(",", "").equals(answer) ? "1" : "0");
        return mark;
    }

    /** The user's favourites whose field is one of the comma-separated values: {question_id: fav_id}. */
    private Object favIds(Map<String, String> params, String field, String values) {
        JSONObject data = new JSONObject();
        favs.forEach((favId, fav) -> {
            if (fav.getString("user_id").equals(params.get("user_id")) && values != null
                    && java.util.Arrays.asList(values.split(",")).contains(fav.getString(field))) {
                data.put(fav.getString("question_id"), favId);
            }
        });
        return Backend.reply("0", "获取成功", data);
    }

    private Object addFav(Map<String, String> params, String questionId, String paperId) {
        JSONObject fav = new JSONObject();
        fav.put("user_id", params.get("user_id"));
        fav.put("question_id", questionId);
        fav.put("olsid", params.get("olsid"));
        fav.put("paper_id", paperId);
        favs.put(String.valueOf(ids.incrementAndGet()), fav);
        return Backend.reply("0", "收藏成功", new JSONArray());
    }
}
