package com.dratania.ofa.db.exception;

/**
 * 数据库操作失败
 */
public class BocopDbException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BocopDbException(String message) {
		super(message);
	}
}
