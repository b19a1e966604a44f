/*
 * Hands sample frames from the capture thread to the decoder thread through one shared instance,
 * created on first use. The queue is bounded to 300 frames, so enqueue blocks while it is full and
 * dequeue blocks while it is empty.
 */
package com.welmenix.bocop.container.wave.audio.receive;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class SampleQueue {
    private static int capacity = 300;
    private static SampleQueue instance = null;
    private BlockingQueue<SampleFrame> queue = new ArrayBlockingQueue<>(capacity); //阻塞队列

    public static SampleQueue getInstance() {
        if (instance == null) {
            instance = new SampleQueue();
        }
        return instance;
    }

    public void enqueue(double[] data) {
        try {
            // If interrupted while waiting for space, the exception is swallowed and this frame is
            // dropped.
            queue.put(new SampleFrame(data));    //样本数据存入阻塞队列
        } catch (InterruptedException e) {
        }
    }

    public double[] dequeue() {
        double[] data = null;
        try {
            // Returns null if interrupted while waiting; the decoder relies on this to wake and
            // exit.
            data = queue.take().getData();
        } catch (InterruptedException e) {
        }

        return data;
    }

    public void clear() {
        queue.clear();
    }

    class SampleFrame {
        private double[] data;    //帧数据
        private int length;

        /**
         * Copies the caller's array, so later changes to that array do not affect the queued
         * frame.
         */
        public SampleFrame(double[] srcArray) {
            this.length = srcArray.length;
            this.data = new double[this.length];
            System.arraycopy(srcArray, 0, this.data, 0, srcArray.length); //样本数据copy
        }

        public double[] getData() {
            return data;
        }
    }
}
