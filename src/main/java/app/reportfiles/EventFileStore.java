/*
 * Stores crash-report and session-event files as UTF-8 text under the directories supplied by
 * ReportDirectories. persistEvent encodes an event, writes it as a numbered file in the session's
 * folder and then trims older countable event files down to the configured maximum. listAllReports
 * and listSessionIdsDescending read back what exists on disk, and the static readFile, writeFile
 * and deleteFiles helpers do the raw file I/O.
 */
package app.reportfiles;

import android.util.Log;

import app.parser.SettingsProvider;
import app.parser.SettingsProviderImpl;

import app.serialization.EventEncoder;

import app.sorting.FileComparator;

import app.util.SessionEvent;

import com.google.firebase.crashlytics.internal.common.j_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppUtils;

public final class EventFileStore {
    public static final EventEncoder EVENT_ENCODER;
    public static final FileComparator FILE_NAME_COMPARATOR;
    public static final FileNameFilter EVENT_FILTER;
    public static final int MAX_EVENT_FILES;
    public static final Charset UTF8_CHARSET;
    /**
     * Per-instance sequence for event file names; starts at 0 and is shared by all sessions
     * written through this store.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final ReportDirectories directories;
    public final j_2 logger;
    public final SettingsProvider settings;

    static {
        Charset forName = Charset.forName("UTF-8");
        UTF8_CHARSET = forName;
        MAX_EVENT_FILES = 15;
        EVENT_ENCODER = new EventEncoder();
        // Comparator with mode 1, used to order report files in listAllReports.
        FILE_NAME_COMPARATOR = new FileComparator(1);
        EVENT_FILTER = new FileNameFilter(0);
    }

    public EventFileStore(ReportDirectories reportDirectories, SettingsProvider settingsProvider, j_2 logger) {
        this.directories = reportDirectories;
        this.settings = settingsProvider;
        this.logger = logger;
    }

    public static void deleteFiles(List<File> list) {
        Iterator<File> it = list.iterator();
        while (it.hasNext()) {
            it.next().delete();
        }
    }

    /**
     * Reads the whole file in 8192-byte chunks until read returns 0 or -1, then decodes the bytes
     * as UTF-8. On any failure the stream is closed, a close error is added as suppressed, and the
     * original error is rethrown.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            fileInputStream.close();
            return new String(byteArrayOutputStream.toByteArray(), UTF8_CHARSET);
        } catch (Throwable error) {
            try {
                fileInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    /**
     * Opens the file without append, so existing content is replaced; the writer encodes the
     * string as UTF-8.
     */
    public static void writeFile(File file, String str) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET);
        try {
            outputStreamWriter.write(str);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    /**
     * Priority and native reports are merged and sorted together and come first; files from the
     * plain reports folder are sorted on their own and appended after them.
     */
    public final ArrayList listAllReports() {
        ArrayList arrayList = new ArrayList();
        ReportDirectories reportDirectories = this.directories;
        arrayList.addAll(ReportDirectories.toList(reportDirectories.priorityReportsDir.listFiles()));
        arrayList.addAll(ReportDirectories.toList(reportDirectories.nativeReportsDir.listFiles()));
        FileComparator fileComparator = FILE_NAME_COMPARATOR;
        Collections.sort(arrayList, fileComparator);
        List reportFiles = ReportDirectories.toList(reportDirectories.reportsDir.listFiles());
        Collections.sort(reportFiles, fileComparator);
        arrayList.addAll(reportFiles);
        return arrayList;
    }

    public final NavigableSet listSessionIdsDescending() {
        // The TreeSet removes duplicate names and sorts them as strings, and the descending view
        // reverses that order, so "s2" comes before "s1".
        return new TreeSet(ReportDirectories.toList(this.directories.sessionsDir.list())).descendingSet();
    }

    public final void persistEvent(SessionEvent sessionEvent, String sessionId, boolean isHighPriority) {
        String encoded;
        ReportDirectories reportDirectories = this.directories;
        // The limit is read from the current settings on every call, so a changed maximum applies
        // to the next trim.
        int maxEvents = ((SettingsProviderImpl) this.settings).getSettings().sessionData.maxEventCount;
        encoded = EventEncoder.encoder.encode(sessionEvent);
        // The counter is zero-padded to ten digits, so counter 7 gives "0000000007" and names sort
        // in write order as strings; a high-priority event becomes "event0000000007_".
        String format = String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement()));
        String fileName = AppUtils.concat("event", format, isHighPriority ? "_" : "");
        try {
            writeFile(reportDirectories.getSessionFile(sessionId, fileName), encoded);
        } catch (IOException e) {
            // A failed write is only logged; trimming below still runs for the session.
            android.util.Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        // files ending in "_" are not counted or trimmed
        FileNameFilter fileNameFilter = new FileNameFilter(1);
        reportDirectories.getClass();
        // The session folder is created if absent, so listFiles below has a directory to read.
        File file = new File(reportDirectories.sessionsDir, sessionId);
        file.mkdirs();
        List eventFiles = ReportDirectories.toList(file.listFiles(fileNameFilter));
        // Countable event files are ordered by FileComparator mode 2, and deletion starts from the
        // front of that order.
        Collections.sort(eventFiles, new FileComparator(2));
        int size = eventFiles.size();
        Iterator it = eventFiles.iterator();
        while (it.hasNext()) {
            File eventFile = (File) it.next();
            // size counts the files still left; with a limit of 3 and 5 files, the first two in
            // order are deleted and the loop then returns.
            if (size <= maxEvents) {
                return;
            }
            ReportDirectories.deleteFile(eventFile);
            size += -1;
        }
    }
}
