/*
 * Fragment request whose subclasses supply a raw string body and its content type, with getAPI
 * returning null unless overridden.
 */
package com.frame.core.base.api;

import android.support.v4.app.Fragment;

import com.frame.core.base.basehttp.ResultInfo;

public abstract class AbsBaseStringAPIRequest<T extends Fragment, K extends ResultInfo> extends AbsBaseAPIRequest {


    public AbsBaseStringAPIRequest(Fragment atyContext) {
        super(atyContext);
    }

    @Override
    public String getAPI() {
        return null;
    }

    public abstract String setContent();

    public abstract String setContentType();

}
