/*
 * Unchecked exception that carries a name alongside its message and prints both in toString.
 */
package com.elrano.mobilecho.abl.core;

import androidx.annotation.Keep;

@Keep
public class NativeException extends RuntimeException {
    private final String name;

    /**
     * @param name           specifies what type of exception it is
     * @param localizedError gives an error message
     */
    public NativeException(String name, String localizedError) {
        super(localizedError);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // getClass() gives the runtime class, so a subclass prints its own name; name must be
        // non-null, since StringBuilder(String) throws on null. Example: name "IOError", message
        // "disk full" gives "IOError (com.elrano.mobilecho.abl.core.NativeException): disk full".
        String s = getClass().getName();
        StringBuilder exceptionDescription = new StringBuilder(name)
                .append(" (").append(s).append(")");
        String message = getLocalizedMessage();
        if (message != null) {
            exceptionDescription.append(": ").append(message);
        }
        return exceptionDescription.toString();
    }
}
