/*
 * Bundles unrelated helper roles into one class: each instance carries a numeric kind and an
 * untyped target, and every interface method casts target to the one type it needs, such as a
 * NestedScrollView, an Activity, a SessionFileSet, a JsonEncoderConfig or a CrashlyticsCore.
 * Constructors fix kind and sometimes build target; otherwise target must be assigned before any
 * method runs, and a method whose type doesn't match target throws ClassCastException.
 * releaseResources branches on kind, and getStatusMessage reaches Resources through a nested
 * AppHelper held as target. Static helpers create capture files, lazily build a shared registry
 * instance and check emptiness.
 */
package app.crash

import nativecrash.NativeSessionFileProvider
import app.encoding.json.JsonValueWriter
import app.export.ExportDialogFragment
import app.parser.SampleRecord
import androidx.core.view.ViewConfigurationCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.Trackers
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.encoders.DataEncoder
import json.JsonEncoderConfig
import app.clipboard.ClipboardItem
import app.clipboard.ClipboardState
import app.clipboard.ImportEventType
import app.clipboard.SortMode
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.fragment.app.FragmentManager
import unnamed.AlphabeticTextUtil
import unnamed.IndexProvider
import unnamed.IndicatorStyle
import unnamed.PrimitiveRegistry
import unnamed.AppUtils
import unnamed.TextSelectHandle
import com.elrano.mobilecho.app.AcronisAccessApplication
import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.elrano.mobilecho.R
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Multi-purpose helper whose behaviour depends on [kind] and the wrapped [target].
 */
