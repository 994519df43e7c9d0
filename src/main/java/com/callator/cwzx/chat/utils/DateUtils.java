/*
 * Turns message times into short chat-style labels relative to the current clock.
 */
package com.callator.cwzx.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示：今天只显示时分，昨天加“昨天”，今年显示月日，往年显示年月日
 */
public class DateUtils {

    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is checked first, so a time on the last day of the previous year shows the full
        // date rather than yesterday.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日 HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 服务器时间（yyyy-MM-dd HH:mm:ss）转成显示时间；无法解析时原样返回
     */
    public static String getFormatTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            // The pattern stops at minutes, and parse ignores the trailing :ss, so seconds are
            // dropped rather than rejected.
            return getTimestampString(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
