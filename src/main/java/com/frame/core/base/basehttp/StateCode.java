package com.frame.core.base.basehttp;

/**
 * HTTP 响应的 ResponseCode.
 */
public class StateCode {

    /** 服务器正常返回时的 ResponseCode. */
    final public static int STATECODE_SERVER_SUCCESS = 0;
    /** 默认值. */
    final public static int STATECODE_DEFAULT = -1;
    /** 服务器异常时的 ResponseCode. */
    final public static int STATECODE_SERVER_ERROR = 1;
    /** 没有网络时的 ResponseCode. */
    final public static int STATECODE_NONETWORK = 100000;
    /** 请求过程中代码异常时的 ResponseCode. */
    final public static int STATECODE_ERROR_EXCEPTION = 200000;
}
