/*
 * Renders CODE_128 barcodes and QR codes into bitmaps with ZXing, optionally cropping the QR
 * margin and scaling a logo into its centre, and offers a reversible text encoding. createQrCode
 * forces a square size, encodes, then either crops and calls embedScaledLogo or calls embedLogo
 * alone. encryptWithAppKey writes a two-digit key length, the hashed device id and the Base64 of
 * the data, then inverts every character with invertBytes. decodeEncodedPayload inverts back,
 * skips the length digits and key, and Base64-decodes the rest.
 */
package com.welmenix.bocop.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.Log;

import com.dratania.commonencrypt.DeviceIdHash;
import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.EncryDecryUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.Charset;
import java.util.Hashtable;

/**
 * 二维码
 * 生成二维码的库
 */
public class QrCodeUtil {

	/**
	 * 生成条形码
	 * @param contents
	 * 			条形码内容
	 * @return
	 * 			生成条形码,直接设置ImageView即可
	 */
	public static Bitmap createBarcode(String contents) {
		try {
			BitMatrix bitMatrix = new MultiFormatWriter().encode(contents,
					BarcodeFormat.CODE_128, 500, 200);
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			// The array starts at zero, which in ARGB_8888 is fully transparent, so only bars
			// become opaque black.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// Returns null when ZXing cannot encode the contents.
		return null;
	}

	/**
	 * 生成二维码
	 * @param content
	 * 			二维码内容
	 * @param logo
	 * 			二维码中央图像
	 * @param widthPix
	 * 			宽度
	 * @param heightPix
	 * 			高度
	 * @param needResizeLogo
	 * 			是否需要裁剪二维码并缩放LOGO
	 * @return
	 * 			生成的二维码，直接设置ImageView即可
	 */
	public static Bitmap createQrCode(String content, Bitmap logo, int widthPix, int heightPix, boolean needResizeLogo) {
		try {
			Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
			hst.put(EncodeHintType.CHARACTER_SET, "UTF8"); // 生成的二维码是 UTF8的编码
			// Level L is ZXing's lowest error correction.
			hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);// 设置二维码的容错性
			// Uses the smaller side for both, e.g. 400 by 300 becomes 300 by 300.
			if (widthPix>heightPix) {
				widthPix = heightPix;
			}else {
				heightPix = widthPix;
			}
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(content,
					BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
			// The resize path crops the margin and sizes the logo from the crop width; the other
			// path draws the logo at its own size.
			if (needResizeLogo) {
				BitMatrix resized = cropMatrix(matrix);
				return embedScaledLogo(resized, logo);
			}else {
				return embedLogo(matrix, logo);
			}

		} catch (WriterException e) {
			Log.e("QRCodeUtil", "二维码内容解析错误，不能生成二维码图片"+"\n错误信息-->"+e.toString()+e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	
	private static BitMatrix cropMatrix(BitMatrix matrix) {
		// ZXing returns the left, top, width and height of the set modules; the copy is one column
		// and one row larger than that rectangle.
		int[] enclosingRect = matrix.getEnclosingRectangle();
		int left = enclosingRect[0];
		int top = enclosingRect[1];
		int width = enclosingRect[2] + 1;
		int height = enclosingRect[3] + 1;
		
		BitMatrix resized = new BitMatrix(width, height);
		resized.clear();
		for (int i = 0; i < width; i ++) {
			for (int j = 0; j < height; j ++) {
				if (matrix.get(left + i, top + j)) {
					resized.set(i, j);
				}
			}
		}
		
		return resized;
	}
	
	private static Bitmap embedScaledLogo(BitMatrix matrix, Bitmap logo) {
		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();
		// The logo fills a square of side 2 * logoSize, a quarter of the width, e.g. 200 gives
		// logoSize 25 and a 50 by 50 logo.
		int logoSize = matrixWidth / 8;
		int centerX = matrixWidth / 2;
		int centerY = matrixHeight / 2;
		
		int[] pixels = new int[matrixWidth * matrixHeight];
				
		Matrix matrixLogo = new Matrix();
        // Scale factors stretch the logo to exactly that square, whatever its aspect ratio.
        matrixLogo.setScale((float) (logoSize * 2) / (float) logo.getWidth(), (float) (logoSize * 2) / (float) logo.getHeight());
        Bitmap logoResized = logo.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrixLogo, false);
		
		for (int i = 0; i < matrixWidth; i ++) {
			for (int j = 0; j < matrixHeight; j ++) {
				// Points strictly within logoSize of the centre take the logo pixel shifted by
				// centre minus logoSize; others become black or white modules.
				if ((j > centerX - logoSize && j < centerX + logoSize) && (i > centerY - logoSize && i < centerY + logoSize)) {
					pixels[i * matrixWidth + j] = logoResized.getPixel(j - centerX + logoSize, i - centerY + logoSize);
				}else {
					pixels[j * matrixWidth + i] = matrix.get(i, j) ? 0xff000000 : 0xffffffff;
				}
			}
		}
		
		// RGB_565 has no alpha channel, so transparent logo pixels do not stay transparent.
		Bitmap result = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565);
		result.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
		return result;
	}
	
	private static Bitmap embedLogo(BitMatrix matrix, Bitmap logo) {
		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();
		// Half the logo's own width bounds the centre region on both axes, so the logo is drawn
		// unscaled.
		int logoSize = logo.getWidth() / 2;
		int centerX = matrixWidth / 2;
		int centerY = matrixHeight / 2;
		int[] pixels = new int[matrixWidth * matrixHeight];
		for (int i = 0; i < matrixWidth; i ++) {
			for (int j = 0; j < matrixHeight; j ++) {
				if ((j > centerX - logoSize && j < centerX + logoSize) && (i > centerY - logoSize && i < centerY + logoSize)) {
					pixels[i * matrixWidth + j] = logo.getPixel(j - centerX + logoSize, i - centerY + logoSize);
				}else {
					pixels[j * matrixWidth + i] = matrix.get(i, j) ? 0xff000000 : 0xffffffff;	
				}
			}
		}
		
		Bitmap result = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565);
		result.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
		return result;
	}

	/**
	 * 获取资源Id的图片
	 * @param resId
	 * 			资源 Id
	 * @return
	 * 			Bitmap
	 */
	public static Bitmap loadDrawableBitmap(Context context, int resId) {
		if(context != null && resId != 0) {
			// The cast assumes a bitmap drawable; other drawable types throw ClassCastException.
			BitmapDrawable bmDrawable = (BitmapDrawable) context.getResources().getDrawable(resId);
			return bmDrawable.getBitmap();
		}
		return null;
	}

	/**
	 * decode data, then restore utf-8 string
	 * @param aData string data will be decode
	 * @return utf-8 string
	 */
	public static String decodeEncodedPayload(String aData) {
		// Logs the raw input and each character narrowed to a signed byte.
		Logger.i("QRCodeUtil", "decodeBase64Data - " + aData);
		for(int i = 0; i < aData.length(); i++) {
			int c = (byte) aData.charAt(i);
			Logger.i("QRCodeUtil", "decodeBase64Data c = "+ c);
		}
		
		//对输入数据的每个字节取反码得到base64字符串
		String data = QrCodeUtil.invertBytes(aData);
		
		//前2位为其后key的长度，跳过key后得到base64数据
		int length = Integer.valueOf(data.substring(0, 2));
		
		// Skips the two length digits and the key, e.g. a prefix "05" drops the first seven
		// characters.
		data = data.substring(2 + length);

		return EncryDecryUtils.decodeBase64(data);
	}

	/**
	 * 取反码方法
	 * @param aData string data will invert
	 * @return invert data
	 */
	@SuppressLint("NewApi")
	public static String invertBytes(String aData) {
		if (aData == null || aData.isEmpty()) {
			return "";
		}

		String nDataStr = "";
		for (int i = 0; i < aData.length(); i++) {
			// Keeps the low byte, flips its bits and widens back, e.g. 'A' (0x41) becomes 0xFFBE.
			// Applying it again restores any character below 0x80, such as digits and Base64 text.
			char c = (char)~((byte)aData.charAt(i));
			nDataStr += c;
		}

		return nDataStr;
	}
	
	/**
	 * Used both to measure the key's byte length and to encode the data.
	 */
	private static final Charset utf8 = Charset.forName("UTF-8");

	/**
	 * 将两位key长度、app key与base64后的data拼接后取反，得到密文
	 * @param data the data will encrypt
	 * @return mi wen
	 */
	@SuppressLint("NewApi")
	public static String encryptWithAppKey(String data) {
		String appKey = DeviceIdHash.getHashedDeviceId(BocopApplication.getApplication().getApplicationContext());
		int keyLength = appKey.getBytes(utf8).length;
		
		// Lengths under ten get a leading zero, e.g. 5 becomes "05" and 32 stays "32"; newlines
		// from Base64.DEFAULT are removed before inverting.
		String mingwen = (String.valueOf(keyLength).length() == 1 ? "0" + keyLength : "" + keyLength) + appKey + Base64.encodeToString(data.getBytes(utf8), Base64.DEFAULT).replace("\n", "");
		String nDataStr = invertBytes(mingwen);

		return nDataStr;
	}
}
