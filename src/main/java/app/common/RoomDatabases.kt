package app.common

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.connection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher

// What AppUtils's Room helpers ask of a database opened through SupportSQLite (Room 2.6).

/** Such a database always runs in compatibility mode: one SupportSQLite connection. */
fun RoomDatabase.inCompatibilityMode(): Boolean = true

/**
 * The context of the suspending transaction the calling thread runs in: none is ever set here,
 * since the blocking callers assert first that they are outside one.
 */
@Suppress("UNCHECKED_CAST")
fun RoomDatabase.getSuspendingTransactionContext(): ThreadLocal<CoroutineContext?> =
    backingFieldMap.getOrPut("SuspendingTransactionContext") { ThreadLocal<CoroutineContext?>() }
        as ThreadLocal<CoroutineContext?>

/** The context queries run in: the database's query executor. */
fun RoomDatabase.getQueryContext(): CoroutineContext = queryExecutor.asCoroutineDispatcher()

/** Runs the block against the database's connection. */
suspend fun <R> RoomDatabase.useConnection(readOnly: Boolean, block: suspend (SupportSQLiteDatabase) -> R): R =
    block(connection(readOnly))
