/*
 * Turns streamed chunks into a typing effect. processChunk keeps the content fields from the
 * chunk's "data:" JSON lines, passes the text through LaTeXTable.parse and queues it character by
 * character. A self-reposting Runnable on the main thread then hands one character at a time to
 * the RefreshUIListener, with a delay that depends on the character. isRendering keeps a single
 * loop alive; pauseUpdate, resumeUpdate and release stop, restart or clear it. The listener must
 * be set before the first chunk arrives.
 */
package com.rallatra.rallatra_android.athmodules.mine.view;

import android.os.Handler;
import android.os.Looper;

import com.rallatra.rallatra_android.athmodules.home.util.LaTeXTable;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamProcessor {
    private static StreamProcessor instance;
    public RefreshUIListener refreshUIListener;
    private String TAG ="StreamProcessor";
    // 字符队列（线程安全）
    private final ConcurrentLinkedQueue<Character> charQueue = new ConcurrentLinkedQueue<>();
    // 主线程Handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True while a render loop is scheduled, and also set by pauseUpdate to block new loops.
     */
    private boolean isRendering = false;
    // 单例创建方法
    public static synchronized StreamProcessor getInstance() {
        if (instance == null) {
            instance = new StreamProcessor();
        }
        return instance;
    }

    // 逐字渲染控制
    private synchronized void startRendering() {
        // Stops a second chunk from starting a second loop, which would print characters twice as
        // fast.
        if (isRendering) return;
        isRendering = true;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The empty check and the flag reset happen under the same lock as startRendering.
                // A chunk queued after this check sees isRendering false and starts a new loop;
                // one queued before it is consumed by this loop.
                synchronized (StreamProcessor.this) {
                    if (charQueue.isEmpty()) {
                        isRendering = false;
                        return;
                    }
                }

                Character c = charQueue.poll();
                if (c != null) {

                    appendToTextView(String.valueOf(c));
                }

                // The pause after a character depends on that character. For "Hi." the next
                // character waits 100 ms after "H" and after "i", and 300 ms after ".". A null
                // poll counts as a space, which gives 50 ms.
                long delay = calculateSpeed(c != null ? c : ' ');
                mainHandler.postDelayed(this, delay);
            }
        });
    }
    private void appendToTextView(String text) {
        // The render loop already runs on the main looper, so calls from it take this direct
        // branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshUIListener.refreshUI(text); // 直接执行
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshUIListener.refreshUI(text); // 切换到主线程
                }
            });
        }
    }

    /**
     * 解析流式数据
     * @param rawData 原始数据
     * @return 拼接后的文本
     */
    public String parseData(String rawData) {
        StringBuilder result = new StringBuilder();
        // Only lines starting with "data:" count. For "data: {\"content\":\"Hi\"}" followed by
        // "data: {\"content\":\"!\"}" the result is "Hi!". A missing content field adds "".
        // A line with bad JSON is skipped and the following lines are still read.
        String[] lines = rawData.split("\n");
        for (String line : lines) {
            try {
                line = line.trim();
                if (line.startsWith("data:")) {
                    // Drops the five characters of "data:" and the spaces around the JSON.
                    String jsonStr = line.substring(5).trim();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String content = jsonObject.optString("content", "");
                    result.append(content);
                }
            } catch (JSONException e) {
            }
        }
        return result.toString();
    }
    // 动态速度计算
    private long calculateSpeed(char c) {
        // 标点符号等待时间更长
        if (c == '.' || c == '!' || c == '?') return 300;
        // 空白字符快速跳过
        if (Character.isWhitespace(c)) return 50;
        // 普通字符基础速度
        return 100;
    }

    public void pauseUpdate() {
        // Setting the flag stops processChunk from restarting the loop, and removing callbacks
        // cancels the pending step; queued characters are kept for resumeUpdate.
        isRendering = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    // 处理接收的数据块
    public void processChunk(String textChunk) {
        textChunk = parseData(textChunk);
        // The LaTeX conversion runs on the joined text before it is split into characters, so each
        // queued character is already converted output.
        textChunk = LaTeXTable.parse(textChunk);
        for (char c : textChunk.toCharArray()) {
            charQueue.offer(c);
        }
        startRendering();
    }
    // 资源释放方法
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        charQueue.clear();
        isRendering = false;
    }
    public void resumeUpdate() {
        // Clears the pause flag and restarts only if characters are waiting; otherwise the next
        // processChunk starts the loop.
        isRendering = false;
        if (!charQueue.isEmpty()) {
            startRendering();
        }
    }

    public void setRefreshUIListener(RefreshUIListener listener){
        this.refreshUIListener = listener;
    }

    public interface RefreshUIListener{
        void refreshUI(String text);
    }
}
