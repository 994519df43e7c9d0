/*
 * Executor with core size 1 and maximum MAX_THREAD_SIZE; threads beyond the core stop after
 * THREAD_LIFETIME idle seconds, and pending tasks queue in an unbounded deque.
 */
package com.frame.core.base.threadpool;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 工作线程池
 * 使用时注意避免内存泄漏
 * 将需要执行的代码作为runnable加入到线程池当中
 */
public class WorkerThreadPool extends ThreadPoolExecutor {
    public static final String TAG = "WorkerThreadPool";

    //最大线程容量
    private static final int MAX_THREAD_SIZE = 4;
    //线程存活时间
    private static final Long THREAD_LIFETIME = 10L;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public WorkerThreadPool() {
        super(1, MAX_THREAD_SIZE, THREAD_LIFETIME, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>());
    }
}
