/*
 * Handles the buttons of the QR action dialog in MoreSelfMessageActivity. Cancel closes the
 * dialog, and save writes the QR view to the camera folder and asks for a media scan. Share writes
 * the view to a temporary file and opens the share sheet. Save and share turn on the view's
 * drawing cache only while reading it.
 */
package com.welmenix.bocop.container.more.activity;

import android.os.Environment;
import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.more.R;
import com.dratania.ofa.utils.BitmapUtils;

/**
 * 保存、分享二维码
 */
class QrcodeActionListener implements View.OnClickListener{
	
	final MoreSelfMessageActivity activity;
	
	QrcodeActionListener(MoreSelfMessageActivity activity){
		
		this.activity  = activity;
		
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.bt_cancel) {
			
			activity.actionDialog.dismiss();
			
		} else if (v.getId() == R.id.btn_save) {
			
			// The millisecond time plus the user id gives each saved file its own name, and the
			// same name is passed to the media scan.
			long photoName = System.currentTimeMillis();
			
			activity.selfScanView.setDrawingCacheEnabled(true);
			
			BitmapUtils.saveBitmap2Camera(photoName+activity.userId+"Qrcode.png", activity.selfScanView.getDrawingCache());
			
			activity.scanMediaFile(photoName+activity.userId+"Qrcode.png");
			
			activity.showShortToast(R.string.more_already_save);

			activity.actionDialog.dismiss();
			
			activity.selfScanView.setDrawingCacheEnabled(false);
			
		} else if (v.getId() == R.id.btn_share) {
			
			activity.selfScanView.setDrawingCacheEnabled(true);

			BitmapUtils.saveBitmap2Local("shareQrcode_temp.png", "boc_container", activity.selfScanView.getDrawingCache());
			
			activity.selfScanView.setDrawingCacheEnabled(false);
			
			// This path must match the folder "boc_container" and the file name saved just above.
			String path = Environment.getExternalStorageDirectory()+"/boc_container/shareQrcode_temp.png";
			
			ShareUtil.showShareQrcode(activity, activity.getString(R.string.app_name), "", path);
			
			activity.actionDialog.dismiss();
			
		}
		
	}
	
}
