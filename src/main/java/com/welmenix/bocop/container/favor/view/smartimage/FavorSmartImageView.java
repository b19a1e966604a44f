package com.welmenix.bocop.container.favor.view.smartimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 按网址显示图片的 ImageView（应用图标），加载交给 ImageLoader
 */
public class FavorSmartImageView extends ImageView {

	public FavorSmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		ImageLoader.getInstance().displayImage(url, this);
	}

	/** 加载中显示 stubResId，失败或网址为空显示 errorResId */
	public void setImageUrl(String url, int stubResId, int errorResId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(stubResId)
				.showImageForEmptyUri(errorResId).showImageOnFail(errorResId).cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage(url, this, options);
	}
}
