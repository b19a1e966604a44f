/*
 * Rewinds the media player to position zero whenever playback completes, so the same sound can be
 * played again.
 */
package com.welmenix.bocop.base.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MipcaCaptureActivity activity;

    BeepCompletionListener(MipcaCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
