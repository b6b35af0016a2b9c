package com.rallatra.rallatra_android.athtools.httptools.callback;

/**
 * Result of one request made through HttpFactroy. Both methods are called on the main thread:
 * success with the raw body of an HTTP 200 answer, error with the HTTP code (or -1 when the
 * request never got an answer) and a message.
 */
public interface NewUrlCallback {
    void success(String result);

    void error(int code, String message);
}
