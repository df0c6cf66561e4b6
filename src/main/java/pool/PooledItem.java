package pool;

/** An item that util.pool.ObjectPool keeps for reuse. */
public interface PooledItem {
}
