/*
 * Contract for a view that can be opened or closed and can report its current SwipeLayout.Status.
 */
package com.callator.cwzx.socketchat.view;

public interface SwipeLayoutInterface {

    void open(); //打开状态

    void close();

    SwipeLayout.Status getCurrentStatus(); //返回状态
}
