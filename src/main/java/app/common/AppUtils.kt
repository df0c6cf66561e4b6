package app.common

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.allViews
import androidx.room.RoomDatabase
import app.camera.BaseSessionActivity
import app.camera.ActionLambda
import app.camera.ActivityListener
import app.camera.AppInfo
import app.camera.DialogClickListener
import app.camera.FragmentListener
import app.camera.MimeTypes
import app.checks.Preconditions
import app.core.BundleEntry
import app.core.Failure
import app.database.ConnectionBlock
import app.database.ForeignKeyInfo
import androidx.room.util.TableInfo
import app.database.TransactionBody
import app.database.TransactionRunner
import app.dialogs.BaseModelDialogFragment
import async.dispatch.Event
import async.dispatch.EventObserver
import app.enrollment.PresenterFragment
import app.executor.OnCanceledListener
import app.executor.ContinuationHandler
import app.executor.CountdownCallback
import app.executor.PendingTask
import app.executor.RunnableTask
import app.executor.DefaultExecutors
import app.executor.Task
import app.mvp.BaseViewModel
import app.sharing.EditorHost
import app.sync.ToastMessage
import app.tasks.LatchCallback
import app.threads.ThreadFactoryImpl
import app.util.AppUtils as UtilAppUtils
import app.view.LifecycleListener
import app.viewtags.ViewTagHolder
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.app.AcronisAccessApplication
import data.store.RecordStore
import data.store.StoreConnection
import java.io.Serializable
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.withContext

/**
 * Abstract base for an item-animation helper. Subclasses supply the item count, a per-view offset
 * that may use the view's margins, and the animator for an item at a given position. The
 * LifecycleListener callbacks onStart and onStop are no-ops here, so subclasses override only what
 * they need.
 */
abstract class AppUtils : LifecycleListener {

    abstract fun getItemCount(): Int

    abstract fun getItemOffset(view: View, margins: ViewGroup.MarginLayoutParams): Int

    abstract fun animateItem(position: Int, animator: View): ViewPropertyAnimator

    override fun onStart() {}

    override fun onStop() {}

