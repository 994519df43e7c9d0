/*
 * Names the five animation styles an adapter can choose among.
 */
package com.frame.core.base.components.recycler.adapter;

public enum AnimationType {
    ALPHA, SCALE, SLIDE_FROM_BOTTOM, SLIDE_FROM_LEFT, SLIDE_FROM_RIGHT
}
