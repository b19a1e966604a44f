/*
 * No-op implementation of every SwipeListener callback. A subclass overrides only the events it
 * needs. Void callbacks do nothing, and the single value-returning method gives the same fixed
 * answer for every row.
 */
package com.welmenix.bocop.base.gopush.view.swipedel;

public class SimpleSwipeListener implements SwipeListener {
    public SimpleSwipeListener() {
    }

    @Override
    public void onOpened(int position, boolean toRight) {
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
    }

    @Override
    public void onListChanged() {
    }

    @Override
    public void onMove(int position, float x) {
    }

    @Override
    public void onStartOpen(int position, int action, boolean right) {
    }

    @Override
    public void onStartClose(int position, boolean right) {
    }

    @Override
    public void onClickFrontView(int position) {
    }

    @Override
    public void onClickBackView(int position) {
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
    }

    /**
     * Returns -1 for every position whatever the row. Override this to choose a direction per row.
     */
    @Override
    public int getSwipeDirection(int position) {
        return -1;
    }

    @Override
    public void onChoiceChanged(int position, boolean selected) {
    }

    @Override
    public void onChoiceStarted() {
    }

    @Override
    public void onChoiceEnded() {
    }

    @Override
    public void onFirstListItem() {
    }

    @Override
    public void onLastListItem() {
    }
}
