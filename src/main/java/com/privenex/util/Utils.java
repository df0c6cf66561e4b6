/*
 * Static helpers for the office screens: Android release checks, dp-to-pixel sizes and the tablet
 * test, stylus pressure scaled for the engine, the engine's colour order, window and status-bar
 * setup, emoji detection and stripping for text fields, MIME details of a path or content Uri, and
 * a short button debounce. The emoji input filter runs isEmoji first and only then
 * getFilterString, and both walk the text by code points through isEmojiCodePoint. The single
 * piece of shared state is the button flag: setButtonDisable clears it and posts setButtonEnable
 * on the main looper, while click code polls isButtonEnable.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.os.ext.SdkExtensions;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.privenex.branovex.R;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.define.CMDefine;

import java.io.File;
import java.util.Locale;

/** Screen, device, text and resource helpers of the office code. */
public final class Utils {
    /** Size of a sheet outline button, in dp. */
    private static final float OUTLINE_BTN_DIP = 16.0f;
    /** How long buttons stay disabled after {@link #setButtonDisable()}, in ms. */
    private static final long BUTTON_DISABLE_MS = 500L;

    /**
     * Volatile so that a write made in a main-looper callback is seen by a reader on any thread;
     * it starts true, so buttons work until the first setButtonDisable.
     */
    private static volatile boolean buttonEnable = true;

    private Utils() {}

