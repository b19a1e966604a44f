package com.welmenix.bocop.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a receiver that only this app's own broadcasts reach: not exported from Android 13, and
 * below it guarded by the signature permission that AndroidManifest.xml declares and the app holds.
 */
public final class AppReceivers {

	private AppReceivers() {
	}

	public static void registerNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter,
					"com.welmenix.bocop.container.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}
}
