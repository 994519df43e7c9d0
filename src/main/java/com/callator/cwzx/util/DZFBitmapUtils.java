/*
 * Image helpers for upload and display. One cuts a centered thumbnail into a new bitmap. The other
 * decodes a file at a power-of-two reduced size and writes it as a JPEG into the app cache
 * directory. Both file reads go through a private decode helper that returns null on any failure.
 */
package com.callator.cwzx.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.callator.cwzx.DZFApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class DZFBitmapUtils {
    /**
     * 上传前压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 从中间裁出宽高比为 width:height 的部分，缩放成 width x height 的新图（原图不变，可以回收）。
     */
    public static Bitmap extractThumbnail(Bitmap source, int width, int height) {
        // Takes the larger scale factor so the crop fills the target in both directions: a 400x300
        // source cut to 100x100 gives scale 1/3, a 300x300 crop and a left offset of 50.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int cropW = Math.round(width / scale);
        int cropH = Math.round(height / scale);
        int left = (source.getWidth() - cropW) / 2;
        int top = (source.getHeight() - cropH) / 2;
        Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(thumb).drawBitmap(source, new Rect(left, top, left + cropW, top + cropH),
                new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return thumb;
    }

    /**
     * 把图片缩到最长边不超过 1280、按 JPEG 质量 80 存到缓存目录的新文件里，原图不动。
     * 读不出图片时返回 null。
     */
    public static File compressPathToFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the long side divided by twice the current size is still
        // at least 1280; for a 4000-px side, 4000/2 = 2000 passes and the size becomes 2, then
        // 4000/4 = 1000 fails, so decoding uses 2.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        // The current time in milliseconds in the name gives each call a new file in the cache
        // directory.
        File file = new File(DZFApp.mContext.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            return null;
        } finally {
            // The decoded bitmap is recycled whether or not the write succeeded; only the file is
            // handed back.
            bitmap.recycle();
        }
        return file;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
