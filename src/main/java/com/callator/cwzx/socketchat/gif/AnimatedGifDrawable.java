/*
 * Decodes a GIF stream into frames and animates them on the app-wide handler. The constructor
 * turns every frame into a square BitmapDrawable of side Tools.dip2px(20) and stores that frame's
 * delay. With more than one frame, it starts a self-rescheduling callback that advances
 * mCurrentIndex and calls the listener. The listener is expected to redraw by using getDrawable.
 */
package com.callator.cwzx.socketchat.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.callator.cwzx.DZFApp;
import com.callator.cwzx.util.Tools;

import java.io.IOException;
import java.io.InputStream;

/**
 * 动态表情：把 gif 解成逐帧的图，多帧时按各帧延时轮换，每换一帧通知 UpdateListener 重绘
 */
public class AnimatedGifDrawable extends AnimationDrawable {
    private int mCurrentIndex = 0;
    private final UpdateListener mListener;

    public AnimatedGifDrawable(InputStream source, UpdateListener listener) throws IOException {
        mListener = listener;
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        // source.available() is passed as the size hint; any decoder status other than STATUS_OK
        // becomes an IOException.
        if (decoder.read(source, source.available()) != GifDecoder.STATUS_OK) {
            throw new IOException("not a gif");
        }
        int size = Tools.dip2px(20);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance must run before getNextFrame, so pass i renders frame i.
            decoder.advance();
            BitmapDrawable frame = new BitmapDrawable(DZFApp.mContext.getResources(), decoder.getNextFrame());
            frame.setBounds(0, 0, size, size);
            addFrame(frame, decoder.getDelay(i));
        }
        setBounds(0, 0, size, size);
        // A single-frame GIF is never scheduled and stays on frame 0.
        if (getNumberOfFrames() > 1) {
            scheduleNextFrame();
        }
    }

    private void scheduleNextFrame() {
        DZFApp.getmHandler().postDelayed(() -> {
            // The delay waited was the duration of the frame being shown; the index then wraps, so
            // with 3 frames it goes 0, 1, 2, 0.
            mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
            if (mListener != null) {
                mListener.update();
            }
            scheduleNextFrame();
        }, getDuration(mCurrentIndex));
    }

    /** 当前帧 */
    public Drawable getDrawable() {
        // Returns the frame chosen by the handler callback, not the one AnimationDrawable's own
        // animation would show.
        return getFrame(mCurrentIndex);
    }

    public interface UpdateListener {
        void update();
    }
}
