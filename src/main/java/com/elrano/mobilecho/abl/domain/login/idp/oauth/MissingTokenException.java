/*
 * Unchecked exception with no message or cause; the idp variant of the same name takes a message.
 */
package com.elrano.mobilecho.abl.domain.login.idp.oauth;

public final class MissingTokenException extends RuntimeException
{
    public MissingTokenException()
    {
        super();
    }
}
