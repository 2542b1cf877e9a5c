package com.belvavan.module.webshop.exception;

/**
 * Thrown by the repositories when an entity cannot be read.
 */
public class RetrieveException extends RuntimeException {

    public RetrieveException(String message) {
        super(message);
    }

    public RetrieveException(String message, Throwable cause) {
        super(message, cause);
    }
}
