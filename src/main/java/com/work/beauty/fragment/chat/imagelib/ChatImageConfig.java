/*
 * Holds process-wide settings for chat image picking: a selection limit defaulting to 4, a save
 * path defaulting to /temp, and a key name; setters change them for all later readers.
 */
package com.work.beauty.fragment.chat.imagelib;

public class ChatImageConfig {
    public static String select_count_num = "chat_image_config_num";
    static int limit = 4;
    static String savePathString = "/temp";

    public static void setLimit(int l) {
        limit = l;
    }

    public static int getLimit() {
        return limit;
    }

    public static void setSavePath(String path) {
        savePathString = path;
    }

    public static String getSavePath() {
        return savePathString;
    }

}
