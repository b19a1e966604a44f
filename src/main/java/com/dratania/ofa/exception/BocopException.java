package com.dratania.ofa.exception;

/**
 * 框架运行时异常（如响应解析失败）
 */
public class BocopException extends RuntimeException {

    public BocopException(String message) {
        super(message);
    }

    public BocopException(Throwable cause) {
        super(cause);
    }
}
