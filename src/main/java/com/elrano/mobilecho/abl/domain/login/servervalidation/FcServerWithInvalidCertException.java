/*
 * Unchecked marker exception with no message or cause, for a server certificate that is invalid.
 */
package com.elrano.mobilecho.abl.domain.login.servervalidation;

public final class FcServerWithInvalidCertException extends RuntimeException
{
}
