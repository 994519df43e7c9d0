/*
 * Report payload in which resmsg holds the top-level rows, each top-level row can hold one level
 * of children, and every row shares Item's name and two amount fields. Amounts are kept as
 * strings, not numbers, so any arithmetic needs parsing first.
 */
package com.callator.cwzx.dao;

import java.util.List;

/**
 * 资金流水：按月的报表项目，每项有名称、本期金额 bqmny、本年累计 bnmny，一级项目可有明细项目 children
 */
public class ReportMoneyBean {
    private List<ResmsgBean> resmsg;

    public List<ResmsgBean> getResmsg() {
        return resmsg;
    }

    /** 一级项目 */
    public static class ResmsgBean extends Item {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /** 明细项目 */
        public static class ChildrenBean extends Item {
        }
    }

    /** 项目名称与两列金额 */
    public static class Item {
        private String projectname;
        private String bqmny;
        private String bnmny;

        public String getProjectname() {
            return projectname;
        }

        public String getBqmny() {
            return bqmny;
        }

        public String getBnmny() {
            return bnmny;
        }
    }
}
