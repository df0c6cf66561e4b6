/*
 * One object implements many single-method callback interfaces, so a caller can pass it wherever
 * any of them is expected. Each method casts `target` to the type it needs, and the methods for
 * fragment results, object construction, transactions and ribbon drop-downs also branch on `kind`.
 * The callbacks cover these jobs: encoding session events to JSON bytes, finishing an activity
 * from a launch result, routing fragment results, creating objects reflectively, showing status
 * toasts, running event-store SQLite transactions, POSTing a gzip JSON request, resolving DNS and
 * handling ribbon back-stack pops. The creator must pair `kind` with a `target` of the matching
 * type. A mismatch shows up as a ClassCastException at the cast when the callback runs.
 */
package com.privenex.office.evengine.commands.sheet;

import app.dialog.CallbackHost;

import actions.BackendRequestSender;

import logging.ColumnNameAppender;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

import persistence.EventStoreQuery;
import com.google.firebase.encoders.EncodingException;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.ribbon.control.dropdown.DdTable;
import com.privenex.ribbon.control.dropdown.DdWordBorders;
import com.privenex.ribbon.control.dropdown.DdWordPageBorders;
import com.branovex.enterprise.function.garrozo.GarroZoMainActivity;

import model.Transformer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import sessions.CopyConflictKey;
import sessions.EventSerializer;
import sessions.EventHandler;
import sessions.EventType;

import backend.EditorHost;
import backend.HttpResponse;
import backend.ResponseParser;

import app.sync.FeedbackDispatcher;

import okhttp3.AsyncDns;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import construction.ObjectConstructor;
import construction.InstanceAllocator;

import scheduling.EventRestorer;
import scheduling.MetricsUploader;

import persistence.EventStore;
import persistence.SQLiteEventStore;
import persistence.MetricsStore;

import androidx.activity.result.ActivityResultCallback;
import result.LaunchResult;

import transactions.CriticalSection;

