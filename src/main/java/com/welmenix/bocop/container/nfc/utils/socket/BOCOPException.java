/*
 * Exception that carries an integer status code alongside the usual message and cause. Every
 * constructor that takes no code leaves the code at -1, and setStatusCode can change it later.
 */
package com.welmenix.bocop.container.nfc.utils.socket;

public class BOCOPException extends Exception
{


    private static final long serialVersionUID = 475022994858770424L;
    /**
     * Holds -1 unless a constructor argument or setStatusCode supplies a value. The three
     * code-taking constructors write -1 and then the argument, so the caller's value is what
     * remains.
     */
    private int statusCode;

    public BOCOPException()
    {
        statusCode = -1;
    }

    public BOCOPException(int statusCode)
    {
        this.statusCode = -1;
        this.statusCode = statusCode;
    }

    public BOCOPException(Exception cause)
    {
        super(cause);
        statusCode = -1;
    }

    public BOCOPException(String message)
    {
        super(message);
        statusCode = -1;
    }

    public BOCOPException(String message, int statusCode)
    {
        super(message);
        this.statusCode = -1;
        this.statusCode = statusCode;
    }

    public BOCOPException(String message, Exception cause)
    {
        super(message, cause);
        statusCode = -1;
    }

    public BOCOPException(String message, Exception cause, int statusCode)
    {
        super(message, cause);
        this.statusCode = -1;
        this.statusCode = statusCode;
    }

    public BOCOPException(String message, Throwable cause)
    {
        super(message, cause);
        statusCode = -1;
    }

    public BOCOPException(Throwable cause)
    {
        super(cause);
        statusCode = -1;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    /**
     * Returns the Throwable message. For the constructors that take only a cause, Throwable fills
     * the message with cause.toString() when the cause is non-null.
     */
    public String getStatusMsg()
    {
        return super.getMessage();
    }
}
