/*
 * Runs the decoding loop: it takes sample frames from SampleQueue, feeds each to JniPlugin, and
 * posts any string it yields to the handler. stopDecoding ends the loop and waits for the thread
 * to finish.
 */
package com.welmenix.bocop.container.wave.audio.receive;

import android.os.Handler;

import com.welmenix.wav.JniPlugin;

public class SymbolDecoderThread extends Thread {
    private static final Object lock = new Object();
    Handler handler = null;
    double[] samples = null;
    boolean stopRequested = false;

    public SymbolDecoderThread(Handler handler) {
        this.handler = handler;
    }

    private double level;


    public void setLevel(double level) {
        this.level = level;
    }

    public void run() {
        while (!stopRequested) {
            double[] frame = null;
            frame = SampleQueue.getInstance().dequeue();     //取缓冲区数据   获取帧值
            // The flag is checked again after waking, so a frame taken during shutdown, or the
            // null returned by an interrupted dequeue, is not decoded.
            if (!stopRequested && frame != null) {
                decode(frame, frame.length);                //将数据放入到decode解析
            }
        }
    }

    //解析数据
    public void decode(double[] frame, int count) {
        JniPlugin.convertSymbolsToString(frame, count);  //将样本数据解析为字符串
        String result = JniPlugin.getParseString();             //获取解析结果
        if (result != null) {
            // Posts a message with what 0 and the decoded string as obj, delivered on the
            // handler's thread.
            handler.obtainMessage(0, result).sendToTarget();    //发送解析结果到handler
        }
    }

    public void stopDecoding() {
        // Setting the flag is not enough while the thread is blocked in dequeue; the interrupt
        // wakes it so the loop can end and join can return.
        stopRequested = true;
        interrupt();
        try {
            join();
        } catch (InterruptedException e) {
        }
    }
}
