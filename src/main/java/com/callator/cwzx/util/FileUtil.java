/*
 * Deletes a file or a whole directory tree depth-first, children before their parent, and does
 * nothing for null or missing paths.
 */
package com.callator.cwzx.util;

import java.io.File;

public class FileUtil {

    /**
     * 删除文件，是目录时连同其中的内容一起删除。
     */
    public static void deleteDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
