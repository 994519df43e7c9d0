/*
 * Collects form fields in insertion order. Text values are stored as strings and files as File
 * objects, and any added file marks the form multipart.
 */
package com.frame.core.base.basehttp;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单参数。值为文本或文件，加入文件后按 multipart 提交
 */
public class PostParams {
    /**
     * LinkedHashMap keeps fields in the order they were first added; overwriting a key keeps its
     * original position.
     */
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private boolean mMultipart = false;

    public void add(String key, String value) {
        mParams.put(key, value);
    }

    public void add(String key, int value) {
        mParams.put(key, String.valueOf(value));
    }

    public void add(String key, File file) {
        mParams.put(key, file);
        // The flag is never cleared, even if a later call replaces the file with text under the
        // same key.
        mMultipart = true;
    }

    /**
     * 合并公共参数，同名的覆盖；文件以外的值按文本提交
     */
    public void putAll(Map params) {
        if (params == null) {
            return;
        }
        for (Object item : params.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof File) {
                add(key, (File) value);
            } else {
                mParams.put(key, value == null ? null : String.valueOf(value));
            }
        }
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    public boolean isMultipart() {
        return mMultipart;
    }
}
