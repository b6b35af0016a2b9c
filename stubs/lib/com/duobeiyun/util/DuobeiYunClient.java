package com.duobeiyun.util;

/**
 * Stand-in for the DuobeiYun live-class SDK (not served by the registry): the address of a room's
 * replay file. The replacement backend serves those files (HttpFactroy.url points the host at it).
 */
public class DuobeiYunClient {

    public static String BASE_URL = "https://replay.duobeiyun.example/replay/";

    /**
     * BASE_URL + roomId + ".zip"; the flag (a video room) gives no other address here.
     */
    public static String getDownloadUrl(String roomId, boolean video) {
        return BASE_URL + roomId + ".zip";
    }
}
