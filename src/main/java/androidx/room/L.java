/*
 * Static helpers for several separate jobs: checking a file extension against the supported video
 * types, collecting URIs from share and view intents, resolving theme colours, integers and
 * motion-easing interpolators, compositing colours and judging their lightness, coroutine-context
 * element plumbing, building Hilt view-model factories, indented list formatting, schema
 * default-value comparison, preference writes, and Throwable and Closeable handling. None of the
 * methods depend on call order, and only the per-thread XYZ buffer and the settings file outlive a
 * call. closeFinally relies on addSuppressed, which falls back to sneakyThrow.
 * resolveThemeInterpolator relies on isEasingType and getControlPoint. M_2 forwards its context
 * operations to E, G and o.
 */
package androidx.room;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jdk7.AutoCloseableKt;

import android.animation.TimeInterpolator;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.PathParser;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.app.activity.VideoActivity;
import com.google.android.material.resources.MaterialAttributes;

import dagger.hilt.EntryPoints;

import compat.IntentStreamCompat;
import app.di.FragmentComponent;
import app.di.ActivityComponent;
import app.enroll.FragmentEntryPoint;
import app.hilt.ActivityEntryPoint;
import app.hilt.HiltViewModelFactory;
import app.cache.SQLiteConnection;
import app.cache.SQLiteStatement;
import connection.AblConnection;
import provide.KeyMap;
import app.camera.MimeTypes;
import app.camera.OnBackCallback;
import app.camera.BaseSessionActivity;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Stateless static helpers. The preference helpers all share the one private file returned by getSettingsPreferences().
 */
