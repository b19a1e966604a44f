/*
 * Callbacks for a swipeable list: swipe open and close progress, front and back view clicks,
 * dismissal, choice mode, and reaching the list ends.
 */
package com.welmenix.bocop.base.gopush.view.swipedel;

public interface SwipeListener {
    void onOpened(int position, boolean toRight);

    void onClosed(int position, boolean fromRight);

    void onListChanged();

    void onMove(int position, float x);

    void onStartOpen(int position, int action, boolean right);

    void onStartClose(int position, boolean right);

    void onClickFrontView(int position);

    void onClickBackView(int position);

    void onDismiss(int[] reverseSortedPositions);

    /**
     * The only method that returns a value, so the list asks the listener which direction each row
     * may swipe. SimpleSwipeListener answers -1 for all rows.
     */
    int getSwipeDirection(int position);

    void onChoiceChanged(int position, boolean selected);

    void onChoiceStarted();

    void onChoiceEnded();

    void onFirstListItem();

    void onLastListItem();
}
