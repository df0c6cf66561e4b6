package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the native core talks to: a user's file server and the management
 * server. One HTTPS server on 127.0.0.1 with a certificate it makes itself (with the JDK's keytool,
 * kept beside its config file), so the app's untrusted-certificate flow applies. It serves the
 * folder named by the config file's "root" as the user's files (service /fs) and answers the
 * management calls (service /mgmt) from the config file, which it reads again on every request.
 * Every call is a POST of form fields; the answer is 200 with the result, or status 409 whose body
 * is the error code (4 bytes, little-endian) and a message, as the app's HttpResponseReader reads
 * it. Plain JDK (no Android), so it also runs on its own:
 * java -cp target/test-classes standin.StandInServer path/to/server.properties [port]
 */
public final class StandInServer {
    static final String STORE_PASSWORD = "standin-server";
    static final String[] LINK_POLICY_DEFAULTS = {"publicLinksAllowed=true", "loginLinkAllowed=true", "linkRestriction=low", "maxExpiryDays=30"};
    final File config;
    final HttpsServer server;
    /** Enrolled devices (device id to its token), check-outs (path to user), share links, download links sent (recipient to link). */
    final Map<String, String> devices = new ConcurrentHashMap<>();
    public final Map<String, String> checkouts = new ConcurrentHashMap<>();
    final Map<String, String> links = new ConcurrentHashMap<>();
    final StandInIdentityProvider idp = new StandInIdentityProvider(this);
    public final Map<String, String> sent = new ConcurrentHashMap<>();
    /** A slow network: a folder listing is answered this many milliseconds after it is read. */
    public volatile long listDelay;

    public static void main(String[] args) throws Exception {
        StandInServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Stand-in server on https://" + s.address() + " serving " + s.root());
    }

    public static StandInServer start(File config, int port) throws Exception {
        return new StandInServer(config.getAbsoluteFile(), port);
    }

    StandInServer(File config, int port) throws Exception {
        this.config = config;
        File keys = new File(config.getParentFile(), "standin-server.p12");
        if (!keys.exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", STORE_PASSWORD,
                    "-keypass", STORE_PASSWORD).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool could not make the certificate");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, new SecureRandom());
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.createContext("/.well-known/openid-configuration", idp::serve);
        server.createContext("/oidc/", idp::serve);
        server.start();
    }

