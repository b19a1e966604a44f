/*
 * Draws the user's location marker with a heading taken from the orientation sensor. The
 * constructor only looks up the sensor; startSensor registers this object for events and
 * stopSensor unregisters it, so calls should be paired. Each sensor event writes its direction
 * into the shared location data and redraws the map, but only when enough time and rotation have
 * passed since the last redraw.
 */
package com.welmenix.bocop.container.loc.overlay;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.container.loc.R;
import com.dratania.ofa.log.Logger;

/**
 * 罗盘绘制层
 */
public class CompassOverlay extends MyLocationOverlay implements
        SensorEventListener
{
    private static final String TAG = CompassOverlay.class.getSimpleName();

    private SensorManager sensorManager;
    private Sensor compassSensor;
    private MapView mapView;
    /**
     * Both start at zero, so the first event passes the time check and is drawn only if it is more
     * than 5 degrees from 0.
     */
    private long lastUpdateTime;
    private float lastDirection; // Unit: degrees

    public CompassOverlay(Context context, MapView mapView)
    {
        super(mapView);
        enableCompass();
        setMarker(context.getResources()
                .getDrawable(R.drawable.loc_icon_north));
        this.mapView = mapView;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    // 注销罗盘监听
    public void stopSensor()
    {
        // Unregisters this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    // 开启罗盘监听
    public void startSensor()
    {
        sensorManager.registerListener(this, compassSensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    /**
     * 当罗盘方向变更的时候，更新地图上的罗盘图标
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        if (mapView == null)
        {
            return;
        }

        long now = System.currentTimeMillis();
        // The orientation sensor reports the heading in degrees in its first value.
        float x = event.values[SensorManager.DATA_X];

        // 间隔超过150毫秒且方向变化超过5度时才刷新地图图层，避免罗盘抖动频繁刷新
        if (now - lastUpdateTime > 150 && Math.abs(x - lastDirection) > 5)
        {
            // Written into the shared locData, so anything else reading it sees this direction
            // too.
            BaiduMapManager.locData.direction = x;
            this.setData(BaiduMapManager.locData);
            mapView.refresh();
            lastUpdateTime = now;
            // Updated only when a redraw happens, so slow drift builds up until it is over 5
            // degrees from the drawn heading.
            lastDirection = x;
            Logger.d(TAG, "direction: " + x);
        }
    }
}
