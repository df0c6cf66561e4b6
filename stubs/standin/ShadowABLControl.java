package standin;

import static standin.Core.put;

import com.elrano.mobilecho.abl.core.ABLControl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import status.NotificationType;

/**
 * Stand-in for ABLControl's natives (library "ablcore"): opening the store, the app and backup
 * passwords (attempts counted down from the maxPasswordAttempts setting), the management server
 * (validate, add, enrol with user and password or a token, profile, contact, wipe flag, unmanage)
 * through the stand-in server, wipe and no-contact checks; the syncer is in Sync.
 */
@Implements(ABLControl.class)
public class ShadowABLControl {
    static final NotificationType OPEN = NotificationType.ABLNotificationTypeOpen;
    static final NotificationType ENROLL = NotificationType.ABLNotificationTypeEnroll;
    static final NotificationType SERVER = NotificationType.ABLNotificationTypeServer;
    static final NotificationType MGMT = NotificationType.ABLNotificationTypeManagementServer;
    static final NotificationType WIPE = NotificationType.ABLNotificationTypeWipe;
    static final NotificationType PROFILE = NotificationType.ABLNotificationTypeProfile;
    static final NotificationType UNMANAGE = NotificationType.ABLNotificationTypeUnmanage;
    static int logLevel;
    static int managementType;

    // ---- the store and its passwords ----

    /** password, 0 app / 1 backup password, 1 open the existing store / 0 make one, core version, -, cookie */
    @Implementation
    protected static void open(String password, int type, int action, String version, int allowTreeJoin, long cookie) {
        Core.run(OPEN, 0, cookie, () -> {
            JSONObject s = Core.store();
            if (action == 1 && !Core.file(type == 1 ? 2 : 1).exists()) throw new Core.Failed(1, 2, "There is no store to open");
            JSONObject verifier = type == 1 ? backup() : s.optJSONObject("appPw");
            if ((type == 1 || verifier != null) && !Core.matches(verifier, password)) {
                throw new Core.Failed(1, 1326, "The password is not correct");
            }
            put(s, "version", version);
            Core.node(0);
            Core.save();
            Core.initialized = true;
            Core.ok(OPEN, 0, -1, cookie);
        });
    }

    @Implementation
    protected static boolean isInitialized() {
        Core.store();
        return Core.initialized;
    }

    @Implementation
    protected static void endControl() {
        Core.store();
        Sync.stop();
        Core.initialized = false;
    }

    static JSONObject backup() {
        File f = Core.file(2);
        return f.exists() ? Core.read(f) : null;
    }

    @Implementation
    protected static boolean usesAppPassword() {
        return Core.store().has("appPw");
    }

    @Implementation
    protected static boolean hasBackupPassword() {
        return Core.file(2).exists();
    }

    @Implementation
    protected static ABLControl.PasswordAttemptResult isValidPassword(String password, int type) {
        JSONObject s = Core.store();
        JSONObject verifier = type == 1 ? backup() : s.optJSONObject("appPw");
        int max = Core.number("maxPasswordAttempts"), failed = s.optInt("failedAttempts");
        if (verifier == null) return new ABLControl.PasswordAttemptResult(0, Math.max(0, max - failed));
        if (Core.matches(verifier, password)) {
            put(s, "failedAttempts", 0);
            Core.save();
            return new ABLControl.PasswordAttemptResult(1, max);
        }
        put(s, "failedAttempts", ++failed);
        Core.save();
        int left = Math.max(0, max - failed);
        int code = max > 0 && left == 0 ? 3 : max > 0 && left <= Core.number("passwordAttemptsWarning") ? 2 : 0;
        return new ABLControl.PasswordAttemptResult(code, left);
    }