    /** host:port, the form the app takes a server address in. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    Properties config() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(config)) {
            p.load(in);
        }
        return p;
    }

    File root() throws IOException {
        File r = new File(config().getProperty("root", "served"));
        return r.isAbsolute() ? r : new File(config.getParentFile(), r.getPath());
    }

    /** A failed call: the error code the core reads (Windows-style: 2, 5, 183, 1244, 1326, 1931). */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        try {
            String service = ex.getRequestURI().getPath();
            if (service.startsWith("/link/")) {
                out = download(service.substring(6));
            } else {
                Map<String, String> f = form(ex.getRequestBody().readAllBytes());
                String bearer = ex.getRequestHeaders().getFirst("Authorization");
                if (bearer != null) f.put("bearer", bearer.replaceFirst("^Bearer ", ""));
                if ("/mgmt".equals(service)) out = management(config(), f);
                else if ("/fs".equals(service)) out = files(config(), f);
                else throw new Fail(50, "No such service " + service);
            }
        } catch (Fail e) {
            status = 409;
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error(1, e.toString());
        }
        answer(ex, status, out);
    }

    /** Sends a response: the status, then the body (none when it is empty). */
    static void answer(HttpExchange ex, int status, byte[] out) throws IOException {
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** A random token, in hex: a device's enrolment token, a link's. */
    static String token() {
        return Long.toHexString(new SecureRandom().nextLong());
    }

    static byte[] error(int code, String message) {
        byte[] m = String.valueOf(message).getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(4 + m.length).order(ByteOrder.LITTLE_ENDIAN).putInt(code).put(m).array();
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---- management server ----

    byte[] management(Properties cfg, Map<String, String> f) throws Exception {
        String op = f.getOrDefault("op", "");
        // A server with an enrolment token asks devices to enrol with it (the app's PIN step).
        if ("validate".equals(op)) return text("serverVersion=" + cfg.getProperty("serverVersion", "") + "\n"
                + "pinRequired=" + !cfg.getProperty("enrollToken", "").isEmpty() + "\n");
        String device = f.getOrDefault("deviceId", "");
        if ("enroll".equals(op)) {
            boolean byToken = "1".equals(f.get("byToken"));
            boolean ok = byToken ? f.getOrDefault("pin", "").equals(cfg.getProperty("enrollToken")) : signsIn(cfg, f);
            if (!ok && byToken) throw new Fail(1244, "The enrolment token is not valid");
            if (!ok || device.isEmpty()) throw new Fail(1326, "The user name or password is incorrect");
            if (f.containsKey("publicKey")) {
                // The device proves it holds the key it enrols with: its id signed with the key.
                Signature s = Signature.getInstance("NONEwithRSA");
                s.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(f.get("publicKey")))));
                s.update(device.getBytes(StandardCharsets.UTF_8));
                if (!s.verify(Base64.getDecoder().decode(f.getOrDefault("signature", "")))) throw new Fail(5, "The device's signature does not match its key");
            }
            String token = token();
            devices.put(device, token);
            return text("token=" + token + "\n" + profile(cfg, device));
        }
        // A device it does not know (forgotten, as on a restart) is taken back by its user's name and password.
        if (!f.getOrDefault("token", "-").equals(devices.get(device))) {
            if (!signsIn(cfg, f) || device.isEmpty()) throw new Fail(1244, "The device is not enrolled");
            devices.put(device, f.getOrDefault("token", ""));
        }
        switch (op) {
            case "profile":
                return text(profile(cfg, device));
            case "contact":
                if (f.containsKey("resetCode")) escrow(f.get("resetCode"), f.get("confirmationCode"));
                return text(profile(cfg, device));
            case "wipe":
                return text("wipe=" + wiped(cfg, device) + "\n");
            case "unmanage":
                devices.remove(device);
                return new byte[0];
            default:
                throw new Fail(50, "Unknown call " + op);
        }
    }

    /** The call names the configured user with their password. */
    static boolean signsIn(Properties cfg, Map<String, String> f) {
        return f.getOrDefault("user", "").equals(cfg.getProperty("user")) && f.getOrDefault("password", "").equals(cfg.getProperty("password"));
    }

    static boolean wiped(Properties cfg, String device) {
        String list = cfg.getProperty("wipe", "");
        return "*".equals(list.trim()) || Arrays.asList(list.split("\\s*,\\s*")).contains(device);
    }

    String profile(Properties cfg, String device) {
        StringBuilder b = new StringBuilder();
        b.append("profile=").append(cfg.getProperty("profile", "")).append('\n');
        b.append("user=").append(cfg.getProperty("user", "")).append('\n');
        b.append("serverVersion=").append(cfg.getProperty("serverVersion", "")).append('\n');
        b.append("fileServer=").append(address()).append('\n');
        b.append("locked=").append(cfg.getProperty("locked", "")).append('\n');
        b.append("wipe=").append(wiped(cfg, device)).append('\n');
        for (String name : cfg.stringPropertyNames()) {
            if (name.startsWith("setting.")) b.append(name).append('=').append(cfg.getProperty(name)).append('\n');
        }
        // A management server always has a link policy: its defaults where the config names none.
        for (String setting : LINK_POLICY_DEFAULTS) {
            if (!cfg.containsKey("setting." + setting.substring(0, setting.indexOf('=')))) b.append("setting.").append(setting).append('\n');
        }
        return b.toString();
    }

    /** The admin's record of backup-password confirmation codes, by the device's reset code. */
    void escrow(String resetCode, String confirmationCode) throws IOException {
        File file = new File(config.getParentFile(), "escrow.properties");
        Properties p = new Properties();
        if (file.exists()) try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        }
        p.setProperty(resetCode, confirmationCode);
        try (OutputStream out = new FileOutputStream(file)) {
            p.store(out, "backup password confirmation codes by reset code");
        }
    }

    // ---- file server ----

    Path resolve(String path) throws Fail, IOException {
        Path root = root().toPath().toAbsolutePath().normalize();
        Path p = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!p.startsWith(root)) throw new Fail(5, "Access is denied");
        return p;
    }

    byte[] files(Properties cfg, Map<String, String> f) throws Exception {
        String password = f.getOrDefault("password", ""), bearer = f.get("bearer");
        // A token node's calls carry its identity provider's token: one not given to the server's user is refused.
        boolean signedIn = bearer != null && f.getOrDefault("user", "").equals(cfg.getProperty("user")) && f.get("user").equals(idp.tokens.get(bearer));
        if (bearer != null && !signedIn) throw new Fail(1326, "The identity provider's token is not accepted");
        // sessionExpired=true: the user's session has expired; only a token from the identity provider signs in.
        if (!signedIn && "true".equals(cfg.getProperty("sessionExpired"))) throw new Fail(1931, "The session has expired");
        if (!signedIn && (!f.getOrDefault("user", "").equals(cfg.getProperty("user"))
                || !(password.equals(cfg.getProperty("password")) || devices.containsValue(password)))) {
            throw new Fail(1326, "The user name or password is incorrect");
        }
        String user = f.get("user");
        String path = f.getOrDefault("path", "/");
        Path p = resolve(path);
        String op = f.getOrDefault("op", "");
        if (!Files.exists(p) && !"put".equals(op) && !"mkdir".equals(op)) throw new Fail(2, "Not found: " + path);
        switch (op) {
            case "list": {
                // invite=true: the user may invite others to sync the server's folders
                boolean invite = "true".equals(cfg.getProperty("invite"));
                StringBuilder b = new StringBuilder();
                try (Stream<Path> list = Files.list(p)) {
                    for (Path c : (Iterable<Path>) list.sorted()::iterator) {
                        String key = "/" + resolve("/").relativize(c).toString().replace(File.separatorChar, '/');
                        b.append(Files.isDirectory(c) ? 'D' : 'F').append('\t').append(c.getFileName())
                                .append('\t').append(Files.isDirectory(c) ? 0 : Files.size(c))
                                .append('\t').append(Files.getLastModifiedTime(c).toMillis())
                                .append('\t').append(checkouts.getOrDefault(key, ""))
                                .append(invite && Files.isDirectory(c) ? "\tinvite" : linked(cfg, key) ? "\tlink" : "").append('\n');
                    }
                }
                Thread.sleep(listDelay);
                return text(b.toString());
            }
            case "get":
                return Files.readAllBytes(p);
            case "put":
                if (Files.isDirectory(p) || ("1".equals(f.get("create")) && Files.exists(p))) throw new Fail(183, "Already exists: " + path);
                Files.write(p, Base64.getDecoder().decode(f.getOrDefault("data", "")));
                return text("mtime=" + Files.getLastModifiedTime(p).toMillis() + "\n");
            case "mkdir":
                if (Files.exists(p)) throw new Fail(183, "Already exists: " + path);
                Files.createDirectory(p);
                return new byte[0];
            case "delete":
                deleteTree(p);
                return new byte[0];
            case "rename":
            case "copy":
            case "move": {
                Path to = "rename".equals(op) ? p.resolveSibling(f.get("to")) : resolve(f.get("to"));
                if (!to.startsWith(resolve("/"))) throw new Fail(5, "Access is denied");
                if (Files.exists(to)) {
                    if (!"1".equals(f.get("replace"))) throw new Fail(183, "Already exists: " + f.get("to"));
                    deleteTree(to);
                }
                if ("copy".equals(op)) copyTree(p, to);
                else Files.move(p, to);
                return new byte[0];
            }
            case "checkout":
                if (checkouts.containsKey(path) && !user.equals(checkouts.get(path))) throw new Fail(32, "Checked out by " + checkouts.get(path));
                checkouts.put(path, user);
                return new byte[0];
            case "checkin":
            case "discard":
                checkouts.remove(path);
                return new byte[0];
            case "link": {
                if (!linked(cfg, path)) throw new Fail(5, "Access is denied");
                String token = token();
                links.put(token, path);
                // the link goes to each recipient (the mail the server sends them); the answer names them
                String[] recipients = f.getOrDefault("recipients", "").split("[,;]");
                for (String r : recipients) sent.put(r.trim(), "https://" + address() + "/link/" + token);
                return text(String.join(", ", recipients));
            }
            case "invite":
                if (!"true".equals(cfg.getProperty("invite"))) throw new Fail(5, "Access is denied");
                // the recipients the invitations went to
                return text(String.join(", ", f.getOrDefault("recipients", "").split("[,;]")));
            default:
                throw new Fail(50, "Unknown call " + op);
        }
    }

    /** downloadLinks=: the served files (paths such as /a/b.txt, comma-separated) shared by download link only. */
    static boolean linked(Properties cfg, String path) {
        return Arrays.asList(cfg.getProperty("downloadLinks", "").split("\\s*,\\s*")).contains(path);
    }

    byte[] download(String token) throws Exception {
        String path = links.get(token);
        if (path == null) throw new Fail(2, "No such link");
        return Files.readAllBytes(resolve(path));
    }

    static void deleteTree(Path p) throws IOException {
        if (Files.isDirectory(p)) try (Stream<Path> list = Files.list(p)) {
            for (Path c : (Iterable<Path>) list::iterator) deleteTree(c);
        }
        Files.deleteIfExists(p);
    }

    static void copyTree(Path from, Path to) throws IOException {
        Files.copy(from, to, StandardCopyOption.COPY_ATTRIBUTES);
        if (Files.isDirectory(from)) try (Stream<Path> list = Files.list(from)) {
            for (Path c : (Iterable<Path>) list::iterator) copyTree(c, to.resolve(c.getFileName().toString()));
        }
    }
}
