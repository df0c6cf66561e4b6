/*
 * Runs the document screen's app bar. bindViews takes the toolbars, title views, drawer and
 * document info from the app bar layout. createActionBarMenu then builds an ActionBarMenuManager
 * over those views, so bindViews has to run first. executeCommand handles editor commands and
 * handleMenuItemClick handles menu clicks; both pass work on to the find/replace bar, the TTS
 * controller, the drawer or the read-only logic. A START_EDIT_MODE request is stored in
 * readOnlyRequested, and applyReadOnlyState later checks it against the engine's protection flags
 * and the build config before calling setReadOnlyMode. findReplaceBar is built on the first find
 * or replace request and reused after that.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.privenex.document.baseframe.CopyPasteCallback
import com.privenex.office.PhDocViewInfo
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.porting.B2BConfig
import com.privenex.porting.PLFile
import com.privenex.ribbon.control.dropdown.DropdownClickListener
import com.privenex.sdk.InterfaceManager
import com.privenex.util.CMLog
import com.privenex.util.Utils
import androidx.appcompat.view.menu.MenuBuilder
import ui.password.PasswordDialogFragment
import java.io.File

/**
 * Drives the document app bar, including the find/replace bar, the TTS menu and the navigation
 * drawer. Most actions do nothing until createActionBarMenu has set menuManager.
 */
abstract class AbstractDocActionBarController(context: Context?) : AppBarController(context) {

    /**
     * Looked up in bindViews from the app bar layout by the actionbar_divider id.
     */
    @JvmField
    var dividerView: View? = null
    /**
     * Source of the view mode that is passed to the find/replace bar and to each TTS controller.
     */
    @JvmField
    var docViewFunction: DocViewPresenter? = null
    /**
     * When true, the next shouldHandleBack call returns false and clears the flag, so exactly one
     * back press is let through.
     */
    @JvmField
    var skipBackPress = false
    /**
     * Set by START_EDIT_MODE. applyReadOnlyState uses it as the starting state and then resets it
     * to false.
     */
    @JvmField
    var readOnlyRequested = false
    /**
     * Set to true by SET_EDITMODE_DRAWER and to false by APPLY_EDIT_STATE. While it is true, the
     * open-edit-mode config in applyReadOnlyState cannot raise the request.
     */
    @JvmField
    var editModeEnabled = false
    @JvmField
    var drawerLayout: DrawerLayout? = null
    @JvmField
    var navigationView: NavigationView? = null
    /**
     * Null until the first FIND, REPLACE or menu click on item 9 or 16. After that the same
     * instance is reused and refreshed on each call.
     */
    @JvmField
    var findReplaceBar: ReplaceBarController? = null

    /**
     * Found only on tablets with a doc type other than 9 (see bindViews). Otherwise it stays null
     * and the calls on it are skipped.
     */
    @JvmField
    var titleIconButton: ImageButton? = null
    /**
     * Secondary toolbar that holds the find/replace action items. createActionBarMenu hands it to
     * the menu manager as secondaryToolbar.
     */
    @JvmField
    var replaceToolbar: Toolbar? = null
    /**
     * Built by startSearchMode for modes 1 and 2, and cleared when home is pressed in menu mode 5.
     * TTS commands and menu items 81 to 88 do nothing while it is null.
     */
    @JvmField
    var mediaController: TtsMenuController? = null
    /**
     * Passed to each TtsMenuController that startSearchMode builds.
     */
    @JvmField
    var audioOptions: EditorHost? = null
    @JvmField
    var titleLayout: ConstraintLayout? = null
    /**
     * Handler on the main looper, created in bindViews. OPEN_DRAWER sends it message 2, so the
     * drawer is opened from the main thread's queue.
     */
    @JvmField
    var drawerToggle: Handler? = null
    /**
     * Set in bindViews. Several methods cast it to DocumentViewInfo to read isMobileView and the
     * template flag, so it must be that subtype.
     */
    @JvmField
    var docViewInfo: PhDocViewInfo? = null
    @JvmField
    var titleView: TextView? = null

