package com.dratania.ofa.http;

/**
 * http请求失败时交给回调的异常
 */
public class HttpException extends Exception {
}
