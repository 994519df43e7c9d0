/*
 * Converts between millisecond times, strings and Date using Chinese-locale SimpleDateFormat
 * patterns.
 */
package com.frame.core.base.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateFormatUtils {
    public static final DateFormat FORMAT_YYYY = new SimpleDateFormat("yyyy", Locale.CHINA);

    /**
     * 毫秒转日期，只保留 pattern 中的部分，如 yyyy-MM-dd 得到当天零点
     */
    public static Date longToDate(long time, String pattern) throws ParseException {
        // Formatting and then parsing drops every field the pattern omits; with yyyy-MM the result
        // is midnight on the first of that month, in the default time zone.
        return stringToDate(new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time)), pattern);
    }

    public static Date stringToDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }
}
