/*
 * Mutable holder pairing a category label with a checked flag. setIsChecked and isChecked write
 * and read that flag, which starts false.
 */
package com.callator.cwzx.dao;

public class BusinessCategoryDao {
    private String categoryStr;
    private boolean isChecked;

    public String getCategoryStr() {
        return categoryStr;
    }

    public void setCategoryStr(String categoryStr) {
        this.categoryStr = categoryStr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
