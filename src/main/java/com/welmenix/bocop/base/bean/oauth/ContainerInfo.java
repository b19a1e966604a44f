package com.welmenix.bocop.base.bean.oauth;

/**
 * 进程内共用的登录信息：登录框输入的用户名、密码，以及壳应用的 client key/secret
 */
public class ContainerInfo {

	private static String user;
	private static String password;
	private static String containerKeyValue;
	private static String containerSecretValue;

	public static String getUser() {
		return user;
	}

	public static void setUser(String user) {
		ContainerInfo.user = user;
	}

	public static void setPassword(String password) {
		ContainerInfo.password = password;
	}

	public static void setContainerKeyValue(String containerKeyValue) {
		ContainerInfo.containerKeyValue = containerKeyValue;
	}

	public static void setContainerSecretValue(String containerSecretValue) {
		ContainerInfo.containerSecretValue = containerSecretValue;
	}
}
