/*
 * Carries an operation type and a list position together as a plain mutable pair.
 */
package com.callator.cwzx.activity.other.order;

public class OrderEvent {
    private int position;
    private int operateType;

    /**
     * The argument order is operateType first, then position, which is the reverse of the field
     * order.
     */
    public OrderEvent(int operateType, int position) {
        this.position = position;
        this.operateType = operateType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
