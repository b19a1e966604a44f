package com.dratania.ofa.db.exception;

/**
 * 实体类映射配置错误
 */
public class MappingException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MappingException(String message) {
		super(message);
	}
}
