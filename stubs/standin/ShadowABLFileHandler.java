package standin;

import static standin.Core.put;

import android.util.Base64;
import android.util.Pair;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLIOException;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import status.NotificationType;

/**
 * Stand-in for ABLFileHandler's natives (library "ablcore"): the node tree of the core stand-in's
 * store (root 0; servers, network folders, sync folders, bookmarks, folders and files), kept in step
 * with the stand-in server through the app's transport, and the file sessions on the device copies
 * of files (a session's id is the cookie of the call that opened it).
 */
@Implements(ABLFileHandler.class)
public class ShadowABLFileHandler {
    static final NotificationType SERVER = NotificationType.ABLNotificationTypeServer;
    static final NotificationType FOLDER = NotificationType.ABLNotificationTypeFolder;
    static final NotificationType FILE = NotificationType.ABLNotificationTypeFile;
    static final NotificationType DOWNLOAD = NotificationType.ABLNotificationTypeDownload;
    static final NotificationType UPLOAD = NotificationType.ABLNotificationTypeUpload;
    static final Set<Long> cancelled = ConcurrentHashMap.newKeySet();

    // ---- helpers ----

    /** The node named: the node itself when its name is the one given, else its child of that name. */
    static JSONObject find(long id, String name) {
        JSONObject n = Core.node(id);
        if (n != null && (name == null || name.equals(n.optString("name")))) return n;
        return name == null ? null : Core.child(id, name);
    }

    static JSONObject need(long id, String name) throws Core.Failed {
        JSONObject n = find(id, name);
        if (n == null) throw new Core.Failed(1, 2, "No node " + (name != null ? name + " in " : "") + id).at(id);
        return n;
    }

    static boolean file(JSONObject n) {
        return "file".equals(n.optString("kind"));
    }

    /** Nodes that stand for a place (server, network or sync folder, bookmark), not for server content. */
    static boolean entry(JSONObject n) {
        return n.has("addr");
    }

    static void checkCancel(long cookie) throws Core.Failed {
        if (cancelled.remove(cookie)) throw new Core.Failed(35, 1223, "Cancelled");
    }

    /** A server node for address and user, made if there is none. */
    static synchronized JSONObject server(String address, String user) {
        for (JSONObject n : Core.children(0)) {
            if ("server".equals(n.optString("kind")) && address.equals(n.optString("addr")) && user.equals(n.optString("user"))) return n;
        }
        JSONObject n = Core.addNode(0, address, "server");
        put(n, "addr", address);
        put(n, "user", user);
        put(n, "path", "/");
        Core.save();
        return n;
    }

    /** Adds a server and connects to it by listing its top folder; authentication method 3 makes a token node. */
    static void addServer(String address, String user, String password, int auth, long cookie) {
        Core.run(SERVER, -1, cookie, () -> {
            JSONObject n = server(address, user);
            if (auth == 3) put(n, "auth", auth);
            if (password != null) ShadowABLControl.savePassword(address, user, password);
            try {
                merge(n, Core.fs(n, "list"));
            } catch (Core.Failed f) {
                // the node stays while the user is asked about the certificate
                if (f.abl != 15) Core.removeNode(n.optLong("id"));
                Core.save();
                throw f;
            }
            Core.save();
            Core.ok(SERVER, n.optLong("id"), 0, cookie);
        });
    }

    /** Takes a folder listing of the server into the tree: same names keep their ids. */
    static synchronized void merge(JSONObject parent, Core.Resp listing) {
        long pid = parent.optLong("id");
        List<JSONObject> old = new ArrayList<>(Core.children(pid));
        for (String line : listing.text().split("\n")) {
            String[] f = line.split("\t", -1);
            if (f.length < 5) continue;
            String kind = "D".equals(f[0]) ? "folder" : "file";
            JSONObject c = null;
            for (JSONObject o : old) if (o.optString("name").equals(f[1]) && o.optString("kind").equals(kind)) c = o;
            if (c == null) c = Core.addNode(pid, f[1], kind);
            old.remove(c);
            long mtime = Long.parseLong(f[3]);
            if (c.has("cm") && c.optLong("cm") != mtime && !c.optBoolean("mod") && !c.optBoolean("synced")) Core.content(c.optLong("id")).delete();
            put(c, "path", Core.childPath(parent, f[1]));
            put(c, "size", Long.parseLong(f[2]));
            put(c, "mtime", mtime);
            put(c, "co", f[4]);
            put(c, "invite", f.length > 5 && "invite".equals(f[5]));
            put(c, "link", f.length > 5 && "link".equals(f[5]));
            if (parent.optBoolean("synced") || "sync".equals(parent.optString("kind"))) put(c, "synced", true);
        }
        for (JSONObject o : old) if (Core.remote(o) && !entry(o)) Core.removeNode(o.optLong("id"));
        Core.save();
    }

