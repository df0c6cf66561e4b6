package app.sharing

import connection.AblConnection
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import android.app.DatePickerDialog
import android.os.Bundle
import app.ui.UiHelpers
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import app.cache.SwitchedInitializer
import app.common.AppUtils
import app.device.LinkRestrictionFactory
import app.enrollment.presenter.EnrollmentBase
import app.sharing.viewstate.DatePickerViewState
import app.sharing.viewstate.LocalePickerViewState
import async.dispatch.EventObserver
import com.elrano.mobilecho.R
import ui.viewstate.MultipleOptionsViewState
import ui.viewstate.SelectableViewState
import ui.viewstate.SimpleViewState
import ui.viewstate.ViewState
import ui.viewstate.ViewStateHolder
import java.text.DateFormat
import java.util.Calendar

/**
 * Share screen for one node: onViewReady builds a ViewStateHolder, with file options when the node
 * is read-only and folder options when it is writable, then binds each entry to its widget by
 * screen id. submitShareLink later reads those widgets back into request params. Each widget field
 * is assigned only in the branch its state entry selects, so each path in submitShareLink reads
 * only the fields that its kind of node set up.
 */
class ShareLinkFragment : InjectableFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Resolved on first access; the viewModel getter casts its value to SharingViewModel on every
     * read.
     */
    private val viewModelDelegate = lazy(SwitchedInitializer(2, this))
    private lateinit var addresses: EditText
    private lateinit var message: EditText
    /**
     * Assigned only when a DATE_PICKER_BUTTON entry is bound, and both node branches supply one;
     * onDateSet writes the formatted date here.
     */
    lateinit var date: TextView
    private lateinit var radioGroup: RadioGroup
    /**
     * Looked up in onViewReady before the binding loop, because bindRadioOption writes the
     * selected option's description into it.
     */
    lateinit var accessRestrictionDesc: TextView
    private lateinit var spinner: Spinner
    /**
     * Assigned only for folders. submitShareLink reads it only on the folder path, so a file
     * screen never touches it while it is uninitialized.
     */
    private lateinit var allowEditing: SwitchCompat
    private lateinit var allowInvite: SwitchCompat
    private lateinit var allowView: SwitchCompat
    /**
     * Assigned only for files and read only on the file path of submitShareLink.
     */
    private lateinit var expiresAfterFirstUse: SwitchCompat
    /**
     * Shared by both branches: the file's LINK_EXPIRES_IN_SWITCH and the folder's
     * EXPIRES_FOR_ALL_MEMBERS_AFTER_SWITCH bind to the same widget, so submitShareLink can read it
     * for either kind of node.
     */
    private lateinit var expiresInSwitch: SwitchCompat
    /**
     * Stays null until onDateSet runs. showDatePicker then falls back to the state's default date,
     * and the params carry null.
     */
    private var selectedDate: Calendar? = null
    private lateinit var datePickerViewState: DatePickerViewState
    private lateinit var viewState: ViewStateHolder
    /**
     * Filled from the parent options state, which only the file branch builds.
     */
    @JvmField var restrictionOptions: HashMap<InviteSyncAndShareScreenIds, ViewState>? = null
    /**
     * Attached only to the allow-editing switch.
     */
    private val checkedChangeListener = SwitchCheckedListener(0, this)

    /**
     * Inflates without attaching to the container, so the host attaches the view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var res: Int
        if (UiHelpers.isLargeScreen(this)) {
            val window = requireDialog().window
            // A window feature has to be requested before content is set, which is why this runs
            // during view creation and not later.
            window!!.requestFeature(1)
            res = R.layout.share_link_fragment
        } else res = R.layout.share_link_fragment
        return inflater.inflate(res, container, false)
    }

    /**
     * Throws ClassCastException unless the state is a SelectableViewState.
     */
    private fun bindRadioOption(view: View, radioId: Int, state: ViewState) {
        val selectableState = state as SelectableViewState
        kotlin.run {
            val radio = view.requireViewById<RadioButton>(radioId)
            // This only ever makes the radio visible and never hides it, so hidden options rely on
            // the layout default. When several states are selected, the last one iterated sets the
            // description, and HashMap iteration order is unspecified. With the group hidden (one
            // link type allowed) the one visible option is the one sent, its description already set.
            selectableState.run {
                if (visible)
                    radio.visibility = View.VISIBLE
                if (isSelected) {
                    radioGroup.check(radioId)
                    accessRestrictionDesc.setText(text)
                } else if (visible && radioGroup.visibility != View.VISIBLE)
                    radioGroup.check(radioId)
            }
        }
    }

    /**
     * Only ever turns visibility on, the same as bindRadioOption. Text is replaced only when the
     * state's text is non-empty, so the layout text stays otherwise. The companion label is shown
     * together with the switch, and a null label is skipped.
     */
    private fun bindSwitch(switch: SwitchCompat, state: SelectableViewState, text: View?) {
        val visible = state.visible
        if (visible)
            switch.visibility = View.VISIBLE
        switch.isChecked = state.isSelected
        val stateText = state.text
        if (stateText.isNotEmpty())
            switch.text = stateText
        if (text != null) {
            if (visible)
                text.visibility = View.VISIBLE
        }
    }

    /**
     * Must run after onViewReady has bound DATE_PICKER_BUTTON. Until then datePickerViewState is
     * uninitialized and this throws.
     */
    fun showDatePicker() {
        val datePickerState = this.datePickerViewState
        val minTime = datePickerState.minDate.timeInMillis
        val maxTime = datePickerState.maxDate.timeInMillis
        // The first open starts at the state's default date. Once a date has been picked,
        // reopening starts at that date.
        val currentDate = selectedDate ?: datePickerState.defaultDate
        val currentTime = currentDate.timeInMillis
        val dateFormat = DateFormat.getDateInstance()
        dateFormat.format(minTime)
        dateFormat.format(maxTime)
        dateFormat.format(currentTime)
        val datePickerFragment = DatePickerFragment()
        val bundle = Bundle()
        // Bounds and the current date are sent as epoch millis under keys that the picker reads
        // back from its arguments.
        bundle.putLong("EXTRA_TTL_MIN", minTime)
        bundle.putLong("EXTRA_TTL_MAX", maxTime)
        bundle.putLong("EXTRA_DATE_SELECTED", currentTime)
        bundle.putBoolean("ENFORCE_EXPIRATION", datePickerState.enforceExpiration)
        datePickerFragment.run {
            arguments = bundle
            // The child fragment manager ties the picker's lifetime to this fragment.
            show(this@ShareLinkFragment.childFragmentManager, "DATE_PICKER_FRAGMENT_TAG")
        }
    }

    /**
     * Builds the chosen date on a fresh Calendar, so the time of day is the current one. Month is
     * zero-based, as DatePicker reports it.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Indexed assignment is Calendar.set(year, month, dayOfMonth). For example (2, 10, 5) on a
        // Calendar sets year 2, November, day 5.
        calendar[year, month] = dayOfMonth
        // Picking a date turns expiry on, because submitShareLink takes the expiry flag from this
        // switch and not from selectedDate.
        expiresInSwitch.isChecked = true
        selectedDate = calendar
        val fmt = android.text.format.DateFormat.getDateFormat(activity?.applicationContext)
        // Formats with the device's short date format.
        date.text = fmt.format(calendar.time)
    }

    /**
     * Resolves the node, builds the view state for it, binds every entry, then sets up the header
     * or title and the result observer. The menu provider follows the view lifecycle and is active
     * only while resumed.
     */
    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        view!!
        requireActivity().also {
            (it as MenuHost).addMenuProvider(MenuActionHandler(this, 0), viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
        accessRestrictionDesc = view.requireViewById(R.id.share_access_restriction_description)
        addresses = view.requireViewById(R.id.share_addresses)
        message = view.requireViewById(R.id.share_message)
        // Both login-style radios get the same label. bindRadioOption never sets radio text, so
        // these labels stay.
        val name = getString(R.string.share_login_link_option, "Example Cloud")
        view.requireViewById<RadioButton>(R.id.share_radio_login)?.setText(name)
        view.requireViewById<RadioButton>(R.id.share_radio_only_ad_users)?.setText(name)
        // Both ids come from required arguments, and a missing key reads as 0.
        val nodeId = requireArguments().getLong("nodeId")
        val parentId = requireArguments().getLong("parentId")
        val session = viewModel.manager
        // Throws if the node is not found. It is then stored on the session, where buildTitle,
        // submitShareLink and the header read it.
        val node = session.javaFileHandler.findChildNodeInParent(nodeId, parentId)!!
        session.deviceNode = node
        val connection = session.connection
        val viewState: ViewStateHolder
        // Read-only nodes take the file path and writable nodes the folder path; anything else
        // throws below.
        if (node.isReadOnly) {
            val abstractContext = (connection.fileSharingSettings as SharingSettingsHolder).contextHolder
            val linkRestrictionFactory = LinkRestrictionFactory(abstractContext, node)
            val isPublicLinksAllowed = node.isPublicLinksAllowed
            val publicLinksViewState = if (isPublicLinksAllowed)
                SelectableViewState(InviteSyncAndShareScreenIds.PUBLIC_LINKS, true, false, 8)
            else
                SelectableViewState(InviteSyncAndShareScreenIds.PUBLIC_LINKS)
            val applicationContext = abstractContext.context
            val isLoginLinkAllowed = node.isLoginLinkAllowed
            val isOnlyAdUsersAllowedToDownload = node.isOnlyAdUsersAllowedToDownload
            // Login and AD-only options both need isLoginLinkAllowed and split on the AD-only
            // flag, so at most one of them gets real values. For example, login allowed with
            // AD-only true builds only the AD-only option with text, and login falls back to the
            // one-argument state.
            val loginLinksState = if (isLoginLinkAllowed && !isOnlyAdUsersAllowedToDownload) {
                val loginLinksTextLinkOption = applicationContext.getString(R.string.share_login_links_option, "Example Cloud")
                SelectableViewState(
                    InviteSyncAndShareScreenIds.LOGIN_LINKS, true,
                    loginLinksTextLinkOption,
                    linkRestrictionFactory.isOptionRestricted(InviteSyncAndShareScreenIds.LOGIN_LINKS)
                )
            } else
                SelectableViewState(InviteSyncAndShareScreenIds.LOGIN_LINKS)
            val onlyAdUsersState = if (isLoginLinkAllowed && isOnlyAdUsersAllowedToDownload) {
                val loginLinksTextOnlyAdUsers =
                    applicationContext.getString(R.string.share_only_ad_users_option, "Example Cloud")
                SelectableViewState(
                    InviteSyncAndShareScreenIds.ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD, true,
                    loginLinksTextOnlyAdUsers,
                    linkRestrictionFactory.isOptionRestricted(InviteSyncAndShareScreenIds.ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD)
                )
            } else
                SelectableViewState(InviteSyncAndShareScreenIds.ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD)
            val isSharedToLinksAllowed = node.isSharedToLinksAllowed
            val sharedToLinksState = if (isSharedToLinksAllowed) {
                val sharedToLinksText = applicationContext.getString(R.string.share_shared_to_links_option)
                SelectableViewState(
                    InviteSyncAndShareScreenIds.SHARED_TO_LINKS, true,
                    sharedToLinksText,
                    linkRestrictionFactory.isOptionRestricted(InviteSyncAndShareScreenIds.SHARED_TO_LINKS)
                )
            } else
                SelectableViewState(InviteSyncAndShareScreenIds.SHARED_TO_LINKS)

            // All four keys are always present, with unavailable options built from the
            // one-argument constructor.
            val restrictions = hashMapOf<InviteSyncAndShareScreenIds, ViewState>(
                InviteSyncAndShareScreenIds.PUBLIC_LINKS to publicLinksViewState,
                InviteSyncAndShareScreenIds.LOGIN_LINKS to loginLinksState,
                InviteSyncAndShareScreenIds.ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD to onlyAdUsersState,
                InviteSyncAndShareScreenIds.SHARED_TO_LINKS to sharedToLinksState
            )
            // Login and AD-only count once, since both hang on isLoginLinkAllowed. Public plus
            // login gives 2, so the group is visible. Public alone gives 1, so the group stays
            // hidden and bindRadioOption checks the public radio itself.
            val restrictionsCount = (if (isLoginLinkAllowed) 1 else 0) + (if (isPublicLinksAllowed) 1 else 0) + (if (isSharedToLinksAllowed) 1 else 0)
            val restrictionsText = applicationContext.getString(R.string.share_link_access)
            val parentState = MultipleOptionsViewState(restrictionsCount > 1, restrictionsText, restrictions)

            val activeLinkRestrictionsCount = (if (isLoginLinkAllowed) 1 else 0) + (if (isPublicLinksAllowed) 1 else 0) + (if (isSharedToLinksAllowed) 1 else 0)
            // Branch order decides which single description is used: public, then AD-only login,
            // then plain login, then shared-to. With more than one type allowed, the description
            // comes from the selected radio instead.
            val accessRestrictionTextViewState = when {
                activeLinkRestrictionsCount > 1 -> SimpleViewState(4)
                isPublicLinksAllowed -> {
                    val publicLinksText = applicationContext.getString(R.string.share_public_links_description)
                    SimpleViewState(InviteSyncAndShareScreenIds.LINK_ACCESS_RESTRICTION_TEXT, true, publicLinksText)
                }
                isLoginLinkAllowed && isOnlyAdUsersAllowedToDownload -> {
                    val onlyAdUsersText = applicationContext.getString(R.string.share_only_ad_users_description, "Example Cloud")
                    SimpleViewState(InviteSyncAndShareScreenIds.LINK_ACCESS_RESTRICTION_TEXT, true, onlyAdUsersText)
                }
                isLoginLinkAllowed -> {
                    val loginLinksText = applicationContext.getString(R.string.share_login_links_description, "Example Cloud")
                    SimpleViewState(InviteSyncAndShareScreenIds.LINK_ACCESS_RESTRICTION_TEXT, true, loginLinksText)
                }
                isSharedToLinksAllowed -> {
                    val sharedToLinksText = applicationContext.getString(R.string.share_shared_to_links_description)
                    SimpleViewState(InviteSyncAndShareScreenIds.LINK_ACCESS_RESTRICTION_TEXT, true, sharedToLinksText)
                }
                else -> SimpleViewState(6)
            }
            // The expiry switch is enabled only when the node does not enforce an expiration
            // period.
            val linkExpirationEnabled = !node.isLinkExpirationPeriodEnforced
            val linkExpiresInText = applicationContext.getString(R.string.share_link_expires_in)
            val comparison = SelectableViewState(InviteSyncAndShareScreenIds.LINK_EXPIRES_IN_SWITCH, linkExpirationEnabled, linkExpiresInText, true)
            val linkExpiredOnFirstUse = node.isLinkExpiredAtFirstUse
            // The first-use flag goes negated into the switch state and unchanged into the text
            // state below, so the two always carry opposite values.
            val expiresAfterFirstUseState = SelectableViewState(InviteSyncAndShareScreenIds.EXPIRES_AFTER_FIRST_USE_SWITCH, !linkExpiredOnFirstUse, false, 4)
            val expiresAfterFirstUseText = applicationContext.getString(R.string.share_expires_after_first_use)
            val expiresAfterFirstUseTextState = SimpleViewState(InviteSyncAndShareScreenIds.EXPIRES_AFTER_FIRST_USE_TEXT, linkExpiredOnFirstUse, expiresAfterFirstUseText)
            // The binding loop casts this entry to DatePickerViewState, so the factory has to
            // return one.
            val linkExpiresInDayField = LinkRestrictionFactory(node).buildLinkRestriction()
            // The binding loop casts this entry to LocalePickerViewState, and selectedLocale
            // relies on the same cast.
            val localePickerViewState = AblConnection(abstractContext, node).buildLocalePicker()
            // The description state is keyed by its own viewId, so the id it carries picks which
            // binding branch it reaches.
            viewState = ViewStateHolder(mapOf(
                InviteSyncAndShareScreenIds.LINK_RESTRICTION_OPTIONS to parentState,
                accessRestrictionTextViewState.viewId to accessRestrictionTextViewState,
                InviteSyncAndShareScreenIds.LINK_EXPIRES_IN_SWITCH to comparison,
                InviteSyncAndShareScreenIds.EXPIRES_AFTER_FIRST_USE_SWITCH to expiresAfterFirstUseState,
                InviteSyncAndShareScreenIds.EXPIRES_AFTER_FIRST_USE_TEXT to expiresAfterFirstUseTextState,
                InviteSyncAndShareScreenIds.DATE_PICKER_BUTTON to linkExpiresInDayField,
                InviteSyncAndShareScreenIds.LOCALE_DROP_DOWN to localePickerViewState
            ))
        } else if (node.isWritable) {
            // No restriction options are built here, so radioGroup stays unassigned; the folder
            // path of submitShareLink never reads it.
            val sharingSettings = connection.folderSharingSettings as SharingSettingsHolder
            val allowEditState = SelectableViewState(InviteSyncAndShareScreenIds.ALLOW_EDIT_AND_DELETE, true, true, 4)
            val allowInviteState = SelectableViewState(InviteSyncAndShareScreenIds.ALLOW_INVITE_OTHER_MEMBERS, node.isFolderInviteAllowed, false, 12)
            val viewFlagOn = AppUtils.hasFlag(node.accessFlags, 8388608)
            val allowViewState = SelectableViewState(InviteSyncAndShareScreenIds.ALLOW_VIEW_OTHER_MEMBERS, viewFlagOn, false, 12)
            val contextHolder = sharingSettings.contextHolder
            val expiresForAll = node.isLinkExpiredForAll
            val expiresForAllText = contextHolder.context.getString(R.string.share_expires_for_all_members)
            // The flag goes negated into one argument and unchanged into the last.
            val expiresForAllState = SelectableViewState(InviteSyncAndShareScreenIds.EXPIRES_FOR_ALL_MEMBERS_AFTER_SWITCH, !expiresForAll, expiresForAllText, expiresForAll)
            val restriction = LinkRestrictionFactory(node).buildLinkRestriction()
            val connectionState = AblConnection(contextHolder, node).buildLocalePicker()
            viewState = ViewStateHolder(mapOf(
                InviteSyncAndShareScreenIds.ALLOW_EDIT_AND_DELETE to allowEditState,
                InviteSyncAndShareScreenIds.ALLOW_INVITE_OTHER_MEMBERS to allowInviteState,
                InviteSyncAndShareScreenIds.ALLOW_VIEW_OTHER_MEMBERS to allowViewState,
                InviteSyncAndShareScreenIds.EXPIRES_FOR_ALL_MEMBERS_AFTER_SWITCH to expiresForAllState,
                InviteSyncAndShareScreenIds.DATE_PICKER_BUTTON to restriction,
                InviteSyncAndShareScreenIds.LOCALE_DROP_DOWN to connectionState
            ))
        } else
            throw RuntimeException("Node: ${node.name}[${node.nodeId}] is not file nor folder!")
        // Kept on the field so selectedLocale can find the locale entry later.
        this.viewState = viewState
        // A multi-pair mapOf keeps insertion order, so the restriction options bind before the
        // description entry. That entry then overrides the description only when its text is
        // non-empty.
        viewState.views.forEach { (key, viewStateCustom) ->
            viewStateCustom.toString()
            when (key) {
                InviteSyncAndShareScreenIds.LINK_RESTRICTION_OPTIONS -> {
                    val accessRestrictionOptions = viewStateCustom as MultipleOptionsViewState
                    val accessRestrictionText = view.requireViewById<TextView>(R.id.share_access_restriction_label)
                    accessRestrictionText.text = accessRestrictionOptions.text
                    accessRestrictionText.visibility = View.VISIBLE
                    radioGroup = view.requireViewById(R.id.share_access_restriction_group)
                    // Visible only when more than one link type is allowed, per restrictionsCount.
                    if (accessRestrictionOptions.isVisible)
                        radioGroup.visibility = View.VISIBLE
                    restrictionOptions = accessRestrictionOptions.childrenViewsStateMap
                    restrictionOptions!!.forEach { (key, viewState) ->
                        when (key) {
                            InviteSyncAndShareScreenIds.PUBLIC_LINKS -> bindRadioOption(view, R.id.share_radio_public, viewState)
                            InviteSyncAndShareScreenIds.LOGIN_LINKS -> bindRadioOption(view, R.id.share_radio_login, viewState)
                            InviteSyncAndShareScreenIds.ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD -> bindRadioOption(view, R.id.share_radio_only_ad_users, viewState)
                            InviteSyncAndShareScreenIds.SHARED_TO_LINKS -> bindRadioOption(view, R.id.share_radio_shared_to, viewState)
                            else -> key.toString()
                        }
                    }
                    if (accessRestrictionOptions.isVisible)
                        // Attached after the initial checks, so the programmatic check() calls in
                        // bindRadioOption do not fire it.
                        radioGroup.setOnCheckedChangeListener(AccessRestrictionListener(0, this))
                }
                InviteSyncAndShareScreenIds.LINK_ACCESS_RESTRICTION_TEXT -> {
                    if (viewStateCustom.isVisible)
                        accessRestrictionDesc.visibility = View.VISIBLE
                    val defaultAccessRestriction = viewStateCustom.text
                    if (defaultAccessRestriction.isNotEmpty())
                        accessRestrictionDesc.text = defaultAccessRestriction
                }
                // The file and folder expiry switches share one widget and one field.
                InviteSyncAndShareScreenIds.LINK_EXPIRES_IN_SWITCH,
                InviteSyncAndShareScreenIds.EXPIRES_FOR_ALL_MEMBERS_AFTER_SWITCH -> {
                    val linkExpiredViewState = viewStateCustom as SelectableViewState
                    view.requireViewById<TextView>(R.id.share_link_expires_text).apply {
                        visibility = View.VISIBLE
                        val expiresText = linkExpiredViewState.text
                        text = expiresText
                    }
                    expiresInSwitch = view.requireViewById<SwitchCompat>(R.id.share_link_expires_switch).apply {
                        if (linkExpiredViewState.visible)
                            visibility = View.VISIBLE
                        isChecked = linkExpiredViewState.isSelected
                        // A click listener, not a checked-change listener, so setting isChecked
                        // above does not trigger it.
                        setOnClickListener(FragmentActionListener(this@ShareLinkFragment, 0))
                    }
                }
                InviteSyncAndShareScreenIds.EXPIRES_AFTER_FIRST_USE_SWITCH -> {
                    val expiresAfterFirstUseState = viewStateCustom as SelectableViewState
                    expiresAfterFirstUse = view.requireViewById(R.id.share_expires_after_first_use_switch)
                    expiresAfterFirstUse.also {
                        bindSwitch(it, expiresAfterFirstUseState, null)
                    }
                }
                InviteSyncAndShareScreenIds.EXPIRES_AFTER_FIRST_USE_TEXT -> {
                    val expiresAfterFirstUseTextView = view.requireViewById<TextView>(R.id.share_expires_after_first_use_text)
                    if (viewStateCustom.isVisible)
                        expiresAfterFirstUseTextView.visibility = View.VISIBLE
                    expiresAfterFirstUseTextView.text = viewStateCustom.text
                }
                InviteSyncAndShareScreenIds.DATE_PICKER_BUTTON -> {
                    datePickerViewState = viewStateCustom as DatePickerViewState
                    // Always made visible; the click opens the date picker via showDatePicker,
                    // which calls back onDateSet.
                    date = view.requireViewById<TextView>(R.id.share_date).apply {
                        visibility = View.VISIBLE
                        setOnClickListener(FragmentActionListener(this@ShareLinkFragment, 1))
                    }
                }
                InviteSyncAndShareScreenIds.LOCALE_DROP_DOWN -> {
                    val localeState = viewStateCustom as LocalePickerViewState
                    spinner = view.requireViewById<Spinner>(R.id.share_locale_spinner).apply {
                        val adapter =
                            ArrayAdapter(requireContext(), R.layout.share_spinner_item, localeState.locales.keys.toTypedArray()).also {
                                it.setDropDownViewResource(R.layout.share_spinner_dropdown_item)
                            }
                        this.adapter = adapter
                        // selectedIndex must lie within 0 until the number of locales.
                        setSelection(localeState.selectedIndex)
                    }
                }
                InviteSyncAndShareScreenIds.ALLOW_EDIT_AND_DELETE -> {
                    allowEditing = view.requireViewById(R.id.share_allow_edit_switch)
                    allowEditing.also {
                        bindSwitch(it, viewStateCustom as SelectableViewState, view.requireViewById<View>(R.id.share_allow_edit_text))
                        // Attached after bindSwitch has set the initial checked state, so that
                        // initial set does not reach the listener.
                        it.setOnCheckedChangeListener(checkedChangeListener)
                    }
                }
                InviteSyncAndShareScreenIds.ALLOW_INVITE_OTHER_MEMBERS -> {
                    allowInvite = view.requireViewById(R.id.share_allow_invite_switch)
                    allowInvite.also {
                        bindSwitch(it, viewStateCustom as SelectableViewState, view.requireViewById<View>(R.id.share_allow_invite_text))
                    }
                }
                InviteSyncAndShareScreenIds.ALLOW_VIEW_OTHER_MEMBERS -> {
                    allowView = view.requireViewById(R.id.share_allow_view_switch)
                    allowView.also {
                        bindSwitch(it, viewStateCustom as SelectableViewState, view.requireViewById<View>(R.id.share_allow_view_text))
                    }
                }
                else -> key.toString()
            }
        }
        // On large screens the layout's own header carries send, cancel and close, and the title
        // goes there. Otherwise the activity title is used.
        if (UiHelpers.isLargeScreen(this)) {
            view.requireViewById<View>(R.id.share_header).visibility = View.VISIBLE
            view.requireViewById<View>(R.id.share_header_divider).visibility = View.VISIBLE
            view.requireViewById<View>(R.id.share_header_send).run {
                setOnClickListener(FragmentActionListener(this@ShareLinkFragment, 2))
                // Writable nodes (folders) relabel send as an invite action.
                if (viewModel.manager.deviceNode.isWritable)
                    (this as TextView).text = getString(R.string.share_send_invite)
            }
            view.requireViewById<View>(R.id.share_header_cancel).setOnClickListener(FragmentActionListener(this@ShareLinkFragment, 3))
            view.requireViewById<View>(R.id.share_header_close).setOnClickListener(FragmentActionListener(this@ShareLinkFragment, 4))
            (view.requireViewById<View>(R.id.share_header_title) as TextView).text = buildTitle()
        } else
            requireActivity().setTitle(buildTitle())
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed. Each
        // result is cast to ShareResult.
        viewModel.results.observe(viewLifecycleOwner, EventObserver { result ->
            (result as ShareResult).let { showMessage(it.message, it.recipient) }
        })
    }

    /**
     * Picks the file or folder title by the same read-only test onViewReady uses, and fills in the
     * node name.
     */
    private fun buildTitle(): String {
        val deviceNode = viewModel.manager.deviceNode
        return getString(if (deviceNode.isReadOnly) R.string.share_title_file else R.string.share_title_folder, deviceNode.name)
    }

    /**
     * Reads the widgets back into params. Files send a download link through nodeRepository and
     * folders an invite through linkRepository; both post to viewModel.requests. model must be an
     * EnrollmentBase, or the cast throws.
     */
    fun submitShareLink() {
        val deviceNode = this.viewModel.manager.deviceNode
        if (deviceNode.isReadOnly) {
            val addresses = this.addresses.text.toString()
            val message = this.message.text.toString()
            val expiresEnabled = expiresInSwitch.isChecked
            val expiresAfterFirstUse = this.expiresAfterFirstUse.isChecked
            val selectedRadioId = radioGroup.checkedRadioButtonId
            // AD-only and login radios both map to the login restriction. An unchecked group
            // reports -1 and reaches the throw.
            val restriction = when (selectedRadioId) {
                R.id.share_radio_only_ad_users -> LinkAccessRestriction.ABLFileShareLinkAccessRestrictionLogin
                R.id.share_radio_login -> LinkAccessRestriction.ABLFileShareLinkAccessRestrictionLogin
                R.id.share_radio_public -> LinkAccessRestriction.ABLFileShareLinkAccessRestrictionPublic
                R.id.share_radio_shared_to -> LinkAccessRestriction.ABLFileShareLinkAccessRestrictionSharedTo
                else -> throw RuntimeException("No matching position")
            }
            // selectedDate is null unless a date was picked, and selectedLocale needs the spinner
            // to be bound.
            val params = FileSharingParams(addresses, message, selectedDate, expiresEnabled, expiresAfterFirstUse, restriction, selectedLocale)
            val enrollmentBase = model as EnrollmentBase
            val dispatcher = enrollmentBase.getUserRequestListener()
            val command = SendDownloadLinkUseCaseParams(params, dispatcher)
            val requests = viewModel.requests
            viewModel.nodeRepository.execute(command, requests)
        } else {
            val addresses = this.addresses.text.toString()
            val message = this.message.text.toString()
            val isAllowEdit = allowEditing.isChecked
            val isAllowInvite = allowInvite.isChecked
            val isAllowViewing = allowView.isChecked
            val isLinkExpirationForMembersEnabled = expiresInSwitch.isChecked
            val params = FolderSharingParams(addresses, message, isAllowEdit, isAllowInvite, isAllowViewing, isLinkExpirationForMembersEnabled, selectedDate, selectedLocale)
            val enrollmentBase = model as EnrollmentBase
            val dispatcher = enrollmentBase.getUserRequestListener()
            val command = SendInviteUseCaseParams(params, dispatcher)
            val requests = viewModel.requests
            viewModel.linkRepository.execute(command, requests)
        }
    }

    private val viewModel: SharingViewModel
        get() = viewModelDelegate.value as SharingViewModel

    val selectedLocale: String
        get() {
            // Throws ClassCastException if the locale entry is missing, since a null lookup cannot
            // be cast to the non-null type.
            val viewState = viewState.views[InviteSyncAndShareScreenIds.LOCALE_DROP_DOWN] as LocalePickerViewState
            val locales = viewState.locales.values
            val selectedPosition = spinner.selectedItemPosition
            // Example: spinner position 2 returns the third value of the locale map.
            return locales.elementAt(selectedPosition)
        }

    /**
     * An empty or null message falls back to the sent-to text plus the recipient. For example ""
     * with recipient "a" shows that text followed by " a".
     */
    private fun showMessage(msg: String?, recipient: String?) {
        val message = if (TextUtils.isEmpty(msg))
            getString(R.string.share_sent_to) + " " + recipient
        else
            msg!!
        UiHelpers.showMessage(this, message)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
