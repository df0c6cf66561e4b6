package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.sharing.EditorHost
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** The connection of a database opened through SupportSQLite: writable unless read-only is asked. */
fun RoomDatabase.connection(readOnly: Boolean): SupportSQLiteDatabase =
    if (readOnly) openHelper.readableDatabase else openHelper.writableDatabase

/** Hands the block the database's connection (AppUtils.withConnection inside a transaction). */
class ConnectionBlock(
    continuation: Continuation<*>?,
    private val block: EditorHost,
    private val db: RoomDatabase,
    private val readOnly: Boolean
) : suspend (SupportSQLiteDatabase) -> Any? {
    override suspend fun invoke(connection: SupportSQLiteDatabase): Any? = block(connection)
}

/** Runs the block against the database's connection on the coroutine it is started on. */
class TransactionBody(
    continuation: Continuation<*>?,
    private val block: EditorHost,
    private val db: RoomDatabase,
    private val readOnly: Boolean
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block(db.connection(readOnly))
}

/**
 * Runs a blocking block against the database's connection in the given context, inside a
 * transaction when asked (AppUtils.runInTransaction).
 */
class TransactionRunner(
    private val context: CoroutineContext,
    private val db: RoomDatabase,
    private val inTransaction: Boolean,
    private val readOnly: Boolean,
    private val block: Function1<*, *>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(context) {
        @Suppress("UNCHECKED_CAST")
        val body = block as Function1<SupportSQLiteDatabase, Any?>
        if (inTransaction) db.runInTransaction(Callable { body(db.connection(readOnly)) })
        else body(db.connection(readOnly))
    }
}

/** A foreign key row of PRAGMA foreign_key_list, ordered by key id and then by column sequence. */
class ForeignKeyInfo(
    @JvmField val id: Int,
    @JvmField val from: String,
    @JvmField val sequence: Int,
    @JvmField val to: String
) : Comparable<ForeignKeyInfo> {
    override fun compareTo(other: ForeignKeyInfo): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}
