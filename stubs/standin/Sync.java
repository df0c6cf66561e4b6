package standin;

import static standin.Core.put;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.RuntimeEnvironment;

import status.NotificationStatus;
import status.NotificationType;

/**
 * Stand-in for the native core's syncer (library "ablcore"): keeps the files of the sync folders on
 * the device in step with their server. Answers go to the cookie startSyncer got, as sync status
 * (type 12: 59 enabled, 76 started, 85 single file, 57 complete, 56 cancelled, 55 disabled, and the
 * node states 60-79 of NodeState) and sync progress (type 9). A sync folder keeps the time of its last
 * sync (seconds), which its node carries as ratio. While the syncer runs, its timer syncs all sync
 * folders every autoSyncInterval minutes of the device's clock (0: only when asked).
 */
final class Sync {
    static volatile long cookie;
    static volatile boolean running, paused;
    static final ExecutorService worker = Executors.newSingleThreadExecutor(Core::daemon);
    static final ConcurrentLinkedDeque<Long> conflicts = new ConcurrentLinkedDeque<>();
    static final LinkedBlockingQueue<Boolean> answers = new LinkedBlockingQueue<>();
    static volatile Handler timer;

    private Sync() {
    }

    /** Another store is opened: the syncer of the one before stops (its command ends, told "disabled"). */
    static void reset() {
        stop();
        conflicts.clear();
    }

    static void status(int abl, long node, long parent, int received, String reason, long total, long items) {
        Core.notify(NotificationType.ABLNotificationTypeSyncStatus, NotificationStatus.ABLNotificationStatusInfo,
                node, parent, received, abl, reason, 0, total, items, cookie);
    }

    static int start(long c) {
        if (cookie != 0) return 58;
        cookie = c;
        status(59, 0, 0, 0, "", 0, 0);
        arm();
        return 0;
    }

    static int stop() {
        if (cookie != 0) status(55, 0, 0, 0, "", 0, 0);
        cookie = 0;
        if (timer != null) timer.removeCallbacksAndMessages(null);
        return 0;
    }

    /**
     * Sets the auto-sync timer anew (the syncer started, or the interval was set): the next sync of
     * all sync folders comes autoSyncInterval minutes from now, and so on; with autoSyncOnWifiOnly,
     * a time that comes off Wi-Fi is let pass.
     */
    static void arm() {
        Handler t = timer;
        if (t == null || t.getLooper() != Looper.getMainLooper()) timer = t = new Handler(Looper.getMainLooper());
        t.removeCallbacksAndMessages(null);
        int minutes = cookie == 0 ? 0 : Core.number("autoSyncInterval");
        if (minutes <= 0) return;
        t.postDelayed(() -> {
            if (!Core.flag("autoSyncOnWifiOnly") || onWifi()) queue(0, null);
            arm();
        }, minutes * 60_000L);
    }

    static boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Pauses the syncer, or resumes it: a resumed syncer syncs its folders (the app resumes it to have them synced). */
    static int pause(boolean p) {
        paused = p;
        if (!p && cookie != 0) queue(0, null);
        return 0;
    }

    static int answer(boolean go) {
        answers.offer(go);
        return 0;
    }

    /** Queues a sync of the sync folders at or under a node (all for 0), or of one file of it. */
    static int queue(long nodeId, String singleFile) {
        if (cookie == 0) return 1;
        worker.execute(() -> run(nodeId, singleFile));
        return 0;
    }

    static void run(long nodeId, String singleFile) {
        try {
            while (paused) Thread.sleep(100);
            if (cookie == 0) return;
            running = true;
            status(singleFile != null ? 85 : 76, nodeId, 0, 0, "", 0, 0);
            if (singleFile != null) {
                JSONObject n = ShadowABLFileHandler.find(nodeId, null);
                for (String name : singleFile.split("/")) if (n != null && !name.isEmpty()) n = Core.child(n.optLong("id"), name);
                if (n != null) download(n);
            } else {
                for (JSONObject root : Core.children(0)) {
                    if ("sync".equals(root.optString("kind")) && (nodeId == 0 || under(nodeId, root))) sync(root);
                }
            }
            status(57, nodeId, 0, 0, "", 0, 0);
        } catch (Core.Failed f) {
            status(71, f.node, 0, f.received, Core.setting("managementServerAddr"), 0, 0);
            status(57, nodeId, 0, 0, f.getMessage(), 0, 0);
        } catch (Exception e) {
            status(56, nodeId, 0, 0, e.toString(), 0, 0);
        } finally {
            running = false;
        }
    }

