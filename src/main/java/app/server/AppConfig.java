/*
 * Immutable pair of a URL and a files-cloud flag; equality, hash and text form all use both
 * fields.
 */
package app.server;

import app.support.AppHelpers;

import app.common.DataClassHelpers;

public final class AppConfig {
    public static final AppHelpers SERIALIZER = new AppHelpers();
    public final boolean hasFilesCloud;
    public final String url;

    public AppConfig(String url, boolean hasFilesCloud) {
        this.hasFilesCloud = hasFilesCloud;
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AppConfig) && this.hasFilesCloud == ((AppConfig) obj).hasFilesCloud && this.url.equals(((AppConfig) obj).url);
        }
        return true;
    }

    /**
     * Adds the url's hash to 31 times the flag's hash, so true adds 1231 × 31 = 38161. Objects
     * that are equal therefore hash equally.
     */
    public final int hashCode() {
        return this.url.hashCode() + (Boolean.hashCode(this.hasFilesCloud) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AppConfig(hasFilesCloud=");
        sb.append(this.hasFilesCloud);
        sb.append(", url=");
        return DataClassHelpers.endToString(sb, this.url, ')');
    }
}
