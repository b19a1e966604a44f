package com.dratania.crashcollector;

/**
 * 崩溃日志服务端地址。
 */
public class UrlConfig {

	/** 询问服务端是否上传崩溃日志 */
	public static String urlIfCrashUpload;
	/** 上传崩溃日志 */
	public static String urlCrashInfo;

	public static void setServerIp(String serverIp) {
		urlIfCrashUpload = serverIp + "/ifcrashupload";
		urlCrashInfo = serverIp + "/crashinfo";
	}
}
