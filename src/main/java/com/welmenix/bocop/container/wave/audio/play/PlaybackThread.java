/*
 * Plays a string as sound: JniPlugin turns the text into 16-bit samples, which are written once
 * into a static-mode AudioTrack at 44100 Hz mono. The same clip then restarts every 1.5 seconds
 * until stopPlayback sets the stop flag and interrupts the sleep. After that, the track is stopped
 * and released on this thread before join returns.
 */
package com.welmenix.bocop.container.wave.audio.play;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.welmenix.wav.JniPlugin;

public class PlaybackThread extends Thread {
    private AudioTrack track;
    private String text;
    private boolean stopped = false;

    /**
     * 新建一个PlaybackThread, 并调用prepare()函数
     */

    public PlaybackThread() {
        prepare();
    }

    public void prepare() {
    }


    /**
     * @param text 要设置的文本字符串
     *             通过“setText()”函数设置该类的文本字符串
     *             该文本字符串将在Run()函数中播放。
     */

    public void setText(String text) {
        this.text = text;
    }

    public void playText(String text) {
        short[] symbols = JniPlugin.convertStringToSymbols(text);
        playSymbols(symbols);
    }

    /**
     * PlaybackThread线程开始运行，会循环播放成员变量text所指定的字符串，
     * 直到调用stopPlayback()。
     */

    public void run() {
        if (text != null) {
            playText(text);
        }
    }

    //PCM流模式用于需要多样的音频数据不能只是one-shot的情况，这时就需要利用程序动态产生PCM数据，并需要能够连续自动地提交给AudioTrack播放；到了PCM static 模式就很简洁，只需要直接把你所有的音频数据直接一次性write就好，不必管它们什么时候播放（另是在循环播放时）。


    private void playSymbols(short[] symbols) {
        int sampleRate = 44100;
        int channelConf = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConf, audioFormat);

        int size = symbols.length;
        // The buffer size is in bytes, two per 16-bit sample; for example, 44100 symbols give
        // 88200 bytes, one second of audio.
        int bufSize = size * 2;
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                channelConf, audioFormat, bufSize, AudioTrack.MODE_STATIC);
        track.flush();
        track.write(symbols, 0, size);
        track.play();
        // Each pass waits 1500 ms, then rewinds and replays the static clip, so a clip shorter
        // than that is followed by silence before it repeats.
        while (!stopped) {
            try {

                Thread.sleep(1500);
                track.stop();
                track.reloadStaticData();
                track.setPlaybackHeadPosition(0);
                track.play();
            } catch (InterruptedException e) {
                Log.d("PlayAudioThread", "stop play audio");
                //go on
            }
        }
        // Runs only after the loop ends, freeing the native track before the thread finishes.
        track.stop();
        track.release();
        track = null;
    }

    public void stopPlayback() {
        // The flag is set before the interrupt so that the woken thread sees it and leaves the
        // loop, and join then waits until the track is released.
        stopped = true;
        interrupt();
        try {
            join();
        } catch (InterruptedException e) {
        }
        Log.d("PlayAudioThread", "<<<<<<<<<<<<<<结束声音播放 ");
    }
}