public abstract class L {
    public static final int a = 0;
    public static Thread b;
    public static final int c = 0;
    public static final int d = 0;
    public static final int e = 0;
    /** ColorUtils's per-thread XYZ buffer (private in androidx.core), which isColorLight() fills. */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * Lower-cases with the English locale so the result does not change with the device locale.
     * The app's MimeTypes table is tried first, then the platform MimeTypeMap. An extension that
     * neither knows gives a null MIME type, which matches only if the supported set holds null.
     */
    public static boolean isSupportedVideoExtension(String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        HashSet supportedMimeTypes = VideoActivity.supportedMimeTypes;
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String lowerCase = extension.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        HashMap extensionMap = MimeTypes.MIME_TYPES;
        return supportedMimeTypes.contains(extensionMap.containsKey(lowerCase) ? (String) extensionMap.get(lowerCase)
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase));
    }

    /**
     * Joins the items with bare commas on one line with no limit, so the "..." marker never
     * appears. That line is indented four spaces and followed by " }", also indented. Example: [a,
     * b] gives "    a,b     }". An empty collection turns into four spaces of indentation before
     * the brace.
     */
    public static final String joinToStringEndWithIndent(Collection collection) {
        return StringsKt.prependIndent(CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null), "    ") + StringsKt.prependIndent(" }", "    ");
    }

    /**
     * Same as joinToStringEndWithIndent but closes with "},". Example: [a, b] gives "    a,b
     * },".
     */
    public static final String joinToStringMiddleWithIndent(Collection collection) {
        return StringsKt.prependIndent(CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null), "    ") + StringsKt.prependIndent("},", "    ");
    }

    /**
     * Scales the blend colour's own alpha by the factor, rounds it, and composites the result over
     * base. Example: blendColor with alpha 128 and alpha 0.5 gives alpha round(64.0) = 64, so a
     * quarter-opaque version of that colour is laid over base.
     */
    public static int layer(int base, float alpha, int blendColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(blendColor, Math.round(Color.alpha(blendColor) * alpha)), base);
    }

    /**
     * Removing this element's own key yields the empty context. Any other key leaves the element
     * unchanged.
     */
    public static CoroutineContext E(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * The activity is passed as lifecycle owner, so the dispatcher removes the callback when the
     * activity is destroyed. Each call wraps onBack in a new callback, so repeated calls register
     * several handlers.
     */
    public static final void addOnBackCallback(BaseSessionActivity activity, kotlin.jvm.functions.Function0 onBack) {
        OnBackCallback callback = new OnBackCallback(onBack);
        activity.getOnBackPressedDispatcher().addCallback(activity, callback);
    }

    /**
     * When context is the empty context the element is returned directly and no fold runs.
     */
    public static CoroutineContext G(CoroutineContext.Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (context == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        // plus folds context into this element, and an element in context with this element's key
        // replaces this one.
        return element.plus(context);
    }

    /**
     * apply() writes to disk asynchronously, but a read through getSettingsPreferences() straight afterwards already
     * sees the new value in memory.
     */
    public static void putBooleanSetting(String name, boolean value) {
        getSettingsPreferences().edit().putBoolean(name, value).apply();
    }

    /**
     * The argument order is value then name, the reverse of putBooleanSetting.
     */
    public static void putIntSetting(int value, String name) {
        getSettingsPreferences().edit().putInt(name, value).apply();
    }

    /**
     * Returns the raw data only when the attribute resolves to a decimal integer. An unresolved
     * attribute, or any other type such as hex integers, colours or strings, yields the fallback.
     */
    public static int resolveInteger(Context context, int colorAttr, int fallbackColor) {
        TypedValue value = MaterialAttributes.resolve(context, colorAttr);
        if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return fallbackColor;
    }

    public static TimeInterpolator resolveThemeInterpolator(Context context, int attrResId, Interpolator defaultInterpolator) {
        TypedValue typedValueEasing = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrResId, typedValueEasing, true)) {
            return defaultInterpolator;
        }
        if (typedValueEasing.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String easing = String.valueOf(typedValueEasing.string);
        if (!isEasingType(easing, "cubic-bezier") && !isEasingType(easing, "path")) {
            return AnimationUtils.loadInterpolator(context, typedValueEasing.resourceId);
        }
        if (isEasingType(easing, "cubic-bezier")) {
            // Drops the 13-character prefix "cubic-bezier(" and the closing parenthesis. Example:
            // "cubic-bezier(0.4,0,0.2,1)" splits into ["0.4", "0", "0.2", "1"].
            String[] controlPoints = easing.substring(13, easing.length() - 1).split(",");
            if (controlPoints.length != 4) {
                String message = "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                        + controlPoints.length;
                throw new IllegalArgumentException(message);
            }
            float x1 = getControlPoint(controlPoints, 0);
            float y1 = getControlPoint(controlPoints, 1);
            float x2 = getControlPoint(controlPoints, 2);
            float y2 = getControlPoint(controlPoints, 3);
            return new PathInterpolator(x1, y1, x2, y2);
        }
        if (!isEasingType(easing, "path")) {
            String message = "Invalid motion easing type: ".concat(easing);
            throw new IllegalArgumentException(message);
        }
        // Drops the 5-character prefix "path(" and the closing parenthesis, leaving the SVG path
        // data.
        String pathData = easing.substring(5, easing.length() - 1);
        Path path = new Path();
        // Only errors raised while building the Path are rewrapped with the path text; errors from
        // createNodesFromPathData propagate as thrown.
        PathParser.PathDataNode[] nodes = PathParser.createNodesFromPathData(pathData);
        try {
            PathParser.PathDataNode.nodesToPath(nodes, path);
        } catch (RuntimeException e) {
            String message = "Error in parsing ".concat(pathData);
            throw new RuntimeException(message, e);
        }
        return new PathInterpolator(path);
    }

    public static void setTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    /**
     * Reads the attribute through a one-entry styled-attributes array and returns 0 when the theme
     * does not define it. The array is recycled after the colour is copied into a local, since it
     * must not be read after recycling.
     */
    public static final int getColorFromAttr(int attrColor, Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attrColor});
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "theme.obtainStyledAttrib\u2026es(intArrayOf(attrColor))");
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        return color;
    }

    /**
     * Self-suppression is skipped because Throwable.addSuppressed rejects it. Below SDK 19 the
     * method is called through the reflective handle, and nothing happens if that handle is null.
     * When the SDK version is unknown (null) or 19 and above, addSuppressed is called directly.
     * Any failure, including reflection exceptions, is rethrown unchecked.
     */
    public static void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            if (cause != exception) {
                Integer sdkVersion = app.random.ReflectSdkVersion.sdkVersion;
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    Method addSuppressedMethod = ReflectThrowable.addSuppressed;
                    if (addSuppressedMethod != null) {
                        addSuppressedMethod.invoke(cause, exception);
                        return;
                    }
                } else {
                    cause.addSuppressed(exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void e(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void f(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * A null closeable is ignored. With no pending cause, a close failure propagates, rethrown
     * unchecked. With a pending cause, a close failure is attached to that cause as suppressed and
     * swallowed, so the exception the caller rethrows stays the primary one.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable exception) {
                    addSuppressed(cause, exception);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Identical references, including two nulls, compare equal without calling compareTo. Null
     * orders first: (null, 5) gives -1 and (5, null) gives 1.
     */
    public static int compareValues(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Only the upper bound is checked; toIndex equal to size passes.
     */
    public static final void copyOfRangeToIndexCheck(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    // Equal, or equal once balanced enclosing parentheses are removed and the rest is trimmed.
    public static final boolean defaultValueEqualsCommon(String current, String value) {
        Intrinsics.checkNotNullParameter(current, "current");
        if (current.equals(value)) {
            return true;
        }
        // An empty current is rejected here, because it cannot wrap anything in parentheses.
        if (current.length() != 0) {
            int position = 0;
            int openedBrackets = 0;
            int inputIndex = 0;
            while (position < current.length()) {
                char c = current.charAt(position);
                int nextIndex = inputIndex + 1;
                // The first character must be '(' or the strings are judged different.
                if (inputIndex == 0 && c != '(') {
                    return false;
                }
                if (c != '(') {
                    // If the depth returns to zero before the last character, the outer
                    // parentheses do not wrap the whole string. Example: "(1)+(2)" closes at index
                    // 2 of 7 and is rejected, while "(1)" closes at its last index and passes.
                    if (c == ')' && --openedBrackets == 0 && inputIndex != current.length() - 1) {
                        return false;
                    }
                } else {
                    openedBrackets++;
                }
                position++;
                inputIndex = nextIndex;
            }
            // Exactly one outer pair is stripped before trimming. Example: "( 'abc' )" matches
            // "'abc'", but "((1))" is compared as "(1)".
            if (openedBrackets == 0) {
                String substring = current.substring(1, current.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                return Intrinsics.areEqual(StringsKt.trim(substring).toString(), value);
            }
            return false;
        }
        return false;
    }

    public static float fiveDpInPixels(Context context) {
        // Example: at display density 2.0 this returns 10.0 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
    }

    /**
     * Non-empty input puts one item per line, joined by ",\n" and wrapped in newlines, with every
     * line indented four spaces. The blank first and last lines become four spaces each, so the
     * appended "}," lands indented. Empty input gives " }".
     */
    public static final String formatString(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (!collection.isEmpty()) {
            return StringsKt.prependIndent(CollectionsKt.joinToString(collection, ",\n", "\n", "\n", -1, "...", null), "    ") + "},";
        }
        return " }";
    }

    /**
     * Returns this element only for its own key and null for any other key, as a one-element
     * context lookup would.
     */
    public static CoroutineContext.Element o(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * Gets the activity's Hilt entry point, and the object from buildConfig supplies the key map
     * in first and the component builder in second; both then wrap the delegate factory. Calling
     * getClass on delegateFactory makes a null delegate fail here with NullPointerException.
     */
    public static HiltViewModelFactory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        AblConnection factoryHolder = ((ActivityComponent) EntryPoints.get(activity, ActivityEntryPoint.class)).buildConfig();
        delegateFactory.getClass();
        AblConnection componentBuilder = (AblConnection) factoryHolder.second;
        KeyMap keys = (KeyMap) factoryHolder.first;
        return new HiltViewModelFactory(keys, delegateFactory, componentBuilder);
    }

    /**
     * resolveTypedValueOrThrow throws, naming the view's class, when the theme lacks the
     * attribute. A resource reference is resolved to its colour through the context; otherwise the
     * raw data is taken as the colour.
     */
    public static int getColor(int attrColor, View view) {
        Context context = view.getContext();
        TypedValue typedValueAttr = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attrColor, view.getClass().getCanonicalName());
        int resourceId = typedValueAttr.resourceId;
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return typedValueAttr.data;
    }

    /**
     * Same as getActivityFactory, but the activity component is reached through the fragment's component.
     */
    public static HiltViewModelFactory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        AblConnection factoryHolder = ((FragmentComponent) EntryPoints.get(fragment, FragmentEntryPoint.class)).parent.buildConfig();
        delegateFactory.getClass();
        AblConnection componentBuilder = (AblConnection) factoryHolder.second;
        KeyMap keys = (KeyMap) factoryHolder.first;
        return new HiltViewModelFactory(keys, delegateFactory, componentBuilder);
    }

    /**
     * ClipData, when present, wins over the action, and each item's URI is added as is, so items
     * without a URI add null entries. Without ClipData, the action decides the result, and a null
     * or unhandled action ends in AssertionError.
     */
    public static final ArrayList getIntentUris(Intent intent) {
        ArrayList uriList = new ArrayList<>();
        ClipData clipData = intent.getClipData();
        if (clipData == null) {
            String action = intent.getAction();
            if (action != null) {
                int hashCode = action.hashCode();
                // Each hash-code test is followed by an equals check on the action string, so a
                // hash collision with other text still falls through to the AssertionError.
                if (hashCode != -1173264947) {
                    if (hashCode != -1173171990) {
                        if (hashCode == -58484670 && action.equals("android.intent.action.SEND_MULTIPLE")) {
                            ArrayList uriArrayList;
                            // From API 33 the compat typed getter is used in place of the untyped
                            // parcelable-extra getters.
                            if (Build.VERSION.SDK_INT >= 33) {
                                uriArrayList = IntentStreamCompat.getStreamUris(intent);
                            } else {
                                uriArrayList = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                            }
                            if (uriArrayList != null) {
                                uriList.addAll(uriArrayList);
                                return uriList;
                            }
                            // A SEND_MULTIPLE intent without a stream list yields an empty list,
                            // and VIEW without data and SEND without a stream do the same.
                            return uriList;
                        }
                    } else if (action.equals("android.intent.action.VIEW")) {
                        Uri data = intent.getData();
                        if (data != null) {
                            uriList.add(data);
                            return uriList;
                        }
                        return uriList;
                    }
                } else if (action.equals("android.intent.action.SEND")) {
                    Uri uri = (Uri) (Build.VERSION.SDK_INT >= 33 ? (Parcelable) IntentStreamCompat.getStreamUri(intent)
                            : intent.getParcelableExtra("android.intent.extra.STREAM"));
                    if (uri != null) {
                        uriList.add(uri);
                    }
                    return uriList;
                }
            }
            throw new AssertionError("Unsupported intent action: " + intent.getAction());
        }
        int itemCount = clipData.getItemCount();
        for (int index = 0; index < itemCount; index++) {
            uriList.add(clipData.getItemAt(index).getUri());
        }
        return uriList;
    }

    public static float getControlPoint(String[] controlPoints, int index) {
        // parseFloat tolerates surrounding spaces such as " 0.2", and non-numeric text throws
        // NumberFormatException. The 0 to 1 range applies to the y values as well as the x values.
        float value = Float.parseFloat(controlPoints[index]);
        if (value < 0.0F || value > 1.0F) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: "
                    + value);
        }
        return value;
    }

    public static SharedPreferences getSettingsPreferences() {
        // BaseApplication.app must be set before the first call. The platform caches the
        // SharedPreferences instance per file name, so every caller shares one object.
        return BaseApplication.app.getSharedPreferences("settings.preferences", Context.MODE_PRIVATE);
    }

    // Number of rows changed by the most recent statement on the connection.
    public static final int getLastChangedRowCount(SQLiteConnection connection) throws Exception {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // SQLite's changes() reports the rows modified by the most recent completed INSERT, UPDATE
        // or DELETE on this connection.
        SQLiteStatement statement = connection.prepare("SELECT changes()");
        long changes;
        try {
            statement.step();
            changes = statement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(statement, e);
            }
        }
        statement.close();
        // The long count is narrowed to int.
        return (int) changes;
    }

    // Maps a single-bit type flag to its bit index.
    public static int indexOf(int type) {
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 1;
        }
        if (type == 4) {
            return 2;
        }
        if (type == 8) {
            return 3;
        }
        if (type == 16) {
            return 4;
        }
        if (type == 32) {
            return 5;
        }
        if (type == 64) {
            return 6;
        }
        if (type == 128) {
            return 7;
        }
        if (type == 256) {
            return 8;
        }
        if (type == 512) {
            return 9;
        }
        // Any value that is not a single power of two from 1 to 512 throws, including 0 and
        // combined flags such as 3 (1|2).
        throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
    }

    // True when the colour's relative luminance (XYZ Y component) is above one half.
    public static boolean isColorLight(int color) {
        // Colour 0 returns false without computing; for other colours alpha is ignored.
        if (color != 0) {
            ThreadLocal tempArray = TEMP_ARRAY;
            double[] outXyz = (double[]) tempArray.get();
            if (outXyz == null) {
                outXyz = new double[3];
                tempArray.set(outXyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Undoes sRGB companding per channel: values below 0.04045 are divided by 12.92, and
            // larger ones use the 2.4-power curve.
            double redSrgb = red / 255.0;
            double redLinear;
            if (redSrgb < 0.04045) {
                redLinear = redSrgb / 12.92;
            } else {
                redLinear = Math.pow((redSrgb + 0.055) / 1.055, 2.4);
            }
            double greenSrgb = green / 255.0;
            double greenLinear;
            if (greenSrgb < 0.04045) {
                greenLinear = greenSrgb / 12.92;
            } else {
                greenLinear = Math.pow((greenSrgb + 0.055) / 1.055, 2.4);
            }
            double blueSrgb = blue / 255.0;
            double blueLinear;
            if (blueSrgb < 0.04045) {
                blueLinear = blueSrgb / 12.92;
            } else {
                blueLinear = Math.pow((blueSrgb + 0.055) / 1.055, 2.4);
            }
            outXyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
            // Only Y decides the result. Examples: white gives 100 and is light, yellow 0xFFFF00
            // gives 92.78 and is light, pure red gives 21.26 and is dark, and grey 0x808080 gives
            // about 21.6 and is dark.
            double luminance = outXyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
            outXyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFromSource(MotionEvent event, int source) {
        // Every bit of source must be set in the event's source. A touchscreen event also carries
        // the pointer class bit, so testing that class bit alone passes.
        return (event.getSource() & source) == source;
    }

    public static boolean isEasingType(String value, String functionName) {
        // Example: "path(M0,0 L1,1)" matches "path", but "path (M0,0)" with a space does not.
        return value.startsWith(functionName.concat("(")) && value.endsWith(")");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)", though the
        // method never returns.
        throw (T) thrown;
    }
}