    companion object {
        /**
         * All six constants are 0. Passed as the flag to hasFlag, any of them makes it return true
         * for every source, because source and 0 is always 0.
         */
        const val FLAG_ZERO_A = 0
        const val FLAG_ZERO_B = 0
        const val FLAG_ZERO_C = 0
        const val FLAG_ZERO_D = 0

        const val MODE_ZERO_K = 0
        const val MODE_ZERO_L = 0

        /**
         * These six switches are plain mutable fields that Java sees as statics on the outer
         * class. Each starts true and is changed only by code outside this class.
         */
        @JvmField
        var canUseCache = true
        @JvmField
        var canUseIndex = true
        @JvmField
        var canUseTransactions = true
        @JvmField
        var canUseStatements = true

        @JvmField
        var canUseSync = true
        @JvmField
        var canUseTriggers = true

        /**
         * Returns true only when AppInfo.PACKAGE_NAME is exactly one of the three hard-coded
         * package names. The comparison is case-sensitive.
         */
        @JvmStatic
        fun isAcronisPackage(): Boolean {
            val appName = AppInfo.PACKAGE_NAME
            return appName == "com.acronis.access" || appName == "com.acronis.cyberfiles" ||
                appName == "com.acronis.access.beta"
        }

        /**
         * Returns true only when three things hold: this build runs under one of the two
         * non-primary names, the primary package is installed on the device, and
         * BaseApplication.isAppModeEnabled() is false. In every other case it returns false.
         * BaseApplication.app must already be set, or the !! throws.
         */
        @JvmStatic
        fun isAccessAppMissing(): Boolean {
            if (isAcronisPackage() && AppInfo.PACKAGE_NAME != "com.acronis.access") {
                val application = BaseApplication.app!!
                if (isAnyPackageInstalled(application, "com.acronis.access")) {
                    AcronisAccessApplication.getInstance()
                    if (!BaseApplication.isAppModeEnabled()) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Returns true if either of the two secondary package names is installed. It uses the same
         * installed-application scan as isAnyPackageInstalled.
         */
        @JvmStatic
        fun isBetaAccessInstalled(): Boolean =
            isAnyPackageInstalled(
                BaseApplication.app!!, "com.acronis.cyberfiles",
                "com.acronis.access.beta"
            )

        /**
         * Whether a sync needs no confirmation from the user: the sync-confirmation setting is
         * 0, never ask.
         */
        @JvmStatic
        fun shouldSkipConfirmation(): Boolean = BaseApplication.getSettings().syncConfirmation == 0

        /**
         * Returns false at once when value is exactly "text". Otherwise the value is lowercased
         * and looked up first in MimeTypes.MIME_TYPES, then in the platform extension map, and the
         * result is tested for membership in set. For example, "PDF" becomes "pdf", the platform
         * map gives "application/pdf", and the answer is whether set holds that string. The "text"
         * check compares the raw value, before lowercasing.
         */
        @JvmStatic
        fun matchesMimeType(value: String?, set: HashSet<String>): Boolean {
            val normalizedValue = value?.lowercase(Locale.ENGLISH)
            if ("text" != value) {
                val prop = MimeTypes.MIME_TYPES
                val type =
                    if (prop.containsKey(normalizedValue)) prop[normalizedValue]
                    else MimeTypeMap.getSingleton().getMimeTypeFromExtension(normalizedValue)
                if (set.contains(type)) return true
            }
            return false
        }

        /**
         * Measures the empty space between rect and rect2 along the search direction. The codes
         * 17, 33, 66 and 130 are the platform View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and
         * FOCUS_DOWN values.
         */
        @JvmStatic
        fun getDirectionalGap(direction: Int, rect: Rect, rect2: Rect): Int {
            val gap = when (direction) {
                17 -> rect.left - rect2.right
                33 -> rect.top - rect2.bottom
                66 -> rect2.left - rect.right
                130 -> rect2.top - rect.bottom
                else -> throw IllegalArgumentException(
                    "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
            // Overlapping rectangles give a negative difference, so the gap is clamped to 0. For a
            // left search with rect.left 100 and rect2.right 60, the gap is 40. With rect2.right
            // 120 it is 0.
            return Math.max(0, gap)
        }

        /**
         * Measures how far the two centres are apart on the axis across the search direction:
         * vertical centres for left and right, horizontal centres for up and down. Example for a
         * left search: from has top 0 and height 100, so its centre is 50; to has top 80 and
         * height 40, so its centre is 100. The result is 50. Integer division drops half pixels.
         */
        @JvmStatic
        fun getCenterDistance(direction: Int, from: Rect, to: Rect): Int {
            when (direction) {
                17, 66 -> return abs(
                    from.top + from.height() / 2 -
                    (to.top + to.height() / 2)
                )

                33, 130 -> return abs(
                    from.left + from.width() / 2 -
                    (to.left + to.width() / 2)
                )

                else -> throw IllegalArgumentException(
                    "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        /**
         * Blocks the calling thread until TransactionRunner finishes and returns its result. It
         * asserts it is not on the main thread and not inside a suspending transaction. It then
         * reuses the transaction context the database already holds for this thread, or
         * EmptyCoroutineContext when there is none. readOnly, forceTransaction and ob are handed
         * to the runner unchanged.
         */
        @JvmStatic
        fun runInTransaction(db: RoomDatabase, readOnly: Boolean, forceTransaction: Boolean, ob: Function1<*, *>): Any? {
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            val transactionContext = db.getSuspendingTransactionContext().get()
                ?: EmptyCoroutineContext

            return UtilAppUtils.runBlocking(
                TransactionRunner(
                    transactionContext,
                    db,
                    forceTransaction,
                    readOnly,
                    ob,
                    null
                )
            )
        }

        /**
         * When the database is in compatibility mode, open and already inside a transaction, the
         * block runs on the current connection through useConnection, so it joins the running
         * transaction. Otherwise it switches to the context from getQueryContext and runs the
         * block there with withContext.
         */
        @JvmStatic
        suspend fun withConnection(db: RoomDatabase, readOnly: Boolean, ob: EditorHost): Any? {
            if (db.inCompatibilityMode() && db.isOpenInternal && db.inTransaction()) {
                val connection = ConnectionBlock(null, ob, db, readOnly)
                return db.useConnection(readOnly, connection)
            }
            val queryContext = getQueryContext(db)
            val transactionBody = TransactionBody(null, ob, db, readOnly)
            return withContext(queryContext, transactionBody)
        }

        /**
         * Counterpart of wrapException: rethrows the exception held in a Failure and does nothing
         * for any other value, including null.
         */
        @JvmStatic
        fun throwIfFailed(ob: Any?) {
            if (ob is Failure) {
                val ex = ob.exception
                throw ex
            }
        }

        /**
         * Always throws. With code 5 and message "busy", the exception text is "Error code: 5,
         * message: busy". With a null message it is "Error code: 5".
         */
        @JvmStatic
        fun throwSqlException(code: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: $code")
            if (message != null) {
                builder.append(", message: $message")
            }
            throw SQLException(builder.toString())
        }

        /**
         * Formats range elements of objectArr, starting at start, in the usual "[a, b]" form. The
         * builder is presized to 3 characters per element plus the two brackets. An element that
         * is the collection itself is printed as "(this Collection)", so formatting never recurses
         * into the collection's own toString. A range of 0 gives "[]".
         */
        @JvmStatic
        fun rangeToString(objectArr: Array<Any?>, start: Int, range: Int, collection: Collection<*>): String {
            val stringBuilder = StringBuilder(range * 3 + 2)
            stringBuilder.append("[")
            var index = 0
            while (index < range) {
                if (index > 0)
                    stringBuilder.append(", ")
                val ob = objectArr[start + index]
                if (ob === collection)
                    stringBuilder.append("(this Collection)")
                else
                    stringBuilder.append(ob)
                ++index
            }
            stringBuilder.append("]")
            return stringBuilder.toString()
        }

        /**
         * Keeps at most the first 127 characters. A 200-character string comes back as its first
         * 127; strings of 127 or fewer are returned unchanged.
         */
        @JvmStatic
        fun truncateToMaxLength(value: String): String =
            if (value.length <= 127) value
            else value.substring(0, 127)

        /**
         * Builds one ForeignKeyInfo per row from the id, seq, from and to columns. Column
         * positions are looked up once, before the loop. Rows are read while c.isEmpty() returns
         * true. The constructor takes its arguments in the order id, from, seq, to. sorted()
         * requires ForeignKeyInfo to be Comparable, and the returned list is in its natural order.
         */
        @JvmStatic
        fun readForeignKeys(c: RecordStore): List<ForeignKeyInfo> {
            val idIndex = UtilAppUtils.findColumnIndex(c, "id")
            val seqIndex = UtilAppUtils.findColumnIndex(c, "seq")
            val fromIndex = UtilAppUtils.findColumnIndex(c, "from")
            val toIndex = UtilAppUtils.findColumnIndex(c, "to")

            val buffer = buildList {
                while (c.isEmpty()) {
                    val id = c.getLong(idIndex).toInt()
                    val seq = c.getLong(seqIndex).toInt()
                    val from = c.getName(fromIndex)
                    val to = c.getName(toIndex)

                    add(ForeignKeyInfo(id, from, seq, to))
                }
            }
            return buffer.sorted()
        }

        /**
         * Sets each slot to null from index start up to, but not including, index range.
         */
        @JvmStatic
        fun clearRange(os: Array<Any?>, start: Int, range: Int) {
            for (index in start until range) os[index] = null
        }

        /**
         * Makes the distance between lines exactly lineSpacing pixels. The font's own line height
         * is measured, and the difference is passed as extra spacing with a multiplier of 1.
         * Example: font height 20 and desired 24 give an extra 4. A negative lineSpacing fails the
         * argument check and throws IllegalArgumentException. When the two heights are already
         * equal, the view is left untouched.
         */
        @JvmStatic
        fun setFontLineSpacing(textView: TextView, lineSpacing: Int) {
            androidx.core.util.Preconditions.checkArgumentNonnegative(lineSpacing)
            val fontSpacing = textView.paint.getFontMetricsInt(null)
            if (lineSpacing != fontSpacing)
                textView.setLineSpacing(-fontSpacing + lineSpacing.toFloat(), 1.0f)
        }

        @JvmStatic
        fun readIndexInfo(db: StoreConnection, tableName: String, unique: Boolean): TableInfo.Index? {
            val record = db.openStore("PRAGMA index_xinfo(`$tableName`)")
            record.use {
                val seqnoIndex = UtilAppUtils.findColumnIndex(record, "seqno")
                val cidIndex = UtilAppUtils.findColumnIndex(record, "cid")
                val nameIndex = UtilAppUtils.findColumnIndex(record, "name")
                val descIndex = UtilAppUtils.findColumnIndex(record, "desc")

                // If any of the four expected columns is missing, null is returned and no Index is
                // built. use still closes the cursor on this early return.
                if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                    return null
                }

                val columnsMap = LinkedHashMap<Int, String>()
                val descMap = LinkedHashMap<Int, String>()

                while (record.isEmpty()) {
                    val colId = record.getLong(cidIndex).toInt()
                    // In SQLite, a negative cid marks an entry that is not a plain table column,
                    // such as the rowid or an expression. Such entries are left out of both maps.
                    if (colId < 0) continue

                    val seqNo = record.getLong(seqnoIndex).toInt()
                    val columnName = record.getName(nameIndex)
                    // A non-zero desc flag means the column is sorted descending. Both maps are
                    // keyed by seqno, so a column and its direction always share a key.
                    val order = if (record.getLong(descIndex) > 0L) "DESC" else "ASC"

                    columnsMap[seqNo] = columnName
                    descMap[seqNo] = order
                }

                // Sorting both maps by seqno restores the index's column order. This keeps the
                // columnNames and orders lists aligned position by position.
                val cols = columnsMap.entries.sortedBy { it.key }.map { it.value }

                val columnNames = cols.toList()
                val orderedCols = descMap.entries.sortedBy { it.key }.map { it.value }
                val orders = orderedCols.toList()
                return TableInfo.Index(tableName, unique, columnNames, orders)
            }
        }

        @JvmStatic
        fun dropFtsTriggers(db: StoreConnection) {
            // All trigger names are collected, and the cursor is closed, before any DROP runs. As
            // a result, no schema change happens while sqlite_master is still being read.
            val triggers = buildList {
                val cursor = db.openStore("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                cursor.use {
                    while (cursor.isEmpty()) {
                        add(cursor.getName(0))
                    }
                }
            }

            // Only triggers whose name starts with the room_fts_content_sync_ prefix are dropped.
            // IF EXISTS keeps a trigger that is already gone from raising an error.
            triggers.forEach { trigger ->
                if (trigger.startsWith("room_fts_content_sync_")) {
                    db.executeSql("DROP TRIGGER IF EXISTS $trigger")
                }
            }
        }

        /**
         * Runs a statement that returns no rows. It opens the store for the SQL, calls isEmpty()
         * once, and lets use close the cursor even if that call throws.
         */
        @JvmStatic
        fun StoreConnection.executeSql(sql: String) {
            val cursor = openStore(sql)
            cursor.use { it.isEmpty() }
        }

        /**
         * Returns a task that is finished by a CountdownCallback sized to the number of tasks. A
         * null or empty list gives an already-completed task with a null result. A null element
         * throws NullPointerException before any listener is attached. Every element must actually
         * be a PendingTask, because of the cast below.
         */
        @JvmStatic
        fun whenAllTasks(tasks: List<Task?>?): PendingTask {
            if (tasks == null || tasks.isEmpty()) {
                return forResult(null)
            }

            for (task in tasks) {
                if (task == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }

            val pendingTask = PendingTask()
            val latch = CountdownCallback(tasks.size, pendingTask)

            // Each task gets success, failure and cancel listeners, all on the immediate executor.
            // The cancel handler is enqueued directly and notifyListeners is called right after,
            // in the same order awaitTask uses.
            for (task in tasks) {
                val executor = DefaultExecutors.IMMEDIATE
                task!!.addOnSuccessListener(executor, latch)
                task.addOnFailureListener(executor, latch)
                val pendingTaskImpl = task as PendingTask
                val handler = ContinuationHandler(executor, latch as OnCanceledListener)
                pendingTaskImpl.listenerQueue.enqueue(handler)
                pendingTaskImpl.notifyListeners()
            }

            return pendingTask
        }

        /**
         * Returns a task whose result is already set, so anything waiting on it returns at once.
         */
        @JvmStatic
        fun forResult(result: Any?): PendingTask =
            PendingTask().apply {
                setResult(result)
            }

        /**
         * Reads a finished task's outcome. Success returns the result. A canceled task throws
         * CancellationException. Any other finished state throws ExecutionException wrapping
         * getException().
         */
        @JvmStatic
        fun PendingTask.getTaskResult(): Any? {
            if (isSuccessful()) {
                return getResult()
            }
            if (canceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(getException())
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskTimeout(task: PendingTask): Any? {
            val unit = TimeUnit.MILLISECONDS
            val timeoutMs = 10000L
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw IllegalStateException("Must not be called on the main application thread")
            }

            val currentLooper = Looper.myLooper()
            if (currentLooper != null && Objects.equals(currentLooper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }

            Preconditions.checkNotNull("Task must not be null", task)
            Preconditions.checkNotNull("TimeUnit must not be null", unit)

            // Fast path: a task that has already completed is read without attaching any listener.
            if (task.isComplete()) {
                return task.getTaskResult()
            }

            val callback = LatchCallback(3)
            val executor = DefaultExecutors.IMMEDIATE

            task.addOnSuccessListener(executor, callback)
            task.addOnFailureListener(executor, callback)

            val handler = ContinuationHandler(executor, callback as OnCanceledListener)
            task.listenerQueue.enqueue(handler)
            task.notifyListeners()

            // await returns false when the 10-second limit passes first. That case becomes a
            // TimeoutException, and the task's outcome is not read.
            val completed = (callback.latch as CountDownLatch).await(timeoutMs, unit)
            if (!completed) {
                throw TimeoutException("Timed out waiting for Task")
            }

            return task.getTaskResult()
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitTask(task: PendingTask): Any? {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw IllegalStateException("Must not be called on the main application thread")
            }

            val currentLooper = Looper.myLooper()
            if (currentLooper != null && Objects.equals(currentLooper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }

            if (task.isComplete()) {
                return task.getTaskResult()
            }

            val callback = LatchCallback(3)
            val executor = DefaultExecutors.IMMEDIATE

            task.addOnSuccessListener(executor, callback)
            task.addOnFailureListener(executor, callback)

            val handler = ContinuationHandler(executor, callback as OnCanceledListener)
            task.listenerQueue.enqueue(handler)
            task.notifyListeners()

            (callback.latch as CountDownLatch).await()

            return task.getTaskResult()
        }

        /**
         * Returns a new PendingTask at once. The callable runs later on the given executor inside
         * a RunnableTask, which receives that same PendingTask.
         */
        @JvmStatic
        fun callOnExecutor(executor: Executor, callable: Callable<*>): PendingTask {
            Preconditions.checkNotNull("Executor must not be null", executor)
            val pendingTask = PendingTask()
            executor.execute(RunnableTask(6, pendingTask, callable))
            return pendingTask
        }

        /**
         * Walks the view and all of its descendants. Each one lacking an R.id.tag_animation_holder
         * tag gets a new ViewTagHolder. The loop continues only while each holder's listener list
         * is empty.
         */
        @JvmStatic
        fun initViewTags(element: View) {
            for (view in element.allViews) {
                val holder =
                    view.getTag(R.id.tag_animation_holder)
                        as ViewTagHolder? ?: ViewTagHolder().also {
                    view.setTag(R.id.tag_animation_holder, it)
                }
                val list = holder.listeners
                val lastIndex = list.lastIndex
                if (-1 < lastIndex) {
                    // Any registered listener ends in a ClassCastException.
                    list[lastIndex].javaClass
                    throw ClassCastException()
                }
            }
        }

        /**
         * True only when every bit of flag is set in source. For example, hasFlag(0b0110, 0b0100)
         * is true and hasFlag(0b0110, 0b1001) is false.
         */
        @JvmStatic
        fun hasFlag(source: Int, flag: Int): Boolean =
            (source and flag) == flag

        /**
         * The pool size is the processor count minus one, held between 2 and 4. With 8 processors
         * that gives min(7, 4) = 4. With 2 processors it gives max(2, 1) = 2.
         */
        @JvmStatic
        fun createThreadPool(ignoreFactory: Boolean): ExecutorService =
                Executors.newFixedThreadPool(
                    Math.max(2, minOf(Runtime.getRuntime().availableProcessors() - 1, 4)),
                    ThreadFactoryImpl(ignoreFactory)
                )

        @JvmStatic
        fun wrapException(ex: Throwable): Failure =
            Failure(ex)

        /**
         * Element-by-element equality between a slice of objectArr and list. A length mismatch
         * returns false before any element is read. != calls equals and treats two nulls as equal.
         */
        @JvmStatic
        fun rangeEquals(objectArr: Array<Any?>, start: Int, range: Int, list: List<Any?>): Boolean {
            if (range != list.size) return false
            var index = 0
            while (index < range) {
                if (objectArr[start + index] != list[index]) return false
                ++index
            }
            return true
        }

        /**
         * Follows the cause chain to its last link. For A caused by B caused by C, it returns C.
         * An exception with no cause returns itself, and null returns null.
         */
        @JvmStatic
        fun getRootCause(exception: Throwable?): Throwable? {
            return exception?.cause?.let { getRootCause(it) } ?: exception
        }

        /**
         * Connects the view model's navigation, progress and error event streams to the activity,
         * using the activity as lifecycle owner. Each stream gets its own ActivityListener, told
         * apart only by the integer passed to it.
         */
        @JvmStatic
        fun observeActivityModel(viewModel: BaseViewModel, activity: BaseSessionActivity) {
            val navigationObserver = EventObserver(ActivityListener(activity, 2))
            viewModel.navigationEvents.observe(activity, navigationObserver)
            val progressObserver = EventObserver(ActivityListener(activity, 0))
            viewModel.progressEvents.observe(activity, progressObserver)
            val errorObserver = EventObserver(ActivityListener(activity, 1))
            viewModel.errorEvents.observe(activity, errorObserver)
        }

        /**
         * Connects the navigation, message and error streams to the fragment as lifecycle owner,
         * each with its own ActionLambda. Progress is wired only when the stream has no observers
         * yet.
         */
        @JvmStatic
        fun observeFragmentModel(viewModel: BaseViewModel, fragment: BaseModelDialogFragment<*>) {
            val eventObserver = EventObserver(ActionLambda(fragment, 1))
            viewModel.navigationEvents.observe(fragment, eventObserver)
            val progressEvents = viewModel.progressEvents
            // Progress is observed only while nothing else observes it.
            if (!progressEvents.hasObservers()) {
                val progressObserver = EventObserver(ActionLambda(fragment, 3))
                progressEvents.observe(fragment, progressObserver)
            }
            val messageObserver = EventObserver(ActionLambda(fragment, 2))
            viewModel.messageEvents.observe(fragment, messageObserver)
            val errorObserver = EventObserver(ActionLambda(fragment, 0))
            viewModel.errorEvents.observe(fragment, errorObserver)
        }

        /**
         * Same pattern as observeFragmentModel, but without navigation events: progress only when
         * unobserved, plus messages and errors through FragmentListener.
         */
        @JvmStatic
        fun observeDialogModel(viewModel: BaseViewModel, fragment: PresenterFragment<*>) {
            val progressEvents = viewModel.progressEvents
            // Progress is observed only while nothing else observes it.
            if (!progressEvents.hasObservers()) {
                val progressObserver = EventObserver(FragmentListener(fragment, 2))
                progressEvents.observe(fragment, progressObserver)
            }
            val messageObserver = EventObserver(FragmentListener(fragment, 1))
            viewModel.messageEvents.observe(fragment, messageObserver)
            val errorObserver = EventObserver(FragmentListener(fragment, 0))
            viewModel.errorEvents.observe(fragment, errorObserver)
        }

        /**
         * Shows a modal error dialog. The message is the toast's string resource formatted with
         * its params; null params mean no arguments. setCancelable(false) means only the button
         * closes the dialog. Button id -1 is the platform's positive button.
         */
        @JvmStatic
        fun showErrorDialog(toast: ToastMessage, context: Context) {
            val message = context.getString(toast.resId, *(toast.params ?: emptyList()).toTypedArray())
            context.getString(R.string.error_dialog_title)
            val title = context.getString(R.string.error_dialog_title)
            val buttonText = context.getString(R.string.dialog_ok)
            val dialog = AlertDialog.Builder(context).create()
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setCancelable(false)
            dialog.setButton(-1, buttonText, DialogClickListener(0))
            dialog.show()
        }

        /**
         * Chooses the text in this order: a literal message when hasMessage is set, then the
         * resource formatted with params when params is non-empty, and otherwise the bare resource
         * id. Every path shows a long toast.
         */
        @JvmStatic
        fun showMessage(toast: ToastMessage, context: Context) {
            if (toast.hasMessage) {
                Toast.makeText(context, toast.message, Toast.LENGTH_LONG).show()
                return
            }
            val args = toast.params
            val hasArgs = if (args != null) !args.isEmpty() else false
            val messageId = toast.resId
            if (hasArgs) {
                Toast.makeText(context, context.getString(messageId, *args!!.toTypedArray()), Toast.LENGTH_LONG).show()
                return
            }
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
        }

        /**
         * Scans all installed applications and returns true as soon as any package name matches
         * one of packageNames. Calling it with no names always returns false.
         */
        @JvmStatic
        fun isAnyPackageInstalled(application: BaseApplication, vararg packageNames: String): Boolean {
            val installedPackages =
                application.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            val applicationInfo =
                installedPackages.firstOrNull { packageNames.contains(it.packageName) }
            return applicationInfo != null
        }

        /**
         * Copies each entry into a Bundle using the put method for its runtime type. Order
         * matters: Bundle and CharSequence come before Parcelable, and arrays and Parcelable come
         * before the general Serializable case. A value that fits none of these types throws
         * IllegalArgumentException. A key that is not a String fails the cast.
         */
        @JvmStatic
        fun toBundle(vararg pairs2: BundleEntry): Bundle {
            val bundle = Bundle(pairs2.size)
            for (pair in pairs2) {
                val key = pair.key as String
                val value = pair.value

                when (value) {
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Typed arrays are dispatched by component type, and String is checked
                        // before CharSequence. Example: arrayOf("a", "b") goes to putStringArray.
                        // An Array<Int> has a Serializable component type and is stored whole with
                        // putSerializable. An array of a type that is none of these throws.
                        val elementType = value::class.java.componentType!!

                        if (Parcelable::class.java.isAssignableFrom(elementType)) {
                            val parcelableArray = value as Array<Parcelable>
                            bundle.putParcelableArray(key, parcelableArray)
                        } else if (String::class.java.isAssignableFrom(elementType)) {
                            val stringArray = value as Array<String?>
                            bundle.putStringArray(key, stringArray)
                        } else if (CharSequence::class.java.isAssignableFrom(elementType)) {
                            val charSequenceArray = value as Array<CharSequence>
                            bundle.putCharSequenceArray(key, charSequenceArray)
                        } else if (Serializable::class.java.isAssignableFrom(elementType)) {
                            bundle.putSerializable(key, value as Serializable)
                        } else {
                            val typeName = elementType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $typeName for key \"$key\"")
                        }
                    }

                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)

                    else -> {
                        val typeName = value::class.java.canonicalName
                        throw IllegalArgumentException("Illegal value type $typeName for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        /**
         * Tells whether to lies in the search direction from from. For a left search, from must
         * sit further right than to, by its right edge or by starting at or past to's right edge,
         * and its left edge must also be right of to's. Example for a left search: from spans 100
         * to 200 and to spans 0 to 50, so the result is true.
         */
        @JvmStatic
        fun isFullyBeyond(direction: Int, from: Rect, to: Rect): Boolean {
            when (direction) {
                17 -> {
                    return (from.right > to.right || from.left >= to.right) && from.left > to.left
                }

                33 -> {
                    return (from.bottom > to.bottom || from.top >= to.bottom) && from.top > to.top
                }

                66 -> {
                    return (from.left < to.left || from.right <= to.left) && from.right < to.right
                }

                130 -> {
                    return (from.top < to.top || from.bottom <= to.top) && from.bottom < to.bottom
                }

                else -> throw IllegalArgumentException(
                    "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        /**
         * Decides whether tail should beat overlap as the focus target from source. This happens
         * only when tail lies in source's beam and overlap does not.
         */
        @JvmStatic
        fun isBetterCandidate(direction: Int, source: Rect, tail: Rect, overlap: Rect): Boolean {
            val bestCandidateBeam = isInBeam(direction, source, tail)
            if (!isInBeam(direction, source, overlap) && bestCandidateBeam) {
                val isBeyond = when (direction) {
                    17 -> source.left >= overlap.right
                    33 -> source.top >= overlap.bottom
                    66 -> source.right <= overlap.left
                    130 -> source.bottom <= overlap.top
                    else -> throw IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
                }

                // If overlap is not fully past source's leading edge, the in-beam tail wins at
                // once.
                if (!isBeyond) {
                    return true
                }
                // For left and right the in-beam tail always wins. For up and down, overlap can
                // still win when tail's gap is at least max(1, overlap's far-edge distance).
                // Example for an up search: source.top is 100, tail.bottom is 80 so the gap is 20,
                // and overlap.top is 0 so the distance is 100. Since 20 < 100, tail wins.
                if (direction != 17 && direction != 66) {
                    val beamsOverlap = getDirectionalGap(direction, source, tail)
                    val otherDist = when (direction) {
                        17 -> source.left - overlap.left
                        33 -> source.top - overlap.top
                        66 -> overlap.right - source.right
                        130 -> overlap.bottom - source.bottom
                        else -> throw IllegalArgumentException(
                            "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                        )
                    }
                    if (beamsOverlap >= max(1, otherDist)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * Left and right searches test whether the two rectangles' vertical spans overlap; up and
         * down searches test their horizontal spans. Comparisons are inclusive, so edges that only
         * touch count as in the beam.
         */
        @JvmStatic
        fun isInBeam(direction: Int, from: Rect, to: Rect): Boolean {
            return when (direction) {
                17, 66 -> to.bottom >= from.top && to.top <= from.bottom
                33, 130 -> to.right >= from.left && to.left <= from.right
                else -> throw IllegalArgumentException(
                    "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        @JvmStatic
        suspend fun getQueryContext(db: RoomDatabase): CoroutineContext {
            // When the caller's context holds a TransactionElement with a non-null
            // transactionContext, that context is added to the database query context; otherwise
            // the query context is returned alone.
            val element = coroutineContext[TransactionElement]
            val transactionContext = element?.transactionContext
            // Adding EmptyCoroutineContext leaves a context unchanged. So in every branch the
            // result is the database query context plus the caller's transaction context, if there
            // is one.
            if (db.inCompatibilityMode()) {
                if (transactionContext != null) {
                    return db.getQueryContext() + transactionContext
                }
                return db.getQueryContext()
            }
            return db.getQueryContext() + (transactionContext ?: EmptyCoroutineContext)
        }

        /** Posts value to target as a one-shot event. */
        @JvmStatic
        fun publish(value: Any?, target: androidx.lifecycle.MutableLiveData<Any?>) {
            // Assigning value calls LiveData setValue, which is allowed only on the main thread.
            // Each post is wrapped in a fresh Event.
            target.value = Event(value)
        }
    }
}
