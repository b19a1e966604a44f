/*
 * Closes the activity held by the password page's JavaScript interface, wrapped as a Runnable so
 * the finish can be posted instead of called inline.
 */
package com.welmenix.bocop.container.more.activity;

class FinishActivityRunnable2 implements Runnable {
    final MorePasswordManagerActivity.PwdJsInterface outerHolder;

    /**
     * @param outerHolder the outer holder
     */
    FinishActivityRunnable2(MorePasswordManagerActivity.PwdJsInterface outerHolder) {
        this.outerHolder = outerHolder;
    }

    @Override
    public void run() {
        outerHolder.activity.finish();
    }
}