    static void enumerate(JSONObject n, boolean recursive, long cookie) throws Exception {
        checkCancel(cookie);
        if (file(n) || Core.serverOf(n) == null) return;
        merge(n, Core.fs(n, "list"));
        if (recursive) for (JSONObject c : Core.children(n.optLong("id"))) enumerate(c, true, cookie);
    }

    /** The device copy of a file, fetched from its server when there is none yet (with progress). */
    static File fetch(JSONObject n, NotificationType type, long cookie) throws Exception {
        File c = Core.content(n.optLong("id"));
        if (!c.exists() && Core.remote(n)) {
            checkCancel(cookie);
            Core.info(type, n.optLong("id"), n.optLong("parent"), 0, 0, n.optLong("size"), 1, cookie);
            Files.write(c.toPath(), Core.fs(n, "get").body);
            put(n, "cm", n.optLong("mtime"));
            Core.save();
            Core.info(type, n.optLong("id"), n.optLong("parent"), 0, 100, c.length(), 1, cookie);
        } else if (!c.exists()) {
            c.createNewFile();
        }
        return c;
    }

    /** Sends the device copy of a file to its server. */
    static void upload(JSONObject n, boolean create) throws Exception {
        byte[] data = Core.content(n.optLong("id")).exists() ? Files.readAllBytes(Core.content(n.optLong("id")).toPath()) : new byte[0];
        Core.Resp r = Core.fs(n, "put", "data", Base64.encodeToString(data, Base64.NO_WRAP), "create", create ? "1" : null);
        long mtime = Long.parseLong(r.props().getProperty("mtime", "0"));
        put(n, "mod", false);
        put(n, "size", (long) data.length);
        put(n, "mtime", mtime);
        put(n, "cm", mtime);
        Core.save();
    }

    static synchronized void repath(JSONObject n, String path) {
        put(n, "path", path);
        for (JSONObject c : Core.children(n.optLong("id"))) repath(c, Core.childPath(n, c.optString("name")));
    }

