package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the identity provider a server signs its users in through (OpenID Connect, as the
 * app's AppAuth client asks it), served by the stand-in server while its config says
 * "sessionExpired=true": the user's session with the server has expired, and the file server takes
 * calls only with an access token from here. It answers the discovery document
 * (/.well-known/openid-configuration), client registration (/oidc/register), the sign-in page
 * (/oidc/authorize: the config's user name and password, then a redirect to the client with a code,
 * or with error=access_denied) and the token endpoint (/oidc/token: the code and its PKCE verifier
 * for an access token and an ID token naming the user; unsigned). The browser that shows the page
 * and follows the redirect is the host's part.
 */
final class StandInIdentityProvider {
    final StandInServer server;
    final Set<String> clients = ConcurrentHashMap.newKeySet();
    /** Codes given out, each with the sign-in's fields; access tokens, each with its user. */
    final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();

    StandInIdentityProvider(StandInServer server) {
        this.server = server;
    }

    void serve(HttpExchange ex) throws IOException {
        Properties cfg = server.config();
        String base = "https://" + ex.getRequestHeaders().getFirst("Host");
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> f = StandInServer.form(((query == null ? "" : query) + "&"
                + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        String path = ex.getRequestURI().getPath();
        if (!"true".equals(cfg.getProperty("sessionExpired"))) {
            answer(ex, 404, "text/plain", "No identity provider");
        } else if (path.equals("/.well-known/openid-configuration")) {
            answer(ex, 200, "application/json", "{\"issuer\":\"" + base + "\",\"authorization_endpoint\":\"" + base + "/oidc/authorize\","
                    + "\"token_endpoint\":\"" + base + "/oidc/token\",\"registration_endpoint\":\"" + base + "/oidc/register\","
                    + "\"jwks_uri\":\"" + base + "/oidc/jwks\",\"response_types_supported\":[\"code\"],"
                    + "\"subject_types_supported\":[\"public\"],\"id_token_signing_alg_values_supported\":[\"none\"]}");
        } else if (path.equals("/oidc/register")) {
            String client = random();
            clients.add(client);
            answer(ex, 201, "application/json", "{\"client_id\":\"" + client + "\"}");
        } else if (path.equals("/oidc/authorize")) {
            authorize(ex, cfg, f);
        } else if (path.equals("/oidc/token")) {
            token(ex, base, f);
        } else {
            answer(ex, 404, "text/plain", "Not found");
        }
    }

    /** The sign-in page; its form posted back with the user's name and password ends in a redirect to the client. */
    void authorize(HttpExchange ex, Properties cfg, Map<String, String> f) throws IOException {
        if (!clients.contains(f.getOrDefault("client_id", ""))) {
            answer(ex, 400, "text/plain", "Unknown client");
        } else if (!f.containsKey("password")) {
            answer(ex, 200, "text/html", "<form method=\"post\">User <input name=\"user\" value=\"" + f.getOrDefault("login_hint", "")
                    + "\"> Password <input type=\"password\" name=\"password\"> <button>Sign in</button></form>");
        } else {
            String to = f.get("redirect_uri") + "?state=" + URLEncoder.encode(f.getOrDefault("state", ""), StandardCharsets.UTF_8);
            if (f.getOrDefault("user", "").equals(cfg.getProperty("user")) && f.get("password").equals(cfg.getProperty("password"))) {
                String code = random();
                codes.put(code, f);
                to += "&code=" + code;
            } else {
                to += "&error=access_denied";
            }
            ex.getResponseHeaders().set("Location", to);
            answer(ex, 302, "text/plain", "");
        }
    }

    void token(HttpExchange ex, String base, Map<String, String> f) throws IOException {
        Map<String, String> signIn = codes.remove(f.getOrDefault("code", ""));
        String verifier = f.getOrDefault("code_verifier", ""), challenge = signIn == null ? null : signIn.get("code_challenge");
        // PKCE: the client proves it is the one that asked for the code.
        boolean proven = challenge == null || challenge.equals("S256".equals(signIn.get("code_challenge_method")) ? encode(sha256(verifier)) : verifier);
        if (signIn == null || !signIn.get("client_id").equals(f.get("client_id")) || !proven) {
            answer(ex, 400, "application/json", "{\"error\":\"invalid_grant\"}");
            return;
        }
        String user = signIn.get("user"), access = random();
        tokens.put(access, user);
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"iss\":\"" + base + "\",\"sub\":\"" + user + "\",\"name\":\"" + user + "\",\"aud\":\"" + f.get("client_id")
                + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + (signIn.containsKey("nonce") ? ",\"nonce\":\"" + signIn.get("nonce") + "\"" : "") + "}";
        String idToken = encode("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "." + encode(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        answer(ex, 200, "application/json", "{\"access_token\":\"" + access + "\",\"token_type\":\"Bearer\",\"expires_in\":3600,\"id_token\":\"" + idToken + "\"}");
    }

    static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.US_ASCII));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String encode(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String random() {
        return StandInServer.token() + StandInServer.token();
    }

    static void answer(HttpExchange ex, int status, String type, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        StandInServer.answer(ex, status, body.getBytes(StandardCharsets.UTF_8));
    }
}
