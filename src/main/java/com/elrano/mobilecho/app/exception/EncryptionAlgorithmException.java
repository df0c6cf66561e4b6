/*
 * Unchecked exception for encryption failures, created bare or with a message and cause.
 */
package com.elrano.mobilecho.app.exception;

/**
 * Exception for "crypto" errors
 */
public class EncryptionAlgorithmException extends RuntimeException {
    public EncryptionAlgorithmException(){
        super();
    }
    public EncryptionAlgorithmException(String msg, Throwable cause){
        super(msg, cause);
    }
}
