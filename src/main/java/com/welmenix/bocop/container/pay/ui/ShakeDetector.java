/*
 * Turns accelerometer readings into shake events. After startListening, each accepted update is
 * compared with the previous one, and when the change per elapsed time exceeds threshold, every
 * added ShakeListener is called. stopListening unregisters.
 */
package com.welmenix.bocop.container.pay.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;

import java.util.ArrayList;

public class ShakeDetector implements SensorEventListener {

	public int threshold = 2000;
	Context context;
    SensorManager sensorManager = null;
    
    long lastUpdateTime;
    float lastX, lastY, lastZ;
    
    ArrayList<ShakeListener> listeners;

	public ShakeDetector(Context context){ 
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        listeners = new ArrayList<ShakeListener>();
    }

	public void addListener(ShakeListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

 
    /**
     * Throws UnsupportedOperationException when there is no sensor service, no accelerometer, or
     * the registration fails.
     */
    public void startListening() {  

        if (sensorManager == null){  
        	throw new UnsupportedOperationException();
		}
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  
        boolean supported = false;
        if (sensor != null) {
	        supported = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);  
        }
        
        // 设备不支持加速度传感器
        if(!supported) {  
        	throw new UnsupportedOperationException();
        } 
    }  

    public void stopListening() {
    	if (sensorManager != null)
    		sensorManager.unregisterListener(this);
    }  
    
    @Override  
    public void onAccuracyChanged(Sensor sensor, int accuracy) {  
       
    }  
    
    @Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// 两次检测间隔小于100毫秒，直接退出
		if (timeInterval < 100) return;
		// The time is stored only for accepted readings, so a run of fast events keeps measuring
		// from the last accepted one.
		lastUpdateTime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// Example: a change of 25 over 100 ms gives 25 / 100 × 10000 = 2500, which is above 2000,
		// so listeners fire. The first reading is measured against zeros and a zero last time, so
		// it yields a tiny value and only seeds the stored values.
		double value = FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ) / timeInterval * 10000;
		
		if (value > threshold) {
			notifyListeners();
		}
	}

	private void notifyListeners() {
		for (ShakeListener l : listeners) {
			l.onShake();

		}
	}  

	public interface ShakeListener {
		public void onShake();
	}

}
