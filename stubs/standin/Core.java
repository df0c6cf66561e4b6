package standin;

import android.app.Application;
import android.util.Base64;

import com.elrano.mobilecho.abl.core.ABLNetworkOp;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import status.NotificationStatus;
import status.NotificationType;

/**
 * Stand-in for the native core library "ablcore" (shared part; the natives themselves are in the
 * Shadow* classes beside it). It keeps the core's store under the app's files dir (pezFS.dt1:
 * settings, app password, enrolment, node tree; pezFS.dt2: the backup password), answers
 * asynchronous calls through the app's JavaABLDeviceNotifier.postAsyncNotification keyed by the
 * cookie, and reaches servers only through the app's transport (JavaABLDeviceNetworkOpMgr.sendRequest,
 * answered through ABLNetworkOp.processResponse). The app's JavaABLDevice* classes are called by
 * reflection, as the native library did, so this compiles while they are not built.
 *
 * ABL error codes it reports: 1 a failure the server's code tells (received code), 4 no management
 * server, 15 untrusted certificate, 20 logon failure (received 1326/1244), 24 management server
 * refused, 25 the profile requires an app password not in use (held until continueProcessingProfile),
 * 26/27 wipe progress/done, 29 name exists, 54 none, 87-89 copy conflicts, 55-59/76/85
 * sync statuses, 60-79 node sync states (NodeState) and 100 the server's session expired (received
 * 1931: sign in again with its identity provider).
 */
public final class Core {
    static final String PKG = "com.elrano.mobilecho.abl.core.";
    static final ExecutorService async = Executors.newCachedThreadPool(Core::daemon);

    /** Built-in settings of an unmanaged device; a management profile overrides and locks them. */
    static final String DEFAULTS = "allowCopyingText=true\nallowMyFiles=true\nallowPDFAnnotation=true\n"
            + "allowSavedPasswordsForUnmanagedServers=true\nallowUntrustedCerts=true\nwarnOnUntrustedCerts=true\n"
            + "canAccessDirectURLs=true\ncanBookmarkFolders=true\ncanCopyFolders=true\ncanCreateAppPassword=true\n"
            + "canCreateFiles=true\ncanCreateFolders=true\ncanDeleteFiles=true\ncanDeleteFolders=true\n"
            + "canEditOfficeFiles=true\ncanEditPasswordProtectedFiles=true\ncanEditTextFiles=true\n"
            + "canMoveFiles=true\ncanMoveFolders=true\ncanOpenLinks=true\ncanPrintFiles=true\ncanRenameFiles=true\n"
            + "canRenameFolders=true\ncanStoreFilesOnDevice=true\nconfirmDeletes=true\nreceiveFilesFromOtherApps=true\n"
            + "userCanCreateServers=true\nuserCanUnmanage=true\npdfCanModifyPdfSettings=true\nhttpTimeout=30\n"
            + "maxCacheValue=500\ndefaultSyncType=2\nmaxPasswordAttempts=10\npasswordAttemptsWarning=3\n"
            + "minPasswordLength=4\npasswordRequireLetters=false\npasswordMinComplexCharacters=0\n"
            + "noContactWarningDays=3\n";

    private static File dir;
    private static JSONObject store;
    private static Properties defaults;
    /** Runtime state of the opened store, dropped with it. */
    static boolean initialized;
    static final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    static final Map<Long, LinkedBlockingQueue<Integer>> answers = new ConcurrentHashMap<>();
    static final Map<Long, Op> ops = new ConcurrentHashMap<>();
    static final AtomicLong opIds = new AtomicLong(1);

    static {
        StandInRoute.install();
    }

    private Core() {
    }