    /**
     * Shows the find/replace bar. The first call builds and wires the bar; every call re-enters
     * replace mode so the bar matches the current view mode and locked flag.
     */
    @SuppressLint("RestrictedApi", "Recycle", "WrongConstant")
    fun initFindReplaceBar() {
        // Any open drawer is closed before the bar is shown.
        drawerLayout?.closeDrawers()

        // The bar is built only on the first call. Later calls skip straight to the refresh block
        // below.
        if (findReplaceBar == null) {
            val context = context
            // Collects the option entries handed to the ReplaceBarController.
            val m_arrInputMenu = ArrayList<Any>()

            // The items loaded depend on the menuManager's doc type, and the load order fixes each
            // item's index. Doc types not listed leave the list empty.
            when (menuManager?.docType) {
                // Types 1, 10, 17, 18, 3, 6, 7, 8, 21 and 22 all load the same three arrays, in
                // the order common, wsp, ws.
                1, 10, 17, 18 -> {
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.wsp_right_menu_item_string, R.array.wsp_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.ws_right_menu_item_string, R.array.ws_right_menu_item_id)
                }
                // Sheet types 2, 16, 19 and 20 load the radio items first, so the common and sheet
                // items come after them in the list.
                2 -> {
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.sheet_right_radio_menu_item_string, R.array.sheet_right_radio_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.sheet_right_menu_item_string, R.array.sheet_right_menu_item_id)
                }
                16, 19, 20 -> {
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.sheet_right_radio_menu_item_string, R.array.sheet_right_radio_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.sheet_right_menu_item_string, R.array.sheet_right_menu_item_id)
                }
                3 -> {
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.wsp_right_menu_item_string, R.array.wsp_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.ws_right_menu_item_string, R.array.ws_right_menu_item_id)
                }
                // Type 5 loads common and wsp items only, without the ws array.
                5 -> {
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.wsp_right_menu_item_string, R.array.wsp_right_menu_item_id)
                }
                6, 7, 8 -> {
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.wsp_right_menu_item_string, R.array.wsp_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.ws_right_menu_item_string, R.array.ws_right_menu_item_id)
                }
                21, 22 -> {
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.wsp_right_menu_item_string, R.array.wsp_right_menu_item_id)
                    ActionBarMenuManager.loadMenuItems(context, m_arrInputMenu, R.array.ws_right_menu_item_string, R.array.ws_right_menu_item_id)
                }
            }

            // Inflating the stub creates the input layout, which is then found by id. The non-null
            // cast needs toolbar, set in bindViews, to contain that layout.
            val stub = toolbar?.findViewById<ViewStub>(R.id.find_replace_input_view)
            stub?.inflate()
            val inflatedLayout = toolbar?.findViewById<View>(R.id.find_replace_input_layout) as ConstraintLayout
            val replaceController = ReplaceBarController(context, inflatedLayout, menuManager, m_arrInputMenu, docViewInfo, docViewFunction, documentFrame)
            replaceController.toolbar = replaceToolbar
            // Watches the replace edit field, which is attached a few lines below.
            val textWatcher = EditTextWatcher(replaceController, 1)
            replaceController.isReplaceMode = false
            menuManager?.let {
                it.addMenuItems(context, it.secondaryToolbar?.menu, R.array.added_replace_action_item_image, R.array.added_replace_action_item_title, R.array.added_replace_action_item_id, 101, false, false)
            }

            // The ClearEditText is stored on the controller before the watcher is added, so the
            // watcher's controller can already reach it.
            val searchEditText = inflatedLayout.findViewById<ClearEditText>(R.id.replace_edit)
            replaceController.replaceEditText = searchEditText
            searchEditText?.addTextChangedListener(textWatcher)
            // menuManager.secondaryToolbar is replaceToolbar (see createActionBarMenu), so these
            // lookups run after the replace items are added to that menu above.
            replaceController.findNextMenuItem = replaceToolbar?.menu?.findItem(34)
            replaceController.findPrevMenuItem = replaceToolbar?.menu?.findItem(36)
            replaceController.replaceOneMenuItem = replaceToolbar?.menu?.findItem(37)
            replaceController.replaceAllMenuItem = replaceToolbar?.menu?.findItem(38)
            // The same ids 37 and 38 are also looked up in the main action menu. These stay null
            // when there is no menuManager.
            replaceController.searchMenuItem = if (menuManager != null) ActionBarMenuManager.findMenuItem(37, menuManager!!.menu) else null
            replaceController.replaceMenuItem = if (menuManager != null) ActionBarMenuManager.findMenuItem(38, menuManager!!.menu) else null

            // FindReplaceController is a shared instance. Its callback is overwritten here,
            // so search callbacks go to the most recently built bar.
            val findController = FindReplaceController.getInstance()
            replaceController.findManager = findController
            findController.callback = Holder(replaceController)
            findReplaceBar = replaceController

            val function = docViewFunction
            // The new bar enters replace mode here once; the block below does it again, so the
            // first call enters replace mode twice.
            if (function != null) {
                val isViewMode = function.isViewMode
                findReplaceBar?.enterReplaceMode(isViewMode, locked)
            }
        }

        // Runs on every call, including the first. It applies the current view mode and locked
        // flag, then sets the bar's mode info to 2.
        if (findReplaceBar != null) {
            val function = docViewFunction
            if (function != null) {
                val isViewMode = function.isViewMode
                val bar = findReplaceBar
                if (bar != null) {
                    bar.enterReplaceMode(isViewMode, locked)
                    bar.modeInfo?.setMode(bar.mContext, 2)
                    val info = bar.docViewInfo
                    // For doc type 2, option entries 3 and 4 are enabled again. The casts need the
                    // list to have at least five entries, and those two must be StateHolder
                    // objects.
                    if (info != null && info.docTypeCode == 2) {
                        val items = bar.optionList
                        (items?.get(3) as StateHolder).enabled = true
                        (items.get(4) as StateHolder).enabled = true
                    }
                }
            }
        }
    }

    /**
     * Shows the document's mobile (reflow) view state in the bar. On tablets it switches between
     * the content layout and the toolbar; on phones it swaps the icon of menu item 5 or 6. It does
     * nothing without a menuManager.
     */
    @SuppressLint("ResourceType")
    fun updateMobileViewIcon() {
        if (menuManager != null) {
            // Requires docViewInfo to be a non-null DocumentViewInfo.
            val docInfo = docViewInfo as DocumentViewInfo
            val isReflow = docInfo.isMobileView
            val context = context
            val docType = menuManager!!.docType
            val menu = menuManager!!.menu

            if (menuManager!!.isTabletMode) {
                val contentLayout = menuManager!!.contentLayout

                // In reflow, the content layout is shown and the toolbar is hidden; otherwise the
                // reverse. Both branches set the same reflow title height.
                if (isReflow) {
                    val viewHeight = context.resources.getDimensionPixelSize(R.dimen.titlebar_reflow_height)
                    contentLayout?.layoutParams?.height = viewHeight
                    menuManager!!.setContentVisibility(View.VISIBLE)
                    val actionBar = menuManager!!.toolbar
                    if (actionBar != null) {
                        actionBar.visibility = View.GONE
                    }
                } else {
                    val viewHeight = context.resources.getDimensionPixelSize(R.dimen.titlebar_reflow_height)
                    contentLayout?.layoutParams?.height = viewHeight
                    menuManager!!.setContentVisibility(View.GONE)
                    val actionBar = menuManager!!.toolbar
                    if (actionBar != null) {
                        actionBar.visibility = View.VISIBLE
                    }
                }
            } else {
                if (isReflow) {
                    // For types 1, 10, 17, 18, 6 and 7, the icon goes on item 5 in page-edit mode
                    // and on item 6 otherwise. Type 5 always uses item 6, and other types change
                    // no icon.
                    when (docType) {
                        1, 10, 17, 18, 6, 7 -> {
                            if (menuManager!!.isPageEditMode) {
                                ActionBarMenuManager.findMenuItem(5, menu)?.setIcon(R.drawable.p7_ico_mobileview_on_word)
                            } else {
                                ActionBarMenuManager.findMenuItem(6, menu)?.setIcon(R.drawable.p7_ico_mobileview_on)
                            }
                        }
                        5 -> {
                            ActionBarMenuManager.findMenuItem(6, menu)?.setIcon(R.drawable.p7_ico_mobileview_on_pdf)
                        }
                    }
                } else {
                    // Same choice of item as the reflow branch above, with the icons used when
                    // reflow is off.
                    when (docType) {
                        1, 10, 17, 18, 6, 7 -> {
                            if (menuManager!!.isPageEditMode) {
                                ActionBarMenuManager.findMenuItem(5, menu)?.setIcon(R.drawable.p7_ico_mobileview_gray)
                            } else {
                                ActionBarMenuManager.findMenuItem(6, menu)?.setIcon(R.drawable.p7_ico_mobileview)
                            }
                        }
                        5 -> {
                            ActionBarMenuManager.findMenuItem(6, menu)?.setIcon(R.drawable.p7_ico_mobileview)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the title dropdown button and moves the title 40 px to the right to make room for it.
     * titleView must be non-null and have ConstraintLayout params.
     */
    @SuppressLint("ResourceType")
    fun setupMenuButton() {
        val layoutParams = titleView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = 40
        titleView?.layoutParams = layoutParams
        titleIconButton?.visibility = View.VISIBLE

        // 아이콘 틴팅 적용
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
        val colors = intArrayOf(context.getColor(R.color.actionbar_item_view), context.getColor(R.color.actionbar_item_edit))
        // A new drawable is made from the constant state and mutated, so the tint does not change
        // other users of the same resource.
        val icon = context.resources.getDrawable(R.drawable.p7_ico_line_arrow_down, null)!!.constantState!!.newDrawable().mutate()
        icon.setTintList(ColorStateList(states, colors))

        titleIconButton?.setImageDrawable(icon)
        // Clicking the title button opens dropdown 10, with this controller as the listener.
        titleIconButton?.setOnClickListener(DropdownClickListener(10, this))
    }

    /**
     * Does the same tablet layout switch as updateMobileViewIcon, keyed by whether the document
     * has a password. Phones and a missing menuManager leave the bar unchanged.
     */
    fun updateReflowTitleBar() {
        if (menuManager != null) {
            // A null docViewInfo counts as having no password, which shows the toolbar.
            val isPassword = docViewInfo?.isHasPassword ?: false
            val context = context

            if (menuManager!!.isTabletMode) {
                val contentLayout = menuManager!!.contentLayout
                if (isPassword) {
                    val viewHeight = context.resources.getDimensionPixelSize(R.dimen.titlebar_reflow_height)
                    contentLayout?.layoutParams?.height = viewHeight
                    menuManager!!.setContentVisibility(View.VISIBLE)
                    val toolbar = menuManager!!.toolbar
                    toolbar?.visibility = View.GONE
                } else {
                    val viewHeight = context.resources.getDimensionPixelSize(R.dimen.titlebar_reflow_height)
                    contentLayout?.layoutParams?.height = viewHeight
                    menuManager!!.setContentVisibility(View.GONE)
                    val toolbar = menuManager!!.toolbar
                    toolbar?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sets the icon of an action menu item and recolors its whole title with the
     * bookmark_edit_text color. It does nothing if there is no menuManager or the item is not in
     * the menu.
     */
    fun setMenuItemIcon(itemId: Int, icon: Int) {

        if (menuManager != null && ActionBarMenuManager.hasMenuItem(itemId, menuManager!!.menu)) {
            menuManager?.apply { ActionBarMenuManager.findMenuItem(itemId, menu)?.setIcon(icon) }
            val item = if (menuManager != null) ActionBarMenuManager.findMenuItem(itemId, menuManager!!.menu) else null

            // The span covers the title from index 0 to its full length, so every character gets
            // the color.
            val title = SpannableString(item?.title.toString())
            title.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.bookmark_edit_text, null)),
                0, title.length, 0
            )
            item?.title = title
        }
    }

    /**
     * Unlike setMenuItemIcon, this tints the icon with the given list and leaves the title alone.
     * The mutate keeps the tint off other uses of the drawable.
     */
    fun setMenuItemTintedIcon(itemId: Int, iconResId: Int, colorList: ColorStateList) {
        if (menuManager != null && ActionBarMenuManager.hasMenuItem(itemId, menuManager!!.menu)) {

            val drawable = context.resources.getDrawable(iconResId, null)?.mutate()
            if (drawable != null) {
                drawable.setTintList(colorList)
                menuManager?.apply { ActionBarMenuManager.findMenuItem(itemId, menu)?.setIcon(drawable) }
            }
        }
    }

    /**
     * Builds a fresh ActionBarMenuManager from the fields that bindViews set, then rebuilds the
     * action menu and the drawer menu from it.
     */
    @SuppressLint("RestrictedApi", "Recycle", "WrongConstant")
    open fun createActionBarMenu(menu: Menu, inflater: MenuInflater) {
        // setOptionalIconsVisible is restricted appcompat API. An exception is only logged, so the
        // menu still builds without the icons.
        if (menu is MenuBuilder) {
            try {
                menu.setOptionalIconsVisible(true)
            } catch (ex: Exception) {
                CMLog.trace(ex.stackTrace)
            }
        }

        val tool = toolbar
        val sTool = replaceToolbar
        val layout = titleLayout
        val info = docViewInfo
        val context = context

        // A new menuManager replaces any earlier one on each call. All fields are assigned before
        // setTitle and rebuildActionMenu run at the end of the same block.
        menuManager = ActionBarMenuManager().apply {
            docViewInfo = info
            toolbar = tool
            secondaryToolbar = sTool
            contentLayout = layout
            // The manager works on the main toolbar's menu. The menu argument is used only for the
            // icon setting above.
            this.menu = tool?.menu
            // Requires titleLayout to contain a TextView with the main_title id; the cast needs
            // it.
            titleView = layout?.findViewById<View>(R.id.main_title) as TextView
            // Without docViewInfo, the doc type and the format both become 0. No branch that
            // switches on menuManager.docType in this class matches 0.
            docType = info?.docTypeCode ?: 0
            titleText = info?.fileName
            // The title starts enabled only in landscape. setViewMode later sets it from the mode
            // it is given.
            isTitleEnabled = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            activeTextColor = context.resources.getColor(R.color.actionbar_title_view_color, null)
            normalTextColor = context.resources.getColor(R.color.actionbar_title_edit_color, null)
            isTabletMode = Utils.isTablet(context)
            docMode = info?.formatCode ?: 0
            setTitle(titleText)
            rebuildActionMenu(context)
        }

        // The drawer menu is rebuilt after the apply block, when menuManager already points to the
        // new manager.
        menuManager?.rebuildLeftMenu(context, navigationView?.menu)

    }

    /**
     * Must run before createActionBarMenu. It sets toolbar, replaceToolbar, titleLayout,
     * docViewInfo and docViewFunction, which later methods read.
     */
    open fun bindViews(appBarLayout: AppBarLayout, navigationView: NavigationView?, drawerLayout: DrawerLayout?, supportActionBar: androidx.appcompat.app.ActionBar, docViewInfo: PhDocViewInfo, docViewFunction: DocViewPresenter, docFrame: CopyPasteCallback?) {
        // Message 2 opens the start drawer on the main thread.
        drawerToggle = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 2) drawerLayout?.openDrawer(GravityCompat.START)
            true
        }
        this.appBarLayout = appBarLayout
        toolbar = appBarLayout.findViewById(R.id.main_toolbar)
        this.documentFrame = docFrame
        val orientation = context.resources.configuration.orientation
        // Landscape sets locked to true. Portrait leaves whatever value locked already had.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            locked = true
        }

        this.docViewInfo = docViewInfo
        this.docViewFunction = docViewFunction
        docType = docViewInfo.docTypeCode
        title = docViewInfo.fileName
        titleLayout = appBarLayout.findViewById(R.id.main_title_layout)
        titleView = titleLayout?.findViewById(R.id.main_title)
        dividerView = appBarLayout.findViewById(R.id.actionbar_divider)
        replaceToolbar = appBarLayout.findViewById(R.id.replace_toolbar)

        // Tablets, except doc type 9, get the title dropdown button and a back arrow as the home
        // icon. Phones and type 9 get the menu icon instead.
        if (Utils.isTablet(context) && docType != 9) {
            titleIconButton = titleLayout?.findViewById(R.id.main_title_Icon)
            supportActionBar.setHomeAsUpIndicator(R.drawable.p7_ico_back)
        } else {
            supportActionBar.setHomeAsUpIndicator(R.drawable.p7_ico_menu)
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true)

        this.drawerLayout = drawerLayout
        this.navigationView = navigationView

        titleView?.setTextColor(context.resources.getColor(R.color.white, null))

        // On phones the title layout is made visible here.
        if (Utils.isPhone(context)) {
            titleLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Handles editor commands by type. The branches read params by position and cast them, so each
     * one needs its arguments in the expected order and type.
     */
    open fun executeCommand(viewAction: ViewAction, vararg params: Any?) {
        when (viewAction) {
            // params[0] must be an Int. Modes 1 and 2 choose which TTS controller startSearchMode
            // builds.
            ViewAction.CHANGE_ACTIONBAR -> startSearchMode(params[0] as Int)
            ViewAction.SET_EDITMODE_DRAWER -> {
                // Marks drawer edit mode and removes the edit items from the action menu.
                editModeEnabled = true
                menuManager?.removeEditItems()
            }
            ViewAction.OPEN_DRAWER -> drawerToggle?.sendEmptyMessage(2)
            // In read-only builds the title gets the read-only string in front, joined by a space:
            // a prefix P and the name a.doc give "P a.doc". params[0] is joined without a String
            // cast.
            ViewAction.UPDATE_ACTIONBAR_NAME -> {
                if (B2BConfig.USE_ReadOnly()) {
                    title = context.resources.getString(R.string.string_common_title_readonly) + " " + params[0]
                    if (menuManager != null) menuManager!!.setTitle(title)
                } else {
                    title = params[0] as String
                    if (menuManager != null) menuManager!!.setTitle(title)
                }
            }
            ViewAction.START_EDIT_MODE -> readOnlyRequested = params[0] as Boolean
            // The editors send this once a document's first screen is drawn.
            ViewAction.CHANGE_SCREEN_FIRST -> applyReadOnlyState(true)
            // Leaves drawer edit mode, clears the action menu and rebuilds it, then applies the
            // read-only state again without forcing it.
            ViewAction.APPLY_EDIT_STATE -> {
                editModeEnabled = false

                menuManager?.apply {
                    menu?.clear()
                    rebuildActionMenu(context)
                }

                applyReadOnlyState(false)
            }
            // While the find/replace options are active, the click goes to the bar. Otherwise it
            // only closes an open overflow menu.
            ViewAction.CLICK_RIGHT_MENU -> {
                if (findReplaceBar != null && findReplaceBar!!.isOptionModeActive()) {
                    findReplaceBar?.onCommand(viewAction, *params)
                } else if (toolbar != null && toolbar!!.isOverflowMenuShowing) {
                    toolbar?.hideOverflowMenu()
                }
            }

            ViewAction.SPEAK_TEXT_SPEECH_STRING, ViewAction.EXIT_TTS, ViewAction.END_TEXT_SPEECH -> {
                val tts = mediaController
                if (tts != null) {
                    val actionArgs = params.copyOf()
                    when (viewAction) {
                        ViewAction.SPEAK_TEXT_SPEECH_STRING -> {
                            // A null text closes the TTS menu; any other text is spoken.
                            val musicTitle = actionArgs[0] as String?
                            if (musicTitle == null) {
                                tts.release()
                            } else {
                                tts.ttsEngine?.speak(musicTitle)
                            }
                        }
                        // EXIT_TTS releases the controller but keeps the mediaController
                        // reference.
                        ViewAction.EXIT_TTS -> tts.release()
                        // Stops speech and drops the engine, so later clicks on items 81, 84, 85
                        // and 88 skip their engine calls.
                        ViewAction.END_TEXT_SPEECH -> {
                            tts.ttsEngine?.stop()
                            tts.ttsEngine = null
                        }
                        else -> {
                        }
                    }
                }
            }
            ViewAction.FIND -> initFindReplaceBar()
            // Builds or refreshes the bar first, so showReplace always acts on an existing bar.
            ViewAction.REPLACE -> {
                initFindReplaceBar()
                findReplaceBar?.showReplace()
            }
            ViewAction.UPDATE_ACTIONBAR_PASSWORD -> updateReflowTitleBar()
            // params[0] enables or disables action item 17, the item that handleMenuItemClick maps
            // to setReadOnlyMode(true).
            ViewAction.UPDATE_ACTIONBAR_EDIT_MODE_ENABLE -> {
                menuManager?.apply {
                    setItemEnabled(17, params[0] as Boolean)
                }
            }
            ViewAction.REMOVE_ACTIONBAR_CHANGE_MODE -> menuManager?.removeEditItems()
            // Keys that leave the document's top edge hand focus up to the app bar.
            ViewAction.SET_ACTIONBAR_FOCUS -> if (params[0] as Boolean) toolbar?.requestFocus()
            else -> {
            }

        }
    }

    /**
     * Handles menu clicks by item id: 5 and 6 for mobile view, 9 and 16 for find, home, 17 and 18
     * for read-only, 33 to 39 for search bar buttons, and 81 to 88 for TTS controls. Any other id
     * goes to the custom SDK menu handler.
     */
    open fun handleMenuItemClick(item: MenuItem) {
        val context = context

        when (item.itemId) {
            5, 6 -> {
                drawerLayout?.closeDrawers()

                // Only phones refresh the mobile view icon after this click.
                if (!Utils.isTablet(context)) updateMobileViewIcon()
            }

            9, 16 -> initFindReplaceBar()
            android.R.id.home -> {
                val menuManager = this.menuManager
                val mode = menuManager?.mode ?: 0

                // In mode 1, home rebuilds the drawer menu and opens the drawer. In mode 5 with a
                // TTS controller, it sets the bar back to mode 1 and drops the controller.
                if (mode == 1) {
                    if (menuManager != null) menuManager.refreshLeftMenu(context, navigationView?.menu)
                    drawerLayout?.openDrawer(GravityCompat.START)
                } else if (mode == 5) {
                    val tts = mediaController
                    if (tts != null) {
                        tts.actionBar?.setMode(tts.context, 1)
                        mediaController = null
                    }
                }
            }
            17 -> setReadOnlyMode(true)
            18 -> setReadOnlyMode(false)
            // Search bar buttons act only while the option bar is active.
            33, 34, 35, 36, 37, 38, 39 -> {
                if (findReplaceBar?.isOptionModeActive() == true) {
                    findReplaceBar?.let { findReplaceBar ->
                        val layout = findReplaceBar.rootLayout
                        when (item.itemId) {
                            // Replace one (37) and replace all (38) first hide the keyboard, then
                            // schedule keyboard action 1 or 2 on the bar.
                            37 -> {
                                findReplaceBar.hideKeyboard()
                                findReplaceBar.scheduleKeyboardAction(1)
                            }
                            38 -> {
                                findReplaceBar.hideKeyboard()
                                findReplaceBar.scheduleKeyboardAction(2)
                            }
                            // Item 39 toggles the option popup. The first press shows it under the
                            // toolbar if that is visible, or under the root layout if not; the
                            // next press only clears the flag.
                            39 -> {
                                findReplaceBar.hideKeyboard()
                                if (findReplaceBar.toolbarToggled) {
                                    findReplaceBar.toolbarToggled = false
                                } else {
                                    findReplaceBar.toolbarToggled = true
                                    if (findReplaceBar.isToolbarVisible) {
                                        findReplaceBar.toolbar?.let { findReplaceBar.showOptionsBelow(it) }
                                    } else {
                                        findReplaceBar.showOptionsBelow(layout)
                                    }
                                }
                            }
                            else -> {
                                val clickedId = item.itemId
                                if (clickedId != 39) {
                                    val info = findReplaceBar.docViewInfo
                                    when (clickedId) {
                                        // Next (33, 34) and previous (35, 36) clear the current
                                        // result, then search. In mobile view or for doc type 5,
                                        // the search is delayed by 500 ms on the main looper,
                                        // using action 1 for forward and 0 for back.
                                        33, 34 -> {
                                            findReplaceBar.clearSearch()
                                            // Requires the bar's docViewInfo to be a
                                            // DocumentViewInfo.
                                            val extInfo = info as DocumentViewInfo
                                            if (!extInfo.isMobileView && extInfo.docTypeCode != 5)
                                                findReplaceBar.performSearch(true)
                                            else
                                                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(findReplaceBar, 1), 500L)
                                        }
                                        35, 36 -> {
                                            findReplaceBar.clearSearch()
                                            val extInfo = info as DocumentViewInfo
                                            if (!extInfo.isMobileView && extInfo.docTypeCode != 5)
                                                findReplaceBar.performSearch(false)
                                            else
                                                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(findReplaceBar, 0), 500L)
                                        }
                                    }
                                } else {
                                    if (findReplaceBar.toolbarToggled) {
                                        findReplaceBar.toolbarToggled = false
                                    } else {
                                        findReplaceBar.toolbarToggled = true
                                        findReplaceBar.showOptionsBelow(layout)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            81, 82, 83, 84, 85, 86, 87, 88 -> {
                val tts = mediaController
                if (tts != null) {
                    when (item.itemId) {
                        // Items 81/85 and 84/88 hide the menu items and request audio focus
                        // through the engine's focus listener, then call pause with false or true.
                        81, 85 -> {
                            tts.updateMenuVisibility(false)
                            val engine = tts.ttsEngine
                            if (engine != null) {
                                engine.audioManager.requestAudioFocus(engine.focusListener, 3, 1)
                                engine.pause(false)
                            }
                        }
                        82, 86 -> {
                            tts.startSpeaking()
                            tts.updateMenuVisibility(false)
                        }
                        // Stopping speech is the only case that passes true to
                        // updateMenuVisibility; the other controls pass false.
                        83, 87 -> {
                            tts.stopSpeaking()
                            tts.updateMenuVisibility(true)
                        }
                        84, 88 -> {
                            tts.updateMenuVisibility(false)
                            val engine = tts.ttsEngine
                            if (engine != null) {
                                engine.audioManager.requestAudioFocus(engine.focusListener, 3, 1)
                                engine.pause(true)
                            }
                        }
                    }
                }
            }
            else -> {
                // Item 4113 in the action menu marks a custom SDK menu. The clicked item's title
                // is cast to String and passed to the handler.
                if (menuManager != null && ActionBarMenuManager.hasMenuItem(4113, menuManager!!.menu)) {
                    val mUserCustomMenu = InterfaceManager.getInstance().sdkInterface.mIUserCustomMenu
                    val title = if (menuManager != null) ActionBarMenuManager.findMenuItem(item.itemId, menuManager!!.menu)?.title else null
                    mUserCustomMenu.onClickMenu(context, title as String)
                }
            }
        }
    }

    /**
     * Checks the navigation drawer menu, not the action menu. It returns false while there is no
     * menuManager.
     */
    fun hasMenuItem(itemId: Int): Boolean {
        return if (menuManager != null) {
            ActionBarMenuManager.hasMenuItem(itemId, navigationView?.menu)
        } else false
    }

    /** True when the navigation menu holds the item (e.g. 1282, save as) and it is disabled. */
    fun isMenuDisabled(itemId: Int): Boolean {
        // Returns false when there is no menuManager or the item is missing.
        val item = if (menuManager != null) ActionBarMenuManager.findMenuItem(itemId, navigationView?.menu) else null
        return item != null && !item.isEnabled
    }

    /**
     * Documents with a layout refuse editing while locked. In every other case, editing is allowed
     * unless the document is a template or macro file. Requires docViewInfo to be a
     * DocumentViewInfo.
     */
    open fun isEditAllowed(bLocked: Boolean): Boolean {
        if (docViewInfo != null && docViewInfo!!.isHasLayout) {
            if (bLocked) return false
        }
        return !(docViewInfo as DocumentViewInfo).isTemplateOrMacroFile
    }

    open fun setReadOnlyMode(isReadOnly: Boolean) {
        // The event is forwarded even when there is no menuManager. The app bar's selected state and
        // edit mode change only when a menuManager exists.
        documentFrame?.forwardActionBarEvent(3, *arrayOf<Any?>(isReadOnly))

        if (menuManager != null) {
            appBarLayout?.isSelected = !isReadOnly
            menuManager?.setEditMode(isReadOnly)
        }
    }

    /**
     * Mode 1 builds the controller with argument 6 and mode 2 with argument 3. Other modes leave
     * mediaController unchanged.
     */
    open fun startSearchMode(mode: Int) {
        // Doc type 5 always passes false. Other types use the menuManager's view mode, or false when
        // it is absent.
        val isViewMode = if (docType != 5) {
            docViewFunction?.isViewMode ?: false
        } else false
        when (mode) {
            1 -> mediaController = TtsMenuController(context, menuManager, 6, audioOptions, isViewMode)
            2 -> mediaController = TtsMenuController(context, menuManager, 3, audioOptions, isViewMode)
        }
    }

    /**
     * Decides the read-only state from readOnlyRequested. Protection is checked first, then the
     * open-edit-mode config. Unprotected with USE_OpenEditMode on and edit mode off gives
     * setReadOnlyMode(true). Protected with forceReadonly removes the edit items, adds the title
     * prefix and passes false.
     */
    fun applyReadOnlyState(forceReadonly: Boolean) {
        var requestedState = readOnlyRequested
        run checkProtection@{
            // When USE_ReadOnly is on, the protection check is skipped and the code always takes
            // the path below that removes edit items.
            if (!B2BConfig.USE_ReadOnly()) {
                val flag = EvInterface.getInterface().IGetBWPProtectStatusInfo()
                var extension: String? = null
                val isProtected: Boolean
                // The file is only checked on disk when the engine reports no protection flags.
                val file: File? = if (flag == 0) PLFile(docViewInfo?.path) else null
                // A file that exists but cannot be written counts as protected, except on an
                // emulator.
                if (file != null && file.exists() && !file.canWrite()) {
                    isProtected = !B2BConfig.IsEmulator()
                } else {
                    val path = docViewInfo?.path
                    if (path != null) {
                        // The extension is the text after the last dot, so "/d/a.docx" gives
                        // "docx". A path without a dot gives start 0 and the whole path.
                        val start = path.lastIndexOf(".") + 1
                        extension = docViewInfo?.path?.substring(start)
                    }
                    // For extensions handled by the encrypted-document editor, the stored
                    // saved-password choice (read-only when set) replaces the flag bits. Otherwise either bit 4 or bit
                    // 32 marks the document protected, e.g. a flag of 36 matches both and a flag
                    // of 8 matches neither.
                    isProtected = if (B2BConfig.USE_EDITOR_FOR_ENCRYPTED_DOC(extension)) {
                        PasswordDialogFragment.useSavedPassword
                    } else {
                        (flag and 4) == 4 || (flag and 32) == 32
                    }
                }
                // If the document is unprotected, or forceReadonly is false, only the
                // open-edit-mode config can change the request, and then the block ends.
                if (!isProtected || !forceReadonly) {
                    if (B2BConfig.USE_OpenEditMode() && !editModeEnabled) {
                        requestedState = true
                    }
                    return@checkProtection
                }
            }

            menuManager?.removeEditItems()
            if (forceReadonly) {
                // The read-only string is put in front of the current title each time this branch
                // runs.
                title = context.resources.getString(R.string.string_common_title_readonly) + " " + title
                menuManager?.setTitle(title)
            }
            requestedState = false
        }

        // Runs on every path, with the state the block above chose.
        setReadOnlyMode(requestedState)
        // Reset after use, so a START_EDIT_MODE request affects only the next
        // applyReadOnlyState call.
        readOnlyRequested = false

        // With this config, action item 17 is disabled while the document is not converted.
        if (B2BConfig.USE_EditModeInTotalLoadComplete()) {
            if (docViewInfo != null && !docViewInfo!!.isConverted) {
                menuManager?.setItemEnabled(17, false)
            }
        }
    }

    /**
     * Rebuilds both menus from the current menuManager: it clears and rebuilds the action menu,
     * then rebuilds the drawer menu. It also restores the title button's content description.
     */
    fun refreshMenu() {
        val context = context
        menuManager?.also {
            it.menu?.clear()
            it.rebuildActionMenu(context)
        }
        menuManager?.rebuildLeftMenu(context, navigationView?.menu)
        titleIconButton?.let { it.contentDescription = context.resources.getString(R.string.ribbon_menu_show_hide) }
    }

    open fun setViewMode(mode: Int) {
        menuManager?.also {
            // Mode 2 locks and enables the title, and any other mode unlocks. Without a menuManager
            // nothing changes, including locked.
            val isTablet = mode == 2
            locked = isTablet
            val title = title
            val context = context
            it.isTitleEnabled = isTablet
            it.titleText = title
            ActionBarMenuManager.refreshNavigationIcon(it)
            it.updateToolbarLayout(context)
            if (findReplaceBar != null) {
                // The bar's landscape flag follows locked, and an active option bar lays itself
                // out again.
                findReplaceBar!!.isLandscape = locked
                if (findReplaceBar!!.isOptionModeActive()) findReplaceBar!!.updateLayout()
            }
        }
    }

    /**
     * Tests bit 1 of the editor's status word. A null info counts as not set; a status of 3 sets
     * both this flag and the no-copy flag.
     */
    open val isBwpReadOnlyFlagSet: Boolean
        get() {
            val bwpOpInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor()
                ?: return false
            return (bwpOpInfo.nStatusOP and 1) == 1
        }

    /**
     * Tests bit 2 of the same status word, e.g. 2 or 3 set it and 1 does not.
     */
    open val isBwpNoCopyFlagSet: Boolean
        get() {
            val bwpOpInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor()
                ?: return false
            return (bwpOpInfo.nStatusOP and 2) == 2
        }

    /**
     * Returns false after closing an active search bar, so the back press ends there. Otherwise it
     * may close the drawer and returns true.
     */
    fun closeSearchOrDrawer(): Boolean {
        if (findReplaceBar != null && findReplaceBar!!.isOptionModeActive()) {
            findReplaceBar?.let { findReplaceBar ->
                findReplaceBar.isReplaceEnabled = false
                findReplaceBar.hideToolbar()
                // Clears the replace text, dismisses the option popup and hides the bar's layout
                // before the search state is reset.
                findReplaceBar.replaceEditText?.setText("")
                findReplaceBar.popupWindow?.dismiss()
                findReplaceBar.rootLayout.visibility = View.GONE
                val editText = findReplaceBar.findEditText
                if (editText != null) {
                    editText.setText("")
                    editText.clearFocus()
                    findReplaceBar.clearSearch()
                }
                // Position 3 of the shared controller needs a search mode reset. Afterwards the
                // engine search is stopped and the position is set back to 1.
                if (FindReplaceController.getInstance().position == 3) {
                    findReplaceBar.resetSearchMode()
                }
                val searchController = FindReplaceController.getInstance()
                searchController.evInterface.ISearchStop()
                if (B2BConfig.USE_HighlightAllSearchResult()) {
                    searchController.evInterface.ISetReadingHighlight("", 0, 0, false, false, false)
                }
                FindReplaceController.getInstance().position = 1
                if (findReplaceBar.modeInfo != null) findReplaceBar.modeInfo!!.setMode(findReplaceBar.mContext, 1)
            }
            return false
        } else {
            if (drawerLayout != null) {
                if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                    // The drawer is closed only when the document is unmodified; a modified
                    // document leaves it open.
                    if (docViewInfo != null && !docViewInfo!!.isModified) drawerLayout?.closeDrawers()
                }
            }
        }

        return true
    }

    /** Closes the overflow menu if it is open. */
    fun collapseMenu() {
        toolbar?.hideOverflowMenu()
    }

    /** Ends the bar's editing state: the app bar, hidden while text is typed on phones, shows again. */
    fun closeEditMode() {
        showAppBar()
    }

    /** Closes the bar's open popups: the toolbar's menus and the find/replace option list. */
    fun dismissPopup() {
        toolbar?.dismissPopupMenus()
        findReplaceBar?.popupWindow?.dismiss()
    }

    /**
     * Returns true when the back press belongs to the bar, which is when the drawer is open or the
     * search options are active.
     */
    fun shouldHandleBack(): Boolean {
        if (skipBackPress) {
            skipBackPress = false
            return false
        }

        val drawerOpen = drawerLayout?.isDrawerOpen(GravityCompat.START) ?: false
        val searchOpen = findReplaceBar != null && findReplaceBar!!.isOptionModeActive()

        return drawerOpen || searchOpen
    }
}
