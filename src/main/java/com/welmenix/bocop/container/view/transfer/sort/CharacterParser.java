package com.welmenix.bocop.container.view.transfer.sort;

import android.annotation.SuppressLint;
import android.icu.text.Transliterator;
import android.os.Build;

/**
 * 汉字转拼音（不带声调、不分隔），如 "交通银行" -> "jiaotongyinxing"；非汉字原样保留。
 * 由系统 ICU 的 Han-Latin 转换完成，系统低于 Android 10 时没有该转换，原样返回。
 */
public class CharacterParser {
	private static CharacterParser sInstance;
	private Transliterator mTransliterator;

	public static synchronized CharacterParser getInstance() {
		if (sInstance == null) {
			sInstance = new CharacterParser();
		}
		return sInstance;
	}

	@SuppressLint("NewApi")
	public String getPinyin(String chs) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return chs;
		}
		if (mTransliterator == null) {
			mTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
		}
		return mTransliterator.transliterate(chs).replace(" ", "");
	}
}
