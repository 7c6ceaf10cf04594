package com.calrelix.net;

/**
 * A send that failed: no connection, an I/O error or an answer other than 2xx.
 */
public class SendException extends Exception {

    private static final long serialVersionUID = 1L;

    public SendException(String message) {
        super(message);
    }

    /**
     * Wraps the underlying failure, such as an I/O error, as the cause.
     */
    public SendException(Throwable cause) {
        super(cause);
    }

}
