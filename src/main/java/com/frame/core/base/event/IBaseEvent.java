package com.frame.core.base.event;

/**
 * IBaseEvent 凡是需要使用事件分发的传递数据实现此类
 * <T>需要传递的数据
 */
public interface IBaseEvent<T> {

    /** 获取传递的数据 */
    T getData();

    /** 设置传递的数据 */
    void setData(T data);
}
