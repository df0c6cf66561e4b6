/*
 * Holds the settings for one OAuth request as an immutable value: the server base URL and address,
 * the config and redirect URIs, and an optional username. Equality and hashing cover all five
 * fields. Only the username is handled null-safely, so the other four must be non-null, or equals
 * and hashCode throw NullPointerException.
 */
package app.auth;

import android.net.Uri;

import util.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

public final class OAuthRequestParams {

    public final String serverBaseUrl;
    public final String serverAddress;
    public final Uri configUri;
    public final Uri redirectUri;
    public final String username;

    public OAuthRequestParams(String serverBaseUrl, String serverAddress, Uri configUri, Uri redirectUri, String username) {
        this.serverBaseUrl = serverBaseUrl;
        this.serverAddress = serverAddress;
        this.configUri = configUri;
        this.redirectUri = redirectUri;
        this.username = username;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof OAuthRequestParams)) {
                return false;
            }
            OAuthRequestParams other = (OAuthRequestParams) object;
            // These four fields are dereferenced without a null check, so the receiver's
            // serverBaseUrl, serverAddress, configUri and redirectUri must be non-null.
            if (!this.serverBaseUrl.equals(other.serverBaseUrl)) {
                return false;
            }
            if (!this.serverAddress.equals(other.serverAddress)) {
                return false;
            }
            if (!this.configUri.equals(other.configUri)) {
                return false;
            }
            if (!this.redirectUri.equals(other.redirectUri)) {
                return false;
            }
            // The username may be null on either side; two null usernames count as equal.
            if (!Intrinsics.areEqual(this.username, other.username)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = HashCombiner.combine(this.serverBaseUrl.hashCode() * 31, 31, this.serverAddress);
        int withConfig = (this.configUri.hashCode() + hash) * 31;
        // A fixed constant is folded in after the redirect URI. It is the same for every instance,
        // so the hash still depends only on the five fields, and equal objects get equal hashes.
        int withRedirect = ((this.redirectUri.hashCode() + withConfig) * 31 - 1045566731) * 31;
        // A null username adds 0, which matches the null-safe comparison in equals.
        int usernameHash = this.username == null ? 0 : this.username.hashCode();
        return withRedirect + usernameHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("OAuthRequestParams(serverBaseUrl=");
        stringBuilder.append(this.serverBaseUrl);
        stringBuilder.append(", serverAddress=");
        stringBuilder.append(this.serverAddress);
        stringBuilder.append(", configUri=");
        stringBuilder.append(this.configUri);
        stringBuilder.append(", redirectUri=");
        stringBuilder.append(this.redirectUri);
        // No client id field exists; the text always shows this fixed literal.
        stringBuilder.append(", clientId=");
        stringBuilder.append("YOUR_CLIENT_ID");
        stringBuilder.append(", username=");
        return DataClassHelpers.endToString(stringBuilder, this.username, ')');
    }

}
