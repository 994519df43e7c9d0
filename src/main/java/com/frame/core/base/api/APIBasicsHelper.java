/*
 * Singleton entry point that posts requests through AbsBasicHttpHelper using one shared static
 * AbsHttpParams. The static post methods read mHttpParams, which only the constructor sets, so
 * getInstance must run before any post. Once an instance exists, params passed to later
 * getInstance calls are ignored until clean clears both fields.
 */
package com.frame.core.base.api;

import com.frame.core.base.basehttp.AbsBasicHttpHelper;
import com.frame.core.base.basehttp.callback.BaseHttpCallback;

public class APIBasicsHelper {
    private static APIBasicsHelper sInstance;
    private static AbsHttpParams mHttpParams;

    private APIBasicsHelper(AbsHttpParams httpParams) {
        mHttpParams = httpParams;
    }

    /**
     * Locks only while the instance is missing; the first caller's httpParams win.
     */
    public static APIBasicsHelper getInstance(AbsHttpParams httpParams) {
        if (sInstance == null) {
            synchronized (APIBasicsHelper.class) {
                if (sInstance == null) {
                    sInstance = new APIBasicsHelper(httpParams);
                }
            }
        }
        return sInstance;
    }

    public static void postAPI(AbsBaseAPIRequest request) {
        // The URL is the domain in effect (getDomain(), else the helper's) and getAPI() joined with no separator.
        AbsBasicHttpHelper helper = AbsBasicHttpHelper.getInstance(mHttpParams);
        helper.post(request.getActivity(), request.ismShowProcessing(), helper.reSetBaseURL(request) + request.getAPI(), request.getPostParams(), new BaseHttpCallback(request));
    }

    public static void postAPIRequest(AbsBaseAPIRequest request) {
        AbsBasicHttpHelper.getInstance(mHttpParams).post(request);
    }

    public static void postAPIRequest(AbsBaseActivityAPIRequest request) {
        AbsBasicHttpHelper.getInstance(mHttpParams).post(request);
    }

    /**
     * Clears the helper state and both statics, so the next getInstance stores fresh params.
     */
    public void clean() {
        AbsBasicHttpHelper.getInstance(mHttpParams).clean();
        sInstance = null;
        mHttpParams = null;
    }
}
