package com.belvavan.module.webshop.exception;

/**
 * Thrown by the repositories when an entity cannot be saved.
 */
public class SavingException extends RuntimeException {

    public SavingException(String message) {
        super(message);
    }

    public SavingException(String message, Throwable cause) {
        super(message, cause);
    }
}
