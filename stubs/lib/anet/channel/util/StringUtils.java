package anet.channel.util;

/**
 * Stand-in for the string helper of Alibaba's networking SDK (bundled with the push SDK, not served by
 * a registry): only the two checks the app calls.
 */
public class StringUtils {

    /** true for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}
