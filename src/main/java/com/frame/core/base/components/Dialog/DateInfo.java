/*
 * Holds one calendar day as a Date read through DateFormatUtils with the yyyy-MM-dd pattern. When
 * built from a long, it also keeps that millisecond value, which getMecd prefers over the Date's
 * own time.
 */
package com.frame.core.base.components.Dialog;

import com.frame.core.base.log.L;
import com.frame.core.base.utils.DateFormatUtils;

import java.text.ParseException;
import java.util.Date;

public class DateInfo {

    public java.util.Date date;
    public long mecd;

    public DateInfo(long milTime) {
        mecd = milTime;
        try {
            date = DateFormatUtils.longToDate(milTime, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    public DateInfo(String ymd) {
        try {
            date = DateFormatUtils.stringToDate(ymd, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Date counts years from 1900 and months from 0, hence the offsets, e.g. month index 5 returns
     * 6.
     */
    public int getYear() {
        return date.getYear() + 1900;
    }

    public int getMonth() {
        return date.getMonth() + 1;
    }

    public int getDay() {
        return date.getDate();
    }

    public Date getDate() {
        return date;
    }

    public long getMecd() {
        // A DateInfo built from a string leaves mecd at 0, so it falls through to the date branch.
        if (mecd != 0) {
            L.i("getMecd==mecd==" + mecd);
            return mecd;
        }
        if (date != null) {
            L.i("getMecd==" + date.getTime());
            return date.getTime();
        }

        return mecd;
    }


    @Override
    public String toString() {
        return "DateInfo{" +
                "date=" + date +
                ", mecd=" + mecd +
                '}';
    }
}
