/*
 * Writes a bitmap as a PNG into a boc_container folder under external storage and returns the
 * file. It builds the path, creates any missing parent folders and the file itself, then
 * compresses the bitmap into the stream, flushes it and closes it.
 */
package com.welmenix.bocop.container.more.image;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <h3>图像保存类</h3> <br>
 */
public class ImageSaver {

	/**
	 * 保存图片
	 *
	 * @param fileName  文件名
	 * @param bitmap 图片文件.
	 *
	 * @return 保存的文件
	 */
	public static File saveBitmap(String fileName, Bitmap bitmap) throws IOException {
		String path = Environment.getExternalStorageDirectory() + File.separator + "boc_container"
				+ File.separator + fileName;

		File file = new File(path);
		file.getParentFile().mkdirs();

		file.createNewFile();

		FileOutputStream is = null;
		try {
			is = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, is);
		try {
			is.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
