/*
 * Unchecked exception type with no message or cause, for when no network is available.
 */
package com.elrano.mobilecho.abl.domain.connection;

public final class NoNetworkException extends RuntimeException
{
}
