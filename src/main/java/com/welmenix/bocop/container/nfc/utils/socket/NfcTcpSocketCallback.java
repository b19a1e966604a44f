package com.welmenix.bocop.container.nfc.utils.socket;

/**
 * 
 * Socket Callback SDK Tcp连接监听返回
 *
 */
public interface NfcTcpSocketCallback{
	/**
	 * Interface fields are implicitly public static final; 0, 1 and 2 name the disconnected,
	 * connected and data states.
	 */
	public int TCP_DISCONNECTED = 0, TCP_CONNECTED = 1, TCP_DATA = 2;

	/**
	 * 监听连接
	 */
	public void tcp_connected();

	/**
	 * 监听接收
	 * 
	 * @param buffer
	 */
	public void tcp_receive(byte[] buffer);

	/**
	 * 监听断开
	 */
	public void tcp_disconnect();

	/**
	 * 错误返回
	 * 
	 * @param exception
	 */
	public void tcp_error(NfcBocopException exception);
}
