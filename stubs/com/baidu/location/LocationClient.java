// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// the location device. start() and, while started, requestLocation() each deliver one fix, later on
// the main thread, to every listener registered by then (unless stop() came first). The fix stands
// where the system property "baidu.location" ("lat,lng" in degrees, e.g. -Dbaidu.location=39.915,116.404)
// points; unset or unreadable, it stands at 31.24584,121.67532 (Shanghai Pudong, the point the app
// itself falls back to), with a 30 m radius.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final double DEFAULT_LATITUDE = 31.24584;
	private static final double DEFAULT_LONGITUDE = 121.67532;
	private static final float RADIUS = 30f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			deliver();
		}
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		if (started) {
			deliver();
		}
	}

	private void deliver() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = currentPlace();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private static BDLocation currentPlace() {
		String setting = System.getProperty("baidu.location");
		if (setting != null) {
			String[] parts = setting.split(",");
			try {
				if (parts.length == 2) {
					return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), RADIUS);
				}
			} catch (NumberFormatException e) {
				// 设置无法解析时使用默认位置
			}
		}
		return new BDLocation(DEFAULT_LATITUDE, DEFAULT_LONGITUDE, RADIUS);
	}
}
