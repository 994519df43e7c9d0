/*
 * Runs submitted tasks one at a time on a single thread, in the order they were queued.
 */
package com.frame.core.base.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 同步线程  一个一个的执行
 */
public class SingleThreadPool extends ThreadPoolExecutor {

    public SingleThreadPool() {
        super(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
    }
}
