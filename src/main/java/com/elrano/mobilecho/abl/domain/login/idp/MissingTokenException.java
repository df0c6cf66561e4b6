/*
 * Unchecked exception that carries a message; the same-named oauth variant takes none.
 */
package com.elrano.mobilecho.abl.domain.login.idp;

public final class MissingTokenException extends RuntimeException
{
    public MissingTokenException(String message)
    {
        super(message);
    }
}