    static boolean under(long id, JSONObject root) {
        for (JSONObject n = Core.node(id); n != null; n = Core.node(n.optLong("parent", -1))) {
            if (n.optLong("id") == root.optLong("id")) return true;
        }
        return Core.node(id) != null && root.optLong("parent") == id;
    }

    static void files(JSONObject folder, List<JSONObject> out) {
        for (JSONObject c : Core.children(folder.optLong("id"))) {
            if (ShadowABLFileHandler.file(c)) out.add(c);
            else files(c, out);
        }
    }

    static void sync(JSONObject root) throws Exception {
        ShadowABLFileHandler.enumerate(root, true, -1);
        List<JSONObject> all = new ArrayList<>(), fetch = new ArrayList<>();
        files(root, all);
        long total = 0;
        for (JSONObject f : all) {
            boolean have = Core.content(f.optLong("id")).exists(), changedThere = f.optLong("cm", -1) != f.optLong("mtime");
            if (f.optBoolean("mod") && changedThere && have && f.has("cm")) {
                put(f, "status", 61);
                conflicts.add(f.optLong("id"));
                status(61, f.optLong("id"), f.optLong("parent"), 0, f.optString("name"), 0, 0);
            } else if (f.optBoolean("mod")) {
                if (root.optInt("mode") == 2) ShadowABLFileHandler.upload(f, false);
            } else if (!have || changedThere) {
                fetch.add(f);
                total += f.optLong("size");
            }
        }
        long limit = Core.number("syncConfirmation") * 1024L * 1024L;
        if (limit > 0 && total > limit) {
            answers.clear();
            status(60, root.optLong("id"), 0, 0, "", total, fetch.size());
            if (!answers.take()) fetch.clear();
        }
        for (JSONObject f : fetch) download(f);
        put(root, "lastSync", System.currentTimeMillis() / 1000.0);
        Core.save();
    }

    static void download(JSONObject f) throws Exception {
        Core.content(f.optLong("id")).delete();
        put(f, "pending", true);
        ShadowABLFileHandler.fetch(f, NotificationType.ABLNotificationTypeSyncProgress, cookie);
        put(f, "pending", false);
        put(f, "status", 0);
    }

    /**
     * Settles the oldest conflict: 1 the device's copy wins, 2 the server's, 3 both are kept (the
     * device's as a new file under the name the user gives, 29 when that name is taken); 3 when none
     * is left to settle.
     */
    static int resolve(int how, String copyName) {
        Long id = conflicts.peek();
        if (id == null) return 3;
        JSONObject conflicted = Core.node(id);
        if (copyName != null && conflicted != null && Core.child(conflicted.optLong("parent"), copyName) != null) return 29;
        conflicts.remove(id);
        worker.execute(() -> {
            try {
                JSONObject f = Core.node(id);
                if (f == null) return;
                put(f, "status", 0);
                if (how == 3) {
                    JSONObject folder = Core.node(f.optLong("parent"));
                    String name = copyName != null ? copyName : f.optString("name");
                    for (int i = 2; Core.child(folder.optLong("id"), name) != null; i++) name = ShadowABLFileHandler.numbered(f.optString("name"), i);
                    JSONObject copy = Core.addNode(folder.optLong("id"), name, "file");
                    put(copy, "path", Core.childPath(folder, name));
                    put(copy, "synced", true);
                    File c = Core.content(copy.optLong("id"));
                    Files.copy(Core.content(id).toPath(), c.toPath());
                    ShadowABLFileHandler.upload(copy, true);
                }
                if (how == 1) {
                    ShadowABLFileHandler.upload(f, false);
                } else {
                    download(f);
                    put(f, "mod", false);
                }
                Core.save();
            } catch (Exception e) {
                status(64, id, 0, e instanceof Core.Failed ? ((Core.Failed) e).received : 0, e.toString(), 0, 0);
            }
        });
        return 0;
    }
}
