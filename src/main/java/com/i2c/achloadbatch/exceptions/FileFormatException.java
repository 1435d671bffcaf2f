/*
 * Checked exception that carries a message, a cause, or both, each passed unchanged to Exception.
 */
package com.i2c.achloadbatch.exceptions;

public class FileFormatException extends Exception {

    /**
     * With only a cause, Exception takes the cause's toString as the message, or null for a null
     * cause.
     */
    public FileFormatException(Throwable cause) {
        super(cause);
    }

    public FileFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileFormatException(String message) {
        super(message);
    }

}
