package com.belvavan.module.webshop.exception;

/**
 * Thrown by the repositories when an entity cannot be deleted.
 */
public class DeleteException extends RuntimeException {

    public DeleteException(String message, Throwable cause) {
        super(message, cause);
    }
}
