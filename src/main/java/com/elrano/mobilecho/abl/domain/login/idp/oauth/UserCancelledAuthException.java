/*
 * Unchecked exception that only wraps a cause, so its message is the cause's toString().
 */
package com.elrano.mobilecho.abl.domain.login.idp.oauth;

public final class UserCancelledAuthException extends RuntimeException
{
    public UserCancelledAuthException(Throwable cause)
    {
        super(cause);
    }
}
