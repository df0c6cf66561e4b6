/*
 * Implements JavaCoreService with no fields or methods of its own.
 */
package app.auth;

import com.elrano.mobilecho.abl.core.JavaCoreService;

public final class NullAuthService implements JavaCoreService {
}