    /** Copies or moves a node into a folder under a name (on the server when both are on one, else through the device). */
    static void transfer(JSONObject src, JSONObject dest, String name, boolean replace, boolean move, long cookie) throws Exception {
        checkCancel(cookie);
        JSONObject existing = Core.child(dest.optLong("id"), name);
        if (existing != null && !replace) throw new Core.Failed(29, 183, name + " exists").at(existing.optLong("id"));
        JSONObject from = Core.serverOf(src), to = Core.serverOf(dest);
        boolean sameServer = Core.remote(src) && Core.remote(dest) && from != null && to != null
                && from.optString("addr").equals(to.optString("addr"));
        if (sameServer) {
            Core.fs(src, move ? "move" : "copy", "to", Core.childPath(dest, name), "replace", replace ? "1" : null);
        }
        if (existing != null && (sameServer || !Core.remote(dest))) Core.removeNode(existing.optLong("id"));
        else if (existing != null) remove(existing);
        if (sameServer && move) {
            put(src, "parent", dest.optLong("id"));
            put(src, "name", name);
            repath(src, Core.childPath(dest, name));
        } else if (sameServer) {
            JSONObject copy = Core.addNode(dest.optLong("id"), name, src.optString("kind"));
            put(copy, "path", Core.childPath(dest, name));
            put(copy, "size", src.optLong("size"));
        } else {
            JSONObject copy = Core.addNode(dest.optLong("id"), name, src.optString("kind"));
            if (Core.remote(dest)) put(copy, "path", Core.childPath(dest, name));
            if (file(src)) {
                Files.copy(fetch(src, FILE, cookie).toPath(), Core.content(copy.optLong("id")).toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (Core.remote(dest)) upload(copy, false);
            } else {
                if (Core.remote(dest)) Core.fs(copy, "mkdir");
                if (Core.remote(src)) enumerate(src, false, cookie);
                for (JSONObject c : Core.children(src.optLong("id"))) transfer(c, copy, c.optString("name"), replace, false, cookie);
            }
            if (move) remove(src);
        }
        Core.save();
    }

    static void remove(JSONObject n) throws Exception {
        if (Core.remote(n) && !entry(n)) Core.fs(n, "delete");
        if ("server".equals(n.optString("kind"))) {
            try {
                Core.callback("JavaABLDeviceNetworkOpMgr", "deletePasswordForServerAndAccount", n.optString("addr"), n.optString("user"));
            } catch (Core.Missing ignored) {
                // the app's key store is not built yet
            }
        }
        Core.removeNode(n.optLong("id"));
        Core.save();
    }

    static ABLIOException ioError(int status) {
        try {
            Constructor<ABLIOException> c = ABLIOException.class.getDeclaredConstructor(int.class);
            c.setAccessible(true);
            return c.newInstance(status);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Core.Session session(long id) throws ABLIOException {
        Core.Session s = Core.sessions.get(id);
        if (s == null) throw ioError(5);
        return s;
    }

    static void openSession(JSONObject n, boolean writable, long cookie) throws IOException {
        Core.sessions.put(cookie, new Core.Session(cookie, n.optLong("id"), writable));
    }

    // ---- the tree ----

    /**
     * The node in the given parent: a node elsewhere is missing (StateCollector and
     * FolderBrowserViewModel.select count on that). Parent 0 looks anywhere (CreateFolderCommand,
     * findChildNodeInRoot), and a node given as its own parent is found (SyncCommand's fallback).
     */
    @Implementation
    protected static ABLDeviceNode findChildNodeInParent(long nodeID, long parentID) {
        JSONObject n = Core.node(nodeID);
        if (n == null || parentID == 0 || parentID == nodeID || n.optLong("parent") == parentID) return Core.deviceNode(n);
        return null;
    }

    @Implementation
    protected static ABLDeviceNode findChildNodeWithNameInParent(String name, long parentNodeID) {
        return Core.deviceNode(Core.child(parentNodeID, name));
    }

    @Implementation
    protected static ABLDeviceNode findNodeForParent(long nodeID) {
        return Core.deviceNode(Core.node(nodeID));
    }

    @Implementation
    protected static long[] getChildNodes(long nodeID) {
        if (Core.node(nodeID) == null) return null;
        List<JSONObject> children = Core.children(nodeID);
        long[] ids = new long[children.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = children.get(i).optLong("id");
        return ids;
    }

    @Implementation
    protected static void enumerateID(long nodeId, boolean recursive, long cookie) {
        Core.run(FOLDER, nodeId, cookie, () -> {
            JSONObject n = need(nodeId, null);
            enumerate(n, recursive, cookie);
            Core.ok(FOLDER, nodeId, n.optLong("parent"), cookie);
        });
    }

    @Implementation
    protected static void calculateFolderSize(long nodeID, long cookie) {
        Core.run(FOLDER, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, null);
            enumerate(n, true, cookie);
            long[] total = new long[2];
            sum(n, total);
            Core.notify(FOLDER, status.NotificationStatus.ABLNotificationStatusSuccess, nodeID, n.optLong("parent"), 0, 0, "", 0, total[0], total[1], cookie);
        });
    }

    static void sum(JSONObject n, long[] total) {
        for (JSONObject c : Core.children(n.optLong("id"))) {
            if (file(c)) {
                total[0] += bytes(c);
                total[1]++;
            } else {
                sum(c, total);
            }
        }
    }

    /** A node's bytes: a file's size, a folder's files' sizes. */
    static long bytes(JSONObject n) {
        if (file(n)) return Core.remote(n) ? n.optLong("size") : Core.content(n.optLong("id")).length();
        long[] total = new long[2];
        sum(n, total);
        return total[0];
    }

    @Implementation
    protected static void addFolderInParent(String name, long parentID, long cookie) {
        Core.run(FOLDER, parentID, cookie, () -> {
            JSONObject p = need(parentID, null);
            if (Core.child(parentID, name) != null) throw new Core.Failed(29, 183, name + " exists");
            if (Core.remote(p)) Core.fs(p, "mkdir", "path", Core.childPath(p, name));
            JSONObject n = Core.addNode(parentID, name, "folder");
            if (Core.remote(p)) put(n, "path", Core.childPath(p, name));
            Core.save();
            Core.ok(FOLDER, n.optLong("id"), parentID, cookie);
        });
    }

    @Implementation
    protected static void renameNode(long nodeID, String srcName, String destName, long cookie) {
        Core.run(FOLDER, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, srcName);
            long parent = n.optLong("parent");
            if (Core.child(parent, destName) != null) throw new Core.Failed(29, 183, destName + " exists");
            if (Core.remote(n) && !entry(n)) {
                Core.fs(n, "rename", "to", destName);
                repath(n, Core.childPath(Core.node(parent), destName));
            }
            put(n, "name", destName);
            Core.save();
            Core.ok(FOLDER, n.optLong("id"), parent, cookie);
        });
    }

