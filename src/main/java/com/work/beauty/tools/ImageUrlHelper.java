/*
 * Builds image URLs with watermark parameters added after a question mark.
 */
package com.work.beauty.tools;

public class ImageUrlHelper {
    // 拼接图片水印参数
    public static StringBuilder joinWater(String url) {
        StringBuilder s= new  StringBuilder();
        // The result is the input URL followed by a fixed watermark suffix, returned as a builder
        // so callers can append more.
        s.append(url).append("?").append("watermark/1")
                .append("/image/").append("aHR0cDovLzd4a2RpOC5jb20xLnowLmdsYi5jbG91ZGRuLmNvbS93YXRlcjMucG5n")
                .append("/gravity/East")
                .append("/gravity/North")
                .append("/gravity/West")
                .append("/dx/").append("10")
                .append("/dy/").append("10")
                .append("/ws/").append("1");
        return s;
    }

    public static String Base64(String url) {
        return null;
    }

}
