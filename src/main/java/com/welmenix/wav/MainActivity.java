/*
 * Demo screen for sending and receiving text over sound. A Transmitter plays the typed text at
 * 18000 Hz, and a Receiver tuned to the same frequency is given the shared handler, whose message
 * 0 shows a received result. While listening, a background thread animates a receiving text
 * through that handler. Message 0 stops that animation and re-enables the receive button, which
 * restarts both.
 */
package com.welmenix.wav;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.wav.receiver.Receiver;
import com.welmenix.wav.transmit.Transmitter;

/**
 * 
 * 类   名:	com.welmenix.wav.MainActivity<br>
 * 功能介绍:声波测试Demo
 *
 */
public class MainActivity extends Activity implements View.OnClickListener{
	
	private static final String TAG = "MAIN";
	//定义接收器与发射器的起始频率
	private static final double DEFAULT_RECEIVE_FREQUENCY = 18000;
    private static final double DEFAULT_TRANSMIT_FREQUENCY = 18000;
    
    /**
     * Toggle state for the send button: false means the next tap transmits, and true means it
     * stops the running transmission.
     */
    private boolean sending;
    EditText msg;
    Button send,receiveBtn;
    TextView textView;
    private Button btnStart = null;
    private Button btnStop = null;
    private Transmitter transmitter;//定义发射器对象
    private Receiver receiver;//定义接收器对象
    
    //消息处理函数，负责发送与接受消息
    Handler handler = new Handler() {
        // Runs on the looper of the thread that builds the activity. What 0 ends the receiving
        // animation; what 1 carries the animated text, which is shown only while that animation is
        // still on.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                	Log.d(TAG, "msg:"+msg.obj.toString());
                    setReceivingTextShow(false);
                    textView.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0263\ufffd"+msg.obj.toString());
                    break;
                case 1:
                	if(isReceivingTextShow){
                        textView.setText(msg.obj.toString());
                	}
                    break;
            }

        }
    };
    /**
     * Shared with the animation thread: its loop runs only while this is true, and
     * setReceivingTextShow keeps the receive button disabled for that time.
     */
    boolean isReceivingTextShow = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		
		/* 进行基本组件的初始化 */
		sending = false;
		msg = (EditText) findViewById(R.dimen.bar_code_margin);
		send = (Button) findViewById(R.dimen.bar_code_margin_top);
		
		btnStart = (Button) findViewById(R.dimen.card_item_acc_left);
		btnStop = (Button) findViewById(R.dimen.card_item_acc_right);
		
		receiveBtn = (Button) findViewById(R.dimen.bank_list_title);
		textView = (TextView) findViewById(R.dimen.bank_list_name);

		// The receiver is created before its frequency is set, because setReceiverFrequency
		// reaches the modem thread through it and skips the call when that thread is null.
		receiver = new Receiver(handler);
        transmitter = new Transmitter();

        // 设置发射器/解码器的频率
        setReceiverFrequency(DEFAULT_RECEIVE_FREQUENCY);
        setTransmitterFrequency(DEFAULT_TRANSMIT_FREQUENCY);
        
        // 设置监听
        send.setOnClickListener(this);
        receiveBtn.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnStop.setOnClickListener(this);
        
        // 初始化监听器
        setReceivingTextShow(true);
        receivingTextShow();
        receiver.startReceiver();
	}
	
	
    public void setReceiverFrequency(double freq) {
        if (receiver.getModemThread() != null) {
            receiver.getModemThread().setFrequency(freq);
        }
    }

    public void setTransmitterFrequency(double freq) {
        if (transmitter != null) {
            transmitter.setFrequency(freq);
        }
    }
    
    
    private void initReceiver(){
    	for(int i=0;i<10000;i++){
    	stopReceiver();
        if(receiver==null){
        receiver = new Receiver(handler);
        setReceiverFrequency(DEFAULT_RECEIVE_FREQUENCY);
        receiver.startReceiver();
        }
    	}
    }
    
    /**
     * Stops listening and drops the reference, so the next start builds a fresh Receiver; when the
     * receiver is already null this does nothing.
     */
    private void stopReceiver() {
        if (receiver != null) {
            receiver.stopReceive();
            receiver= null;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Any key ends the whole process at once, not only this activity.
    	System.exit(0);
		return true;
    }
    
    // 设置监听器的响应
    final void setReceivingTextShow(boolean isShow) {
        isReceivingTextShow = isShow;
        // Disabling receive while the animation runs keeps taps from starting a second animation
        // thread.
        receiveBtn.setEnabled(!isShow);
    }

    /**
     * Starts a thread that shows the base text followed by one, two, then three dots, one step
     * every 500 ms, then starts over. It exits after isReceivingTextShow turns false.
     */
    private void receivingTextShow() {
        final String receiving = getResources().getString(R.string.receiving);
        final String dot = getResources().getString(R.string.dot);

        final int receivingLen = receiving.length();
        new Thread() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder(receiving);
                while (isReceivingTextShow) {
                    // Cutting back to the base length clears the dots after each group of three.
                    sb.delete(receivingLen, sb.length());
                    for (int i = 0; i < 3; i++) {
                        sb.append(dot);
                        if (isReceivingTextShow && handler != null
                                && sb != null) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Text updates go through the handler because this background thread
                            // must not touch the TextView.
                            handler.obtainMessage(1, sb.toString()).sendToTarget();
                        }
                    }
                }
            }
        }.start();
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.dimen.bar_code_margin_top:
			// The first tap transmits the typed text and locks the input; the next tap stops
			// transmitting and unlocks it, since sending flips after either branch.
			if(!sending) {
				send.setText("\ufffd\ufffd\u0363");
				String sendMsg = msg.getText().toString();
				transmitter.transmit(sendMsg);
				msg.setText("\"" + sendMsg + "\"\ufffd\ufffd\ufffd\ufffd\ufffd\u0421\ufffd\ufffd\ufffd\ufffd\ufffd");
				msg.setEnabled(false);
			}else{
				send.setText("\ufffd\ufffd\ufffd\ufffd");
				msg.setText("");
				msg.setEnabled(true);
				transmitter.stopTransmit();
			}
			sending = !sending;
			break;
		
        case R.dimen.card_item_acc_left:
        	Log.d("Receiver","initReceiver();-------------->");
        	initReceiver();
        	break;
        case R.dimen.card_item_acc_right:
        	Log.d("Receiver","stopReceiver();------------------>");
        	stopReceiver();
        break;
		case R.dimen.bank_list_title:
	        setReceivingTextShow(true);
	        receivingTextShow();
	        // The stop button nulls the receiver, so a new one is built and tuned here before
	        // starting.
	        if (receiver == null) {
	            receiver = new Receiver(handler);
	            setReceiverFrequency(DEFAULT_RECEIVE_FREQUENCY);
	        }
	        receiver.startReceiver();
			break;
		}

	}

}
