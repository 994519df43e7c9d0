/*
 * Shared string key constants for the sending user's nickname and photo entries.
 */
package com.callator.cwzx.chat.utils;

public class HXconf {
    public static final String SPF_FROM_USER_NAME="from_nickName";
    public static final String SPF_FROM_USER_PHOTO="from_Photo";
}
