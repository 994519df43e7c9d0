/*
 * Serializable data holder for one order, kept entirely as strings, with a nested list of priced
 * service items. The field names match the keys in the sample record in the class comment. Both
 * classes carry only getters and setters, with no validation or conversion, so a value stays
 * exactly as it was set.
 */
package com.callator.cwzx.activity.other.order;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * bassess : 1
     * orderid : 2332d006492d4afa9060cb2b15368833
     * pkid : 50d31a27076744b4a69b2251ab88678b
     * state : 1
     * totalprice : 1.00
     * count : 1
     * packagename : 基础代账服务1
     * children : [{"bbusitypename":"工商年报","bpkid":"1ac0548832764b5a9d0e0b8919a79414","bprice":"0.00"},{"bbusitypename":"工商变更","bpkid":"2b17db27a56849e2b970426b51952dec","bprice":"0.00"},{"bbusitypename":"建账","bpkid":"6f4e234096454c818ba7922b2ce1f892","bprice":"0.00"},{"bbusitypename":"增值申报","bpkid":"68103c4827b94f8e8ddb81b1c6bbd3e3","bprice":"1.00"}]
     */

    private String bassess;
    /**
     * corpname is not in the sample record, so a record without that key leaves it null.
     */
    private String corpname;
    private String state;
    private String pkid;
    /**
     * Price and count are kept as text, such as "1.00" and "1", so they must be parsed before
     * being compared or added.
     */
    private String totalprice;
    private String count;
    private String packagename;
    private String orderid;
    /**
     * In the sample, the children's bprice values 0.00, 0.00, 0.00 and 1.00 add up to 1.00, the
     * same as totalprice. Nothing in this class checks that this holds.
     */
    private List<ChildrenBean> children;

    public String getBassess() {
        return bassess;
    }

    public void setBassess(String bassess) {
        this.bassess = bassess;
    }

    public String getCorpname() {
        return corpname;
    }

    public String getState() {
        return state;
    }

    public String getPkid() {
        return pkid;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getCount() {
        return count;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * One service item within an order, with its name, id and price, all stored as strings.
     */
    public static class ChildrenBean implements Serializable {
        /**
         * bbusitypename : 工商年报
         * bpkid : 1ac0548832764b5a9d0e0b8919a79414
         * bprice : 0.00
         */

        private String bbusitypename;
        private String bpkid;
        private String bprice;

        public String getBbusitypename() {
            return bbusitypename;
        }

        public void setBbusitypename(String bbusitypename) {
            this.bbusitypename = bbusitypename;
        }

        public String getBpkid() {
            return bpkid;
        }

        public void setBpkid(String bpkid) {
            this.bpkid = bpkid;
        }

        public String getBprice() {
            return bprice;
        }

        public void setBprice(String bprice) {
            this.bprice = bprice;
        }

        /**
         * Only the nested item overrides toString; OrderBean itself prints in the default Object
         * form.
         */
        @Override
        public String toString() {
            return "ChildrenBean{" +
                    "bbusitypename='" + bbusitypename + '\'' +
                    ", bpkid='" + bpkid + '\'' +
                    ", bprice='" + bprice + '\'' +
                    '}';
        }
    }

}