    @Implementation
    protected static boolean changePassword(String oldPassword, int type, String newPassword) {
        JSONObject s = Core.store();
        if (type == 1) {
            JSONObject b = backup();
            if (b != null && !Core.matches(b, oldPassword)) return false;
            if (newPassword == null || newPassword.isEmpty()) return Core.file(2).delete();
            // The backup password is kept sealed under a reset code (shown on the device) and a
            // confirmation code that goes to the management server and is dropped here once sent.
            String reset = digits(), confirmation = digits();
            b = Core.verifier(newPassword);
            byte[] salt = (byte[]) Core.callback("JavaABLDeviceCrypto", "getRandomBytes", 16);
            byte[] iv = (byte[]) Core.callback("JavaABLDeviceCrypto", "getRandomBytes", 16);
            byte[] sealed = (byte[]) Core.callback("JavaABLDeviceCrypto", "aesEncrypt",
                    Core.derive(reset + confirmation, salt), newPassword.getBytes(), iv);
            put(b, "reset", reset);
            put(b, "escrow", confirmation);
            put(b, "keySalt", base64(salt));
            put(b, "iv", base64(iv));
            put(b, "sealed", base64(sealed));
            Core.write(Core.file(2), b);
            return true;
        }
        // The backup password stands for the app password too: the lock screen's reset sets a new one with it.
        if (s.has("appPw") && !Core.matches(s.optJSONObject("appPw"), oldPassword) && !Core.matches(backup(), oldPassword)) return false;
        if (newPassword == null || newPassword.isEmpty()) s.remove("appPw");
        else put(s, "appPw", Core.verifier(newPassword));
        put(s, "failedAttempts", 0);
        profileIssues();
        Core.save();
        return true;
    }

