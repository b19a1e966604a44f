/*
 * Takes the image bytes from a camera capture, decodes them, crops a centred region sized by the
 * activity's touchX and touchY, and rotates it 90 degrees. The result is saved on a
 * BitmapSaveThread. When no data arrives, the preview is restarted instead and nothing is saved.
 */
package com.welmenix.bocop.container.remote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

/**
 * PICTURE CALLBACK 
 * CROPS AND ROTATES THE TAKEN PICTURE, THEN SAVES IT
 */
class CameraPictureCallback implements Camera.PictureCallback {
	final CountryCameraActivity activity;
	CameraPictureCallback(CountryCameraActivity activity){
		super();
		this.activity =activity;
	}
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		Bitmap source=null;
		if(data!=null){
			activity.showLoadingDialog();
			source=BitmapFactory.decodeByteArray(data, 0, data.length);
			activity.camera.stopPreview();
			activity.previewing=false;
		}else{
			activity.camera.startPreview();
			activity.previewing=true;
		}
		
		if(source!=null){
			Matrix matrix=new Matrix();
			matrix.postRotate(90);
			// Example: a 4000x3000 source with touchX 2000 and touchY 1000 starts at (1000, 1000)
			// and takes 2000x1000; after the rotation the saved bitmap is 1000x2000. touchX and
			// touchY must not exceed the source size, or createBitmap throws.
			Bitmap bitmap=Bitmap.createBitmap(source, (source.getWidth()-activity.touchX)/2, (source.getHeight()-activity.touchY)/2, activity.touchX, activity.touchY, matrix, false);
			new BitmapSaveThread(this,bitmap).start();
			
		}
	}

}
