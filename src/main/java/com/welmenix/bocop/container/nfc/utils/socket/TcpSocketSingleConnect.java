/*
 * Opens a TCP connection, sends one request and feeds the reply to a TCPSocketCallback in chunks
 * of at most 1024 bytes. connect blocks the calling thread until the peer ends the stream or a
 * read throws. disconnect shuts down and closes the socket, then always reports tcp_disconnect.
 * write and read do nothing until connect has created the streams.
 */
package com.welmenix.bocop.container.nfc.utils.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP长连接
 */
public class TcpSocketSingleConnect
{
    private TCPSocketCallback callback;
    private Socket mSocket;
    private DataOutputStream out;
    private DataInputStream in;
    /**
     * Reused for every read. Each chunk is copied to a new array sized to the bytes actually read,
     * so a callback can keep its array after the next read.
     */
    private byte[] buffer = new byte[1024];
    private byte[] tmpBuffer;
    /**
     * Connect timeout in milliseconds, read only by connect, so setTimeOut must be called before
     * connect to apply.
     */
    private int timeOut = 30000;

    public TcpSocketSingleConnect(TCPSocketCallback tcpSocketCallback)
    {
        callback = tcpSocketCallback;
    }

    /** 连接 **/
    public void connect(String host, int port, byte[] reqBuffer) throws IOException
    {
        mSocket = new Socket();
        InetSocketAddress isa = new InetSocketAddress(host, port);
        // Throws on refusal or timeout, before any callback fires.
        mSocket.connect(isa, timeOut);
        if (isConnected())
        {
            out = new DataOutputStream(mSocket.getOutputStream());
            in = new DataInputStream(mSocket.getInputStream());
            
            if (isConnected() )
            {
                callback.tcp_connected();
                write(reqBuffer);
                DataInputStream input = in;
                if (input != null)
                {
                    int len;
                    // read blocks until at least one byte arrives and returns -1 at end of stream,
                    // which ends the loop. A 1500-byte reply might, for example, arrive as 1024
                    // bytes and then 476.
                    while ((len = input.read(buffer)) > 0)
                    {
                        tmpBuffer = new byte[len];
                        System.arraycopy(buffer, 0, tmpBuffer, 0, len);
                        callback.tcp_receive(tmpBuffer);
                        tmpBuffer = null;
                    }
                }
            }
        }

    }

    public void setTimeOut(int ms)
    {
        timeOut = ms;
    }

    /**
     * 判断连接状态
     */
    public boolean isConnected()
    {
        // False before connect, after disconnect has nulled mSocket, and once the socket is
        // closed.
        return (mSocket != null && !mSocket.isClosed()) ? mSocket.isConnected()
                : false;
    }

    /**
     * 写入数据
     */
    public void write(byte[] buffer) throws IOException
    {
        if (out == null)
        {
            // Data written before connect or after disconnect is silently dropped.
            return;
        }
        out.write(buffer);
        out.flush();
    }

    /**
     * 主动断开socket连接
     */
    public void disconnect()
    {
        try
        {
            if (mSocket != null)
            {
                if (!mSocket.isInputShutdown())
                {
                    mSocket.shutdownInput();
                }
                if (!mSocket.isOutputShutdown())
                {
                    mSocket.shutdownOutput();
                }
            }
            if (out != null)
            {
                out.close();
            }
            if (in != null)
            {
                in.close();
            }
            if (mSocket != null && !mSocket.isClosed())
            {
                mSocket.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Runs even when a close step throws. Nulling the fields makes isConnected return
            // false and turns write and read into no-ops.
            callback.tcp_disconnect();
            out = null;
            in = null;
            mSocket = null;
        }
    }

    /**
     * 读取数据
     */
    public void read() throws IOException
    {
        // The local copy keeps the stream reference even if disconnect nulls the field during the
        // loop.
        DataInputStream input = in;
        if (input == null)
        {
            return;
        }

        int len;
        while ((len = input.read(buffer)) > 0)
        {
            tmpBuffer = new byte[len];

            System.arraycopy(buffer, 0, tmpBuffer, 0, len);

            callback.tcp_receive(tmpBuffer);
            tmpBuffer = null;
        }
    }

}
