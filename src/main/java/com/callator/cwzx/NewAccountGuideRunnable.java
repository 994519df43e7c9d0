/*
 * Runnable that calls showNewAccountGuide on the MainActivity passed to its constructor, so the
 * call can be queued and run later.
 */
package com.callator.cwzx;

class NewAccountGuideRunnable
        implements Runnable {
    final MainActivity activity;

    NewAccountGuideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNewAccountGuide();
    }
}
