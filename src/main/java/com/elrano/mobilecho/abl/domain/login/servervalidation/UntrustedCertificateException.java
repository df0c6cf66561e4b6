/*
 * Unchecked marker exception with no message or cause, for a server certificate that is not
 * trusted.
 */
package com.elrano.mobilecho.abl.domain.login.servervalidation;

public final class UntrustedCertificateException extends RuntimeException
{
}
