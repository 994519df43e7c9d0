/*
 * Balance-sheet payload built from nested static classes. Each top-level row carries a children
 * list of second-level rows. Each second-level row carries its own children list of leaf rows.
 * Every level inherits a name and two balance strings from Item. The liabilities side reuses the
 * asset row type by subclassing it, so both lists have the same three-level shape.
 */
package com.callator.cwzx.dao;

import java.util.List;

/**
 * 资产负债表：资产 zcresmsg 与负债和所有者权益 fzresmsg 两棵三级树，
 * 每个节点有项目名称、期末余额 qmmny、年初余额 ncmny
 */
public class ZCFZInfo {
    private List<ZcresmsgBean> zcresmsg;
    private List<FzresmsgBean> fzresmsg;

    public List<ZcresmsgBean> getZcresmsg() {
        return zcresmsg;
    }

    public List<FzresmsgBean> getFzresmsg() {
        return fzresmsg;
    }

    /** 报表项目 */
    public static class Item {
        private String projectname;
        private String qmmny;
        private String ncmny;

        public String getProjectname() {
            return projectname;
        }

        public String getQmmny() {
            return qmmny;
        }

        public String getNcmny() {
            return ncmny;
        }
    }

    /** 资产的一级项目 */
    public static class ZcresmsgBean extends Item {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /** 二级项目 */
        public static class ChildrenBean extends Item {
            /**
             * The second level has its own children list of leaf rows; leaf rows declare no
             * children, so the tree stops at three levels.
             */
            private List<LastChildrenBean> children;

            public List<LastChildrenBean> getChildren() {
                return children;
            }

            /** 末级项目 */
            public static class LastChildrenBean extends Item {
            }
        }
    }

    /** 负债和所有者权益的一级项目，树的结构与资产相同 */
    public static class FzresmsgBean extends ZcresmsgBean {
    }
}
