/*
 * Ties the receive path together: a capture thread records microphone samples and calls onSamples,
 * which queues a copy in the shared SampleQueue. A decoder thread takes frames from that queue and
 * posts decoded strings to the handler. start creates and starts both threads once, until stop is
 * called. stop shuts down capture first, then decoding, then empties the queue and frees the
 * native demodulator.
 */
package com.welmenix.bocop.container.wave.audio.receive;

import android.os.Handler;
import android.util.Log;

import com.welmenix.wav.JniPlugin;

public class ReceiverController {
    private AudioCaptureThread captureThread = null;     //声音采集线程
    private SymbolDecoderThread decoderThread = null;    //解码线程
    private Handler handler;                  //接收解码结果的handler

    public ReceiverController(Handler handler) {
        this.handler = handler;
    }

    /**
     * 启动录音线程和解码线程
     */

    public void start() {
        // Guards against a second start while threads exist; start is a no-op until stop has
        // cleared both fields.
        if (captureThread == null && decoderThread == null) {
            captureThread = new AudioCaptureThread();
            // Must come before captureThread.start, since it creates the recorder and clears the
            // stop flag that the run loop checks.
            captureThread.startCapture(this);                              //创建录音并将本类设置为采集回调
            decoderThread = new SymbolDecoderThread(handler);

            captureThread.start();     //录音线程
            decoderThread.start();      //解码线程
        }
    }

    public void stop() {           //结束录音线程和解码线程
        if (captureThread != null) {
            Log.d("Receiver", "audioInputThread is not null ");
            // Capture is stopped first, so no new frames are queued while the decoder is shutting
            // down.
            captureThread.stopCapture();      //停止录音线程
            Log.d("Receiver", "<<<<<<<<<<<<<<<<<<<<结束录音线程 ");
            captureThread = null;
        }
        Log.d("Receiver", "audioInputThread stop success");

        if (decoderThread != null) {
            Log.d("Receiver", "modemThread is not null");
            decoderThread.stopDecoding();     //结束解码线程
            decoderThread = null;
        }

        // Drops frames left over from this session, so they are not decoded after the next start.
        SampleQueue.getInstance().clear();

        Log.d("Receiver", "JniPlugin.freeBPSKDemodulator() success ");
        Log.d("Receiver", "modemThread stop success");
        // Called last, after the decoder thread has been joined, so decoding has stopped before
        // the native demodulator is freed.
        JniPlugin.freeBPSKDemodulator();
    }

    /**
     * 将声音数据加入到缓冲中，并将之作为解码线程的数据源
     *
     * @param frameIndex  帧索引
     * @param sampleCount 样本数量
     */

    public void onSamples(int frameIndex, double[] samples, int sampleCount) {
        // A count of -1 means no usable samples, so nothing is queued.
        if (sampleCount == -1)
            return;
        // Samples that arrive before the decoder exists, or after it is cleared, are discarded.
        if (decoderThread != null) {
            double[] buff = new double[sampleCount];         //按样本数量新建缓冲
            System.arraycopy(samples, 0, buff, 0, sampleCount);    //将录音数据存入buff数组
            SampleQueue.getInstance().enqueue(buff);                   //将数据放到缓冲采样队列
        }
    }

    public SymbolDecoderThread getDecoderThread() {
        return decoderThread;
    }
}
