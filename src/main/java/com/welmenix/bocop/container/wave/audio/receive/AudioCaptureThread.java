/*
 * Records mono 16-bit PCM at 44100 Hz from the microphone on its own thread. Each full read is
 * converted into little-endian shorts held as doubles and passed to ReceiverController.onSamples.
 * startCapture must be called before start, because it creates the recorder, sizes the buffers and
 * clears the stop flag. stopCapture sets the flag and waits for the thread to stop and release the
 * recorder.
 */
package com.welmenix.bocop.container.wave.audio.receive;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioCaptureThread extends Thread {
    private AudioRecord recorder;
    /**
     * Starts as true, so the read loop runs only after startCapture has cleared it.
     */
    private boolean stopRequested = true;
    private ReceiverController callback = null;           //接收控制器
    private int bufferSize = 2048;                        //缓冲区大小
    private int frameIndex = 0;
    private byte[] buffer = new byte[bufferSize * 2];    //short 转 byte 尺寸为short两倍
    private ByteBuffer byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);   //小端字节序
    private double[] samples = new double[bufferSize];    //样本数据

    /**
     * 数据格式：
     * 通道配置：单声道
     * 采样率：44100Hz，16位PCM
     * 音频源:
     * 使用的音频采集源为MediaRecorder.AudioSource.MIC为麦克风
     */

    public AudioRecord createRecorder() {
        int sampleRate = 44100;  //采样频率
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;   //声道
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;  //录制数据格式
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);   //获取录音最小缓冲区
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                channelConfig, audioFormat, bufferSize);
        Log.d("AudioRecorder", ">>>>>>>>>初始化AudioRecorder!!!");
        // Resizes every buffer to the platform minimum: for example, a minimum of 3584 bytes gives
        // 1792 samples and a 3584-byte byte array. This replaces the 2048-sample defaults set on
        // the fields.
        this.bufferSize = bufferSize / 2;
        buffer = new byte[this.bufferSize * 2];
        byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
        samples = new double[this.bufferSize];
        return recorder;
    }


    public void run() {

        Log.d("AudioInput", "开始录音");
        recorder.startRecording();

        // The number of samples per read is half the byte length of the buffer.
        int record_size = samples.length;
        Log.d("AudioInput", "线程运行中>>>>>>>");

        while (!stopRequested) {               //循环解析缓冲区

            ((Buffer) byteBuffer).clear();     //重置缓冲区以便读取数据
            int readLen = recorder.read(buffer, 0, buffer.length);   //读取录制数据到 buffer   //返回:读取的总字节数

            // A short or failed read is skipped, but frameIndex still advances, so frame numbers
            // can have gaps.
            if (readLen == buffer.length) {        //如果读取到的字节数==缓冲区数组的长度
                for (int i = 0; i < record_size; i++) {       //record_size为样本数，为字节数的一半
                    samples[i] = (double) byteBuffer.getShort();   //从buffer中取出 short值 转为double
                }

                // The same samples array is reused on every pass; onSamples copies it before
                // queuing.
                callback.onSamples(frameIndex, samples, bufferSize);  //调用ReceiverController的onSamples方法  将样本数据放入缓冲
            }
            frameIndex++;
        }

        // Calls stop repeatedly until the recorder no longer reports the recording state, and only
        // then releases it.
        while (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
        }
        Log.d("AudioInput", "线程结束中----------------》");
        buffer = null;
        samples = null;
        Log.d("Receiver", "recorder.release();");
        recorder.release();
        recorder = null;
        Log.d("Receiver", "recorder = null; success;");
    }

    public void startCapture(ReceiverController callback) {
        this.callback = callback;
        this.stopRequested = false;
        recorder = createRecorder();           //创建录音
    }

    public void stopCapture() {
        // There is no interrupt here; the loop ends the next time it checks the flag after a read
        // returns.
        stopRequested = true;
        Log.d("Receiver", "stopRequested is true ");

        try {
            Log.d("Receiver", "join();");
            join();         //等待线程结束
        } catch (InterruptedException e) {
        }
    }
}
