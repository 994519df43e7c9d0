/*
 * Supplies the default headers, base parameters and domain handed to AbsBasicHttpHelper.
 */
package com.frame.core.base.api;

import java.util.Map;

public abstract class AbsHttpParams {
    public abstract Map initHttpHeader();

    public abstract Map initBasicsParams();

    public abstract String initDomain();
}
