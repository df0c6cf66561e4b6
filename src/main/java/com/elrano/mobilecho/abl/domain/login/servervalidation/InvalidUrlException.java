/*
 * Unchecked exception with a message; passing an explicit null cause means initCause cannot attach
 * one later.
 */
package com.elrano.mobilecho.abl.domain.login.servervalidation;

public final class InvalidUrlException extends RuntimeException
{
    public InvalidUrlException(String message)
    {
        super(message, null);
    }
}
