package app.device;

/**
 * A sort-order change for one node, as the sort dialog's view model runs it: the node, the sort
 * order to set (sortOrder) and whether the node's listing is reset recursively afterwards (forced).
 */
public final class DeviceRequest {
    public final long id;
    public final int sortOrder;
    public final boolean forced;

    public DeviceRequest(long id, int sortOrder, boolean forced) {
        this.id = id;
        this.sortOrder = sortOrder;
        this.forced = forced;
    }
}
