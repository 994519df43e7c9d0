/*
 * Wraps an OkHttp RequestBody so that writing it counts bytes through a forwarding sink. Each
 * running total is posted, with the overall length, to the callback on the main thread.
 */
package com.frame.core.base.basehttp;

import android.os.Handler;
import android.os.Looper;

import com.frame.core.base.basehttp.callback.BaseHttpCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装请求体，写出时在主线程回调上传进度 onProgress(已写字节, 总字节)
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final BaseHttpCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(RequestBody requestBody, BaseHttpCallback callback) {
        mRequestBody = requestBody;
        mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // total is whatever the wrapped body reports, which in OkHttp can be -1 when the length is
        // unknown.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // A copy of the running count is taken so each posted callback reports the value
                // from its own write.
                final long current = written;
                if (mCallback != null) {
                    mHandler.post(() -> mCallback.onProgress(current, total));
                }
            }
        });
        mRequestBody.writeTo(countingSink);
        // Flushing pushes bytes still held by the buffering wrapper through the counting sink, so
        // the last progress update reaches the total.
        countingSink.flush();
    }
}