import unnamed.SaveHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import reflection.ContextUtils;
import reflection.ReflectionUtils;
import app.sync.MessageToaster;
import app.sync.ToastMessage;
import app.crash.AppHelper;
import json.JsonEncoderConfig;
import app.encoding.json.JsonValueWriter;
import requests.BackendRequest;
import transport.TransportBackend;
import metrics.DropReason;
import metrics.MetricsReport;
import builders.MetricsReportBuilder;
import handlers.CursorHandler;
import events.EventContext;
import app.dialog.listener.DispatchRunnable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Shared callback object; {@code kind} selects which behaviour a callback runs on {@code target}. */
public final class TypedCallbackAdapter implements FragmentResultListener, DropDownPopBackStackListener, Transformer, ActivityResultCallback<Object>, CallbackHost, Dns, EventListener.Factory, ObjectConstructor, CriticalSection, BackendRequestSender, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selector read only by methods that serve more than one role; every other method ignores it.
     */
    public final int kind;
    /**
     * Receiver of the callback, typed as Object because each interface method casts it to its own
     * type.
     */
    public final Object target;

    public TypedCallbackAdapter(int kind, Object instance) {
        this.kind = kind;
        this.target = instance;
    }

    /**
     * Expects `target` to be an EventHandler and `model` to be a CopyConflictKey; a null target
     * fails fast at the `getClass` call.
     */
    @Override
    public Object transform(Object model) {
        CopyConflictKey event = (CopyConflictKey) model;
        ((EventHandler) this.target).getClass();
        // The event is serialised with the shared encoder and returned as UTF-8 bytes, and the
        // debug log text is the same fixed SESSION_START line for every event.
        String json = EventSerializer.encoder.encode(event);
        Intrinsics.checkNotNullExpressionValue(json, "encode(...)");
        EventType eventType = EventType.SESSION_START;
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }

    @Override
    public void onActivityResult(Object result) {
        LaunchResult launchResult = (LaunchResult) result;
        Activity this$0 = (GarroZoMainActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(launchResult, "result");
        // The activity finishes only on OK with a bundle under the
        // extra-intent key; otherwise it stays open.
        if (launchResult.resultCode == Activity.RESULT_OK) {
            Intent intent = launchResult.data;
            Bundle bundleExtra = intent != null ? intent.getBundleExtra("android.intent.extra.INTENT") : null;
            if (bundleExtra != null) {
                // The result intent carries the inner bundle's entries flattened into its extras,
                // plus is_list_item=true, not the launch intent itself.
                bundleExtra.putBoolean("is_list_item", true);
                Intent resultIntent = new Intent();
                resultIntent.putExtras(bundleExtra);
                this$0.setResult(Activity.RESULT_OK, resultIntent);
                this$0.finish();
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Kind 0 forwards to the conditional-formatting command. Any other kind treats target as a
        // SaveHandler.
        switch(this.kind) {
            case 0:
                ((UiCellConditionalFormattingManagerCommand)this.target).onSheetCellRules(requestKey, bundle);
                break;
            default:
                SaveHandler saveAsHost = (SaveHandler)this.target;
                // Fails fast with a NullPointerException if `target` is null, before any result is
                // handled.
                saveAsHost.getClass();

                // Only the "save_as" key acts; for that key, dispatch job 27 runs with the result
                // bundle 250 ms later on a Handler bound to the calling thread's Looper.
                if(requestKey.equals("save_as")) {
                    new Handler().postDelayed(new DispatchRunnable(27, saveAsHost, bundle), 250L);
                }
                break;
        }
    }

    /**
     * The factory from `asFactory` hands back the target listener itself, so every call created
     * through this factory shares that one EventListener.
     */
    @Override
    public EventListener create(Call call) {
        return _UtilJvmKt.asFactory((EventListener)this.target).create(call);
    }

    @Override
    public Object construct() {
        // Kind 13 treats target as a no-args Constructor; any other kind treats it as a Class and
        // delegates to the shared InstanceAllocator.
        if(this.kind == 13) {
            Constructor constructor = (Constructor)this.target;
            try {
                return constructor.newInstance();
            }
            catch(InstantiationException instantiationException) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", instantiationException);
            }
            catch(InvocationTargetException invocationTargetException) {
                // The wrapper is unwrapped so the exception thrown inside the constructor becomes
                // the reported cause.
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", invocationTargetException.getCause());
            }
            catch(IllegalAccessException illegalAccessException) {
                ContextUtils contextUtils = ReflectionUtils.helper;
                throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccessException);
            }
        }
        Class cls = (Class)this.target;
        try {
            return InstanceAllocator.allocator.allocate(cls);
        }
        catch(Exception exception) {
            // Any failure from the allocator is rethrown unchecked, with the class named in the
            // message.
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
        }
    }

    @Override
    public void sendStatusText(String text) {
        MessageToaster messageToaster = ((FeedbackDispatcher)this.target).toastManager;
        // A null text throws here before any toast is built.
        Intrinsics.checkNotNull(text);
        messageToaster.show2(new ToastMessage(0, 11, text, null));
    }

    @Override
    public Object execute() {
        // Kinds 15 to 17 each run one SQLite transaction. Any other kind falls through to
        // restoring stored events. In each transaction, `setTransactionSuccessful` runs only after
        // the work succeeds, so an exception makes `endTransaction` roll back.
        switch(this.kind) {
            case 15: {
                SQLiteEventStore metricsStore = (SQLiteEventStore)(MetricsStore)this.target;
                metricsStore.getClass();
                int defaultCode = MetricsReport.defaultCode;
                // The report builder starts with an empty entry list, null header and summary and
                // an empty namespace; the cursor handler fills it from each log_event_dropped row.
                MetricsReportBuilder builder = new MetricsReportBuilder();
                builder.header = null;
                builder.entries = new ArrayList<>();
                builder.summary = null;
                builder.namespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = metricsStore.getDatabase();
                database.beginTransaction();
                try {
                    MetricsReport report = (MetricsReport)SQLiteEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM " + "log_event_dropped", new String[0]), new CursorHandler(metricsStore, map, builder, 6));
                    database.setTransactionSuccessful();
                    return report;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 16: {
                SQLiteEventStore eventStore = (SQLiteEventStore)(EventStore)this.target;
                // Example: with now = 1,000,000 ms and maxAgeMillis = 400,000, the cutoff is
                // 600,000, and any event with timestamp_ms below 600,000 counts as too old.
                long cutoff = eventStore.clock.now() - eventStore.config.maxAgeMillis;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        // Per-transport counts are recorded as MESSAGE_TOO_OLD drops before the
                        // delete. They use the same cutoff inside the same transaction, so the
                        // recorded counts match the rows removed.
                        while(cursor.moveToNext()) {
                            eventStore.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    int deleted = database.delete("events", "timestamp_ms < ?", strArr);
                    database.setTransactionSuccessful();
                    // The deleted row count is returned boxed as an Integer.
                    return deleted;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 17: {
                SQLiteEventStore store = (SQLiteEventStore)((MetricsUploader)this.target).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the drop counters and stamping the upload time share one
                    // transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute();
                    database.setTransactionSuccessful();
                    return null;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
        // Reached for any kind other than 15, 16 or 17: every event context from the store query
        // is handed to the work scheduler.
        EventRestorer restorer = (EventRestorer)this.target;
        for(EventContext eventContext : (Iterable<EventContext>)((SQLiteEventStore)restorer.store).query(new EventStoreQuery(25))) {
            restorer.workScheduler.schedule(eventContext, 1, false);
        }
        return null;
    }

    /**
     * POSTs the payload as gzip-compressed JSON. Connection and encoding failures map to synthetic
     * 500 and 400 responses. Redirects are returned with their Location URL instead of being
     * followed, and a 200 reply body is parsed for the wait time.
     */
    public HttpResponse sendRequest(BackendRequest transportContext) throws IOException {
        TransportBackend backend = (TransportBackend)this.target;
        String logTag = "TRuntime.".concat("CctTransportBackend");
        boolean loggable = Log.isLoggable(logTag, Log.INFO);
        URL url = transportContext.url;
        if(loggable) {
            Log.i(logTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setConnectTimeout(30000);
        // Connect timeout is fixed at 30 s; the read timeout comes from the backend.
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are turned off so the 301, 302 and 307 cases below can hand the Location back
        // to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = transportContext.apiKey;
        if(apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = connection.getOutputStream();
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                // The nested try blocks close the gzip stream and then the raw output stream on
                // any failure, adding close errors as suppressed so the first error is the one
                // rethrown.
                try {
                    AppHelper appHelper = backend.encoder;
                    EditorHost payload = transportContext.payload;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    JsonEncoderConfig config = (JsonEncoderConfig)appHelper.target;
                    JsonValueWriter jsonValueWriter = new JsonValueWriter(bufferedWriter, config.encoders, config.valueEncoders, config.defaultEncoder, config.skipNulls);
                    jsonValueWriter.encodeObject(payload);
                    jsonValueWriter.finish();
                    jsonValueWriter.writer.flush();
                }
                catch(Throwable th) {
                    try {
                        gzipOutputStream.close();
                    }
                    catch(Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing the gzip stream writes its trailer; the body is only complete after
                // this, before the raw stream is closed.
                gzipOutputStream.close();
            }
            catch(Throwable th) {
                if(outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch(Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if(outputStream != null) {
                outputStream.close();
            }
        }
        catch(ConnectException | UnknownHostException e) {
            ColumnNameAppender.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(500, null, 0L);
        }
        catch(EncodingException | IOException e) {
            ColumnNameAppender.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }
        // Only failures while writing the body are mapped to codes; an IOException from reading
        // the status propagates to the caller.
        int responseCode = connection.getResponseCode();
        String statusLogTag = "TRuntime.".concat("CctTransportBackend");
        if(Log.isLoggable(statusLogTag, Log.INFO)) {
            Log.i(statusLogTag, String.format("Status Code: %d", responseCode));
        }
        ColumnNameAppender.logValue(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        ColumnNameAppender.logValue(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // Example: a 503 reply returns HttpResponse(503, null, 0), and only a 200 reply has its
        // body read.
        if(responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if(responseCode != 200) {
                return new HttpResponse(responseCode, null, 0L);
            }
            InputStream inputStream = connection.getInputStream();
            HttpResponse response;
            try {
                InputStream stream;
                // The body is decoded as gzip only when the server says so; otherwise the raw
                // stream is parsed.
                if("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                    stream = new GZIPInputStream(inputStream);
                }
                else {
                    stream = inputStream;
                }
                try {
                    // Only the wait time is taken from the parsed body; the redirect URL stays
                    // null.
                    long waitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                    response = new HttpResponse(responseCode, null, waitMillis);
                }
                catch(Throwable th) {
                    if(stream != null) {
                        try {
                            stream.close();
                        }
                        catch(Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                if(stream != null) {
                    stream.close();
                }
            }
            catch(Throwable th) {
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch(Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if(inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        // For 301, 302 and 307 the Location header becomes the response URL with a wait of 0.
        String headerField = connection.getHeaderField("Location");
        return new HttpResponse(responseCode, new URL(headerField), 0L);
    }

    @Override
    public List lookup(String hostname) {
        // `target` must be an AsyncDns array, and the lookup is delegated across those resolvers.
        return AsyncDns.Companion.lookup((AsyncDns[])this.target, hostname);
    }

    @Override
    public void onPopBackStackRibbonDropDown() {
        // Kind 1 is the table drop-down and kind 2 the word borders one. Every other kind, 0
        // included, is treated as the page-borders drop-down.
        switch(this.kind) {
            case 1:
                DdTable.handlePopBackStack((DdTable)this.target);
                return;
            case 2:
                DdWordBorders.handlePopBackStack((DdWordBorders)this.target);
                return;
            default:
                DdWordPageBorders.invokeChangeBorderOption((DdWordPageBorders)this.target);
        }
    }

    /** Kind 19: the enrolment tabs; TabSetupFunction gives them their icons after attach. */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
