package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The My tab's endpoints: the notice counts of a user (notice/getNoticeCount, from seed-mytab.json's
 * notice_counts), notice/getPictureList, and the QR login of another client: a scan
 * (user/scanLoginQRCode) and its confirmation (user/sureQRCodeLogin) of a token in qrTokens.
 */
public final class MyTab {

    /**
     * QR login tokens on show (a test adds one, as the web page that shows it would) → the id of the
     * user who scanned it, "" before
     */
    public static final Map<String, String> qrTokens = new ConcurrentHashMap<>();
    /** confirmed QR login tokens → the id of the user the other client is logged in as */
    public static final Map<String, String> qrLogins = new ConcurrentHashMap<>();

    private MyTab() {
    }

    static void register(Backend backend) {
        backend.route("/api/notice/getNoticeCount", params -> {
            Object counts = backend.seed.getJSONObject("notice_counts").get(params.get("user_id"));
            return counts == null ? Backend.reply("1", "无数据", null) : Backend.reply("0", "ok", counts);
        });
        backend.route("/api/notice/getPictureList", params -> Backend.reply("0", "ok", backend.seed.get("notice_picture")));
        backend.route("/api/user/scanLoginQRCode", params -> {
            if (qrTokens.replace(String.valueOf(params.get("qr_token")), params.get("user_id")) == null) {
                return Backend.reply("201", "二维码已失效，请刷新后重新扫码", null);
            }
            return Backend.reply("0", "扫码成功", null);
        });
        backend.route("/api/user/sureQRCodeLogin", params -> {
            String token = String.valueOf(params.get("qr_token"));
            if (!"1".equals(params.get("is_sure")) || !qrTokens.remove(token, params.get("user_id"))) {
                return Backend.reply("201", "二维码已失效，请刷新后重新扫码", null);
            }
            qrLogins.put(token, params.get("user_id"));
            return Backend.reply("0", "登录成功", null);
        });
    }
}