    @Implementation
    protected static void deleteNodeNameInParent(String name, long parentNodeID, long cookie) {
        Core.run(FOLDER, parentNodeID, cookie, () -> {
            JSONObject n = need(parentNodeID, name);
            remove(n);
            Core.ok(FOLDER, n.optLong("id"), n.optLong("parent"), cookie);
        });
    }

    @Implementation
    protected static void deleteServerFolderOrShortcutNode(long nodeID, long cookie) {
        Core.run(FOLDER, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, null);
            remove(n);
            Core.ok(FOLDER, nodeID, n.optLong("parent"), cookie);
        });
    }

    @Implementation
    protected static void copyNode(long nodeID, String name, long destID, String dstName, boolean replace, boolean unused, long cookie) {
        single(nodeID, name, destID, dstName, replace, false, cookie);
    }

    @Implementation
    protected static void moveNode(long nodeID, String name, long destID, String dstName, boolean replace, boolean unused, long cookie) {
        single(nodeID, name, destID, dstName, replace, true, cookie);
    }

    static void single(long nodeID, String name, long destID, String dstName, boolean replace, boolean move, long cookie) {
        Core.run(FOLDER, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, name);
            transfer(n, need(destID, null), dstName != null ? dstName : n.optString("name"), replace, move, cookie);
            Core.ok(FOLDER, n.optLong("id"), destID, cookie);
        });
    }

    @Implementation
    protected static void copyNodes(long parentNodeID, List<String> items, long destID, boolean rename, boolean replace, long cookie) {
        batch(parentNodeID, items, destID, replace, false, cookie);
    }

    @Implementation
    protected static void moveNodes(long parentNodeID, List<String> items, long destID, boolean rename, boolean replace, long cookie) {
        batch(parentNodeID, items, destID, replace, true, cookie);
    }

    /**
     * Copies or moves several nodes. Each name already in the destination is reported (88 folder,
     * 89 file), then one confirmation asks what to do with them: 0 replace, 1 skip them, 2 cancel,
     * 3 keep both (as CopyConflictCommand.handleUserResponse sends the conflict dialog's buttons).
     */
    static void batch(long parentNodeID, List<?> items, long destID, boolean replace, boolean move, long cookie) {
        Core.run(FOLDER, parentNodeID, cookie, () -> {
            JSONObject dest = need(destID, null);
            List<JSONObject> nodes = new ArrayList<>(), conflicts = new ArrayList<>();
            for (Object item : items) {
                JSONObject n = item instanceof Number ? Core.node(((Number) item).longValue()) : Core.child(parentNodeID, String.valueOf(item));
                if (n == null && !(item instanceof Number)) n = Core.node(Long.parseLong(String.valueOf(item)));
                if (n == null) throw new Core.Failed(1, 2, "No node " + item);
                nodes.add(n);
                JSONObject existing = Core.child(destID, n.optString("name"));
                if (existing != null && !replace) {
                    conflicts.add(n);
                    Core.info(FOLDER, existing.optLong("id"), destID, file(existing) ? 89 : 88, 0, 0, 0, cookie);
                }
            }
            int answer = 0;
            if (!conflicts.isEmpty()) {
                boolean folders = false;
                for (JSONObject c : conflicts) folders |= !file(c);
                answer = Core.confirm(FOLDER, conflicts.get(0).optLong("id"), destID, folders ? 88 : 89, cookie);
            }
            if (answer == 2) throw new Core.Failed(35, 1223, "Cancelled");
            int done = 0;
            long total = 0, moved = 0;
            for (JSONObject n : nodes) total += bytes(n);
            for (JSONObject n : nodes) {
                String name = n.optString("name");
                if (conflicts.contains(n) && answer == 1) continue;
                if (conflicts.contains(n) && answer == 3) {
                    for (int i = 2; Core.child(destID, name) != null; i++) name = numbered(n.optString("name"), i);
                }
                long size = bytes(n);
                transfer(n, dest, name, true, move, cookie);
                moved += size;
                ++done;
                Core.info(FOLDER, n.optLong("id"), destID, 0, total > 0 ? (int) (100 * moved / total) : 100 * done / nodes.size(), total, nodes.size(), cookie);
            }
            Core.ok(FOLDER, destID, dest.optLong("parent"), cookie);
        });
    }

    static String numbered(String name, int i) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) + " (" + i + ")" + name.substring(dot) : name + " (" + i + ")";
    }

    @Implementation
    protected static void confirmOperation(int response, long cookie) {
        Core.answers.computeIfAbsent(cookie, k -> new java.util.concurrent.LinkedBlockingQueue<>()).offer(response);
    }

    @Implementation
    protected static boolean cancelOperation(long opID) {
        cancelled.add(opID);
        java.util.concurrent.LinkedBlockingQueue<Integer> waiting = Core.answers.get(opID);
        if (waiting != null) waiting.offer(2);
        return true;
    }

    // ---- servers, network folders, sync folders, bookmarks ----

    @Implementation
    protected static int addUserDefinedServer(String address, String user, String domain, String password, int port, int serverType) {
        JSONObject n = server(address, user);
        put(n, "stype", serverType);
        put(n, "domain", domain);
        Core.save();
        ShadowABLControl.savePassword(address, user, password);
        return 0;
    }

    @Implementation
    protected static int updateServerInfoForNode(long nodeID, String address, String username, String domain, int serverType) {
        JSONObject n = Core.node(nodeID);
        if (n == null || !n.has("addr")) return 2;
        put(n, "addr", address);
        put(n, "user", username);
        put(n, "domain", domain);
        put(n, "stype", serverType);
        Core.save();
        return 0;
    }

    /** A network folder: a root entry for a folder at an address ("host:port/path"), reached with the user of a server at that address. */
    @Implementation
    protected static void addNetworkFolder(String name, String address, long cookie) {
        Core.run(FOLDER, -1, cookie, () -> {
            JSONObject n = Core.addNode(0, name, "network");
            place(n, address);
            try {
                merge(n, Core.fs(n, "list"));
            } catch (Core.Failed f) {
                if (f.abl != 15) Core.removeNode(n.optLong("id"));
                Core.save();
                throw f.at(n.optLong("id"));
            }
            Core.ok(FOLDER, n.optLong("id"), 0, cookie);
        });
    }

    static void place(JSONObject n, String address) {
        String a = address.replaceFirst("^https://", "");
        int slash = a.indexOf('/');
        String host = slash < 0 ? a : a.substring(0, slash);
        put(n, "addr", host);
        put(n, "path", slash < 0 ? "/" : a.substring(slash));
        put(n, "location", address);
        String user = Core.setting("managementUsername");
        for (JSONObject s : Core.children(0)) if ("server".equals(s.optString("kind")) && host.equals(s.optString("addr"))) user = s.optString("user");
        put(n, "user", user);
        Core.save();
    }

    @Implementation
    protected static void updateNetworkFolder(long nodeID, String newName, String address, long cookie) {
        Core.run(FOLDER, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, null);
            put(n, "name", newName);
            place(n, address);
            merge(n, Core.fs(n, "list"));
            Core.ok(FOLDER, nodeID, 0, cookie);
        });
    }

    /** A sync folder: a root entry whose files the syncer keeps on the device (mode 1 one way, 2 two way); 29 when that name is taken. */
    @Implementation
    protected static int addSyncFolder(long nodeID, String folderName, int mode) {
        if (Core.child(0, folderName) != null) return 29;
        JSONObject n = entryFor(nodeID, 0, folderName, "sync");
        if (n == null) return 2;
        put(n, "mode", mode);
        Core.save();
        return 0;
    }

    /**
     * A bookmark: an entry for a server folder in the root folder "Bookmarks" (the side menu's
     * favourites list it), browsed like a network folder; 29 when that name is taken. The app
     * passes the bookmarked node's id as both targetID and parentID. It keeps the root entry the
     * folder is reached through, whose name starts the path the app walks to open it.
     */
    @Implementation
    protected static int addBookmark(String name, long targetID, long parentID) {
        long list = Core.child(0, "Bookmarks").optLong("id");
        if (Core.child(list, name) != null) return 29;
        JSONObject n = entryFor(targetID, list, name, "bookmark");
        if (n == null) return 2;
        put(n, "root", Core.serverOf(Core.node(targetID)).optLong("id"));
        Core.save();
        return 0;
    }

    static JSONObject entryFor(long targetID, long parentID, String name, String kind) {
        JSONObject target = Core.node(targetID), srv = Core.serverOf(target);
        if (target == null || srv == null || file(target)) return null;
        JSONObject n = Core.addNode(parentID, name, kind);
        put(n, "addr", srv.optString("addr"));
        put(n, "user", srv.optString("user"));
        put(n, "ignoreCert", srv.optBoolean("ignoreCert"));
        put(n, "path", target.optString("path", "/"));
        Core.save();
        return n;
    }

    /** A node on no server of the tree (the management server's, -1) holds no address: empty, which the app takes for the management server's. */
    @Implementation
    protected static String getServerInfoAddressForNode(long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        return s == null ? "" : s.optString("addr");
    }

    @Implementation
    protected static int getServerInfoForNode(long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        return s == null ? 0 : s.optInt("stype");
    }

    @Implementation
    protected static String getServerInfoNameForNode(long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        return s == null ? null : s.optString("name");
    }

    @Implementation
    protected static String getServerInfoServerVersionForNode(long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        return s != null && s.optString("addr").equals(Core.setting("managementServerAddr"))
                ? Core.setting("managementServerInfoServerVersion") : "";
    }

    @Implementation
    protected static String getServerInfoUsernameForNode(long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        return s == null ? null : s.optString("user");
    }

    @Implementation
    protected static int getAuthenticationMethodForNode(long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        return s == null ? 0 : s.optInt("auth");
    }

    @Implementation
    protected static void updateAuthenticationMethodForNode(int style, long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        if (s != null) put(s, "auth", style);
        Core.save();
    }

    @Implementation
    protected static void setPasswordForNode(String password, long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        if (s != null) ShadowABLControl.savePassword(s.optString("addr"), s.optString("user"), password);
    }

    @Implementation
    protected static void setUsernameForNode(String user, long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        if (s != null) put(s, "user", user);
        Core.save();
    }

    @Implementation
    protected static boolean getIgnoreServerCertificateWarningsForNodeID(long nodeID) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        return nodeID <= 0 ? Core.flag("ignoreManagementServerUntrustedCert") : s != null && s.optBoolean("ignoreCert");
    }

    /** Node 0 or none stands for the management server. */
    @Implementation
    protected static void setIgnoreServerCertificateWarningsForNodeID(long nodeID, boolean ignore) {
        JSONObject s = Core.serverOf(Core.node(nodeID));
        if (nodeID <= 0 || s == null) {
            Core.setSetting("ignoreManagementServerUntrustedCert", ignore);
        } else {
            put(s, "ignoreCert", ignore);
            Core.save();
        }
    }

    @Implementation
    protected static int getSortOrderForNodeID(long nodeID) {
        JSONObject n = Core.node(nodeID);
        return n == null ? 0 : n.optInt("sort");
    }

    @Implementation
    protected static boolean setSortOrderForNodeID(long nodeID, int sortOrder) {
        JSONObject n = Core.node(nodeID);
        if (n == null) return false;
        put(n, "sort", sortOrder);
        Core.save();
        return true;
    }

    /** A folder shows as a list (view type 1) until the user picks another layout. */
    @Implementation
    protected static int getViewTypeForNodeID(long nodeID) {
        JSONObject n = Core.node(nodeID);
        return n == null ? 0 : n.optInt("view", 1);
    }

    @Implementation
    protected static boolean setViewTypeForNodeID(long nodeID, int viewType) {
        JSONObject n = Core.node(nodeID);
        if (n == null) return false;
        put(n, "view", viewType);
        Core.save();
        return true;
    }

    /** A link "mobilecho://host:port/path[/name...]" to a node (names separated by ':'). */
    @Implementation
    protected static String getMobilEchoLinkForNode(long nodeID, String names) {
        JSONObject n = Core.node(nodeID), s = Core.serverOf(n);
        if (s == null) return null;
        String path = n.optString("path", "/");
        if (names != null) for (String name : names.split(":")) if (!name.isEmpty()) path = (path.endsWith("/") ? path : path + "/") + name;
        return "mobilecho://" + s.optString("addr") + path;
    }

    @Implementation
    protected static Pair<ABLDeviceNode, String> getRootNodeContainingLink(String href) {
        if (href == null || !href.startsWith("mobilecho://")) return null;
        String rest = href.substring(12);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash), path = slash < 0 ? "/" : rest.substring(slash);
        for (JSONObject n : Core.children(0)) {
            String base = n.optString("path", "/");
            if (host.equals(n.optString("addr")) && path.startsWith(base)) return new Pair<>(Core.deviceNode(n), path.substring(base.length()));
        }
        return null;
    }

    // ---- files on the device ----

    @Implementation
    protected static long getWorkingDirectoryId() {
        for (JSONObject n : Core.children(0)) if ("working".equals(n.optString("kind"))) return n.optLong("id");
        JSONObject n = Core.addNode(0, ".working", "working");
        Core.save();
        return n.optLong("id");
    }

    /** folder, name, mode (2 read and write, 0 read only), cookie: opens or makes a file of the working folder. */
    @Implementation
    protected static void openWorkingFile(long folderID, String name, int mode, long cookie) {
        Core.run(FILE, folderID, cookie, () -> {
            JSONObject n = Core.child(folderID, name);
            if (n == null && mode == 0) throw new Core.Failed(1, 2, "No working file " + name);
            if (n == null) n = Core.addNode(folderID, name, "file");
            Core.save();
            fetch(n, FILE, cookie);
            openSession(n, mode != 0, cookie);
            Core.ok(FILE, n.optLong("id"), folderID, cookie);
        });
    }

    @Implementation
    protected static void deleteWorkingFileInFolder(String name, long folderID) {
        JSONObject n = Core.child(folderID, name);
        if (n != null) Core.removeNode(n.optLong("id"));
        Core.save();
    }

    /** Fetches a file to the device (the preview) and opens a session on it. */
    @Implementation
    protected static void openFileForPreview(boolean forWriting, long previewNodeID, long folderID, String name, long cookie) {
        Core.run(FILE, folderID, cookie, () -> {
            JSONObject n = previewNodeID >= 0 ? need(previewNodeID, null) : find(folderID, name);
            // No file of that name in the folder: 43, on which the app's copy creates the file.
            if (n == null) throw new Core.Failed(43, 2, "No file " + name + " in " + folderID).at(folderID);
            fetch(n, DOWNLOAD, cookie);
            openSession(n, forWriting, cookie);
            Core.ok(FILE, n.optLong("id"), n.optLong("parent"), cookie);
        });
    }

    /** Sends a changed preview back to its server. */
    @Implementation
    protected static void savePreview(long nodeA, long nodeB, String name, long cookie) {
        Core.run(UPLOAD, nodeB, cookie, () -> {
            JSONObject n = find(nodeB, name);
            if (n == null) n = need(nodeA, name);
            if (Core.remote(n)) upload(n, false);
            Core.ok(UPLOAD, n.optLong("id"), n.optLong("parent"), cookie);
        });
    }

    @Implementation
    protected static void deletePreview(long nodeID) {
        JSONObject n = Core.node(nodeID);
        if (n == null || !Core.remote(n)) return;
        Core.content(nodeID).delete();
        put(n, "mod", false);
        Core.save();
    }

    @Implementation
    protected static long getPreviewSize(long nodeID) {
        return Core.content(nodeID).length();
    }

    @Implementation
    protected static boolean isPreviewModified(long nodeID) {
        JSONObject n = Core.node(nodeID);
        return n != null && n.optBoolean("mod");
    }

    @Implementation
    protected static void setPreviewModified(long nodeID, boolean modified) {
        JSONObject n = Core.node(nodeID);
        if (n != null) put(n, "mod", modified);
        Core.save();
    }

    /** name, node (or its folder), a path outside the store, cookie: writes the file there in plain. */
    @Implementation
    protected static void copyFileToUnencryptedPath(String name, long nodeID, String destination, long cookie) {
        Core.run(DOWNLOAD, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, name);
            File to = new File(destination);
            if (to.isDirectory()) to = new File(to, n.optString("name"));
            Files.copy(fetch(n, DOWNLOAD, cookie).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Core.ok(DOWNLOAD, n.optLong("id"), n.optLong("parent"), cookie);
        });
    }

    /** A plain file of the device into a folder, under a name (29 when the name is taken). */
    @Implementation
    protected static void copyUnencryptedFileToFolder(String source, String name, long folderID, long cookie) {
        Core.run(UPLOAD, folderID, cookie, () -> {
            JSONObject folder = need(folderID, null);
            if (Core.child(folderID, name) != null) throw new Core.Failed(29, 183, name + " exists").at(Core.child(folderID, name).optLong("id"));
            JSONObject n = Core.addNode(folderID, name, "file");
            Files.copy(new File(source).toPath(), Core.content(n.optLong("id")).toPath(), StandardCopyOption.REPLACE_EXISTING);
            try {
                if (Core.remote(folder)) {
                    put(n, "path", Core.childPath(folder, name));
                    upload(n, true);
                }
            } catch (Core.Failed f) {
                Core.removeNode(n.optLong("id"));
                throw f;
            }
            Core.save();
            Core.ok(UPLOAD, n.optLong("id"), folderID, cookie);
        });
    }

    @Implementation
    protected static void checkOut(String name, long nodeID, long cookie) {
        Core.run(FILE, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, name);
            Core.fs(n, "checkout");
            put(n, "co", Core.serverOf(n).optString("user"));
            Core.save();
            Core.ok(FILE, n.optLong("id"), n.optLong("parent"), cookie);
        });
    }

    @Implementation
    protected static void checkIn(String name, long nodeID, long cookie) {
        Core.run(FILE, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, name);
            if (n.optBoolean("mod")) upload(n, false);
            Core.fs(n, "checkin");
            put(n, "co", "");
            Core.save();
            Core.ok(FILE, n.optLong("id"), n.optLong("parent"), cookie);
        });
    }

    @Implementation
    protected static void discardCheckOut(String name, long nodeID, long cookie) {
        Core.run(FILE, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, name);
            Core.fs(n, "discard");
            put(n, "co", "");
            if (n.optBoolean("mod")) Core.content(n.optLong("id")).delete();
            put(n, "mod", false);
            Core.save();
            Core.ok(FILE, n.optLong("id"), n.optLong("parent"), cookie);
        });
    }

    /** node (or its folder), file name, recipients, message, days, ..., cookie: the server's link comes back as the reason. */
    @Implementation
    protected static void sendDownloadLink(long nodeID, String name, String recipients, String message, int days,
                                           boolean firstUseOnly, int restricted, String password, long cookie) {
        Core.run(FILE, nodeID, cookie, () -> {
            JSONObject n = find(nodeID, name);
            if (n == null) n = need(nodeID, null);
            Core.Resp r = Core.fs(n, "link", "recipients", recipients, "days", String.valueOf(days));
            Core.notify(FILE, status.NotificationStatus.ABLNotificationStatusSuccess, n.optLong("id"), n.optLong("parent"), 0, 0, r.text(), 0, 0, 0, cookie);
        });
    }

    @Implementation
    protected static void sendInvitation(long nodeID, String recipients, String message, boolean readOnly, boolean invite,
                                         boolean view, boolean expire, int days, String password, long cookie) {
        Core.run(FOLDER, nodeID, cookie, () -> {
            JSONObject n = need(nodeID, null);
            Core.Resp r = Core.fs(n, "invite", "recipients", recipients, "readOnly", String.valueOf(readOnly), "days", String.valueOf(days));
            Core.notify(FOLDER, status.NotificationStatus.ABLNotificationStatusSuccess, nodeID, n.optLong("parent"), 0, 0, r.text(), 0, 0, 0, cookie);
        });
    }

    // ---- file sessions ----

    @Implementation
    protected static int readFromFile(long sessionID, byte[] buffer, int count) throws ABLIOException {
        try {
            return Math.max(0, session(sessionID).file.read(buffer, 0, count));
        } catch (IOException e) {
            throw ioError(1);
        }
    }

    @Implementation
    protected static int writeToFile(long sessionID, byte[] buffer, int count) throws ABLIOException {
        Core.Session s = session(sessionID);
        if (!s.writable) throw ioError(3);
        try {
            s.file.write(buffer, 0, count);
            s.written = true;
            return count;
        } catch (IOException e) {
            throw ioError(4);
        }
    }

    @Implementation
    protected static void seekInFile(long sessionID, long location) throws ABLIOException {
        try {
            session(sessionID).file.seek(location);
        } catch (IOException e) {
            throw ioError(1);
        }
    }

    @Implementation
    protected static long getCurrentOffset(long sessionID) throws ABLIOException {
        try {
            return session(sessionID).file.getFilePointer();
        } catch (IOException e) {
            throw ioError(1);
        }
    }

    @Implementation
    protected static void truncate(long sessionID, long length) throws ABLIOException {
        Core.Session s = session(sessionID);
        try {
            s.file.setLength(length);
            s.written = true;
        } catch (IOException e) {
            throw ioError(1);
        }
    }

    @Implementation
    protected static void flushFile(long sessionID) throws ABLIOException {
        try {
            session(sessionID).file.getFD().sync();
        } catch (IOException e) {
            throw ioError(1);
        }
    }

    /** Closing a written file marks it changed on the device (a server file then waits to be sent). */
    @Implementation
    protected static void closeFile(long sessionID) throws ABLIOException {
        Core.Session s = session(sessionID);
        Core.sessions.remove(sessionID);
        try {
            s.file.close();
        } catch (IOException e) {
            throw ioError(1);
        }
        JSONObject n = Core.node(s.node);
        if (s.written && n != null) {
            put(n, "mod", Core.remote(n));
            put(n, "size", Core.content(s.node).length());
            put(n, "mtime", System.currentTimeMillis());
            Core.save();
        }
    }

    @Implementation
    protected static void copyData(long destinationSID, long sourceSID) throws ABLIOException {
        Core.Session to = session(destinationSID), from = session(sourceSID);
        byte[] buffer = new byte[65536];
        try {
            from.file.seek(0);
            to.file.setLength(0);
            for (int n; (n = from.file.read(buffer)) > 0; ) to.file.write(buffer, 0, n);
            to.written = true;
        } catch (IOException e) {
            throw ioError(1);
        }
    }
}
