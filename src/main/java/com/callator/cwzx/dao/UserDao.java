/*
 * Parcelable user record of ten string fields, so a user can be passed between components in an
 * Intent or Bundle. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in the same order into a new instance. The two sequences must stay in step,
 * because a parcel stores values without names.
 */
package com.callator.cwzx.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDao implements Parcelable {
    private String userid;//用户主键
    private String usercode;//用户编码 电话号码
    private String username;//用户名称
    private String userstate;//用户状态：0 无效 1 有效
    private String bdata;//0表示非数据权限用户，1表示数据权限用户，一家公司如果有多个数据权限用户，只有一个用户真正访问数据中心，其余数据权限用户数量为0
    private String baccount;//用户帐号是否启用 0：未启用，1：启用
    private String photopath;// 用户头像
    private String header;// 用户环信id
    private String usergrade;//用户等级
    private String tel;// 用户电话号码

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match createFromParcel exactly: userid, usercode, username, userstate,
        // bdata, baccount, photopath, header, usergrade, tel. A new field has to go in at the same
        // position in both places. Null strings are allowed, and readString returns them as null.
        parcel.writeString(userid);
        parcel.writeString(usercode);
        parcel.writeString(username);
        parcel.writeString(userstate);
        parcel.writeString(bdata);
        parcel.writeString(baccount);
        parcel.writeString(photopath);
        parcel.writeString(header);
        parcel.writeString(usergrade);
        parcel.writeString(tel);
    }

    public static final Creator<UserDao> CREATOR = new Creator<UserDao>() {
        @Override
        public UserDao createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and then fills the fields directly.
            // Reading out of order would shift every later value, for example putting username
            // into usercode.
            UserDao user = new UserDao();
            user.userid = source.readString();
            user.usercode = source.readString();
            user.username = source.readString();
            user.userstate = source.readString();
            user.bdata = source.readString();
            user.baccount = source.readString();
            user.photopath = source.readString();
            user.header = source.readString();
            user.usergrade = source.readString();
            user.tel = source.readString();

            return user;
        }

        @Override
        public UserDao[] newArray(int i) {
            // Returns an array of i empty slots, as the Parcelable contract requires.
            return new UserDao[i];
        }
    };

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserstate() {
        return userstate;
    }

    public void setUserstate(String userstate) {
        this.userstate = userstate;
    }

    public String getBdata() {
        return bdata;
    }

    public void setBdata(String bdata) {
        this.bdata = bdata;
    }

    public String getBaccount() {
        return baccount;
    }

    public void setBaccount(String baccount) {
        this.baccount = baccount;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public void setUsergrade(String usergrade) {
        this.usergrade = usergrade;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
