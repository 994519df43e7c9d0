/*
 * Serializable bean for one upload entry: amount, summary, payment mode, time, remark, a picture
 * count, a list of picture paths and a urls string. Each accessor stores or returns its field with
 * no check.
 */
package com.callator.cwzx.dao;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadDao implements Serializable {
    private String money;
    private String summary;
    private String payMode;
    private String time;
    /**
     * picCount is kept apart from picLists, so setting one does not change the other.
     */
    private int picCount;
    private ArrayList<String> picLists;
    private String urls;
    private String reMark;

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public ArrayList<String> getPicLists() {
        return picLists;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     * ArrayList of String keeps the bean serializable.
     */
    public void setPicLists(ArrayList<String> picLists) {
        this.picLists = picLists;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
