/*
 * Starts and stops sound playback of a string through one PlaybackThread, replacing the thread
 * after each stop so that play can be called again.
 */
package com.welmenix.bocop.container.wave.audio.play;

public class PlaybackController {

    private PlaybackThread playbackThread; //播放线程
    private String text;                    //声音字符串

    public PlaybackController()
    {
        if (playbackThread == null){
            playbackThread = new PlaybackThread();
        }
        text = null;
    }

    public void stop() {
        playbackThread.stopPlayback();
        // A Java thread cannot be started twice, so dropping it here makes startPlayback build a
        // fresh one.
        playbackThread = null;
    }

    public void play(String str) {
        this.text = str;
        startPlayback();
    }

    public void startPlayback() {
        // With no text set, this does nothing and no thread is started.
        if (text != null) {
            String playText = text;
            if (playbackThread == null) {
                playbackThread = new PlaybackThread();
            }
            playbackThread.setText(playText);
            playbackThread.start();     //启动播放线程
        }
    }
}
