/*
 * Static native getters and setters for settings looked up by name, covering boolean, int, double
 * and string values. canModify reports per name whether a setting may be changed, and
 * getAppPasswordRequirements returns the app password rules as a PasswordRequirements value. The
 * class holds no Java-side state and cannot be instantiated.
 */
package com.elrano.mobilecho.abl.core;

public final class ABLSetting {
    private ABLSetting() {
    }

    public static native boolean canModify(final String preference);

    public static native ABLSetting.PasswordRequirements getAppPasswordRequirements();

    public static native boolean getBoolean(final String preference);

    public static native double getDouble(final String name);

    public static native int getInt(final String preference);

    public static native String getString(final String preference);

    public static native void resizeCache(final int resizeLevel);

    public static native void setBoolean(final String setting, final boolean value);

    public static native void setDouble(final String setting, final double value);

    public static native void setInt(final String setting, final int value);

    public static native void setString(final String setting, final String value);

    /**
     * Read-only holder for the app password rules; its constructor is private, so Java code
     * outside this class cannot create it.
     */
    public static final class PasswordRequirements {
        /**
         * Argument order is requirePassword, requireLetters, minimum complex characters, minimum
         * length. Two booleans and two ints sit side by side, so swapping either pair compiles but
         * silently mixes up the rules.
         */
        private PasswordRequirements(final boolean requirePassword, final boolean requireLetters,
                                     final int minimumComplexCharacters,final int minimumPasswordLength)
        {
            requirePW = requirePassword;
            this.requireLetters = requireLetters;
            minComplexCharacters = minimumComplexCharacters;
            minPWLength = minimumPasswordLength;
        }

        public int getMinComplexCharacters()
        {
            return minComplexCharacters;
        }

        public int getMinPWLength()
        {
            return minPWLength;
        }

        public boolean isRequireLetters()
        {
            return requireLetters;
        }

        public boolean isRequirePW()
        {
            return requirePW;
        }

        private final int minComplexCharacters;
        private final int minPWLength;
        private final boolean requireLetters;
        private final boolean requirePW;
    }
}
