/*
 * An immutable pair of a display name and an int icon value for one grid cell.
 */
package com.callator.cwzx.view.dragview;

/**
 * 首页功能格子：名称和图标
 */
public class ChannelItem {
    private final String name;
    private final int icon;

    public ChannelItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
