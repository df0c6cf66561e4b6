/*
 * Gathers unrelated helpers behind one class that implements many small callback, parser and
 * mapper interfaces. Several callbacks are empty or return null, while others map retry codes,
 * read app and settings JSON into AppConfig and SampleRecord values, trim long stack traces and
 * turn a stored OAuth state into an Authorization header. The static helpers convert strings to
 * okio ByteString values (Base64, hex, UTF-8), work on okio paths, pull CN pieces from a
 * distinguished name and count days to a Calendar date. No method reads or writes a field of the
 * class, so the calls are independent and need no order.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;
import app.bridge.EventBridge;
import app.breadcrumbs.ResponseMapper;
import app.events.SessionListener;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import app.request.NetworkResponse;
import app.parser.JsonParser;
import app.parser.SampleRecord;
import app.server.AppConfig;
import app.server.JsonFieldReader;
import app.stacks.RetryPolicy;
import app.executor.Task;
import app.tasks.TaskMapper;
import app.values.SettingsParser;

import android.graphics.Path;
import android.util.Log;

import com.elrano.mobilecho.abl.core.CredentialsManager;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.MissingTokenException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.AuthorizationException;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IntMapper;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public class AppHelpers implements app.context.FileLogStore, IntMapper, SettingsParser, BreadcrumbSource, ResponseMapper, JsonParser, SessionListener, RetryPolicy, JsonFieldReader, TaskMapper {
    public static AppHelpers instance;

    @Override
    public int retryLimit(int code) {
        // Codes 14 and 887 and the block 16 to 19 map to 3, and any other code, negatives
        // included, maps to 1, so code 15 gives 1 and code 18 gives 3.
        if (code == 14 || code == 887) {
            return 3;
        }
        switch (code) {
            case 16:
            case 17:
            case 18:
            case 19:
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public void onSessionEvent(int first, int second, int third, boolean flag) {
    }

    /**
     * Splits on every comma, trims each piece and keeps only pieces that start with the exact,
     * case-sensitive CN=, joined by a comma and space with no length limit. From "CN=a, O=b, CN=c"
     * the pieces CN=a and CN=c are kept, and input with no CN= piece gives an empty string.
     */
    public static final String extractCommonNames(String distinguishedName) {
        Iterable parts = StringsKt.split(distinguishedName, new char[]{','}, false, 0);
        ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmed.add(StringsKt.trim(part).toString());
        }
        ArrayList commonNames = new ArrayList();
        for (Object item : trimmed) {
            String name = (String) item;
            if (StringsKt.startsWith(name, "CN=", false)) {
                commonNames.add(item);
            }
        }
        return CollectionsKt.joinToString(commonNames, ", ", "", "", -1, "...", new app.functions.StringTransform(1));
    }

    /**
     * Returns false only when the last name ends with .class in any letter case. A last name of
     * A.CLASS gives false and A.java gives true. The name is the text after the last SEPARATOR, or
     * after the last ALT_SEPARATOR when the first is absent, and with neither present the whole
     * path text is used.
     */
    public static final boolean isNotClassFile(okio.Path path) {
        okio.Path root = app.bytesupport.PathSupport.ROOT;
        ByteString separator = app.bytesupport.Separators.SEPARATOR;
        ByteString name = ByteString.encodeUtf8(path.toString());
        // keep only the part after the last separator
        int index = name.lastIndexOf(separator);
        if (index == -1) {
            index = name.lastIndexOf(app.bytesupport.Separators.ALT_SEPARATOR);
        }
        if (index != -1) {
            name = name.substring(index + 1);
        } else if (path.volumeLetter() != null && name.size() == 2) {
            name = ByteString.EMPTY;
        }
        return !StringsKt.endsWith(name.utf8(), ".class", true);
    }

    /**
     * Decodes standard or URL-safe Base64, returning null for a character outside both alphabets
     * and whitespace. It also returns null when the data characters leave a remainder of 1 after
     * division by 4. Padding is optional: = is only stripped from the end, so an = inside the text
     * fails the decode.
     */
    public static ByteString decodeBase64(String base64) {
        Intrinsics.checkNotNullParameter(base64, "<this>");
        byte[] alphabet = app.bytes.Base64Alphabet.BASE64;
        int length = base64.length();
        // Trailing padding and whitespace are dropped so that length ends at the last data
        // character, and input made only of padding gives length 0 and an empty ByteString.
        while (length > 0) {
            char last = base64.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Six bits per character, rounded down to whole bytes and computed in long so a very long
        // string can't overflow int. Four characters give 3 bytes and three give 2.
        int capacity = (int) ((length * 6L) / 8L);
        byte[] out = new byte[capacity];
        int charCount = 0;
        int pos = 0;
        int word = 0;
        int outPos = 0;
        while (true) {
            if (pos >= length) {
                break;
            }
            char c = base64.charAt(pos);
            // A to Z map to 0 to 25, a to z to 26 to 51 by subtracting 71, and digits to 52 to 61
            // by adding 4. Plus or minus map to 62, and slash or underscore to 63.
            if (65 <= c && c < '[') {
                c -= 'A';
            } else if (97 <= c && c < '{') {
                c -= 'G';
            } else if ('0' <= c && c < ':') {
                c += 4;
            } else if (c == '+' || c == '-') {
                c = '>';
            } else if (c != '/' && c != '_') {
                // Whitespace inside the text is skipped without counting, and any other character
                // makes the whole decode return null.
                if (c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    return null;
                }
                pos++;
                continue;
            } else {
                c = '?';
            }
            word = c | (word << 6);
            charCount++;
            // Every fourth data character completes 24 bits at the low end of word, written out as
            // three bytes. Older bits still in word are cut off by the byte casts.
            if (charCount % 4 == 0) {
                out[outPos] = (byte) (word >> 16);
                out[outPos + 1] = (byte) (word >> 8);
                out[outPos + 2] = (byte) word;
                outPos += 3;
            }
            pos++;
        }
        int remainder = charCount % 4;
        // Two leftover characters carry 12 bits and yield one byte, and three carry 18 bits and
        // yield two, with bits past the last whole byte dropped. A single leftover character can't
        // form a byte, so it gives null.
        if (remainder != 1) {
            if (remainder == 2) {
                out[outPos] = (byte) ((word << 12) >> 16);
                outPos++;
            } else if (remainder == 3) {
                int shifted = word << 6;
                out[outPos] = (byte) (shifted >> 16);
                out[outPos + 1] = (byte) (shifted >> 8);
                outPos += 2;
            }
            // Skipped interior whitespace counts toward capacity. For example, six data characters
            // plus one newline give capacity 5 but only 4 bytes, so the array is copied down to 4.
            if (outPos != capacity) {
                out = Arrays.copyOf(out, outPos);
                Intrinsics.checkNotNullExpressionValue(out, "copyOf(this, newSize)");
            }
        } else {
            out = null;
        }
        if (out != null) {
            return ByteString.of(out);
        }
        return null;
    }

    /**
     * Each pair of characters becomes one byte, the first as the high four bits and the second as
     * the low four. An odd length throws before any decoding, and an empty string gives an empty
     * ByteString.
     */
    public static ByteString decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: " + hex);
        }
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) ((app.bytesupport.HexDigits.decode(hex.charAt(pos)) << 4) + app.bytesupport.HexDigits.decode(hex.charAt(pos + 1)));
        }
        return ByteString.of(bytes);
    }

    public static ByteString encodeUtf8(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        return ByteString.encodeUtf8(text);
    }

    /**
     * Returns 0 for a null calendar or a date with today's year, month and day. Otherwise it
     * returns the whole days between now and the date, rounded toward zero, plus one.
     */
    public static int daysUntil(Calendar calendar, boolean excludeToday) {
        int days = 0;
        if (calendar != null) {
            Calendar now = Calendar.getInstance();
            Intrinsics.checkNotNull(now);
            if (now.get(1) != calendar.get(1) || now.get(2) != calendar.get(2) || now.get(5) != calendar.get(5)) {
                long timeInMillis = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                // A target 2.5 days ahead gives toDays 2 and a result of 3, and one 1.5 days in
                // the past gives -1 plus 1, which is 0.
                days = ((int) TimeUnit.MILLISECONDS.toDays(timeInMillis)) + 1;
            }
            // For a non-null calendar this subtracts one from every result, so a same-day date
            // gives -1.
            if (excludeToday) {
                return days - 1;
            }
            return days;
        }
        return 0;
    }

    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Copies the whole array before wrapping it, so later writes to the caller's array don't reach
     * the result. The range checked is always offset 0 and the full length.
     */
    public static ByteString toByteString(byte[] bytes) {
        int length = bytes.length;
        app.bytes.ByteChecks.checkOffsetAndCount(bytes.length, 0, length);
        return ByteString.of(ArraysKt.copyOfRange(bytes, 0, length));
    }

    /**
     * Plain string work: the base text is cut from the start of the path text, backslashes become
     * forward slashes, and the rest resolves under ROOT. A path not starting with the base text is
     * kept whole, and base "/a" also cuts the start of "/ab".
     */
    public static okio.Path relativize(okio.Path path, okio.Path base) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(base, "base");
        String basePath = base.toString();
        return app.bytesupport.PathSupport.ROOT.resolve(StringsKt.replace(StringsKt.removePrefix(path.toString(), basePath), '\\', '/', false));
    }

    @Override
    public void clearLog() {
    }

    /**
     * Takes the url of the first applications entry whose type is files_cloud, flagged true, or an
     * empty url flagged false when none matches. A missing applications array, type or matching
     * url throws JSONException.
     */
    @Override
    public Object getValue(String json) throws JSONException {
        JSONArray applications = new JSONObject(json).getJSONArray("applications");
        int length = applications.length();
        for (int i = 0; i < length; i++) {
            JSONObject application = applications.getJSONObject(i);
            if (Intrinsics.areEqual(application.getString("type"), "files_cloud")) {
                String url = application.getString("url");
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                return new AppConfig(url, true);
            }
        }
        return new AppConfig("", false);
    }

    @Override
    public Object extractResult(EventBridge eventBridge) {
        return eventBridge.result;
    }

    /**
     * Both log getters return null and clearLog does nothing, so this class hands back no stored
     * log.
     */
    @Override
    public String getLogText() {
        return null;
    }

    @Override
    public byte[] getLogBytes() {
        return null;
    }

    @Override
    public SampleRecord parse(app.parsing.ParseContext context, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // Absent keys fall back to defaults: cache duration 3600 seconds, upload rate 10.0 per
        // minute, backoff base 1.2 and backoff step 60 seconds.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a session object, the limit on custom exception events is 8, the same default
        // used when the object lacks that key.
        app.sessions.SessionSettings sessionSettings = json.has("session") ? new app.sessions.SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new app.sessions.SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        // features is required and its absence throws JSONException. Inside it, collect_reports
        // defaults to true and the other two flags to false.
        JSONObject features = json.getJSONObject("features");
        app.parser.FeatureFlags featureFlags = new app.parser.FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // An explicit expires_at is used as is. Otherwise expiry is now plus the cache duration in
        // milliseconds, so the default 3600 gives now plus 3,600,000.
        return new SampleRecord(json.has("expires_at") ? json.optLong("expires_at") : ((long) cacheDuration) * 1000 + System.currentTimeMillis(), sessionSettings, featureFlags, uploadRate, backoffBase, backoffStep);
    }

    @Override
    public void onFlush() {
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        // The handler is never stored; a debug message is written only when the tag is loggable at
        // level 3, which is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        // Traces of up to 1024 frames come back as the same array. A trace of 3000 frames becomes
        // a new array holding frames 0 to 511, then 2488 to 2999.
        if (elements.length <= 1024) {
            return elements;
        }
        // keep the first and the last 512 frames
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    @Override
    public void onLog(long time, String message) {
    }

    @Override
    public void onMetrics(int first, int second, int third, int fourth) {
    }

    @Override
    public Task mapResult(Object result) {
        // Any non-null result fails this cast with ClassCastException. Otherwise the value is
        // ignored and the task carries Boolean.TRUE.
        Void ignored = (Void) result;
        return app.common.AppUtils.forResult(Boolean.TRUE);
    }

    /**
     * When the response requires auth, the headers hold one Authorization: Bearer entry built from
     * the stored credentials for the server address and credential key. Otherwise they hold no
     * entries. Any failure to get a non-empty token throws rather than returning headers without a
     * token.
     */
    public app.http.RequestHeaders createAuthHeaders(NetworkResponse networkResponse) throws JSONException {
        kotlin.Pair header;
        if (networkResponse.requiresAuth) {
            String credentialKey = networkResponse.credentialKey;
            String serverAddress = networkResponse.serverAddress;
            String token = null;
            // The lookup needs both the address and the key, and a null one throws
            // RuntimeException naming the address.
            if (serverAddress == null || credentialKey == null) {
                throw new RuntimeException(Intrinsics.stringPlus("Could not add access token for ", serverAddress));
            }
            char[] credentials = CredentialsManager.getCredentials(serverAddress, credentialKey);
            if (credentials == null) {
                throw new MissingTokenException();
            }
            // The token is read only when the stored state has no error. The token result's access
            // token is tried first, then the authorization result's, and an error or two absent
            // tokens leave it null.
            app.auth.StoredAuthState authState = app.auth.StoredAuthState.fromJson(new String(credentials));
            AuthorizationException authorizationException = (AuthorizationException) authState.error;
            if (authorizationException == null) {
                app.oauth.TokenResult tokenResult = (app.oauth.TokenResult) authState.tokenResult;
                token = tokenResult != null ? tokenResult.accessToken : null;
                if (token == null) {
                    app.oauth.AuthorizationResult authorizationResult = (app.oauth.AuthorizationResult) authState.authorizationResult;
                    token = authorizationResult != null ? authorizationResult.accessToken : null;
                }
            }
            // A null or empty token throws the idp MissingTokenException with the server address
            // in its message, a different class from the oauth one thrown when no credentials are
            // stored.
            if (token == null || token.length() == 0) {
                throw new com.elrano.mobilecho.abl.domain.login.idp.MissingTokenException("Missing token for serverAddress: ".concat(serverAddress));
            }
            String bearerToken = null;
            AuthorizationException authorizationException2 = (AuthorizationException) authState.error;
            if (authorizationException2 == null) {
                app.oauth.TokenResult tokenResult = (app.oauth.TokenResult) authState.tokenResult;
                bearerToken = tokenResult != null ? tokenResult.accessToken : null;
                if (bearerToken == null) {
                    app.oauth.AuthorizationResult authorizationResult = (app.oauth.AuthorizationResult) authState.authorizationResult;
                    bearerToken = authorizationResult != null ? authorizationResult.accessToken : null;
                }
            }
            Intrinsics.checkNotNull(bearerToken);
            header = new kotlin.Pair("Authorization", "Bearer ".concat(bearerToken));
        } else {
            // An empty header name marks the no-auth case, and the length check below turns it
            // into an empty map instead of a header with an empty name.
            header = new kotlin.Pair("", "");
        }
        return new app.http.RequestHeaders(14, ((CharSequence) header.getFirst()).length() > 0 ? MapsKt.mapOf(header) : MapsKt.emptyMap());
    }
}
