/*
 * Adds two constructors to ProgressRequestBody that build its BaseHttpCallback from either request
 * type, so progress from writing the wrapped body goes to that callback.
 */
package com.frame.core.base.basehttp;

import com.frame.core.base.api.AbsBaseAPIRequest;
import com.frame.core.base.api.AbsBaseActivityAPIRequest;
import com.frame.core.base.basehttp.callback.BaseHttpCallback;

import okhttp3.RequestBody;

/**
 * 请求对象的上传进度，回调到请求的 onProgress
 */
public class BasicsRequestBody extends ProgressRequestBody {

    public BasicsRequestBody(RequestBody requestBody, AbsBaseAPIRequest request) {
        super(requestBody, new BaseHttpCallback(request));
    }

    public BasicsRequestBody(RequestBody requestBody, AbsBaseActivityAPIRequest request) {
        super(requestBody, new BaseHttpCallback(request));
    }
}
