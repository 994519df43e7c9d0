package com.callator.cwzx;

/**
 * Shows the new-account guide on the captured activity when run.
 */
class MainActivity$2
        implements Runnable {
    final MainActivity activity;

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNewAccountGuide();
    }
}
