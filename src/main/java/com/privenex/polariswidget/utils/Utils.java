/*
 * Holds a process-wide dark-theme flag, which starts as true, and locale-aware number parsing, all
 * reached through one Companion instance; the static methods on Utils only forward to it.
 */
package com.privenex.polariswidget.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public final class Utils {
    private static boolean isDark = true;

    public static final Companion Companion = new Companion();

    public static void setDark(boolean dark) {
        Companion.setDark(dark);
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isDark() {
            return Utils.isDark;
        }

        public final void setDark(boolean dark) {
            Utils.isDark = dark;
        }

        /**
         * Parses with the default locale's number format, so "1,5" reads as 1.5 under a
         * comma-decimal locale, and parsing stops at the first unusable character. Empty, null or
         * unparsable text gives -1.0f, the same result as a real "-1".
         */
        public final float getFloatValue(String text) {
            if (TextUtils.isEmpty(text)) {
                return -1.0f;
            }
            try {
                Number numberParse = NumberFormat.getInstance(Locale.getDefault()).parse(text);
                return numberParse.floatValue();
            } catch (Exception e) {
                e.printStackTrace();
                return -1.0f;
            }
        }

        /**
         * Reports failure as null instead; null text makes parse throw, and the catch turns that
         * into null.
         */
        public final Double getDoubleValue(String text) {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
            Number number = null;
            try {
                number = numberFormat.parse(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (number != null) {
                return Double.valueOf(number.doubleValue());
            }
            return null;
        }
    }

    public static final Double getDoubleValue(String text) {
        return Companion.getDoubleValue(text);
    }

    public static final float getFloatValue(String text) {
        return Companion.getFloatValue(text);
    }
}
