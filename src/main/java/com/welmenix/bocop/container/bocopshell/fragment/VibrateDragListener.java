/*
 * Drag callback for the favorites grid that vibrates the device for 50 ms when a drag starts. Item
 * swaps are ignored.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.Context;
import android.os.Vibrator;

import com.welmenix.bocop.container.bocopshell.view.favorate.DragGridCallback;

/**
 * 拖拽事件监听器
 *
 */
class VibrateDragListener implements DragGridCallback {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造函数
     *
     * @param fragment
     */
    VibrateDragListener(ShellFavorateFragment fragment) {
        this.favorateFragment = fragment;
    }

    @Override
    public void onItemSwapped(int first, int last) {
    }

    @Override
    public void onDragStart(int position) {
        // getActivity() must be non-null when a drag starts, because the Vibrator is fetched from
        // the activity's system services.
        Vibrator vibrator = (Vibrator) favorateFragment. getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }
}
