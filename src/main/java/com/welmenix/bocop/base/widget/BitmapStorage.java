/*
 * Writes a bitmap as a JPEG file under the external storage remote_photo folder, reads the file
 * back, and returns its Base64 text as one line, or null when the bitmap is null or saving or
 * reading fails before encoding.
 */
package com.welmenix.bocop.base.widget;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>图片从bitmap保存到文件并转为base64</p>
 */
public class BitmapStorage {


	 public static String  saveBitmapToBase64(Bitmap bitmap, String filename) {

	    String base64Temp = null; 
	    String fullPath;  
	    FileOutputStream fos = null;  
	    InputStream is = null;  
	      
	    if (bitmap!=null) {  
	      // The filename is appended unchanged, and opening the output stream replaces any
	      // existing file at that path.
	      fullPath = Environment.getExternalStorageDirectory() + "/remote_photo/" + filename;  
	        try {  
	          File photoFile = new File(fullPath);  
	          	photoFile.getParentFile().mkdirs();
	          	photoFile.createNewFile();  
	            fos =  new FileOutputStream(photoFile);  
	            // Quality 100 is the highest JPEG setting, and the format is JPEG whatever the
	            // filename's extension.
	            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

	            is = new FileInputStream(photoFile);
	            int length = is.available();
	            byte[] buffer = new byte[length];
	            is.read(buffer);
	            base64Temp = Base64.encodeToString(buffer, Base64.DEFAULT);
	            if (base64Temp!=null) {
	            	// Base64.DEFAULT breaks output into lines, so removing these characters yields
	            	// one continuous string.
	            	base64Temp = base64Temp.replaceAll("[\\t\\n\\r]", "");
				}
	            try {  
	                fos.flush();  
	                fos.close();  
	            } catch (IOException e) {  
	                e.printStackTrace();  
	            }  
	        } catch (Exception e) {  
	            // Exceptions are only printed, leaving base64Temp null if the failure came before
	            // encoding.
	            e.printStackTrace();  
	        } finally{  
	            if (is!=null) {
					try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	        }  
	    }  
	    return base64Temp;  
	}   
}
