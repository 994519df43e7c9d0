/*
 * Serializable bean that holds one invoice record as strings, plus a JSONArray of its detail
 * lines. The detail lines live in two forms: detailStrs keeps the raw text and detailJsonArray
 * keeps the processed array. Only the string form survives Java serialization, because the array
 * field is transient. After the bean passes through a Bundle or an object stream,
 * getDetailJsonArray returns null until it is set again.
 */
package com.callator.cwzx.dao;

import java.io.Serializable;

import org.json.JSONArray;

public class DzfpDao implements Serializable {
    private String pzmsg;
    private String commit;
    private String fpnum;//发票号
    private String id;//eid
    private String drcode;
    private String buyerName;//购买方名称
    private String buyTypeName;//购买方类型eg.公司
    private String fpCode;//code
    private String kpdate;//开票日期
    private String endtypeName;//是否结转成功
    private String fpxms;//发票项目
    private String fpjes;//开票金额
    private String kperName;//开票人
    private String fpzl;//发票种类
    private String memo;//结转失败原因
    private String money;//合计
    private String detailStrs;//发票明细
    /**
     * JSONArray from org.json is not Serializable. Marking the field transient lets the bean
     * serialize without failing, and the field comes back null after deserialization.
     */
    private transient JSONArray detailJsonArray;//进一步处理的发票明细

    public String getPzmsg() {
        return pzmsg;
    }

    public void setPzmsg(String pzmsg) {
        this.pzmsg = pzmsg;
    }

    public String getDetailStrs() {
        return detailStrs;
    }

    public void setDetailStrs(String detailStrs) {
        this.detailStrs = detailStrs;
    }

    public String getDrcode() {
        return drcode;
    }

    public void setDrcode(String drcode) {
        this.drcode = drcode;
    }

    /**
     * Returns null on a deserialized copy, since the field is transient.
     */
    public JSONArray getDetailJsonArray() {
        return detailJsonArray;
    }

    public void setDetailJsonArray(JSONArray detailJsonArray) {
        this.detailJsonArray = detailJsonArray;
    }

    /**
     * Amounts such as fpjes and money are kept as text, exactly as set. No numeric parsing or
     * rounding happens in this bean.
     */
    public String getFpjes() {
        return fpjes;
    }

    public void setFpjes(String fpjes) {
        this.fpjes = fpjes;
    }

    public String getFpxms() {
        return fpxms;
    }

    public void setFpxms(String fpxms) {
        this.fpxms = fpxms;
    }

    public String getFpCode() {
        return fpCode;
    }

    public void setFpCode(String fpCode) {
        this.fpCode = fpCode;
    }

    public String getKpdate() {
        return kpdate;
    }

    public void setKpdate(String kpdate) {
        this.kpdate = kpdate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFpnum() {
        return fpnum;
    }

    public void setFpnum(String fpnum) {
        this.fpnum = fpnum;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyTypeName() {
        return buyTypeName;
    }

    public void setBuyTypeName(String buyTypeName) {
        this.buyTypeName = buyTypeName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getKperName() {
        return kperName;
    }

    public void setKperName(String kperName) {
        this.kperName = kperName;
    }

    public String getEndtypeName() {
        return endtypeName;
    }

    public void setEndtypeName(String endtypeName) {
        this.endtypeName = endtypeName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCommit() {
        return commit;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }
}
