package abl.sync;

import java.util.Objects;

/**
 * A user-defined server as the server dialogs edit it: display name (stored as the domain),
 * address, user name, password, whether the password is kept (secure), and the server's node id
 * (-1 for a new server).
 */
public final class ServerInfoParams {
    public final String domain;
    public final String address;
    public final String userName;
    public final String password;
    public final boolean secure;
    public final long serverId;

    public ServerInfoParams(String domain, String address, String userName, String password, boolean secure, long serverId) {
        this.domain = domain;
        this.address = address;
        this.userName = userName;
        this.password = password;
        this.secure = secure;
        this.serverId = serverId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServerInfoParams)) {
            return false;
        }
        ServerInfoParams p = (ServerInfoParams) o;
        return secure == p.secure && serverId == p.serverId && Objects.equals(domain, p.domain)
                && Objects.equals(address, p.address) && Objects.equals(userName, p.userName)
                && Objects.equals(password, p.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, address, userName, password, secure, serverId);
    }
}
