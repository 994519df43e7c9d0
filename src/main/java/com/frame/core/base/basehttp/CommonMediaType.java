/*
 * Derives an OkHttp MediaType for an upload from the file's name alone, without reading its
 * contents.
 */
package com.frame.core.base.basehttp;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;

/**
 * 上传文件的类型
 */
public class CommonMediaType {

    /**
     * 按扩展名取 MIME 类型（如 .jpg 为 image/jpeg），未知的为 application/octet-stream
     */
    public static MediaType getMediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }
}
