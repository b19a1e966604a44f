/*
 * Opens one TCP connection, sends a single request, and hands each chunk it reads to the callback
 * until the peer ends the stream. connect does all of this on the caller's thread and blocks until
 * the read loop ends. disconnect then shuts the streams and the socket and fires tcp_disconnect
 * even if closing fails. read runs the same loop again on a stream that connect already opened.
 */
package com.welmenix.bocop.container.nfc.utils.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * 
 * Socket单次连接，接收后断开
 */
public class NfcTcpSocketSingleConnect{
	
	private NfcTcpSocketCallback callback;
	private DataOutputStream out;
	private DataInputStream in;
	private Socket mSocket;
	// 读取数据缓存区
	private byte[] buffer = new byte[1024];
	// 数据临时循环区
	private byte[] tmpBuffer;
	/**
	 * Connect timeout in milliseconds. It is read only by connect, so setTimeOut must be called
	 * before connect.
	 */
	private int timeOut = 30000;

	public NfcTcpSocketSingleConnect(NfcTcpSocketCallback callback){
		this.callback = callback;
	}

	/**
	 * 连接
	 * 
	 * @throws IOException
	 */
	public void connect(String HOSTNAME, int PORT, byte[] sendData) throws IOException{
		this.mSocket = new Socket();
		SocketAddress add = new InetSocketAddress(HOSTNAME, PORT);
		// Throws IOException, including SocketTimeoutException, when no connection is made within
		// timeOut.
		mSocket.connect(add, timeOut);
		if(isConnected()){
			out = new DataOutputStream(mSocket.getOutputStream());
			in = new DataInputStream(mSocket.getInputStream());
			if(isConnected()){
				callback.tcp_connected();
			}else{
				return;
			}
			// tcp_connected has already fired by this point, so the callback runs before the
			// request is sent.
			write(sendData);
			int count = -1;
			DataInputStream input = in;
			if(input != null){
				// read returns -1 at end of stream, which ends the loop. No read timeout is set,
				// so the loop blocks for as long as the peer keeps the connection open without
				// sending data.
				while((count = input.read(buffer)) > 0){
					// Each chunk is copied out so the callback gets its own array while buffer is
					// reused. For example, a 1500-byte reply can arrive as 1024 bytes and then 476
					// bytes.
					tmpBuffer = new byte[count];
					System.arraycopy(buffer, 0, tmpBuffer, 0, count);
					callback.tcp_receive(tmpBuffer);
					tmpBuffer = null;// 收到信息，清除暂存器 等待下次竣工
				}
			}
		}
	}

	/**
	 * 设置连接时间
	 * @param timeOut
	 */
	public void setTimeOut(int timeOut){
		this.timeOut = timeOut;
	}
	/**
	 * 连接状态查询
	 * 
	 * @return
	 */
	public boolean isConnected(){
		// Socket.isConnected stays true after close, so the isClosed check is what makes a closed
		// socket report false.
		return mSocket != null && !mSocket.isClosed() ? mSocket.isConnected() : false;
	}

	/**
	 * 写入
	 * 
	 * @param sendData
	 * @throws IOException
	 */
	public void write(byte[] sendData) throws IOException{
		// 判断写入端是否关闭，是不是已经连接
		if(out != null){
			out.write(sendData);
			out.flush();
		}
	}
	
	/**
	 * 断开连接
	 */
	public void disconnect(){
		try{
			if(mSocket != null){
				// A side that is already shut down is skipped, because shutting it down again
				// throws.
				if(!mSocket.isInputShutdown())
					mSocket.shutdownInput();
				if(!mSocket.isOutputShutdown())
					mSocket.shutdownOutput();
			}
			if(out != null)
				out.close();
			if(in != null)
				in.close();
			if(mSocket != null && !mSocket.isClosed())
				mSocket.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Clearing the fields after the callback makes isConnected return false and makes
			// write do nothing until the next connect.
			callback.tcp_disconnect();
			out = null;
			in = null;
			mSocket = null;
		}
	}
	
	/**
	 * 读取数据
	 * @throws IOException
	 */
	public void read() throws IOException{
		int count = -1;
		DataInputStream input = in;
		if(input != null){
			while((count = input.read(buffer)) > 0){
				tmpBuffer = new byte[count];
				System.arraycopy(buffer, 0, tmpBuffer, 0, count);
				callback.tcp_receive(tmpBuffer);
				tmpBuffer = null;// 收到信息，清除暂存器 等待下次竣工
			}
		}
	}

}
