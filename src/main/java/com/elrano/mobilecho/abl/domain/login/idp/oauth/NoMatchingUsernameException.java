/*
 * Unchecked exception that carries the unmatched username in a public final field and has no
 * message.
 */
package com.elrano.mobilecho.abl.domain.login.idp.oauth;

public final class NoMatchingUsernameException extends RuntimeException
{
    public final String username;

    public NoMatchingUsernameException(String username)
    {
        super();
        this.username = username;
    }
}
