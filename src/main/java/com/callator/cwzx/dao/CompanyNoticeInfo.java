/*
 * Holder for one company notice. Only icon has a setter, so the avatar value can be replaced while
 * name and content stay read-only.
 */
package com.callator.cwzx.dao;

/**
 * 公司公告：发布人、内容、发布人头像的网址
 */
public class CompanyNoticeInfo {
    private String name;
    private String content;
    private String icon;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
