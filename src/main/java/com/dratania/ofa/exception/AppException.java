package com.dratania.ofa.exception;

/**
 * 应用请求失败时交给回调的异常
 */
public class AppException extends Exception {
}
