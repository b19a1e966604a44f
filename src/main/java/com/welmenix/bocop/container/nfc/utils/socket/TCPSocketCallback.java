/*
 * Receives events from TcpSocketSingleConnect: connection, each chunk of data read, and
 * disconnection, plus an error hook taking a BOCOPException.
 */
package com.welmenix.bocop.container.nfc.utils.socket;

public interface TCPSocketCallback
{
	 public static final int TCP_DISCONNECTED = 0;

	 public static final int TCP_CONNECTED = 1;
	
	 public static final int TCP_DATA = 2;
	
	void tcp_connected();
	
	void tcp_disconnect();
	
	void tcp_receive(byte buffer[]) ;
	
	void tcp_error(BOCOPException boe);
}
