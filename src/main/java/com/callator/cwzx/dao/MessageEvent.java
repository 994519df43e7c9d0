/*
 * Immutable carrier of a start and an end period string; both are set once in the constructor and
 * never change.
 */
package com.callator.cwzx.dao;

/**
 * 报表选择的期间（yyyy-MM），通过 EventBus 传递
 */
public class MessageEvent {
    private final String start;
    private final String end;

    public MessageEvent(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
