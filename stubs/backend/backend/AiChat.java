package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * The AI answer stream (IntellChatActivity, IntellResultActivity): POST /v1/chat/stream with question and
 * url. The answer restates the question and names the picture at url with its size when the object storage
 * holds it. It goes out as server-sent events, data: {"content":"…"}, each in its own HTTP chunk, and the
 * connection closes after the last one (there is no end marker).
 */
final class AiChat {

    /** The most characters in one event, so that an event fits in the 1024 bytes the app reads at a time. */
    static final int EVENT_CHARS = 200;

    private AiChat() {
    }

    static void register(Backend backend) {
        backend.route("/v1/chat/stream", params -> {
            StringBuilder answer = new StringBuilder("你的问题是：").append(params.getOrDefault("question", "")).append("\n");
            String url = params.getOrDefault("url", "");
            if (!url.isEmpty()) {
                String path = URI.create(url).getPath().replaceAll("/+", "/");
                byte[] file = backend.files.get(path);
                answer.append("图片：").append(path.substring(path.lastIndexOf('/') + 1))
                        .append(file == null ? "，没有找到" : "，" + file.length + " 字节").append("\n");
            }
            return (Backend.Streamed) exchange -> send(exchange, answer.toString());
        });
    }

    /** One event a word (with the blank after it, so LaTeX commands stay whole), cut at EVENT_CHARS. */
    private static void send(HttpExchange exchange, String answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (String word : answer.split("(?<=\\s)")) {
                for (int i = 0; i < word.length(); i += EVENT_CHARS) {
                    JSONObject event = new JSONObject();
                    event.put("content", word.substring(i, Math.min(word.length(), i + EVENT_CHARS)));
                    out.write(("data: " + event.toJSONString() + "\n\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        }
    }
}
