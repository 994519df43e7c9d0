/*
 * Mutable bean for one tax-report audit entry, with every field a string: completion date, notes,
 * company key, period, header and body keys, a primary key, a change timestamp, the audit status,
 * and pk_corp_account. The only constructor takes all ten values in a fixed order, so no instance
 * exists without them. Setters let single fields change afterward.
 */
package com.callator.cwzx.dao;

/**
 * 申报审核信息
 */
public class ReportAuditInfo{

    /** 完成日期 */
    private String entdate;
    /** 备注 */
    private String entmanagerinfo;

    /** 公司主键 */
    private String pk_corp;
    /** 申报期间 */
    private String periodtype;
    /** 表头主键 */
    private String pk_taxreport;
    /**表体主键*/
    private String pk_taxreportent;

    /** 主键 */
    private String primaryKey;
    /**信息修改时间戳*/
    private String ts;
    /**审核状态*/
    private String vbillstatus;

    private String pk_corp_account;
    
    /**
     * All ten parameters are Strings and are matched by position. Swapping two of them, such as
     * pk_taxreport and pk_taxreportent, compiles without error and stores the wrong values, so
     * keep to this order exactly. Values, including null, are stored as given.
     */
    public ReportAuditInfo(String entdate, String entmanagerinfo, String pk_corp, String periodtype, String pk_taxreport, String pk_taxreportent,
                           String primaryKey, String ts, String vbillstatus, String pk_corp_account) {
        this.entdate = entdate;
        this.entmanagerinfo = entmanagerinfo;
        this.pk_corp = pk_corp;
        this.periodtype = periodtype;
        this.pk_taxreport = pk_taxreport;
        this.pk_taxreportent = pk_taxreportent;
        this.primaryKey = primaryKey;
        this.ts = ts;
        this.vbillstatus = vbillstatus;
        this.pk_corp_account = pk_corp_account;
    }

    public String getEntdate() {
        return entdate;
    }

    public void setEntdate(String entdate) {
        this.entdate = entdate;
    }

    public String getEntmanagerinfo() {
        return entmanagerinfo;
    }

    public void setEntmanagerinfo(String entmanagerinfo) {
        this.entmanagerinfo = entmanagerinfo;
    }

    public String getPk_corp() {
        return pk_corp;
    }

    public void setPk_corp(String pk_corp) {
        this.pk_corp = pk_corp;
    }

    public String getPeriodtype() {
        return periodtype;
    }

    public void setPeriodtype(String periodtype) {
        this.periodtype = periodtype;
    }

    public String getPk_taxreport() {
        return pk_taxreport;
    }

    public void setPk_taxreport(String pk_taxreport) {
        this.pk_taxreport = pk_taxreport;
    }

    public String getPk_taxreportent() {
        return pk_taxreportent;
    }

    public void setPk_taxreportent(String pk_taxreportent) {
        this.pk_taxreportent = pk_taxreportent;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * The timestamp is held as a string and is never parsed or compared here.
     */
    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * The status is a string and is returned as set, with no check against any allowed values.
     */
    public String getVbillstatus() {
        return vbillstatus;
    }

    public void setVbillstatus(String vbillstatus) {
        this.vbillstatus = vbillstatus;
    }

    public String getPk_corp_account() {
        return pk_corp_account;
    }

    public void setPk_corp_account(String pk_corp_account) {
        this.pk_corp_account = pk_corp_account;
    }

}
