package stub.tencent;

/**
 * Stands in for the WeChat open SDK's emoji message send (the SDK can't be had here): it keeps
 * the last emoji it was handed and reports the result it is told to (sent by default).
 */
public final class WXEmojiShareApi {

    private static volatile boolean sendResult = true;
    private static volatile String lastPath;

    private WXEmojiShareApi() {
    }

    /**
     * The result the following sends report.
     */
    public static void setSendResult(boolean result) {
        sendResult = result;
    }

    /**
     * The path of the last emoji handed to send, or null.
     */
    public static String getLastPath() {
        return lastPath;
    }

    /**
     * Sends the emoji file at path to the chat scene with a thumbnail of the given size.
     */
    public static boolean sendEmoji(String path, int scene, int thumbWidth, int thumbHeight) {
        lastPath = path;
        return sendResult;
    }
}