    static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "core stand-in");
        t.setDaemon(true);
        return t;
    }

    // ---- the store ----

    /**
     * The store of the app now running (each test's app has its own files dir). Between two apps
     * (no application yet) a core thread left from the last one keeps the store it has: waiting
     * for the next app here, while holding the core, would deadlock with that app's creation,
     * which reads the core's settings.
     */
    static synchronized JSONObject store() {
        Application app = RuntimeEnvironment.application;
        if (app == null && store != null) return store;
        File files = (app != null ? app : RuntimeEnvironment.getApplication()).getFilesDir();
        if (!files.equals(dir) || store == null) {
            dir = files;
            initialized = false;
            sessions.clear();
            Sync.reset();
            store = read(new File(files, "pezFS.dt1"));
        }
        return store;
    }

    static File file(int n) {
        store();
        return new File(dir, "pezFS.dt" + n);
    }

    static JSONObject read(File f) {
        try {
            return f.exists() ? new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable core store " + f, e);
        }
    }

    static synchronized void write(File f, JSONObject o) {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the core store " + f, e);
        }
    }

    static synchronized void save() {
        if (store().length() > 0) write(file(1), store);
    }

    /** Forgets the store (after a wipe); the next call starts from what is on disk. */
    static synchronized void drop() {
        store = null;
        dir = null;
    }

    static JSONObject section(String name) {
        JSONObject s = store().optJSONObject(name);
        if (s == null) {
            s = new JSONObject();
            put(store, name, s);
        }
        return s;
    }

    static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- settings ----

    static synchronized String setting(String name) {
        if (defaults == null) {
            defaults = new Properties();
            try {
                defaults.load(new StringReader(DEFAULTS));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        JSONObject s = section("settings");
        return s.has(name) ? s.optString(name) : defaults.getProperty(name, "");
    }

    static boolean flag(String name) {
        return "true".equals(setting(name));
    }

    static int number(String name) {
        try {
            return (int) Double.parseDouble(setting(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static synchronized void setSetting(String name, Object value) {
        put(section("settings"), name, String.valueOf(value));
        save();
        if ("autoSyncInterval".equals(name)) Sync.arm();
    }

    static boolean locked(String name) {
        return section("locked").optBoolean(name);
    }

    // ---- the node tree ----

    static synchronized JSONObject node(long id) {
        JSONObject nodes = section("nodes");
        if (id == 0 && !nodes.has("0")) {
            JSONObject root = new JSONObject();
            put(root, "id", 0L);
            put(root, "parent", -1L);
            put(root, "name", "");
            put(root, "kind", "root");
            put(nodes, "0", root);
            // The core's own inbox beside the servers: files taken into the app land here first.
            addNode(0, "Inbox", "inbox");
            // The device's own files (the side menu's section of this device): folders and files kept only here.
            addNode(0, "My Files", "device");
            // and the folder of bookmarks, of a type the side menu lists under no section of its own.
            addNode(0, "Bookmarks", "bookmarks");
        }
        return nodes.optJSONObject(String.valueOf(id));
    }

    static synchronized List<JSONObject> children(long parent) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject nodes = section("nodes");
        for (Iterator<String> it = nodes.keys(); it.hasNext(); ) {
            JSONObject n = nodes.optJSONObject(it.next());
            if (n.optLong("parent", -1) == parent && n.optLong("id") != 0) list.add(n);
        }
        // The parent's sort order (the sort dialog's values): field 0x1000 size, 0x2000 date modified,
        // 0x3000 type, else name; 0x8000 turns it round. Folders stay before files.
        JSONObject p = nodes.optJSONObject(String.valueOf(parent));
        int order = p == null ? 0 : p.optInt("sort");
        list.sort((a, b) -> {
            boolean fa = "file".equals(a.optString("kind")), fb = "file".equals(b.optString("kind"));
            if (fa != fb) return fa ? 1 : -1;
            int c = 0;
            switch (order & 0x7000) {
                case 0x1000: c = Long.compare(a.optLong("size"), b.optLong("size")); break;
                case 0x2000: c = Long.compare(a.optLong("mtime"), b.optLong("mtime")); break;
                case 0x3000: c = compareNames(extension(a), extension(b)); break;
                default: break;
            }
            if (c == 0) c = compareNames(a.optString("name"), b.optString("name"));
            return (order & 0x8000) != 0 ? -c : c;
        });
        return list;
    }

    static String extension(JSONObject n) {
        String name = n.optString("name");
        return "file".equals(n.optString("kind")) && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
    }

    static int compareNames(String a, String b) {
        try {
            return (Integer) callback("JavaABLDeviceUtils", "compareStrings", a, b);
        } catch (Missing e) {
            return a.compareToIgnoreCase(b);
        }
    }

    static JSONObject child(long parent, String name) {
        for (JSONObject c : children(parent)) {
            if (c.optString("name").equals(name)) return c;
        }
        return null;
    }

    static synchronized JSONObject addNode(long parent, String name, String kind) {
        node(0);
        long id = store().optLong("next", 1);
        put(store, "next", id + 1);
        JSONObject n = new JSONObject();
        put(n, "id", id);
        put(n, "parent", parent);
        put(n, "name", name);
        put(n, "kind", kind);
        put(section("nodes"), String.valueOf(id), n);
        return n;
    }

    static synchronized void removeNode(long id) {
        for (JSONObject c : children(id)) removeNode(c.optLong("id"));
        content(id).delete();
        section("nodes").remove(String.valueOf(id));
    }

    /** A node's content kept on the device (a cached or local file). */
    static File content(long id) {
        File d = new File(file(1).getParentFile(), "standin-data");
        d.mkdirs();
        return new File(d, String.valueOf(id));
    }

    /** The node that holds the server address a node is reached through (server, network or sync folder). */
    static JSONObject serverOf(JSONObject n) {
        while (n != null && !n.has("addr")) n = node(n.optLong("parent", -1));
        return n;
    }

    static boolean remote(JSONObject n) {
        return n.has("path");
    }

    static String childPath(JSONObject parent, String name) {
        String p = parent.optString("path", "/");
        return (p.endsWith("/") ? p : p + "/") + name;
    }

    private static Constructor<?> nodeConstructor;

    /** The app's node snapshot for a stored node, built through its private constructor as the library did. */
    static ABLDeviceNode deviceNode(JSONObject n) {
        if (n == null) return null;
        try {
            if (nodeConstructor == null) {
                for (Constructor<?> c : ABLDeviceNode.class.getDeclaredConstructors()) {
                    if (c.getParameterCount() > 60) nodeConstructor = c;
                }
                nodeConstructor.setAccessible(true);
            }
            Class<?>[] t = nodeConstructor.getParameterTypes();
            Object[] a = new Object[t.length];
            for (int i = 0; i < t.length; i++) {
                a[i] = t[i] == long.class ? (Object) 0L : t[i] == int.class ? (Object) 0 : t[i] == double.class
                        ? (Object) 0d : t[i] == boolean.class ? (Object) false : null;
            }
            String kind = n.optString("kind");
            boolean file = "file".equals(kind), server = "server".equals(kind);
            // A file kept only on the device is described by its content there.
            boolean local = file && !remote(n);
            long id = n.optLong("id"), size = local ? content(id).length() : n.optLong("size");
            JSONObject srv = serverOf(n);
            String co = n.optString("co");
            boolean mine = srv != null && !co.isEmpty() && co.equals(srv.optString("user"));
            // Folders only are bookmarked (the app's bookmark walk opens each name as a folder).
            // A file the server shares by download link only is read-only, hidden and enrollable.
            boolean link = file && n.optBoolean("link");
            int access = 0;
            if (link) access = 2 | 1024 | 16384;
            // A served file that no one else has checked out may be edited (4: the office opens it editable).
            else if (remote(n)) access = file ? (co.isEmpty() ? 32 | 4 : mine ? 64 | 128 | 4 : 2)
                    : (flag("canBookmarkFolders") ? 16 : 0) | 1024 | 2048 | (n.optBoolean("invite") ? 512 : 0);
            int attr = (server ? 16 : file ? 1 : "inbox".equals(kind) ? 7 : "device".equals(kind) ? 6 : "bookmarks".equals(kind) ? 9 : 3) | (n.optBoolean("mod") ? 128 : 0)
                    | (n.optBoolean("pending") ? 256 : 0) | ("working".equals(kind) || link ? 8192 : 0)
                    | ("network".equals(kind) ? 16384 : 0);
            HashMap<String, String> extra = new HashMap<>();
            if (!co.isEmpty()) extra.put("checkoutUser", co);
            extra.put("status", String.valueOf(n.optInt("status")));
            for (Session s : sessions.values()) if (s.node == id) extra.put("handle", String.valueOf(s.id));
            // The server's link policy, from its management profile's settings: public or login links, the restriction, the days.
            if (link) for (String name : new String[]{"publicLinksAllowed", "loginLinkAllowed", "linkRestriction", "maxExpiryDays"}) extra.put(name, setting(name));
            // The path from the root entry the node is reached through (a bookmark's: its folder's):
            // the entry's name, then the names below it.
            StringBuilder segments = new StringBuilder();
            String path = n.optString("path");
            JSONObject root = remote(n) ? node(n.optLong("root", id)) : null;
            while (root != null && root.optLong("parent", -1) > 0) root = node(root.optLong("parent"));
            if (root != null) {
                segments.append(':').append(root.optString("name").replace(':', '\uf02b'));
                if (path.startsWith(root.optString("path"))) path = path.substring(root.optString("path").length());
            }
            for (String s : path.split("/")) {
                if (!s.isEmpty()) segments.append(':').append(s.replace(':', '\uf02b'));
            }
            boolean writable = !((access & 2) == 2);
            // The device's own folder (My Files) stays: it is not deleted, renamed or moved.
            boolean removable = writable && !"device".equals(kind);
            a[0] = id;
            a[1] = n.optLong("parent");
            a[2] = n.optString("name");
            a[3] = srv != null ? srv.optString("addr") : "self";
            a[4] = (double) size;
            a[5] = access;
            a[6] = attr;
            a[9] = segments.toString();
            a[10] = n.optString("path", null);
            a[11] = co.isEmpty() ? null : co;
            a[13] = n.optInt("mode");
            a[14] = !file;
            a[15] = !co.isEmpty() && !mine;
            a[16] = local ? content(id).lastModified() : n.optLong("mtime");
            a[18] = n.optDouble("lastSync", 0);
            a[26] = content(id).exists();
            a[27] = n.optBoolean("synced");
            a[28] = id == 0 || n.optLong("parent") == 0;
            a[29] = true;
            a[31] = writable;
            a[32] = removable && flag(file ? "canDeleteFiles" : "canDeleteFolders");
            a[38] = removable && flag(file ? "canRenameFiles" : "canRenameFolders");
            a[39] = writable && !file && flag("canCreateFolders");
            a[40] = writable && !file && flag("canCreateFiles");
            a[41] = remote(n);
            a[42] = remote(n);
            a[44] = removable && flag(file ? "canMoveFiles" : "canMoveFolders");
            a[47] = file || flag("canCopyFolders");
            a[49] = file;
            a[51] = remote(n) && !file;
            a[52] = size;
            a[55] = flag("canStoreFilesOnDevice");
            // A network folder's location is the address the user gave for it.
            a[56] = n.has("location") ? n.optString("location") : n.has("addr") ? n.optString("addr") + n.optString("path") : n.optString("path", "");
            a[57] = n.optString("name");
            a[58] = flag("canPrintFiles");
            a[59] = flag("allowCopyingText");
            a[60] = flag("canStoreFilesOnDevice");
            a[61] = flag("canStoreFilesOnDevice");
            a[62] = writable && flag("canEditOfficeFiles");
            a[64] = extra;
            a[65] = n.optInt("sort");
            return (ABLDeviceNode) nodeConstructor.newInstance(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- calls into the app (the library's callbacks) ----

    /** The called class is not built yet. */
    static final class Missing extends RuntimeException {
        Missing(String name) {
            super(name + " is not built yet");
        }
    }

    private static final Map<String, Class<?>> callbacks = new ConcurrentHashMap<>();

    static Object callback(String cls, String method, Object... args) {
        Class<?> c = callbacks.computeIfAbsent(cls, name -> {
            try {
                return Class.forName(PKG + name, true, Core.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return Missing.class;
            }
        });
        if (c == Missing.class) throw new Missing(PKG + cls);
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No " + cls + "." + method);
    }

    /** Posts an answer to the operation of a cookie, as the library did. */
    static void notify(NotificationType type, NotificationStatus status, long nodeId, long parentId,
                       int received, int abl, String reason, int progress, long totalSize, long items, long cookie) {
        try {
            callback("JavaABLDeviceNotifier", "postAsyncNotification", type.value, status.value, nodeId, parentId,
                    received, abl, reason, progress, totalSize, items, cookie);
        } catch (Missing e) {
            System.err.println("core stand-in: " + e.getMessage() + ", answer " + status + " for cookie " + cookie + " dropped");
        }
    }

    static void ok(NotificationType type, long nodeId, long parentId, long cookie) {
        notify(type, NotificationStatus.ABLNotificationStatusSuccess, nodeId, parentId, 0, 0, "", 0, 0, 0, cookie);
    }

    static void info(NotificationType type, long nodeId, long parentId, int abl, int progress, long total, long items, long cookie) {
        notify(type, NotificationStatus.ABLNotificationStatusInfo, nodeId, parentId, 0, abl, "", progress, total, items, cookie);
    }

    /** A failure of an operation: the ABL code and the code the server (or transport) gave. */
    static final class Failed extends Exception {
        final int abl;
        final int received;
        long node = -1;

        Failed(int abl, int received, String reason) {
            super(reason);
            this.abl = abl;
            this.received = received;
        }

        Failed at(long nodeId) {
            node = nodeId;
            return this;
        }
    }

    interface Job {
        void run() throws Exception;
    }

    /** Runs an asynchronous operation; whatever it throws is answered as its failure. */
    static void run(NotificationType type, long nodeId, long cookie, Job job) {
        async.execute(() -> {
            try {
                job.run();
            } catch (Failed f) {
                notify(type, NotificationStatus.ABLNotificationStatusFailure, f.node >= 0 ? f.node : nodeId, 0,
                        f.received, f.abl, f.getMessage(), 0, 0, 0, cookie);
            } catch (Exception | LinkageError e) {
                notify(type, NotificationStatus.ABLNotificationStatusFailure, nodeId, 0, 0, 1, e.toString(), 0, 0, 0, cookie);
            }
        });
    }

    /** Asks the user through a confirmation answer and waits for confirmOperation. */
    static int confirm(NotificationType type, long nodeId, long parentId, int abl, long cookie) throws InterruptedException {
        LinkedBlockingQueue<Integer> q = answers.computeIfAbsent(cookie, k -> new LinkedBlockingQueue<>());
        notify(type, NotificationStatus.ABLNotificationStatusConfirmation, nodeId, parentId, 0, abl, "", 0, 0, 0, cookie);
        return q.take();
    }

    // ---- requests through the app's transport ----

    /** One network operation handed to the app (an ABLNetworkOp's native side). */
    static final class Op {
        final long id = opIds.getAndIncrement();
        String address, user, uri;
        byte[] body;
        long node;
        boolean ignoreCert, token;
        final ByteBuffer buffer = ByteBuffer.allocate(65536);
        final ByteArrayOutputStream response = new ByteArrayOutputStream();
        final CountDownLatch done = new CountDownLatch(1);
        int status = -1;
        String message;
    }

    /** An answer: the transport's status (0 for HTTP 200), its message and the body. */
    static final class Resp {
        final int code;
        final String message;
        final byte[] body;

        Resp(int code, String message, byte[] body) {
            this.code = code;
            this.message = message;
            this.body = body;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Properties props() throws IOException {
            Properties p = new Properties();
            p.load(new StringReader(text()));
            return p;
        }
    }

    static String form(String... kv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            if (b.length() > 0) b.append('&');
            b.append(URLEncoder.encode(kv[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        return b.toString();
    }

    /**
     * Sends one request through the app's transport and waits for its answer. A failed answer
     * throws Failed with the ABL code for it.
     */
    static Resp request(String address, boolean ignoreCert, String user, long nodeId, String service, String form)
            throws Failed, InterruptedException {
        try {
            if (!(Boolean) callback("JavaABLDeviceUtils", "isNetworkAvailable")) throw new Failed(1, 86, "No network").at(nodeId);
        } catch (Missing ignored) {
            // the app's network check is not built: go ahead
        }
        Op op = new Op();
        int slash = address.replaceFirst("^https://", "").indexOf('/');
        String host = address.replaceFirst("^https://", "");
        op.address = slash < 0 ? host : host.substring(0, slash);
        op.uri = "https://" + op.address + "/" + service;
        op.user = user;
        op.node = nodeId;
        op.ignoreCert = ignoreCert;
        JSONObject srv = serverOf(node(nodeId));
        op.token = srv != null && srv.optInt("auth") == 3;
        op.body = form.getBytes(StandardCharsets.UTF_8);
        ops.put(op.id, op);
        try {
            callback("JavaABLDeviceNetworkOpMgr", "sendRequest", new ABLNetworkOp(op.id, false));
            if (!op.done.await(120, TimeUnit.SECONDS)) throw new Failed(1, 1460, "No answer from " + op.address).at(nodeId);
        } finally {
            ops.remove(op.id);
        }
        Resp r = new Resp(op.status, op.message, op.response.toByteArray());
        if (r.code == 0) return r;
        if (r.code == 1790) throw new Failed(15, 0, "The server's certificate is not trusted").at(nodeId);
        if (r.code == 1326 || r.code == 1244) throw new Failed(20, r.code, r.message).at(nodeId);
        if (r.code == 1931) throw new Failed(100, r.code, r.message).at(nodeId);
        throw new Failed(r.code == 183 ? 29 : 1, r.code, r.message).at(nodeId);
    }

    /** A call to the file server a node is reached through, with the node's path. */
    static Resp fs(JSONObject n, String op, String... kv) throws Failed, InterruptedException {
        JSONObject srv = serverOf(n);
        if (srv == null) throw new Failed(1, 2, "Node " + n.optLong("id") + " is on no server");
        String addr = srv.optString("addr"), user = srv.optString("user");
        // A token node (authentication method 3) sends no password: the app's transport adds its identity provider's token.
        String password = srv.optInt("auth") != 3 ? password(addr, user) : "";
        String[] all = new String[kv.length + 8];
        System.arraycopy(new String[]{"op", op, "path", n.optString("path", "/"), "user", user, "password", password}, 0, all, 0, 8);
        System.arraycopy(kv, 0, all, 8, kv.length);
        return request(addr, srv.optBoolean("ignoreCert"), user, n.optLong("id"), "fs", form(all));
    }

    /** The password the app keeps for a server and user ("" when none is saved). */
    static String password(String addr, String user) {
        try {
            return String.valueOf(callback("JavaABLDeviceNetworkOpMgr", "getPasswordForServerAndAccount", addr, user));
        } catch (Missing ignored) {
            return "";
        }
    }

    /**
     * A call to the management server, as this enrolled device. Once the server has refused the
     * device's token (1244: it no longer knows the device), the app asks its user to sign in again
     * and saves the password; until a call passes, each call carries the user and that password,
     * by which the server takes the device back.
     */
    static Resp mgmt(String op, String... kv) throws Failed, InterruptedException {
        String addr = setting("managementServerAddr"), user = setting("managementUsername");
        if (addr.isEmpty()) throw new Failed(4, 0, "No management server");
        JSONObject m = section("mgmt");
        boolean signIn = m.optBoolean("signIn");
        String[] all = new String[kv.length + 10];
        System.arraycopy(new String[]{"op", op, "deviceId", deviceId(), "token", m.optString("token"),
                "user", signIn ? user : null, "password", signIn ? password(addr, user) : null}, 0, all, 0, 10);
        System.arraycopy(kv, 0, all, 10, kv.length);
        try {
            Resp r = request(addr, flag("ignoreManagementServerUntrustedCert"), user, -1, "mgmt", form(all));
            m.remove("signIn");
            return r;
        } catch (Failed f) {
            if (f.received == 1244) put(m, "signIn", true);
            throw f;
        }
    }

    static String deviceId() {
        String id = setting("deviceId");
        if (id.isEmpty()) {
            try {
                id = String.valueOf(callback("JavaABLDeviceSetting", "getValueForSetting", "uniqueDeviceID"));
            } catch (Missing e) {
                id = "";
            }
            if (id.isEmpty() || "null".equals(id)) id = java.util.UUID.randomUUID().toString();
            setSetting("deviceId", id);
        }
        return id;
    }

    // ---- passwords (derived through the app's JavaABLDeviceCrypto, as the library did) ----

    static JSONObject verifier(String password) {
        byte[] salt = (byte[]) callback("JavaABLDeviceCrypto", "getRandomBytes", 16);
        JSONObject v = new JSONObject();
        put(v, "salt", Base64.encodeToString(salt, Base64.NO_WRAP));
        put(v, "hash", Base64.encodeToString(derive(password, salt), Base64.NO_WRAP));
        return v;
    }

    static boolean matches(JSONObject verifier, String password) {
        if (verifier == null || password == null) return false;
        byte[] salt = Base64.decode(verifier.optString("salt"), Base64.NO_WRAP);
        return java.security.MessageDigest.isEqual(derive(password, salt), Base64.decode(verifier.optString("hash"), Base64.NO_WRAP));
    }

    static byte[] derive(String password, byte[] salt) {
        return (byte[]) callback("JavaABLDeviceCrypto", "getKeyDerivation", "PBKDF2WithHmacSHA1", password.toCharArray(), salt, 10000, 256);
    }

    /** An open file session (its id is the cookie of the call that opened it). */
    static final class Session {
        final long id;
        final long node;
        final java.io.RandomAccessFile file;
        final boolean writable;
        boolean written;

        Session(long id, long node, boolean writable) throws IOException {
            this.id = id;
            this.node = node;
            this.writable = writable;
            this.file = new java.io.RandomAccessFile(content(node), writable ? "rw" : "r");
        }
    }
}
