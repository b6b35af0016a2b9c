package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account endpoints of the settings screens: SMS codes (user/sendCancelAccountMobileCode,
 * user/sendFindsec), the password check, account cancellation and a new password by code, feedback,
 * and the teacher's WeCom link of a province (link/getInfoByProvinceId, from seed-account.json's
 * teacher_links). The codes sent and the feedback received are kept in memory.
 */
public final class Account {

    /** mobile → the last SMS code sent to it (what the user reads on the phone); a code is good once */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** the feedback received, each as the parameters sent */
    public static final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Account() {
    }

    static void register(Backend backend) {
        backend.route("/api/user/sendCancelAccountMobileCode", params -> sendCode(backend, params));
        backend.route("/api/user/sendFindsec", params -> sendCode(backend, params));
        backend.route("/api/user/checkpassword", params -> {
            if (user(backend, params) == null) {
                return Backend.reply("24", "密码错误", null);
            }
            return Backend.reply("0", "密码正确", null);
        });
        backend.route("/api/user/cancelAccount", params -> {
            JSONObject user = user(backend, params);
            if (user == null) {
                return Backend.reply("24", "密码错误", null);
            }
            if (!codes.remove(params.get("mobile"), String.valueOf(params.get("mob_code")))) {
                return Backend.reply("22", "验证码错误", null);
            }
            backend.seed.getJSONArray("users").remove(user);
            backend.sessions.remove(user.getString("id"));
            return Backend.reply("0", "账号已注销", null);
        });
        backend.route("/api/user/changePassByCode", params -> {
            JSONObject user = backend.user("mobile", params.get("mobile"));
            if (user == null) {
                return Backend.reply("21", "用户不存在", null);
            }
            if (!codes.remove(params.get("mobile"), String.valueOf(params.get("mob_code")))) {
                return Backend.reply("22", "验证码错误", null);
            }
            user.put("md5pass", params.get("md5pass_new"));
            return Backend.reply("0", "密码修改成功", null);
        });
        backend.route("/api/user/feedback", params -> {
            feedback.add(params);
            return Backend.reply("0", "提交成功", null);
        });
        backend.route("/api/link/getInfoByProvinceId", params -> {
            String link = backend.seed.getJSONObject("teacher_links").getString(params.get("province_id"));
            JSONObject data = new JSONObject();
            data.put("link", link);
            // The caller reads data as a JSON text of its own; blank where the province has no teacher.
            return Backend.reply("0", "ok", link == null ? "" : data.toJSONString());
        });
        // WXWork reads data whatever the status: a stale or missing session gets it blank too.
        backend.expiredData.put("/api/link/getInfoByProvinceId", "");
    }

    /** The user of mobile when md5pass is that user's, else null. */
    private static JSONObject user(Backend backend, Map<String, String> params) throws Exception {
        JSONObject user = backend.user("mobile", params.get("mobile"));
        return user != null && Backend.md5pass(user).equals(params.get("md5pass")) ? user : null;
    }

    /** A new six-digit code for a known mobile. */
    private static Object sendCode(Backend backend, Map<String, String> params) {
        String mobile = params.get("mobile");
        if (backend.user("mobile", mobile) == null) {
            return Backend.reply("21", "用户不存在", null);
        }
        codes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return Backend.reply("0", "验证码发送成功", null);
    }
}