class AppHelper : NativeSessionFileProvider, AccessibilityViewCommand, DataEncoder, ActionBarDrawerToggle.Delegate,
    SuccessContinuation<SampleRecord?, Void>, DifferentialMotionFlingTarget, app.clipboard.ClipboardActionListener {

    /**
     * Variant tag set by the constructors, for example 9 for a counter, 21 for a flag, 18 for the
     * constraint list and 14 for the registry singleton; releaseResources treats 6 specially and
     * every other value as a database holder.
     */
    @JvmField
    val kind: Int
    /**
     * Wrapped object that each method casts to its own expected type, so one instance serves only
     * the methods matching what is stored here.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Counter variant, starting at zero.
     */
    constructor() {
        kind = 9
        target = AtomicInteger(0)
    }

    /**
     * Flag variant holding the given initial boolean in an AtomicBoolean.
     */
    constructor(value: Boolean) {
        kind = 21
        target = AtomicBoolean(value)
    }

    constructor(trackers: Trackers) {
        kind = 18
        // Constraint checks backed by the given trackers
        val trackerConstraint = BatteryChargingController(trackers.batteryChargingTracker)
        // The battery, storage and network controllers each get their own tracker, but the four
        // network controllers below share the single network state tracker.
        val broadcastConstraint = BatteryNotLowController(trackers.batteryNotLowTracker)
        val otherTrackerConstraint = StorageNotLowController(trackers.storageNotLowTracker)
        val networkTracker = trackers.networkStateTracker
        val networkConstraint = NetworkUnmeteredController(networkTracker)
        val secondNetworkConstraint = NetworkNotRoamingController(networkTracker)
        val networkStateConstraint = NetworkConnectedController(networkTracker)
        val networkTypeConstraint = NetworkMeteredController(networkTracker)
        // work-runtime 2.9.1 has no network-request constraint (the ConnectivityManager check).
        target = arrayListOf<ConstraintController<*>>(
            trackerConstraint,
            broadcastConstraint,
            otherTrackerConstraint,
            networkConstraint,
            secondNetworkConstraint,
            networkStateConstraint,
            networkTypeConstraint
        )
    }

    override fun getScaledScrollFactor(): Float {
        val son = target as NestedScrollView
        // The scroll factor is negated, so a positive system factor becomes a negative value here.
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(son.context), son.context)
    }

    /**
     * Sends the cached reports once the app settings are available.
     */
    override fun then(settings: SampleRecord?): Task<Void> {
        // Null settings still give a successful task with a null result, so a continuation chain
        // built on this does not fail; only a warning is logged.
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult(null)
        } else {
            // The target must be a CrashlyticsCore here, and the task result is null even after
            // sending.
            val core = this.target as CrashlyticsCore
            core.sendUnsentReports()
            return Tasks.forResult(null)
        }
    }

    override fun startDifferentialMotionFling(velocity: Float): Boolean {
        // A zero velocity starts nothing and reports false; any other value first cancels a
        // running fling, then flings with the velocity truncated toward zero, so 250.7f becomes
        // 250.
        if (velocity != 0.0f) {
            this.stopDifferentialMotionFling()
            val son = target as NestedScrollView
            son.fling(velocity.toInt())
            return true
        } else {
            return false
        }
    }
    override fun stopDifferentialMotionFling() {
        val five = target as NestedScrollView
        // A zero scroll replaces the running fling (the scroller itself is private).
        five.smoothScrollBy(0, 0)
    }

    companion object {
        @JvmField
        var instance: AppHelper? = null
        @JvmField
        var secondaryInstance: AppHelper? = null

        /**
         * Each call empties the capture folder, so only the newest capture file exists afterwards.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCaptureFile(): File {
            val captureFolder =
                File(AcronisAccessApplication.getInstance().filesDir, "incoming-camera-images")
            if (captureFolder.exists()) {
                captureFolder.deleteRecursively()
            }
            // mkdir creates only the last folder level, so this relies on filesDir already
            // existing; a failure surfaces as IOException.
            if (!captureFolder.mkdir()) {
                throw IOException("Unable to create the captured-images folder")
            }
            // The name is "Photo ", the current time in US-locale 12-hour form with an AM/PM
            // marker, and ".jpg".
            val file = File(
                captureFolder,
                AppUtils.joinWithBuilder(
                    "Photo ",
                    SimpleDateFormat("yyyy-MM-dd hh.mm.ss a", Locale.US).format(Date()),
                    ".jpg"
                )
            )
            // createNewFile returns false when the file already exists, which is turned into an
            // IOException.
            if (file.createNewFile()) {
                return file
            } else {
                throw IOException("Unable to create file for image capture")
            }
        }

        /**
         * On the first call this builds a kind-14 helper around a PrimitiveRegistry whose
         * constructors map starts empty, then caches it in instance; later calls return that same
         * object.
         */
        @JvmStatic
        fun getInstance(): AppHelper {
            if (instance == null) {
                val j = AppHelper(14)
                val son = PrimitiveRegistry()
                son.constructors = HashMap<Any?, Any?>()
                j.target = son
                instance = j
            }
            return instance!!
        }

        /**
         * Throws as soon as the list has any element, passing the iterator that has just confirmed
         * one; an empty list returns normally.
         */
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val j = list.iterator()
            if (j.hasNext()) {
                throw EmptyCollectionErrors.unexpectedElement(j)
            }
        }

    }

    /**
     * Reports false when the activity has no action bar, otherwise whether the DISPLAY_HOME_AS_UP
     * bit is set in its display options.
     */
    override fun isNavigationVisible(): Boolean {
        val activity = target as Activity
        val actionBar = activity.actionBar
        var result =
            false
        if (actionBar != null) {
            result =
                ActionBar.DISPLAY_HOME_AS_UP and actionBar.displayOptions != 0
        }
        return result
    }

    /**
     * Without an action bar both the indicator and its description are silently left unchanged.
     */
    override fun setActionBarUpIndicator(drawable: Drawable?, contentDescRes: Int) {
        val activity = target as Activity
        val actionBar = activity.actionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable)
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    override fun setActionBarDescription(contentDescRes: Int) {
        val activity = target as Activity
        val actionBar = activity.actionBar
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes)
        }
    }

    /**
     * Falls back to the activity itself when there is no action bar to supply a themed context.
     */
    override fun getActionBarThemedContext(): Context {
        val activity = target as Activity
        val actionBar: ActionBar? = activity.actionBar
        return actionBar?.themedContext ?: activity
    }

    /**
     * The accessibility command ignores its arguments and only tries to close the given drawer.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = closeDrawer(view)

    fun closeDrawer(drawerView: View): Boolean {
        val son = target as DrawerLayout
        // Closes with animation only when the drawer is open and its lock mode is not 2,
        // DrawerLayout's LOCK_MODE_LOCKED_OPEN; returns whether a close was started.
        if (son.isDrawerOpen(drawerView) && son.getDrawerLockMode(drawerView) != 2) {
            son.closeDrawer(drawerView, true)
            return true
        } else {
            return false
        }
    }

    override fun getThemeUpIndicator(): Drawable? {
        // Resolves homeAsUpIndicator against the action-bar style of the themed context, so this
        // depends on getActionBarThemedContext and therefore on target being an Activity.
        val typedArray = this
            .getActionBarThemedContext().obtainStyledAttributes(
                null as AttributeSet?,
                intArrayOf(android.R.attr.homeAsUpIndicator),
                android.R.attr.actionBarStyle,
                0
            )
        val drawable: Drawable? = typedArray.getDrawable(0)
        // The typed array is recycled after the drawable is read; the result is null when the
        // theme defines no indicator.
        typedArray.recycle()
        return drawable
    }

    override fun getMinidumpFile(): File {
        val five = target as SessionFileSet
        // Throws NullPointerException when report is null, whereas getApplicationExitInto returns
        // null in that case.
        return five.report!!.file as File
    }

    /**
     * These file getters simply return the matching SessionFileSet fields.
     */
    override fun getSessionFile(): File {
        val five = target as SessionFileSet
        return five.sessionFile
    }

    override fun getBinaryImagesFile(): File {
        val five = target as SessionFileSet
        return five.binaryImagesFile
    }

    override fun getLogFile(): File {
        val five = target as SessionFileSet
        return five.logFile
    }

    override fun getMetadataFile(): File {
        val five = target as SessionFileSet
        return five.metadataFile
    }

    override fun getUserFile(): File {
        val five = target as SessionFileSet
        return five.userFile
    }

    override fun getApplicationExitInto(): CrashlyticsReport.ApplicationExitInfo? {
        val five = target as SessionFileSet
        val son = five.report
        // A null report gives null; otherwise the report's other field is cast to
        // ApplicationExitInfo.
        return if (son == null) null else son.other as CrashlyticsReport.ApplicationExitInfo?
    }

    override fun encode(value: Any, writer: Writer) {
        // Writes the complete string produced by the single-argument encode, so nothing reaches
        // the writer until encoding has finished.
        writer.write(encode(value))
    }

    override fun encode(value: Any): String {
        val stringWriter = StringWriter()

        try {
            val son: JsonEncoderConfig = target as JsonEncoderConfig
            // The writer is built over an in-memory StringWriter using the configured encoders,
            // value encoders, default encoder and null-skipping setting.
            val valueWriter = JsonValueWriter(
                stringWriter,
                son.encoders,
                son.valueEncoders,
                son.defaultEncoder,
                son.skipNulls
            )
            valueWriter.encodeObject(value)
            // finish runs before flush so any pending output reaches the StringWriter before it is
            // read.
            valueWriter.finish()
            valueWriter.writer.flush()
        } catch (ignored: IOException) {
        }
        // An IOException is swallowed, so the caller gets whatever text was written before the
        // failure, possibly empty.
        return stringWriter.toString()
    }

    fun releaseResources() {
        // Kind 6 repositions an anchor view; every other kind treats target as a SQLiteDatabase
        // and closes it.
        when (kind) {
            6 -> {
                // Aligns the anchor view with the visible cell or the edit text
                val son: AlphabeticTextUtil = target as AlphabeticTextUtil
                val holder = son.spanStateHolder
                if (holder != null) {
                    val anchorView = holder.anchorView
                    // Visibility 0 is View.VISIBLE; a missing or hidden anchor leaves the layout
                    // untouched.
                    if (anchorView != null && anchorView.visibility == 0) {
                        val rect = Rect()
                        val cellHolder = son.cellStateHolder
                        if (cellHolder != null && cellHolder.isVisible()) {
                            cellHolder.view.getGlobalVisibleRect(rect)
                            // Turns bottom into the visible height, so a cell spanning global top
                            // 100 to bottom 160 gives a top margin of 60.
                            rect.bottom -= rect.top
                        } else {
                            son.editText.getGlobalVisibleRect(rect)
                            // When no visible cell exists, the anchor takes the edit text's left
                            // edge and a top margin of 0.
                            rect.bottom = 0
                        }
                        // The anchor must sit in a RelativeLayout, and reassigning the params
                        // makes the new margins take effect.
                        val layoutParams = holder.anchorView.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.leftMargin = rect.left
                        layoutParams.topMargin = rect.bottom
                        holder.anchorView.layoutParams = layoutParams
                    }
                }
            }

            else -> {
                val son = target as SQLiteDatabase
                son.close()
            }
        }
    }

    fun onExportChosen(which: Int) {

        val m: ExportDialogFragment =
            target as ExportDialogFragment
        val fragmentManager: FragmentManager = m.parentFragmentManager
        val editText = m.editText
        // The text watcher is detached before the dialog is dismissed.
        editText?.removeTextChangedListener(m.textWatcher)
        val bundle = Bundle()
        // Choice 1 records the pen-draw checkbox, choice 2 also marks current-page export, and any
        // other value adds only the file path; a missing checkbox counts as unchecked.
        when (which) {
            1 -> {
                val button = m.penDrawCheckBox
                bundle.putBoolean("key_save_include_pendraw", button?.isChecked ?: false)
            }

            2 -> {
                val button = m.penDrawCheckBox
                bundle.putBoolean("key_save_include_pendraw", button?.isChecked ?: false)
                bundle.putBoolean("key_export_current_page", true)
            }
        }
        bundle.putString("key_new_file", m.buildNewFilePath())
        // The result goes to the parent fragment manager under "export" before the dialog
        // dismisses itself.
        fragmentManager.setFragmentResult("export", bundle)
        m.dismiss()
    }

    /**
     * Loads a cached, theme-resolved Bitmap.
     */
    fun loadThemedBitmap(
        context: Context,
        identity: TextSelectHandle?,
        colorInt: Int
    ): Bitmap? {
        val five = target as PrimitiveRegistry
        // On first use the wrappers map is created and filled by loading a bitmap for each
        // IndicatorStyle, so later lookups hit the cache.
        if (five.wrappers == null) {
            val resources = context.resources
            five.wrappers = HashMap<Any?, Any?>()
            val styles = IndicatorStyle.values()
            for (index in 0 until styles.size) {
                five.loadBitmap(resources, styles[index])
            }
        }
        var bitmap: Bitmap? =
            five.wrappers.get(identity) as Bitmap?
        if (bitmap == null || bitmap.isRecycled) {
            // An override attribute from the constructors map wins; without one the identity's own
            // attribute is used, which throws NullPointerException if identity is null.
            val attr = five.constructors.get(identity) as Int?
            val attrs = intArrayOf(attr ?: identity!!.attribute)
            val typedArray = context.theme.obtainStyledAttributes(
                android.R.style.TextAppearance,
                attrs
            )
            val drawable: Drawable? = typedArray.getDrawable(0)
            typedArray.recycle()
            // The drawable is resolved against the TextAppearance style of the context theme and
            // converted, or stays null when no drawable is found.
            bitmap = if (drawable == null) null else PrimitiveRegistry.drawableToBitmap(drawable)
            // A null result is cached too, but the null check above makes the next call retry the
            // lookup.
            five.wrappers[identity] = bitmap
        }
        // The cached bitmap is passed through rotateBitmap together with colorInt on every call,
        // including when it is null.
        return PrimitiveRegistry.rotateBitmap(bitmap, colorInt)
    }

    /**
     * Loads a cached Bitmap for the given theme.
     */
    fun loadBitmap(
        resources: Resources?,
        identity: IndexProvider?,
        maxWidth: Int
    ): Bitmap? {
        if (identity == null) {
            // A null identity is rejected before the cache is touched.
            throw IllegalStateException("THEME IS NULL")
        } else {
            val registry = target as PrimitiveRegistry
            if (registry.wrappers == null) {
                registry.wrappers = HashMap<Any?, Any?>()
                val styles = IndicatorStyle.values()
                for (index in 0 until styles.size) {
                    registry.loadBitmap(resources, styles[index])
                }
            }
            var bitmap = registry.wrappers.get(identity) as Bitmap?
            if (bitmap == null || bitmap.isRecycled()) {
                // A miss or recycled bitmap is reloaded through the registry and reread; the
                // result can still be null if loading produced nothing.
                registry.loadBitmap(resources, identity)
                bitmap = registry.wrappers.get(identity) as Bitmap?
            }
            return PrimitiveRegistry.rotateBitmap(bitmap, maxWidth)
        }
    }

    /**
     * Picks a status string from the state's enum ordinal; target must be another AppHelper whose
     * own target is Resources. Reordering ImportEventType or SortMode changes which branch runs.
     */
    fun getStatusMessage(data: ClipboardState): String {
        val importEventType: ImportEventType = data.stateId
        val formatter = target as AppHelper
        val operation: SortMode = data.operation
        val items = data.items
        return when (importEventType.ordinal) {
            // Ordinals 0, 5 and 7 have no message and are rejected.
            0, 5, 7 -> throw UnsupportedOperationException(
                "Invalid request for state: [$importEventType]"
            )

            // Ordinal 1 needs at least one item; operation ordinal 0 gives the copy-into-itself
            // plural, ordinal 1 the move-into-itself plural, and ordinals 2 and 3 are rejected.
            1 -> {
                if (items.isEmpty()) {
                    throw RuntimeException("You can't have state: [" + ImportEventType.INSIDE_SOURCE_FOLDER + "] with files count: [" + items.size + "]")
                }
                when (operation.ordinal) {
                    0 -> {
                        val size = items.size
                        (formatter.target as Resources).getQuantityString(R.plurals.clipboard_copy_into_itself, size, size)
                    }

                    1 -> {
                        val size = items.size
                        (formatter.target as Resources).getQuantityString(R.plurals.clipboard_move_into_itself, size, size)
                    }

                    2, 3 -> throw UnsupportedOperationException("Unsupported operation for: [" + operation + "]")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Ordinal 2 needs at least one item and reports how many were imported.
            2 -> {
                if (items.isEmpty()) {
                    throw RuntimeException("You can't have state: [" + ImportEventType.INSIDE_SOURCE_FOLDER + "] with files count: [" + items.size + "]")
                }
                val size = items.size
                // The imported items' count (R.plurals.clipboard_move_into_itself is the
                // move-into-itself message above).
                (formatter.target as Resources).getQuantityString(R.plurals.clipboard_items_imported, size, size)
            }

            // IMPORT always uses the imported plural; COPY or MOVE with more than one item uses
            // its plural with the count; a single COPY or MOVE item yields that item's name, so
            // one moved item shows just its name while three copied items give the copied plural
            // with 3. Empty items with COPY or MOVE make first() throw.
            3, 4 -> {
                val size = items.size
                if (operation == SortMode.IMPORT) {
                    return (formatter.target as Resources).getQuantityString(R.plurals.clipboard_items_imported, size, size)
                }
                if (operation == SortMode.COPY && size > 1) {
                    return (formatter.target as Resources).getQuantityString(R.plurals.clipboard_items_copied, size, size)
                }
                if (operation == SortMode.MOVE && size > 1) {
                    return (formatter.target as Resources).getQuantityString(R.plurals.clipboard_items_moved, size, size)
                }
                if (operation != SortMode.COPY && operation != SortMode.MOVE) {
                    throw UnsupportedOperationException("Unsupported operation")
                }
                (items.first() as ClipboardItem).name
            }

            // Ordinal 6 reports transfer progress, passing count, progress and total bytes as
            // format arguments; whether the text talks about files or folders depends only on the
            // first item, so empty items make first() throw.
            6 -> {
                val size = items.size
                val transferData = data.transferData
                val progressInBytes = transferData.progressInBytes
                val isFile = (items.first() as ClipboardItem).isFile
                val totalSizeInBytes = transferData.totalSizeInBytes
                if (isFile) {
                    when (operation.ordinal) {
                        0 -> (formatter.target as Resources).getQuantityString(
                            R.plurals.clipboard_copying_files,
                            size,
                            size,
                            progressInBytes,
                            totalSizeInBytes
                        )

                        // For files, operation ordinals 1 and 2 share the moving text, and ordinal
                        // 3 is rejected.
                        1, 2 -> (formatter.target as Resources).getQuantityString(
                            R.plurals.clipboard_moving_files,
                            size,
                            size,
                            progressInBytes,
                            totalSizeInBytes
                        )

                        3 -> throw UnsupportedOperationException("Unsupported operation for: [" + operation + "]")
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    when (operation.ordinal) {
                        0 -> (formatter.target as Resources).getQuantityString(
                            R.plurals.clipboard_copying_folders,
                            size,
                            size,
                            progressInBytes,
                            totalSizeInBytes
                        )

                        // For folders, only ordinals 0 and 1 have text; ordinals 2 and 3 are
                        // rejected.
                        1 -> (formatter.target as Resources).getQuantityString(
                            R.plurals.clipboard_moving_folders,
                            size,
                            size,
                            progressInBytes,
                            totalSizeInBytes
                        )

                        2, 3 -> throw UnsupportedOperationException("Unsupported operation for: [" + operation + "]")
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
