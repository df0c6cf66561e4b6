/*
 * Gathers unrelated helpers used across the app: screen launchers for sharing, bookmarks and
 * external intents, SQLite argument binding and column lookup, permission and app-op checks,
 * query-string building, file mapping, animation timing and coroutine shims. Apart from the
 * mutable keyPair field and the state constants, the methods work on their arguments or on the
 * application singletons they read. The column helpers build on each other:
 * getStatementColumnIndexOrThrow calls findColumnIndex, which calls indexOfColumn twice, first
 * with the bare name and then with the backquoted name. The methods need no particular call order.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.os.Process
import app.ui.UiHelpers
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import data.store.RecordStore as SQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram
import app.compat.ParcelableCompat
import app.menu.NodeInfo
import app.selection.NameCount
import app.selection.SelectionClickListener
import app.sharing.ShareLinkFragment
import app.sidemenu.EditTextDialogFragment
import androidx.customview.view.AbsSavedState as SavedState
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.app.activity.MainActivity
import com.elrano.mobilecho.app.fragment.sharing.InviteSyncAndShareNodeActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.KeyPair
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope

object AppUtils {
    const val STATE_IDLE: Int = 0

    /**
     * Exposed to Java as a plain static field through JvmField, so callers read and write it
     * without accessors; it starts out null.
     */
    @JvmField
    var keyPair: KeyPair? = null

    const val STATE_RUNNING: Int = 1

    const val STATE_DONE: Int = 2

    /**
     * Thread.interrupted reads and clears the interrupt flag, so an interrupt raised earlier on
     * this thread does not cancel the blocking wait; the action then runs on the calling thread
     * and its result is returned.
     */
    fun runBlocking(action: suspend CoroutineScope.() -> Any?): Any? {
        Thread.interrupted()
        return kotlinx.coroutines.runBlocking(EmptyCoroutineContext) { action() }
    }

    @JvmStatic
    fun showShareNodeDialog(
        nodeId: Long,
        parentNodeId: Long,
        fragmentManager: FragmentManager,
        activity: Activity
    ) {
        // The resource boolean picks the presentation, either a dialog fragment over the current
        // screen or a separate activity; both receive the same nodeId and parentId keys, so either
        // receiver reads the same argument names.
        if (activity.resources.getBoolean(R.bool.is_share_node_dialog)) {
            val bundle = Bundle()
            bundle.putLong("nodeId", nodeId)
            bundle.putLong("parentId", parentNodeId)
            val fragment = ShareLinkFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, null)
        } else {
            val intent = Intent(
                activity,
                InviteSyncAndShareNodeActivity::class.java
            )
            intent.putExtra("nodeId", nodeId)
            intent.putExtra("parentId", parentNodeId)
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun shareTextByEmail(context: Context, text: ArrayList<String>) {
        // SENDTO with a bare mailto: URI limits matching apps to mail clients; no recipient is
        // set, so the user enters one.
        val intent = Intent(
            "android.intent.action.SENDTO",
            Uri.parse("mailto:")
        )
        val sb = StringBuilder()
        sb.append(
            context.getString(
                R.string.template_share_mail_body,
                "Sample Share Suite"
            )
        )
        // Each line is followed by a blank line, so the items appear as separate paragraphs after
        // the templated header; an empty list leaves only the header.
        for (line in text) {
            sb.append(line).append("\n\n")
        }
        intent.putExtra("android.intent.extra.TEXT", sb.toString())
        intent.putExtra(
            "android.intent.extra.SUBJECT",
            context.getString(R.string.template_share_mail_subject, "Sample Share Suite")
        )
        // Wrapping the intent in a chooser makes the system ask for a client each time instead of
        // using a default one.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_mail_client_title)))
    }

    @JvmStatic
    fun showBookmarkDialog(activity: MainActivity, nodeInfo: NodeInfo) {
        val bundle = Bundle()
        // The node goes into the arguments bundle so the dialog can rebuild it after recreation;
        // the dialog_bookmark tag lets it be found again through the fragment manager.
        UiHelpers.writeNodeInfo(bundle, nodeInfo)
        val dialog = EditTextDialogFragment()
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "dialog_bookmark")
    }

    fun updateShareReceiverEnabled() {
        val enabled = BaseApplication.getSettings().canReceiveFilesFromOtherApps
        val packageManager = BaseApplication.app.packageManager
        val componentName =
            ComponentName(BaseApplication.app, MainActivity.INCOMING_FILE_HANDLER_ACTIVITY)
        // A component left at its manifest default state 0 counts as not enabled here. Values 1
        // and 2 below are COMPONENT_ENABLED_STATE_ENABLED and DISABLED, and flag 1 is
        // DONT_KILL_APP, so the running process survives the change.
        val enabledKnown = packageManager.getComponentEnabledSetting(componentName) == 1

        // The package manager is written only on a mismatch, so repeated calls with an unchanged
        // setting do nothing.
        if (enabled != enabledKnown) {
            packageManager.setComponentEnabledSetting(
                componentName,
                if (enabled) 1 else 2,
                1
            )
        }
    }

    /**
     * A null value adds no key at all, so the URI never carries a key=null pair; any other value
     * is added in its toString form.
     */
    fun appendQueryParameterIfNotNull(builder: Uri.Builder, key: String, value: Any?) {
        if (value == null) {
            return
        } else {
            if (value.toString() == null) {
                return
            } else {
                builder.appendQueryParameter(key, value.toString())
            }
        }
    }

    /**
     * Throws AssertionError rather than NullPointerException, so the failure is an Error that
     * ordinary Exception handlers do not catch.
     */
    @JvmStatic
    fun checkNotNull(builder: Any?) {
        if (builder == null) {
            throw AssertionError("The object is null")
        }
    }

    /**
     * Binds each element by its runtime type, and a null array binds nothing. Float widens to
     * double; Int, Short and Byte widen to long; Boolean becomes 1 or 0. Example: arrayOf("a", 5,
     * null, true) binds a string at 1, long 5 at 2, null at 3 and long 1 at 4.
     */
    fun bindArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
        val nonNullArgs: Array<Any?> = args ?: return
        val index = 1
        val argCount: Int = nonNullArgs.size
        for (i in 0 until argCount) {
            val arg = nonNullArgs[i]
            // Bind positions are 1-based
            val position = index + i
            if (arg == null) {
                statement.bindNull(position)
            } else if (arg is ByteArray) {
                statement.bindBlob(position, arg)
            } else if (arg is Float) {
                statement.bindDouble(position, arg.toDouble())
            } else if (arg is Double) {
                statement.bindDouble(position, arg)
            } else if (arg is Long) {
                statement.bindLong(position, arg)
            } else if (arg is Int) {
                statement.bindLong(position, arg.toLong())
            } else if (arg is Short) {
                statement.bindLong(position, arg.toLong())
            } else if (arg is Byte) {
                statement.bindLong(position, arg.toLong())
            } else if (arg is String) {
                statement.bindString(position, arg)
            } else if (arg is Boolean) {
                statement.bindLong(position, if (arg) 1L else 0L)
            } else {
                // Any other type, such as a Char or a list, stops binding with an exception, and
                // the positions before it stay bound.
                throw IllegalArgumentException("Cannot bind $arg at index $position Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }
    }

    /**
     * After checkIsMutable is called, the builder is frozen and returned itself, or the shared
     * EMPTY instance is returned instead when its length is zero.
     */
    fun markClosedOrEmpty(buffer: ListBuilder<*>): ListBuilder<*> {
        buffer.checkIsMutable()
        buffer.isReadOnly = true
        return if (buffer.length > 0) buffer else ListBuilder.EMPTY
    }

    // Starts the intent only when an app other than this one can handle it
    @JvmStatic
    fun startExternalActivity(context: Context, intent: Intent) {
        val handlers = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The first handler outside this package is enough to start the intent, and the system
        // then resolves among all handlers, which may include this app. When only this app
        // matches, or nothing does, a toast is shown instead.
        for (info in handlers) {
            if (context.packageName != info.activityInfo.packageName) {
                context.startActivity(intent)
                return
            }
        }
        Toast.makeText(
            context,
            R.string.no_application_to_handle_intent,
            Toast.LENGTH_LONG
        ).show()
    }

    // Returns 0 when granted, -1 when the permission is denied, -2 when the app op is denied
    fun checkAppPermission(context: Context, permission: String): Int {
        val myPid: Int = Process.myPid()
        val myUid: Int = Process.myUid()
        var packageName: String? = context.packageName
        // -1 is PERMISSION_DENIED, so a missing permission ends the check before app ops are
        // consulted.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1
        }
        val op: String? = AppOpsManager.permissionToOp(permission)
        // Permissions without an associated app op are decided by the permission check alone and
        // return 0.
        if (op != null) {
            if (packageName == null) {
                val packages: Array<String>? = context.packageManager.getPackagesForUid(myUid)
                if (packages == null || packages.size <= 0) {
                    return -1
                }
                packageName = packages[0]
            }

            val currentUid: Int = Process.myUid()
            val currentPackageName: String? = context.packageName
            var appOpRes: Int
            // Both uids come from Process.myUid, so this branch is left only when packageName had
            // to be taken from getPackagesForUid. The op is checked for the binder calling uid and
            // then, if allowed, for this uid under the op package; 0 is MODE_ALLOWED, and a
            // missing AppOpsManager counts as 1, MODE_IGNORED.
            if (currentUid == myUid && currentPackageName == packageName) {
                val appOpsManager: AppOpsManager? = context.getSystemService(
                    AppOpsManager::class.java
                )
                val callingUid: Int = Binder.getCallingUid()
                appOpRes = appOpsManager?.checkOpNoThrow(op, callingUid, packageName) ?: 1
                if (appOpRes == 0) {
                    appOpRes = appOpsManager?.checkOpNoThrow(op, myUid, context.opPackageName) ?: 1
                }
            } else {
                appOpRes = context.getSystemService(AppOpsManager::class.java)!!
                    .noteProxyOpNoThrow(op, packageName)
            }

            // Any mode other than allowed, such as ignored, errored or default, maps to -2.
            if (appOpRes != 0) {
                return -2
            }
        }
        return 0
    }

    /**
     * Example: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. When min exceeds max,
     * values below min return min and all others return max.
     */
    fun clamp(value: Int, min: Int, max: Int): Int {
        return when {
            value < min -> min
            value <= max -> value
            else -> max
        }
    }

    /**
     * Follows the use-block close rule: with no pending failure a close error propagates, but
     * while a failure is already propagating a close error is attached to it as suppressed, so the
     * original stays the one thrown.
     */
    fun closeFinally(receiver: SQLiteStatement?, cause: Throwable?) {
        if (receiver == null) return

        if (cause == null) {
            receiver.close()
            return
        }

        try {
            receiver.close()
        } catch (closeError: Throwable) {
            cause.addSuppressed(closeError)
        }
    }

    /**
     * Tries the plain name first and then the backquoted form, so a column reported as `id` is
     * still found for id; example: for columns [`id`], the first lookup misses and the second
     * returns 0. Returns -1 when neither matches.
     */
    fun findColumnIndex(receiver: SQLiteStatement, name: String): Int {
        val columnIndex: Int = indexOfColumn(receiver, name)
        if (columnIndex >= 0) return columnIndex
        val quotedColumnIndex: Int = indexOfColumn(receiver, "`$name`")
        return if (quotedColumnIndex >= 0) quotedColumnIndex else -1
    }

    /**
     * Linear, case-sensitive scan; the first exact match wins, so a duplicated name resolves to
     * its lowest index.
     */
    fun indexOfColumn(receiver: SQLiteStatement, name: String): Int {
        val columnCount: Int = receiver.getColumnCount()
        for (i in 0 until columnCount) {
            if (name == receiver.getColumnName(i)) {
                return i
            }
        }
        return -1
    }

    fun createBuffer(): ListBuilder<Any?> {
        return ListBuilder(10)
    }

    fun createListItemView(
        items: List<NameCount>,
        onItemSelected: Function2<*, *, *>,
        position: Int,
        hideDivider: Boolean
    ): View {
        val item: NameCount = items.get(position)
        val inflater: LayoutInflater =
            AcronisAccessApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With no parent passed, the layout params in the row's XML root are not applied until the
        // caller adds the row to a container.
        val listItem: View = inflater.inflate(R.layout.list_bottom_sheet_item, null /* parent */)
        val name: TextView = listItem.requireViewById(R.id.txvName)
        name.setText(item.name)
        if (hideDivider) {
            val divider: View = listItem.requireViewById(R.id.view_divider)
            divider.setVisibility(View.GONE)
        }

        // Only items with a non-negative count get a click listener, so a negative count leaves
        // the row inert.
        val itemPos: Int = item.count
        if (itemPos >= 0) {
            val clickListener: SelectionClickListener =
                SelectionClickListener(onItemSelected, items, item, 0)
            listItem.setOnClickListener(clickListener)
        }

        // The last row is drawn in red and every other row in the dimmed color, whatever
        // hideDivider is.
        if (position == items.size - 1) {
            val color: Int = AcronisAccessApplication.getInstance()
                .getColor(R.color.red_normal)
            name.setTextColor(color)
        } else {
            val color: Int = AcronisAccessApplication.getInstance()
                .getColor(R.color.dark_mode_70)
            name.setTextColor(color)
        }

        return listItem
    }

    fun currentThreadId(): Long {
        return Thread.currentThread().getId()
    }

    fun getDataStoreFile(context: Context, fileName: String): File {
        // The application context gives the same files/datastore/<fileName> path whichever
        // Activity or Service context is passed in.
        return File(context.getApplicationContext().getFilesDir(), "datastore/$fileName")
    }

    fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntriesList<E> {
        return EnumEntriesList(entries)
    }

    /**
     * Only values are URL-encoded and keys go in unchanged; pairs follow the HashMap's unspecified
     * iteration order. Example: {q=a b} gives q=a+b, and an empty map gives an empty string.
     */
    fun buildQueryString(params: HashMap<String, String>): String {
        val paramPairs: MutableList<String> = ArrayList()

        for ((key, value) in params) {
            val encodedValue = try {
                URLEncoder.encode(value, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException("Unable to encode using UTF-8")
            }
            paramPairs.add("$key=$encodedValue")
        }
        return TextUtils.join("&", paramPairs)
    }

    /**
     * On a miss, the exception lists every column in statement order, comma-separated, so the
     * message shows what the query actually returned.
     */
    fun getStatementColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int {
        val columnIndex: Int = findColumnIndex(statement, name)
        if (columnIndex >= 0) {
            return columnIndex
        } else {
            val columnCount: Int = statement.getColumnCount()
            val columnNames: MutableList<String> = ArrayList(columnCount)

            for (k in 0 until columnCount) {
                columnNames.add(statement.getColumnName(k))
            }

            val columnNamesString: String = columnNames.joinToString()
            val message: String = "Column '" + name + "' does not exist. Available columns: [" + columnNamesString + "]"
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun getCursorColumnIndexOrThrow(c: Cursor, name: String): Int {
        // Uses the same plain-then-backquoted lookup as findColumnIndex, but through
        // Cursor.getColumnIndex.
        var columnIndex: Int = c.getColumnIndex(name)
        if (columnIndex < 0) {
            columnIndex = c.getColumnIndex("`$name`")
            columnIndex = if (columnIndex >= 0) columnIndex else -1
        }

        if (columnIndex >= 0) {
            return columnIndex
        } else {
            // If collecting the names itself fails, the message says unknown, so a second
            // exception does not hide the missing-column error.
            val columnNamesString: String = try {
                val array: Array<String> = c.columnNames
                val builder: StringBuilder = StringBuilder("")
                var count: Int = 0

                for (columnName in array) {
                    if (++count > 1) {
                        builder.append(", ")
                    }
                    builder.append(columnName)
                }

                builder.append("")
                builder.toString()
            } catch (e: Exception) {
                Log.d(
                    "RoomCursorUtil",
                    "Cannot collect column names for debug purposes",
                    e
                )
                "unknown"
            }

            val message: String =
                "column '" + name + "' does not exist. Available columns: " + columnNamesString
            throw IllegalArgumentException(message)
        }
    }

    /**
     * From API 34 the typed lookup goes to ParcelableCompat; on older versions the value is read
     * untyped and kept only if it is an AbsSavedState, otherwise null is returned.
     */
    fun getParcelableState(key: String, bundle: Bundle): Any? {
        if (Build.VERSION.SDK_INT >= 34) {
            return ParcelableCompat.getParcelable(key, bundle)
        }
        val parcelable: Parcelable? = bundle.getParcelable(key)
        return if (SavedState::class.java.isInstance(parcelable)) parcelable else null
    }

    /**
     * Unlike getParcelableState, a missing value or one that is not a Bundle fails here instead of
     * returning null, since getBundle yields null for both.
     */
    fun requireBundle(key: String, bundle: Bundle): Bundle {
        return bundle.getBundle(key)
            ?: throw IllegalArgumentException("No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
    }

    /**
     * Wraps the continuation with the interceptor from its context, if there is one, so resuming
     * it goes through that dispatcher.
     */
    @JvmStatic
    fun <T> intercept(continuation: Continuation<T>): Continuation<T> {
        return continuation.intercepted()
    }

    /**
     * The mode decides locking: SYNCHRONIZED runs the block once under a lock, PUBLICATION may run
     * it on several threads but keeps the first result, and NONE does no locking.
     */
    fun createByStartMode(start: LazyThreadSafetyMode, block: () -> Any?): Lazy<Any?> {
        return lazy(start, block)
    }

    @JvmStatic
    fun singletonListOf(element: Any?): List<Any?> {
        // Collections.singletonList gives an immutable list of size one, and a null element is
        // allowed.
        val list: List<Any?> = Collections.singletonList(element)
        return list
    }

    /**
     * Maps the whole content as read-only memory, or returns null when the resolver gives no
     * descriptor or an IOException occurs. The descriptor and stream are both closed before
     * returning, while the mapping stays valid after its channel closes.
     */
    fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
        return try {
            val pfd: ParcelFileDescriptor = context.getContentResolver()
                .openFileDescriptor(uri, "r", null)
                ?: return null

            pfd.use { descriptor ->
                FileInputStream(descriptor.fileDescriptor).use { inputStream ->
                    val channel: FileChannel = inputStream.channel
                    val size: Long = channel.size()
                    channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                }
            }
        } catch (e: IOException) {
            // An unreadable URI yields no buffer
            null
        }
    }

    fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
        var maxDuration: Long = 0L
        val size: Int = animators.size

        // Example: children with delay 100 plus duration 300 and delay 0 plus duration 500 give
        // maxDuration 500, so the placeholder runs for 500 ms.
        for (i in 0 until size) {
            val animator: Animator = animators.get(i)
            val totalDuration: Long = animator.getStartDelay() + animator.getDuration()
            maxDuration = Math.max(maxDuration, totalDuration)
        }

        // Placeholder animator that stretches the set to the longest child
        val anim: Animator = ValueAnimator.ofInt(0, 0)
        anim.setDuration(maxDuration)
        // The placeholder goes in at index 0 of the caller's own list, so that list is changed by
        // this call.
        animators.add(0, anim)
        animatorSet.playTogether(animators)
    }

    /** Shows a fragment's view model's progress, errors and completion on the fragment (ViewModelBinder.bind). */
    @JvmStatic
    fun observeFragmentModel(viewModel: app.mvp.BaseViewModel, fragment: androidx.fragment.app.Fragment) {
        app.viewmodels.ViewModelBinder.bind(viewModel, fragment)
    }

    /** The innermost cause of a failure, or the failure itself when it has none. */
    @JvmStatic
    fun getRootCause(throwable: Throwable?): Throwable? {
        var current = throwable
        // The self-reference test stops at a throwable whose cause is itself, and a null input
        // returns null.
        while (current?.cause != null && current.cause !== current) {
            current = current.cause
        }
        return current
    }

    @JvmStatic
    fun joinWithBuilder(first: String?, second: String?, third: String?): String {
        // StringBuilder.append writes a null argument as the text null, so joinWithBuilder("a",
        // null, "b") gives anullb.
        return StringBuilder().append(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun stripHttpScheme(url: String): String {
        var result = url
        if (url.startsWith("http://", true)) {
            result = url.substring("http://".length)
        } else if (url.startsWith("https://", true)) {
            result = url.substring("https://".length)
        }
        return result
    }
}
