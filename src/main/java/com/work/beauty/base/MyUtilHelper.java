package com.work.beauty.base;

import java.io.File;
import java.util.List;

/**
 * 判断数据是否为空的方法集
 **/
public class MyUtilHelper {
    /**
     * List 是否有数据
     *
     * @param list
     */
    public static boolean isListHasData(List<?> list) {
        // Both null and empty count as having no data.
        if (list == null || list.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 字符串是否有效
     *
     * @param str
     */
    public static boolean isStringHasData(String str) {
        // Only null and zero length fail; a string of spaces counts as having data.
        if (str == null || str.length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * <dl>
     * <dt>方法名: isFileExists</dt>
     * <dd>描述: 文件是否存在</dd>	
     * <dt>@param f</dt>
     * </dl>
     */
    public static boolean isFileExists(File f) {
        // A null file counts as not existing.
        if (f == null || !f.exists()) {
            return false;
        }
        return true;
    }

    /**
     * <dl>
     * <dt>方法名: isStringOne</dt>
     * <dd>描述: 字符串是否为"1"</dd>	
     * <dt>@param is1</dt>
     * </dl>
     */
    public static boolean isStringOne(String is1) {
        // The constant is on the left, so a null argument returns false instead of throwing.
        return "1".equals(is1);
    }

}
