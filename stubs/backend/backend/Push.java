package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad-conversion postbacks (VivoDataPush, XiaoMiDataPush): vivo/postback and xiaomi/postback keep each
 * report as received.
 */
public final class Push {

    /** the reports received, each as the parameters sent */
    public static final List<Map<String, String>> vivo = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> xiaomi = new CopyOnWriteArrayList<>();

    private Push() {
    }

    static void register(Backend backend) {
        backend.route("/api/vivo/postback", params -> {
            vivo.add(params);
            return Backend.reply("0", "ok", null);
        });
        backend.route("/api/xiaomi/postback", params -> {
            xiaomi.add(params);
            return Backend.reply("0", "ok", null);
        });
    }
}
