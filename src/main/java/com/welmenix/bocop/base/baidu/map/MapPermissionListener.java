/*
 * Shows toasts for the map SDK's permission and network callbacks, using the context passed in.
 */
package com.welmenix.bocop.base.baidu.map;

import android.content.Context;

import com.baidu.mapapi.MKGeneralListener;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.widget.ToastUtil;

/**
 * 常用事件监听，用来处理通常的网络错误，授权验证错误等
 */

public class MapPermissionListener implements MKGeneralListener {

	private Context context;
	
	public MapPermissionListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onGetPermissionState(int iError) {
		// Any nonzero code shows the network error text; only zero shows the success message.
		if (iError != 0) {//非零值表示授权失败
			ToastUtil.showLongToast(context, context.getString(R.string.network_error));
		} else {
			ToastUtil.showLongToast(context, "key认证成功");
		}
	}

	@Override
	public void onGetNetworkState(int iError) {
		// 2: 网络连接错误
		if (iError == 2) {
			ToastUtil.showLongToast(context, context.getString(R.string.network_error));
		}
	}

}
