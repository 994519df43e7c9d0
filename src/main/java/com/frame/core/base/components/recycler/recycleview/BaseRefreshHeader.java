package com.frame.core.base.components.recycler.recycleview;

interface BaseRefreshHeader {
    /**
     * Implementations switch on these four codes, so the values 0 to 3 must stay distinct.
     */
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * @param delta 每次滑动增加的增量
     */
    void onMove(float delta);

    /**
     * @return 如果超过刷新高度返回true的话啥都不干
     */
    boolean releaseAction();

    /**
     * 刷新完成，可以把 header 收起来了
     */
    void refreshComplete();
}
