package com.dratania.ofa.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：布局、左右按钮和标题的id由应用启动时loadConfig配置。
 * 左按钮默认为返回（关闭所在activity），右按钮默认隐藏。
 */
public class TitlebarView extends FrameLayout {

	private static TitlebarConfig sConfig;

	private Button mLeftBtn;
	private Button mRightBtn;
	private TextView mTextView;

	/**
	 * 配置全局的标题栏布局，须在创建任何TitlebarView之前调用
	 */
	public static void loadConfig(TitlebarConfig config) {
		sConfig = config;
	}

	public TitlebarView(Context context) {
		this(context, null);
	}

	public TitlebarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (sConfig == null) {
			throw new IllegalStateException("标题栏未配置，请先调用TitlebarView.loadConfig");
		}
		View content = LayoutInflater.from(context).inflate(sConfig.layoutId, this, false);
		if (sConfig.titleHeight > 0) {
			addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sConfig.titleHeight));
		} else {
			addView(content);
		}
		mLeftBtn = (Button) content.findViewById(sConfig.leftBtnId);
		mRightBtn = (Button) content.findViewById(sConfig.rightBtnId);
		mTextView = (TextView) content.findViewById(sConfig.textViewId);
		mLeftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
		mRightBtn.setVisibility(View.GONE);
	}

	public TitlebarView setTitle(String title) {
		mTextView.setText(title);
		return this;
	}

	public TitlebarView setTitle(int resId) {
		mTextView.setText(resId);
		return this;
	}

	/**
	 * 左按钮换成图片按钮并设置点击事件
	 */
	public void initLeft(int drawableId, OnClickListener listener) {
		initButton(mLeftBtn, drawableId, listener);
	}

	/**
	 * 右按钮显示为图片按钮并设置点击事件
	 */
	public void initRightBtn(int drawableId, OnClickListener listener) {
		initButton(mRightBtn, drawableId, listener);
	}

	/**
	 * 设置右按钮的点击事件；为null时隐藏右按钮
	 */
	public void initRight(OnClickListener listener) {
		mRightBtn.setOnClickListener(listener);
		mRightBtn.setVisibility(listener == null ? View.GONE : View.VISIBLE);
	}

	private void initButton(Button button, int drawableId, OnClickListener listener) {
		button.setText(null);
		button.setBackgroundResource(drawableId);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	public TitlebarView hideLeft() {
		mLeftBtn.setVisibility(View.GONE);
		return this;
	}

	public TitlebarView hideRight() {
		mRightBtn.setVisibility(View.GONE);
		return this;
	}

	public Button getLeftBtn() {
		return mLeftBtn;
	}

	public Button getRightBtn() {
		return mRightBtn;
	}

	public TextView getTextView() {
		return mTextView;
	}

	/**
	 * 标题栏配置：布局id、左右按钮id、标题id、高度（像素，<=0时按布局文件）
	 */
	public static class TitlebarConfig {
		private int layoutId;
		private int leftBtnId;
		private int rightBtnId;
		private int textViewId;
		private int titleHeight;

		public void setLayoutId(int layoutId) {
			this.layoutId = layoutId;
		}

		public void setLeftBtnId(int leftBtnId) {
			this.leftBtnId = leftBtnId;
		}

		public void setRightBtnId(int rightBtnId) {
			this.rightBtnId = rightBtnId;
		}

		public void setTextViewId(int textViewId) {
			this.textViewId = textViewId;
		}

		public void setTitleHeight(int titleHeight) {
			this.titleHeight = titleHeight;
		}
	}
}