    static String base64(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Twelve digits: the reset screen shows the reset code and takes the confirmation code in three groups of four. */
    static String digits() {
        return String.format("%06d%06d", new SecureRandom().nextInt(1_000_000), new SecureRandom().nextInt(1_000_000));
    }

    @Implementation
    protected static boolean disableAppPassword() {
        if (Core.flag("requireAppPassword")) return false;
        Core.store().remove("appPw");
        Core.save();
        try {
            Core.callback("JavaABLDeviceNetworkOpMgr", "disableAppPassword");
        } catch (Core.Missing ignored) {
            // the app's key store is not built yet
        }
        return true;
    }

    @Implementation
    protected static String getBackupPasswordResetCode() {
        JSONObject b = backup();
        return b == null ? "" : b.optString("reset");
    }

    @Implementation
    protected static String getBackupPasswordFromResetAndConfirmationCodes(String resetCode, String confirmationCode) {
        JSONObject b = backup();
        if (b == null || !b.optString("reset").equals(resetCode)) return null;
        try {
            byte[] salt = android.util.Base64.decode(b.optString("keySalt"), android.util.Base64.NO_WRAP);
            byte[] plain = (byte[]) Core.callback("JavaABLDeviceCrypto", "aesDecrypt", Core.derive(resetCode + confirmationCode, salt),
                    android.util.Base64.decode(b.optString("sealed"), android.util.Base64.NO_WRAP),
                    android.util.Base64.decode(b.optString("iv"), android.util.Base64.NO_WRAP));
            String password = new String(plain);
            return Core.matches(b, password) ? password : null;
        } catch (RuntimeException wrongCode) {
            return null;
        }
    }

    // ---- the management server ----

    @Implementation
    protected static void validateManagementServerAddress(String address, long cookie) {
        Core.run(MGMT, -1, cookie, () -> {
            Core.request(address, Core.flag("ignoreManagementServerUntrustedCert"), "", -1, "mgmt", Core.form("op", "validate"));
            Core.ok(MGMT, -1, -1, cookie);
        });
    }

    @Implementation
    protected static void addManagementServer(String address, long cookie) {
        Core.run(MGMT, -1, cookie, () -> {
            String current = Core.setting("managementServerAddr");
            if (isDeviceEnrolled() && !current.equals(address)) throw new Core.Failed(24, 0, "Enrolled with " + current);
            Core.Resp r = Core.request(address, Core.flag("ignoreManagementServerUntrustedCert"), "", -1, "mgmt", Core.form("op", "validate"));
            Core.setSetting("managementServerAddr", address);
            Core.setSetting("managementServerInfoServerVersion", r.props().getProperty("serverVersion", ""));
            // Bit 4: the server asks for an enrolment token (PIN) before the sign-in.
            Core.setSetting("managementServerInfo", Boolean.parseBoolean(r.props().getProperty("pinRequired")) ? 1 | 4 : 1);
            // A device not enrolled yet needs the user's input (credentials or token) to enrol: code 24.
            if (!isDeviceEnrolled()) throw new Core.Failed(24, 0, "Enrolment required");
            Core.ok(MGMT, -1, -1, cookie);
        });
    }

    /** user, password, domain or enrolment token, device name, 0 by user and password / 1 by token, cookie */
    @Implementation
    protected static void enroll(String user, String password, String domainOrToken, String deviceName, int byToken, long cookie) {
        Core.run(ENROLL, -1, cookie, () -> {
            String key = null, signature = null;
            try {
                // The device's key pair, made by the app: its public key and a signature of the device id go along.
                Core.callback("JavaABLDeviceRSAKeys", "generateKeys");
                key = base64((byte[]) Core.callback("JavaABLDeviceRSAKeys", "getPublicKey"));
                signature = base64((byte[]) Core.callback("JavaABLDeviceRSAKeys", "signWithPrivateKey", (Object) Core.deviceId().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            } catch (Core.Missing ignored) {
                // the app's key pair is not built yet
            }
            Core.Resp r = Core.mgmt("enroll", "user", user, "password", password, "pin", byToken == 1 ? domainOrToken : null,
                    "byToken", String.valueOf(byToken), "deviceName", deviceName, "publicKey", key, "signature", signature);
            Properties p = r.props();
            JSONObject m = Core.section("mgmt");
            put(m, "token", p.getProperty("token"));
            put(m, "enrolled", true);
            // The app mode of an enrolled device (0 first run, 1 the demo or trial app mode): the launcher goes past first run.
            Core.setSetting("appMode", 2);
            Core.setSetting("managementUsername", p.getProperty("user", user));
            applyProfile(r);
            long server = -1;
            String files = p.getProperty("fileServer", "");
            if (!files.isEmpty()) {
                JSONObject n = ShadowABLFileHandler.server(files, p.getProperty("user", user));
                put(n, "managed", true);
                server = n.optLong("id");
                savePassword(files, p.getProperty("user", user), byToken == 1 ? p.getProperty("token") : password);
            }
            Core.save();
            holdForAppPassword();
            Core.ok(ENROLL, server, 0, cookie);
        });
    }

    static void savePassword(String address, String user, String password) {
        try {
            Core.callback("JavaABLDeviceNetworkOpMgr", "savePasswordForServerAndAccount", address, user, password);
        } catch (Core.Missing e) {
            System.err.println("core stand-in: " + e.getMessage() + ", password for " + address + " not saved");
        }
    }

    /** Takes the profile's settings and locks, and notes the time of this contact. */
    static void applyProfile(Core.Resp r) throws Exception {
        Properties p = r.props();
        JSONObject settings = Core.section("settings"), locked = new JSONObject();
        for (String name : p.stringPropertyNames()) {
            if (name.startsWith("setting.")) put(settings, name.substring(8), p.getProperty(name));
        }
        for (String name : p.getProperty("locked", "").split("\\s*,\\s*")) {
            if (!name.isEmpty()) put(locked, name, true);
        }
        put(Core.store(), "locked", locked);
        put(Core.section("mgmt"), "profile", new JSONArray(new ArrayList<>(p.stringPropertyNames())));
        put(Core.section("mgmt"), "lastContact", System.currentTimeMillis());
        Core.setSetting("managementProfile", p.getProperty("profile", ""));
        Core.setSetting("managementServerInfoServerVersion", p.getProperty("serverVersion", ""));
        profileIssues();
        // The profile's backup password becomes the device's; its codes go back to the server at once.
        String backupPassword = p.getProperty("setting.backupPW", "");
        if (!backupPassword.isEmpty() && !Core.matches(backup(), backupPassword)) {
            Core.file(2).delete();
            changePassword(null, 1, backupPassword);
            JSONObject b = backup();
            Core.mgmt("contact", "resetCode", b.optString("reset"), "confirmationCode", (String) b.remove("escrow"));
            Core.write(Core.file(2), b);
        }
    }

    static void profileIssues() {
        Core.setSetting("profileIssues", Core.flag("requireAppPassword") && !usesAppPassword() ? 1 : 0);
    }

    /** A profile that requires an app password the device does not use is held back (code 25) until continueProcessingProfile. */
    static void holdForAppPassword() throws Core.Failed {
        if ((Core.number("profileIssues") & 1) != 0) throw new Core.Failed(25, 0, "The profile requires an app password");
    }

    @Implementation
    protected static void continueProcessingProfile(long cookie) {
        Core.run(PROFILE, -1, cookie, () -> {
            applyProfile(Core.mgmt("profile"));
            Core.save();
            holdForAppPassword();
            Core.ok(PROFILE, -1, -1, cookie);
        });
    }

    @Implementation
    protected static void terminateProcessingProfile(long cookie) {
        Core.run(PROFILE, -1, cookie, () -> Core.ok(PROFILE, -1, -1, cookie));
    }

    @Implementation
    protected static void contactManagementServer(long cookie) {
        Core.run(MGMT, -1, cookie, () -> {
            JSONObject b = backup();
            boolean escrow = b != null && b.has("escrow");
            Core.Resp r = Core.mgmt("contact", "resetCode", escrow ? b.optString("reset") : null,
                    "confirmationCode", escrow ? b.optString("escrow") : null);
            if (escrow) {
                b.remove("escrow");
                Core.write(Core.file(2), b);
            }
            applyProfile(r);
            Core.ok(MGMT, -1, -1, cookie);
        });
    }

    @Implementation
    protected static void checkForWipe(long cookie) {
        Core.run(WIPE, -1, cookie, () -> {
            Core.Resp r = Core.mgmt("wipe");
            put(Core.section("mgmt"), "lastContact", System.currentTimeMillis());
            Core.save();
            if ("true".equals(r.props().getProperty("wipe"))) wipeNow(cookie);
            else Core.ok(WIPE, -1, -1, cookie);
        });
    }

    @Implementation
    protected static void wipe(long cookie) {
        Core.run(WIPE, -1, cookie, () -> wipeNow(cookie));
    }

    static void wipeNow(long cookie) {
        Core.info(WIPE, -1, -1, 26, 0, 0, 0, cookie);
        Sync.stop();
        File files = Core.file(1).getParentFile();
        try {
            Core.callback("JavaABLDeviceSetting", "resetToFreshInstall");
        } catch (Core.Missing e) {
            Core.file(1).delete();
            Core.file(2).delete();
            for (File f : Core.content(0).getParentFile().listFiles()) f.delete();
        }
        Core.drop();
        files.mkdirs();
        Core.info(WIPE, -1, -1, 27, 100, 0, 0, cookie);
    }

    @Implementation
    protected static void unmanage(long cookie) {
        Core.run(UNMANAGE, -1, cookie, () -> {
            if (isDeviceEnrolled()) {
                Core.mgmt("unmanage");
                Core.info(UNMANAGE, -1, -1, 0, 0, 0, 0, cookie);
            }
            JSONObject settings = Core.section("settings");
            JSONArray profiled = Core.section("mgmt").optJSONArray("profile");
            for (int i = 0; profiled != null && i < profiled.length(); i++) {
                if (profiled.optString(i).startsWith("setting.")) settings.remove(profiled.optString(i).substring(8));
            }
            for (String name : new String[]{"managementServerAddr", "managementUsername", "managementProfile",
                    "managementServerInfo", "managementServerInfoServerVersion", "profileIssues"}) {
                settings.remove(name);
            }
            boolean wipe = Core.flag("wipeOnUnmanage");
            Core.store().remove("mgmt");
            Core.store().remove("locked");
            for (JSONObject n : Core.children(0)) {
                if (n.optBoolean("managed") && wipe) Core.removeNode(n.optLong("id"));
            }
            Core.save();
            Core.ok(UNMANAGE, -1, -1, cookie);
        });
    }

    @Implementation
    protected static boolean isDeviceEnrolled() {
        return Core.section("mgmt").optBoolean("enrolled");
    }

    @Implementation
    protected static boolean isManaged() {
        return isDeviceEnrolled();
    }

    @Implementation
    protected static int getManagementServerInfo() {
        return Core.number("managementServerInfo");
    }

    @Implementation
    protected static String getManagementServerInfoAddress() {
        return Core.setting("managementServerAddr");
    }

    @Implementation
    protected static String getManagementServerInfoServerVersion() {
        return Core.setting("managementServerInfoServerVersion");
    }

    @Implementation
    protected static String getManagementServerInfoUsername() {
        return Core.setting("managementUsername");
    }

    @Implementation
    protected static boolean getIgnoreServerCertificateWarningsManagementServer() {
        return Core.flag("ignoreManagementServerUntrustedCert");
    }

    @Implementation
    protected static void setIgnoreServerCertificateWarningsManagementServer(boolean isIgnore) {
        Core.setSetting("ignoreManagementServerUntrustedCert", isIgnore);
    }

    @Implementation
    protected static int getProfileIssues() {
        return Core.number("profileIssues");
    }

    /** Days without contact against the profile's noContactWipeDays / noContactLockDays. */
    @Implementation
    protected static ABLControl.WipeOrLockCheckResult checkForNoContactWipeOrLock() {
        if (!isDeviceEnrolled()) return new ABLControl.WipeOrLockCheckResult(0, 0);
        long days = (System.currentTimeMillis() - Core.section("mgmt").optLong("lastContact")) / 86_400_000L;
        int wipe = Core.number("noContactWipeDays"), lock = Core.number("noContactLockDays"), warn = Core.number("noContactWarningDays");
        if (wipe > 0 && days >= wipe) return new ABLControl.WipeOrLockCheckResult(3, 0);
        if (lock > 0 && days >= lock) return new ABLControl.WipeOrLockCheckResult(4, 0);
        if (wipe > 0 && wipe - days <= warn) return new ABLControl.WipeOrLockCheckResult(1, (int) (wipe - days));
        if (lock > 0 && lock - days <= warn) return new ABLControl.WipeOrLockCheckResult(2, (int) (lock - days));
        return new ABLControl.WipeOrLockCheckResult(0, 0);
    }

    // ---- the rest ----

    @Implementation
    protected static void notifyThatAppIsMovingToBackground() {
        Core.save();
    }

    @Implementation
    protected static void resetCache() {
        trimCache(0);
    }

    /** Drops cached copies of server files (not changed here), oldest first, down to the limit. */
    static synchronized void trimCache(long limit) {
        List<JSONObject> cached = new ArrayList<>();
        long total = 0;
        for (java.util.Iterator<String> it = Core.section("nodes").keys(); it.hasNext(); ) {
            JSONObject n = Core.section("nodes").optJSONObject(it.next());
            File c = Core.content(n.optLong("id"));
            if (Core.remote(n) && c.exists() && !n.optBoolean("mod") && !n.optBoolean("synced")) {
                cached.add(n);
                total += c.length();
            }
        }
        cached.sort((a, b) -> Long.compare(Core.content(a.optLong("id")).lastModified(), Core.content(b.optLong("id")).lastModified()));
        for (JSONObject n : cached) {
            if (total <= limit) break;
            File c = Core.content(n.optLong("id"));
            total -= c.length();
            c.delete();
        }
    }

    @Implementation
    protected static void setLogLevel(int level) {
        logLevel = level;
    }

    @Implementation
    protected static void setDeviceManagementType(int type) {
        managementType = type;
    }

    @Implementation
    protected static void addServerForAdhocUser(String address, String user, String password, int authMethod, boolean autoConnect, long cookie) {
        ShadowABLFileHandler.addServer(address, user, password, authMethod, cookie);
    }

    // ---- the syncer (Sync) ----

    @Implementation
    protected static int startSyncer(long cookie) {
        return Sync.start(cookie);
    }

    @Implementation
    protected static int stopSyncer() {
        return Sync.stop();
    }

    @Implementation
    protected static int pauseSyncer() {
        return Sync.pause(true);
    }

    @Implementation
    protected static int resumeSyncer() {
        return Sync.pause(false);
    }

    @Implementation
    protected static boolean isSyncerStarted() {
        return Sync.cookie != 0;
    }

    @Implementation
    protected static boolean isPerformingSync() {
        return Sync.running;
    }

    @Implementation
    protected static int queueSync(long nodeId) {
        return Sync.queue(nodeId, null);
    }

    @Implementation
    protected static int queueSingleFileDownload(long nodeId, String address) {
        return Sync.queue(nodeId, address);
    }

    @Implementation
    protected static int continueSync() {
        return Sync.answer(true);
    }

    @Implementation
    protected static int skipSyncDownloading() {
        return Sync.answer(false);
    }

    @Implementation
    protected static int keepDeviceVersionFromSyncConflict() {
        return Sync.resolve(1, null);
    }

    @Implementation
    protected static int keepServerVersionFromSyncConflict() {
        return Sync.resolve(2, null);
    }

    @Implementation
    protected static int keepBothVersionsFromSyncConflict(String dontKeepMatching) {
        return Sync.resolve(3, dontKeepMatching);
    }
}
