/*
 * Read-only holder for one request to join the company: id, applicant name, mobile, photo and
 * status string. It is Serializable, so it can be put into a Bundle or Intent extra.
 */
package com.callator.cwzx.dao;

import java.io.Serializable;

/**
 * 加入公司的申请
 */
public class AddRequestDao implements Serializable {
    private String id;// 申请主键
    private String name;// 申请人姓名
    private String mobile;// 申请人手机号
    private String photourl;// 申请人头像
    private String statues;// 2 已通过，3 待通过

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhotourl() {
        return photourl;
    }

    public String getStatues() {
        return statues;
    }
}
