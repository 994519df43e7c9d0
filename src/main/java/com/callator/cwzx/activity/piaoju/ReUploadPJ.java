/*
 * Serializable plain holder of a group key, memo, mny, payment method, approval flag and a list of
 * string-keyed image maps.
 */
package com.callator.cwzx.activity.piaoju;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ReUploadPJ implements Serializable {
    public String groupkey;
    public String memo;
    public String mny;
    public String paymethod;
    public boolean isApprove;
    public ArrayList<Map<String, String>> imgLists;
}
