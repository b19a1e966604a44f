package com.dratania.ofa.activity;

/**
 * 控件注入失败：字段类型与视图类型不一致、回调方法不存在
 */
public class ViewInjectException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ViewInjectException(String message) {
		super(message);
	}
}
