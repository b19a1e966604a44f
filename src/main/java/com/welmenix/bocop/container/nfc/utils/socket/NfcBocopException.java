/*
 * Checked exception that carries an integer status code along with its message and cause, so
 * receivers such as tcp_error can read a business error code. statusCode stays -1 unless a
 * constructor that takes it, or setStatusCode, sets it.
 */
package com.welmenix.bocop.container.nfc.utils.socket;

public class NfcBocopException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;

	/**
	 * -1 means no status code was given.
	 */
	private int statusCode = -1;

	public NfcBocopException() {
		super();
	}

	public NfcBocopException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public NfcBocopException(Exception cause) {
		super(cause);
	}

	public NfcBocopException(String msg) {
		super(msg);
	}

	public NfcBocopException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public NfcBocopException(String msg, Exception cause) {
		super(msg, cause);
	}

	public NfcBocopException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public NfcBocopException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public NfcBocopException(Throwable cause) {
		super(cause);
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * 业务逻辑异常，自定义错误码
	 * 
	 * @return
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * 业务逻辑异常，同getMessage()
	 * 
	 * @return
	 */
	public String getStatusMsg() {
		// Returns the same text as getMessage. For the constructors that take only a cause,
		// Throwable sets this to the cause's toString.
		return super.getMessage();
	}
}
