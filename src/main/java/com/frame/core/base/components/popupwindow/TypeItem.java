/*
 * A plain holder for one popup row. The shorter constructors all pass through the four-argument
 * one, filling absent numbers with 0 and absent text with null.
 */
package com.frame.core.base.components.popupwindow;

/**
 * 弹出列表的一行：显示文字 type，描述资源 typeDesId，编号 typeId，描述文字 typeDes
 */
public class TypeItem {
    public String type;
    public int typeDesId;
    public int typeId;
    public String typeDes;

    public TypeItem(String type, int typeId) {
        // For example TypeItem("Cash", 3) gives typeDesId 0, typeId 3 and typeDes null.
        this(type, 0, typeId);
    }

    public TypeItem(String type, int typeDesId, int typeId) {
        this(type, typeDesId, typeId, null);
    }

    public TypeItem(String type, int typeDesId, String typeDes) {
        this(type, typeDesId, 0, typeDes);
    }

    public TypeItem(String type, int typeDesId, int typeId, String typeDes) {
        this.type = type;
        this.typeDesId = typeDesId;
        this.typeId = typeId;
        this.typeDes = typeDes;
    }
}
