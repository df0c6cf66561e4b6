/*
 * Unchecked marker exception with no message or cause, for an address where no files server was
 * detected.
 */
package com.elrano.mobilecho.abl.domain.login.servervalidation;

public final class NoFilesServerDetectedException extends RuntimeException
{
}
