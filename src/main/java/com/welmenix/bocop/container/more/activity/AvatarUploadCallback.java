/*
 * Handles the server's reply to an avatar upload from MoreSelfMessageActivity and turns result
 * codes into toasts. On success code "0" it deletes the temporary image file, makes a 120x120
 * rounded logo from the activity's cropped bitmap and shows it in the head icon. It then saves the
 * logo locally as userId.jpg and calls checkAccountState. Error responses are matched by message
 * code, and exceptions are only logged.
 */
package com.welmenix.bocop.container.more.activity;

import android.os.Environment;
import android.widget.Toast;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.BitmapUtils;

import java.io.File;

import org.apache.http.Header;

/**
 * 个人头像上传
 */
class AvatarUploadCallback extends
		JsonResponseHandler<ResultOnlyResponse> {

	final MoreSelfMessageActivity activity;
	
	AvatarUploadCallback(MoreSelfMessageActivity activity, Class<ResultOnlyResponse> cls) {
		
		super(cls);
		this.activity = activity;
		
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse,
			ResultOnlyResponse response) {
		
		// The success payload carries its own result code; any code other than the three checked
		// here leaves the screen unchanged and shows no toast.
		if ("UC00003".equals(response.getResult())) {
			
			activity.showToast("更新失败", Toast.LENGTH_SHORT);
			
		} else if ("UC00033".equals(response.getResult())) {
			
			activity.showToast("图片名称超长", Toast.LENGTH_SHORT);
			
		} else if ("0".equals(response.getResult())) {
			
			activity.showToast("上传成功", Toast.LENGTH_SHORT);
			
			// The file named by activity.imageFileName is only temporary; everything after this
			// point works from the cropped bitmap held in memory.
			File f = new File(Environment.getExternalStorageDirectory(), activity.imageFileName);
			f.delete();
			
			// The bitmap is zoomed first and then rounded. logoBitmap is shared state:
			// DefaultCardQrCallback draws it in the centre of the QR code.
			activity.logoBitmap = BitmapUtils.zoomBitmap(activity.croppedBitmap, 120, 120);
			activity.logoBitmap = BitmapUtils.roundBitmap(activity.logoBitmap);
			
			activity.headIconView.setImageBitmap(activity.logoBitmap);
			
			BitmapUtils.saveBitmap2Local(activity.userId+".jpg", "boc_container", activity.logoBitmap);
			
			activity.checkAccountState();
			
		}
		
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        Logger.d(error.toString());
		
		if ("UC00002".equals(error.getMsgcde())) {
			
			activity.showToast("用户不存在", Toast.LENGTH_SHORT);
			
		} else if ("UC00033".equals(error.getMsgcde())) {
			
			activity.showToast("图片名称超长", Toast.LENGTH_SHORT);
			
		} else if ("0000000".equals(error.getMsgcde())) {
			
			activity.showToast("上传成功", Toast.LENGTH_SHORT);
			
		}
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        Logger.d(throwable.toString());
	}
	
}