    public static boolean isAboveO() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O; }
    public static boolean isAboveQ() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; }
    public static boolean isAboveR() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R; }
    public static boolean isAboveS() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S; }
    public static boolean isAboveT() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU; }
    public static boolean isAboveU() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE; }

    /** Android 10 and up with scoped storage in force (no legacy external storage). */
    public static boolean isAboveQWithNonStorageLegacy() {
        // isAboveQ comes first so that Environment.isExternalStorageLegacy, which exists only from
        // Android 10, is never called on older releases.
        return isAboveQ() && !Environment.isExternalStorageLegacy();
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int dipToPixel(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 16
        // dp at density 2.625 is 42.0 + 0.5, giving 42, and 1 dp at 1.5 is 2.0, giving 2.
        return (int) (dip * getDensity(context) + 0.5f);
    }

    public static float dipToPx(Context context, float dip) {
        // Unlike dipToPixel, the result stays a float with no rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not change with rotation, so a device keeps the same tablet
        // or phone answer in both orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /**
     * Pressure of the event now ({@code historyPos} < 0) or at a history position, as 0..255 for
     * the engine. Only the "sec_e-pen" stylus reports its real pressure; other devices count as
     * full pressure.
     */
    public static int getPressure(MotionEvent event, int historyPos) {
        // A negative historyPos reads the current sample; otherwise it must be a valid index below
        // the event's history size.
        float pressure = historyPos < 0 ? event.getPressure() : event.getHistoricalPressure(historyPos);
        float maxPressure = 1.0f;
        try {
            if (event.getDevice().getName().equals("sec_e-pen")) {
                maxPressure = event.getDevice().getMotionRange(MotionEvent.AXIS_PRESSURE).getMax();
            } else {
                // Any device other than the pen is given full pressure, so its result is always
                // 255.
                pressure = maxPressure;
            }
        } catch (Exception ignored) {
            // no device: the event's own pressure, on a scale of 1
        }
        // Scaling by 256 / max means a full press gives 256, which the min clamps to 255; a pen
        // with max 4.0 pressing at 2.0 gives 2.0 * 64 = 128.
        return Math.min((int) (pressure * (256.0f / maxPressure)), 255);
    }

    /** A number for the configuration's first locale, to tell locale changes. */
    public static int getLocaleType(Configuration configuration) {
        // Equal language tags always give equal numbers, so comparing the value before and after a
        // configuration change shows whether the first locale changed.
        return configuration.getLocales().get(0).toLanguageTag().hashCode();
    }

    public static boolean isRtoLLocaleType(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /** The engine's 0x00BBGGRR colour as an opaque Android colour. */
    public static int BGRtoRGB(int bgr) {
        // Swaps the low and high bytes and forces full alpha, ignoring the input's top byte:
        // 0x00112233 becomes 0xFF332211.
        return 0xFF000000 | ((bgr & 0xFF) << 16) | (bgr & 0xFF00) | ((bgr >> 16) & 0xFF);
    }

    public static int getAlertDialogTheme(GUIStyleInfo.StyleType styleType) {
        // A null style gets the same base theme as the default branch.
        if (styleType == null) return R.style.PolarisAlertDialogTheme;
        switch (styleType) {
            case eSheet: return R.style.PolarisAlertDialogTheme_Sheet;
            case eSlide: return R.style.PolarisAlertDialogTheme_Slide;
            case ePDF: return R.style.PolarisAlertDialogTheme_Pdf;
            case eCOMMON: return R.style.PolarisAlertDialogTheme_Word;
            default: return R.style.PolarisAlertDialogTheme;
        }
    }

    /** Landscape on a phone hides the status bar; otherwise it shows. */
    public static void setScreenMode(Window window, int orientation) {
        if (window == null) return;
        // The phone test reads the window's own context, so a tablet in landscape keeps its status
        // bar.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && isPhone(window.getContext())) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Locks the activity in its current orientation, or frees it. */
    public static void setOrientationLock(Activity activity, boolean lock) {
        if (activity == null) return;
        // SCREEN_ORIENTATION_LOCKED holds whatever rotation is current; UNSPECIFIED hands the
        // choice back to the system.
        activity.setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_LOCKED : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static int getStatusBarHeight(Window window) {
        Rect frame = new Rect();
        // The top edge of the window's visible frame is the height the status bar takes at the top
        // of the screen.
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public static void changeStatusBar(Activity activity, boolean change, int colorRes) {
        // With change false the call does nothing, so callers can pass their setting straight
        // through.
        if (!change || activity == null) return;
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static int getOutlineBtnSize(Context context) {
        return dipToPixel(context, OUTLINE_BTN_DIP);
    }

    public static boolean isUsingTalkBackService(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // TalkBack is detected as accessibility being on with touch exploration enabled, the mode
        // such screen readers turn on.
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public static boolean isManagedProfile(Context context) {
        // UserManager.isManagedProfile is only available from Android 11, so older releases answer
        // false.
        if (!isAboveR() || context == null) return false;
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return um != null && um.isManagedProfile();
    }

    public static boolean isPhotoPickerAvailable() {
        if (isAboveT()) return true;
        // On Android 11 and 12 the photo picker depends on the R SDK extension being at level 2 or
        // higher.
        return isAboveR() && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2;
    }

    /** Follows the system's night mode when dark mode is in use, else stays light. */
    public static void setNightMode(Context context, boolean useDarkMode) {
        // setDefaultNightMode applies to the whole app, not only to the given context.
        AppCompatDelegate.setDefaultNightMode(useDarkMode ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Lets go of the drawables and children of a view tree being destroyed. */
    public static void unbindDrawables(View view) {
        if (view == null) return;
        Drawable background = view.getBackground();
        // Clearing the callback drops the drawable's reference back to this view, so the view can
        // be freed.
        if (background != null) background.setCallback(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first before their parent's list is cleared.
            for (int i = 0; i < group.getChildCount(); i++) unbindDrawables(group.getChildAt(i));
            // AdapterView throws on removeAllViews, so adapter-backed groups keep their children.
            if (!(view instanceof AdapterView)) group.removeAllViews();
        }
    }

    /** Lines the layout up with its checkbox: top when the box's text wraps, else centred. */
    public static void syncCheckBoxLayout(CheckBox checkBox, LinearLayout layout) {
        if (checkBox == null || layout == null) return;
        // getLineCount is 0 before the text is laid out, so an unmeasured checkbox gets the
        // centred gravity.
        layout.setGravity(checkBox.getLineCount() > 1 ? Gravity.TOP | Gravity.START : Gravity.CENTER_VERTICAL | Gravity.START);
    }

    /**
     * Code points are passed in whole, so the surrogate blocks only match unpaired surrogate
     * halves.
     */
    public static boolean isEmojiChar(Character.UnicodeBlock block) {
        return block == Character.UnicodeBlock.EMOTICONS
                || block == Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS
                || block == Character.UnicodeBlock.SUPPLEMENTAL_SYMBOLS_AND_PICTOGRAPHS
                || block == Character.UnicodeBlock.SYMBOLS_AND_PICTOGRAPHS_EXTENDED_A
                || block == Character.UnicodeBlock.TRANSPORT_AND_MAP_SYMBOLS
                || block == Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS
                || block == Character.UnicodeBlock.DINGBATS
                || block == Character.UnicodeBlock.VARIATION_SELECTORS
                || block == Character.UnicodeBlock.HIGH_SURROGATES
                || block == Character.UnicodeBlock.LOW_SURROGATES;
    }

    private static boolean isEmojiCodePoint(int cp) {
        // Also counts the zero-width joiner (U+200D) and the combining enclosing keycap (U+20E3),
        // which join or decorate emoji sequences.
        return isEmojiChar(Character.UnicodeBlock.of(cp)) || cp == 0x200D || cp == 0x20E3;
    }

    /** Whether the text between start and end holds an emoji. */
    public static boolean isEmoji(CharSequence text, int start, int end) {
        if (text == null) return false;
        // An end past the text is clamped and a negative start is raised to 0; a start at or past
        // end returns false.
        end = Math.min(end, text.length());
        for (int i = Math.max(start, 0); i < end; ) {
            int cp = Character.codePointAt(text, i);
            if (isEmojiCodePoint(cp)) return true;
            // Advancing by charCount checks a surrogate pair once, as one code point.
            i += Character.charCount(cp);
        }
        return false;
    }

    /** The text with the emoji between start and end taken out. */
    public static String getFilterString(CharSequence text, int start, int end) {
        if (text == null) return "";
        start = Math.max(start, 0);
        end = Math.min(end, text.length());
        StringBuilder sb = new StringBuilder(text.length());
        // The whole text is copied, but only code points whose first index lies in the start..end
        // range can be dropped.
        for (int i = 0; i < text.length(); ) {
            int cp = Character.codePointAt(text, i);
            if (i < start || i >= end || !isEmojiCodePoint(cp)) sb.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** An input filter that drops emoji. */
    public static InputFilter getEmojiFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            // Returning null tells the input framework to accept the source unchanged; otherwise
            // only the inserted range, with its emoji removed, replaces it, so typing "a" plus a
            // smiley inserts just "a".
            if (!isEmoji(source, start, end)) return null;
            return getFilterString(source.subSequence(start, end), 0, end - start);
        };
    }

    /** The mime type, kind (1 image, 2 video, 3 audio, 0 other) and display name of a file path or content uri. */
    public static CMDefine.MimeInfo getMimeInfo(ContentResolver resolver, String path) {
        if (TextUtils.isEmpty(path)) return null;
        // Only strings that begin with "content:" or "file:" are parsed as Uris; anything else is
        // taken as a file path.
        Uri uri = path.startsWith(ContentResolver.SCHEME_CONTENT + ":") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
        CMDefine.MimeInfo info = new CMDefine.MimeInfo(path);
        String name = uri.getLastPathSegment();
        // Only content Uris go to the resolver; file Uris keep the last path segment as their
        // name.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            info.mimeType = resolver.getType(uri);
            try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && !c.isNull(0)) name = c.getString(0);
            } catch (RuntimeException e) {
                CMLog.e("Utils", "[getMimeInfo] " + e.getMessage());
            }
        }
        if (info.mimeType == null && name != null) {
            int dot = name.lastIndexOf('.');
            // The extension is lowercased with Locale.ROOT, so "Photo.JPG" looks up "jpg", gets
            // image/jpeg and later kind 1.
            if (dot >= 0) info.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        info.title = name != null ? name : "";
        String mime = info.mimeType != null ? info.mimeType : "";
        // With no MIME type the empty string matches no prefix, giving kind 0.
        info.type = mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 2 : mime.startsWith("audio/") ? 3 : 0;
        return info;
    }

    public static boolean isButtonEnable() {
        return buttonEnable;
    }

    /** Disables buttons for a moment, so that a second press is dropped. */
    public static void setButtonDisable() {
        buttonEnable = false;
        // Each call posts its own re-enable, so after two quick calls the first timer turns
        // buttons back on 500 ms after the first call, not the second.
        new Handler(Looper.getMainLooper()).postDelayed(Utils::setButtonEnable, BUTTON_DISABLE_MS);
    }

    /** Enables buttons again (also StaticTaskRunner case 3). */
    public static void setButtonEnable() {
        buttonEnable = true;
    }
}
