/*
 * Immutable snapshot of a server's address, display name, username, password and save-password
 * choice, with value equality over all five. The constructor rejects a null address, name or
 * username but accepts a null password, which equals handles through Intrinsics.areEqual.
 */
package app.coroutine;

import app.common.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class ServerInfo {
    public final String address;
    public final String displayName;
    public final String password;
    public final boolean savePassword;
    public final String username;

    public ServerInfo(String address, String displayName, String username, String password, boolean savePassword) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(username, "username");
        this.address = address;
        this.displayName = displayName;
        this.username = username;
        this.password = password;
        this.savePassword = savePassword;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerInfo)) {
            return false;
        }
        ServerInfo serverInfo = (ServerInfo) obj;
        // Any differing string field returns false before savePassword is compared.
        if (!Intrinsics.areEqual(this.address, serverInfo.address) || !Intrinsics.areEqual(this.displayName, serverInfo.displayName) || !Intrinsics.areEqual(this.username, serverInfo.username) || !Intrinsics.areEqual(this.password, serverInfo.password)) {
            return false;
        }
        return this.savePassword == serverInfo.savePassword;
    }

    public final int hashCode() {
        // Starts from address.hashCode()*31 and chains displayName, username and password through
        // HashCombiner.combine with 31 each time. It then adds the savePassword hash, 1231 for
        // true or 1237 for false.
        return Boolean.hashCode(this.savePassword) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(this.address.hashCode() * 31, 31, this.displayName), 31, this.username), 31, this.password);
    }

    public final String toString() {
        // Output starts with "InitialServerInfo(" and labels the flag isSavePassword, so anything
        // reading this text must match those labels.
        StringBuilder sb = new StringBuilder("InitialServerInfo(address=");
        sb.append(this.address);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", isSavePassword=");
        return DataClassHelpers.endToString(sb, this.savePassword, ')');
    }
}
