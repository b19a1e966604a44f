package com.dratania.ofa.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 可按网络地址显示图片的ImageView（由ImageLoader加载并缓存）
 */
public class BocopImageView extends ImageView {

	public BocopImageView(Context context) {
		super(context);
	}

	public BocopImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BocopImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(String url) {
		ImageLoader.getInstance().displayImage(url, this);
	}
}
