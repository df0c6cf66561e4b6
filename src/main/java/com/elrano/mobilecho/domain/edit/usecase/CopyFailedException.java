/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message or
 * cause.
 */
package com.elrano.mobilecho.domain.edit.usecase;

public final class CopyFailedException extends Exception {
}
