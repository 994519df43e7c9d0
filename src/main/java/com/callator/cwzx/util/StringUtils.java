/*
 * String check that treats null and zero-length text alike as empty.
 */
package com.callator.cwzx.util;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
