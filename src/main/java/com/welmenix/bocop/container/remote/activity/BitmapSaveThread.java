/*
 * Writes a cropped camera bitmap to storage off the UI thread, then passes the saved path to the
 * camera activity's handler and frees the bitmap.
 */
package com.welmenix.bocop.container.remote.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.welmenix.bocop.container.remote.util.ImageUtils;

class BitmapSaveThread extends Thread{
	final CameraPictureCallback cameraHandler;
	final Bitmap bitmap;
	BitmapSaveThread(CameraPictureCallback cameraHandler,Bitmap bitmap){
		super();
		this.cameraHandler=cameraHandler;
		this.bitmap=bitmap;
	}
	public void run(){
	    String imgPath = null;// 图片文件路径  
	    // The front flag picks the name argument "a" or "b", so front and back captures are saved
	    // apart; both use quality 95.
	    if (cameraHandler.activity.front) {
	    	imgPath=ImageUtils.saveBitmap(bitmap,"a", 95);
		} else {
			imgPath=ImageUtils.saveBitmap(bitmap,"b", 95);
		}
 		Message message = cameraHandler.activity.handler.obtainMessage();
		message.obj = imgPath;
		cameraHandler.activity.handler.sendMessage(message); 
		 // The message carries only the path string, so recycling the bitmap after it is queued
		 // does not touch what the handler receives.
		 if (bitmap != null && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }  
		// previewing was already cleared when the picture arrived; it is cleared again once saving
		// ends.
		cameraHandler.activity.previewing=false;
	}
}
