/*
 * Pair of a display name and an int resource id, both fixed at construction, with no setters.
 */
package com.callator.cwzx.dao;

/**
 * 摘要选项：名称和图标（drawable 的资源 id）
 */
public class ModelDao {
    private String name;
    private int imageId;

    public ModelDao(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
