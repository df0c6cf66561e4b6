package com.privenex.document.baseframe

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import anim.NavigationItemListener
import app.crash.AppHelper
import app.ui.theme.CalculatorListener
import com.privenex.office.ActionMode2
import com.privenex.office.DocCommand
import com.privenex.office.EventCategory
import com.privenex.office.FindState
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface.OpenInfoInterface
import com.privenex.office.evengine.EV
import com.privenex.office.evengine.EvInterface
import com.privenex.office.evengine.EvShapeInfoCollector
import com.privenex.branovex.R
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.porting.B2BConfig
import com.privenex.util.CMLog
import com.privenex.util.Utils
import unnamed.ActionBarTitleManager
import unnamed.ActivityMessageListener
import unnamed.AltKeyListener
import unnamed.BitmapRenderer
import unnamed.CommandIds
import unnamed.DocViewPresenter
import unnamed.FileExtFinder
import unnamed.GestureController
import unnamed.KeyboardUtils
import unnamed.PhSurfaceView
import unnamed.PopoverListAdapter
import unnamed.PrimitiveRegistry
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper

/**
 *
 * All Office Fragment.
 *
 */
abstract class DocumentFragment : CommonFragment(),
        ResStringProvider,
        BitmapRenderer,
        OpenInfoInterface,
        ActivityMessageListener,
        CommandListener,
        RibbonListener,
        AltKeyListener,
        RibbonDropDownListener,
        CalculatorListener,
        NavigationItemListener {
    @JvmField
    protected var mDocFunction: DocViewPresenter? = null
    @JvmField
    protected var mSurfaceView: PhSurfaceView? = null

    @JvmField
    protected var mGestureCtrl: GestureController? = null

    @JvmField
    protected var mRibbonUpdateHelper: RibbonUpdateHelper? = null
    @JvmField
    protected var mIsOfficeFocus = false
    @JvmField
    protected var mIsBackPressSave = false
    @JvmField
    protected var mDocInfo: PhDocViewInfo? = null
    @JvmField
    protected var mIsUINightMode = false
    @JvmField
    protected var mFingerDrawingPrevPenMode: String? = null
    private var mCanChangeFocus = false
    fun setBackPressSave(isFlag: Boolean) {
        mIsBackPressSave = isFlag
    }

    fun setClipBoardData(strData: String) {
        // Throws when mDocFunction is null. A null clipboard helper drops the text silently.
        val helper = mDocFunction!!.clipboardHelper
        helper?.setText(strData)
    }

    fun onUiCommandResult(strCmd: String?, param: Bundle?) {
        // Null or empty commands are ignored. A null bundle is replaced with an empty one so the
        // lookups below return defaults instead of failing.
        if (TextUtils.isEmpty(strCmd)) return
        val bundle = param ?: Bundle()
        if (strCmd == CommandIds.i2) {
            val type = bundle.getString("sub-type")
            // A missing sub-type is null, and the null-safe equals returns false, so that case
            // falls through without any action.
            if (type.equals("picture", ignoreCase = true)) {
                startWordDesignPictureIntent()
                return
            } else if (type.equals("take-picture", ignoreCase = true)) {
                // When isCameraPermissionDeclared reports true, the flow goes through
                // checkCameraPermission and returns. The direct launch below runs only otherwise.
                // The first argument tells the capture flows apart (1 here, 0 for the action-bar
                // picture commands, 2 for slide background, 3 below).
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(1, false)
                    return
                }
                startWordDesignTakePictureIntent()
                return
            }
        } else {
            if (strCmd.equals(CommandIds.O, ignoreCase = true)) {
                mDocFunction!!.dispatchEvent(
                        EventCategory.ACTIONBAR_EVENT, 3, false, true
                )
                return
            } else if (strCmd.equals(CommandIds.P, ignoreCase = true)) {
                // The direct dispatch here and the one for CommandIds.P1 differ only in the third
                // argument, which matches the boolean passed to checkCameraPermission.
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(0, false)
                    return
                }
                mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 2, false)
                return
            } else if (strCmd.equals(CommandIds.P1, ignoreCase = true)) {
                val type = bundle.getString("type")
                // An empty or missing type leaves this command without any action.
                if (!TextUtils.isEmpty(type)) {
                    // Cropping mode is switched off before a picture is inserted or captured.
                    if (EvInterface.getInterface().IGetCroppingMode()) {
                        EvInterface.getInterface().ISetCroppingMode(0, 1)
                    }
                    if (type.equals("picture", ignoreCase = true)) {
                        mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 3, true, true)
                        return
                    } else if (type.equals("take-picture", ignoreCase = true)) {
                        if (isCameraPermissionDeclared(requireContext())) {
                            checkCameraPermission(0, true)
                            return
                        }
                        mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 2, true)
                        return
                    }
                }
            } else if (strCmd == CommandIds.n3) {
                startSlideBackgroundPictureIntent()
                return
            } else if (strCmd == CommandIds.o3) {
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(2, false)
                    return
                }
                startSlideBackgroundTakePictureIntent()
                return
            } else if (strCmd == CommandIds.G) {
                // Pen drawing ends before the action mode changes.
                if (isPenDrawMode()) {
                    endPenDraw()
                }
                // Treated as off when missing, which selects FIND mode and hides the ribbon.
                val bShow = bundle.getBoolean("on", false)
                setActionMode(if (bShow) ActionMode2.NORMAL else ActionMode2.FIND)
                setRibbonVisibility(if (bShow) View.VISIBLE else View.GONE)
                return
            } else if (strCmd.equals(CommandIds.q3, ignoreCase = true)) {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 8, false, false)
                return
            } else if (strCmd == CommandIds.r3) {
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(3, false)
                    return
                }
                mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 1)
                return
            } else if (strCmd.equals(CommandIds.f5, ignoreCase = true)) {
                onBackStageMenuTouched()
                return
            }
        }
    }

    fun onUiModeChanged(bDark: Boolean, newConfig: Configuration?) {
        // The flag is stored only at the end of this block. A repeated call with the same mode
        // does nothing, and nothing changes when B2BConfig disables dark mode.
        if ((mIsUINightMode != bDark) && B2BConfig.USE_DarkMode()) {
            val nDocType = mDocInfo!!.docTypeCode
            // Doc types 9 and 5 always pass true. Other types pass true only outside view mode.
            if (nDocType != 9 && nDocType != 5) {
                changeStatusBar(!isViewMode(), getStatusBarColor(nDocType))
            } else {
                changeStatusBar(true, getStatusBarColor(nDocType))
            }
            val mainActionBar = mainActionBar
            val popoverView = mainActionBar.popoverView
            val context = mainActionBar.context
            if (popoverView != null) {
                popoverView.setBackgroundColor(context.resources.getColor(R.color.common_popover_bg, null))
            }
            // ColorStateList picks the first matching state, so enabled items take the first color
            // and disabled items the second.
            val colorStates = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
            val textColors = intArrayOf(
                    context.getColor(R.color.bookmark_edit_text),
                    context.getColor(R.color.bookmark_edit_text_disabled)
            )
            val colorStateList = ColorStateList(colorStates, textColors)
            val navigationView = mainActionBar.navigationView
            navigationView?.setItemTextColor(colorStateList)

            mainActionBar.applyColors(context, mainActionBar.colorTarget)

            // # 1st. Main Action Bar
            // # 1.1 Title 색상 변경
            val titleManager = mainActionBar.titleManager
            if (titleManager != null) {
                titleManager.viewTitleColor = context.resources.getColor(R.color.actionbar_title_view_color, null)
                titleManager.editTitleColor = context.resources.getColor(R.color.actionbar_title_edit_color, null)
                val editTextColor = titleManager.editTitleColor
                val isEditMode = titleManager.isEditMode
                val titleView = titleManager.titleView
                val mainToolbar = titleManager.mainToolbar
                if (isEditMode) {
                    mainToolbar?.setTitleTextColor(titleManager.viewTitleColor)
                    titleView.setTextColor(titleManager.viewTitleColor)
                } else {
                    mainToolbar?.setTitleTextColor(editTextColor)
                    titleView.setTextColor(titleManager.editTitleColor)
                }
                titleManager.updateNavigationIcon()
                ActionBarTitleManager.refreshNavigationIcon(titleManager)
            }

            // # 1.2 Colorstate Icon 색상 변경
            val actionbarItemColorStates = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
            val viewColors = intArrayOf(context.getColor(R.color.actionbar_item_view), context.getColor(R.color.actionbar_item_view_disable))
            val viewColorList = ColorStateList(actionbarItemColorStates, viewColors)
            mainActionBar.setMenuIcon(
                    9,
                    R.drawable.p7_ico_search_gray,
                    viewColorList
            )
            mainActionBar.setMenuIcon(
                    17,
                    R.drawable.p7_ico_edit,
                    viewColorList
            )
            mainActionBar.setMenuIcon(
                    7,
                    R.drawable.p7_ico_slideshow_gray,
                    viewColorList
            )
            if (Utils.isPhone(context)) {
                mainActionBar.setMenuIcon(
                        5,
                        R.drawable.p7_ico_mobileview_gray,
                        viewColorList
                )
                mainActionBar.refreshPhoneMenu()
            } else {
                mainActionBar.setMenuIcon(
                        5,
                        R.drawable.p7_ico_read_gray,
                        viewColorList
                )
            }
            //  # 1.3 Colorstate Icon 색상 변경 onlyEdit
            val colorStatesOnlyEdit = arrayOf(intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled))
            val viewColorsOnlyEdit = intArrayOf(
                    context.getColor(R.color.actionbar_item_edit),
                    context.getColor(R.color.actionbar_item_edit_disable)
            )
            val viewColorListOnlyEdit = ColorStateList(colorStatesOnlyEdit, viewColorsOnlyEdit)
            mainActionBar.setMenuIcon(
                    16,
                    R.drawable.p7_ico_search,
                    viewColorListOnlyEdit
            )
            mainActionBar.setMenuIcon(
                    18,
                    R.drawable.p7_ico_view,
                    viewColorListOnlyEdit
            )
            mainActionBar.setMenuIcon(
                    8,
                    R.drawable.p7_ico_slideshow,
                    viewColorListOnlyEdit
            )

            // # 1.4 CheckableIcon
            val checkStates = arrayOf(intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_enabled))
            val checkColor = intArrayOf(context.getColor(R.color.actionbar_item_view), context.getColor(R.color.actionbar_item_edit))
            val checkColorList = ColorStateList(checkStates, checkColor)

            // # 1.5 color 침범된 코드 색상변경
            val toolbar = mainActionBar.toolbar
            if (toolbar != null && toolbar.overflowIcon != null) {
                val actionBarToolbar = mainActionBar.toolbar
                if (actionBarToolbar != null) {
                    val overFlowIcon = actionBarToolbar.overflowIcon
                    overFlowIcon?.setTintList(checkColorList)
                }
            }

            // # 1.4 DivderView 색상 변경
            val dividerView = mainActionBar.dividerView
            dividerView?.setBackgroundColor(context.resources.getColor(R.color.actionbar_divider, null))
            if (Utils.isTablet(context)) {
                mainActionBar.refreshTabletMenu()
            }

            // # Pen Icon
            mainActionBar.setRibbonIcon(258, R.drawable.ribbon_big_ico_draw)
            mainActionBar.setRibbonIcon(259, R.drawable.ribbon_big_ico_showink)
            mainActionBar.setRibbonIcon(260, R.drawable.ribbon_big_ico_draw)
            mainActionBar.setRibbonIcon(261, R.drawable.ribbon_big_ico_pdf_annotationview)
            mainActionBar.setRibbonIcon(263, R.drawable.ribbon_big_ico_calculate_now)

            // # Screenshot Icon
            mainActionBar.setRibbonIcon(264, R.drawable.ribbon_big_ico_screenshot)

            // # sheet
            mainActionBar.setRibbonIcon(149, R.drawable.ribbon_big_ico_slidenote)
            mainActionBar.setRibbonIcon(150, R.drawable.ribbon_big_ico_movepage)
            mainActionBar.setRibbonIcon(151, R.drawable.ribbon_big_ico_freeze)
            mainActionBar.setRibbonIcon(152, R.drawable.ribbon_big_ico_gotocell)

            // # 2nd. Find & Replace ToolBar
            val findReplaceToolbar = mainActionBar.findReplaceBar
            if (findReplaceToolbar != null) {
                findReplaceToolbar.updateEditTextColor(findReplaceToolbar.findEditText)
                findReplaceToolbar.updateEditTextColor(findReplaceToolbar.replaceEditText)

                val optionPopup = mainActionBar.searchOptionPopup
                if (optionPopup != null) {
                    val ctx = optionPopup.context
                    val layout = optionPopup.layout
                    layout?.setBackgroundColor(ctx.getColor(R.color.common_popover_bg))
                    val title = optionPopup.titleView
                    title?.setTextColor(ctx.getColor(R.color.common_popover_title_text))

                    val line = optionPopup.lineView
                    line?.setBackgroundColor(ctx.getColor(R.color.divider_background_color))

                    val closeTxt = optionPopup.closeTextView
                    closeTxt?.setTextColor(ctx.getColorStateList(R.color.actionbar_menu_text_color))
                    (optionPopup.listView.adapter as PopoverListAdapter).notifyDataSetChanged()
                }

                // # ActionBar MoveIcon
                val itemColorStates = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
                val viewColorsFindMove = intArrayOf(context.getColor(R.color.actionbar_item_view), context.getColor(R.color.actionbar_item_view_disable))
                val viewColorListFindMove = ColorStateList(itemColorStates, viewColorsFindMove)
                mainActionBar.setMenuIcon(33, R.drawable.p7_ico_line_arrow_left_gray, viewColorListFindMove)
                mainActionBar.setMenuIcon(35, R.drawable.p7_ico_line_arrow_right_gray, viewColorListFindMove)
                mainActionBar.setMenuIcon(39, R.drawable.p7_ico_setting_gray, viewColorListFindMove)

                // #  ActionBar MoveIcon Alternate
                val itemColorStatesAlternate = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
                val viewColorsAlternate = intArrayOf(context.getColor(R.color.actionbar_item_edit), context.getColor(R.color.actionbar_item_edit_disable))
                val viewColorListAlternate = ColorStateList(itemColorStatesAlternate, viewColorsAlternate)
                mainActionBar.setMenuIcon(34, R.drawable.p7_ico_line_arrow_left, viewColorListAlternate)
                mainActionBar.setMenuIcon(36, R.drawable.p7_ico_line_arrow_right, viewColorListAlternate)
            }

            // 리소스 캐시 해제
            val resourceWrapper = AppHelper.getInstance()
            val registry = resourceWrapper.target as PrimitiveRegistry?
            if (registry != null) {
                registry.wrappers?.clear()
            }
            resourceWrapper.target = null
            AppHelper.sInstance = null
            // Recorded before the document is switched, so the next call compares against the new
            // mode.
            mIsUINightMode = bDark
            setNightModeInDoc(bDark)
        }
    }

    fun onUpdateGesture() {}

    /**
     * Runs only when document info exists and isModified is false. On gaining focus, the engine
     * handle is refreshed before the listener is registered again, so the listener is attached to
     * the refreshed handle.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val docInfo = mDocInfo
        if (docInfo != null && !docInfo.isModified) {
            if (hasFocus) {
                val docFunction = mDocFunction
                if (docFunction != null) {
                    docFunction.executeCommand(DocCommand.UPDATE_ENGINE_HANDLE)
                    setEngineListener()
                }
            }

            // Orientation Change시 Focus 처리
            if (!(mDocInfo!!.formatCode == 3
                            || mDocInfo!!.formatCode == 4
                            || mDocInfo!!.formatCode == 15)) {
                if (mCanChangeFocus) {
                    val width = mSurfaceView!!.width
                    val height = mSurfaceView!!.height
                    // A surface that is not yet laid out reports zero size. Returning here also
                    // skips the mIsOfficeFocus update below, so the stored focus stays at its
                    // previous value.
                    if (width <= 0 || height <= 0) {
                        return
                    }
                    val conf = resources.configuration
                    // The engine takes 1 for landscape and 0 for every other orientation,
                    // including square and undefined.
                    val orientation = if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0
                    EvInterface.getInterface().IChangeScreen(orientation, width, height, 0)
                }
            }
            mIsOfficeFocus = hasFocus
        }
    }

    /**
     * Fills the command parameters with the current document and selection state.
     */
    fun prepareCommandParams(command: String?, param: Bundle) {
        // mDocInfo and mDocFunction must be set before this is called, or these lines throw.
        param.putInt("doc-type", mDocInfo!!.docTypeCode)
        param.putInt("doc-ext-type", mDocInfo!!.formatCode)
        param.putBoolean("view_mode", mDocFunction!!.isViewMode)


        // Object-type keys are added only when their helpers exist, so receivers must cope with
        // their absence.
        if (mRibbonUpdateHelper != null) {
            param.putInt("object-type", mRibbonUpdateHelper!!.mode)
            param.putInt("contextual-object-type", mRibbonUpdateHelper!!.sheetFlag)
        }
        if (mGestureCtrl != null) {
            param.putInt("ui-object-type", mGestureCtrl!!.helper.getObjectType())
        }
        if (command == CommandIds.J0) {
            // Stays 0 when nothing is selected or the page index is not 2, 4 or 5.
            var angle = 0
            // mGestureCtrl must be non-null for this command even though the key above is guarded.
            val selectedObject = mGestureCtrl!!.helper.selectedObject
            if (selectedObject != null) {
                if (selectedObject.pageIndex == 2) {
                    val info = mGestureCtrl!!.helper.frameState
                    angle = info.rotateAngle
                } else if (selectedObject.pageIndex == 4) {
                    val info = mGestureCtrl!!.helper.selectionState
                    angle = info.rotateAngle
                } else if (selectedObject.pageIndex == 5) {
                    val pointInfo = mGestureCtrl!!.helper.objectInfoArray
                    // 모든 객체의 회전 각도가 같지 않으면 -1
                    angle = pointInfo.points.get(0).nRotateAngle
                    // The angle is -1 when any selected object differs from the first. For angles
                    // 30, 30, 45 the loop breaks at the third object and reports -1. For 30, 30 it
                    // reports 30.
                    for (i in 1 until pointInfo.pointCount) {
                        if (pointInfo.points.get(0).nRotateAngle != pointInfo.points.get(i).nRotateAngle) {
                            angle = -1
                            break
                        }
                    }
                }
            }
            param.putInt("angle", angle)
            val pointInfo = mGestureCtrl!!.helper.objectInfoArray
            if (pointInfo != null) {
                // True only for two or more objects. Zero and one both give false.
                param.putBoolean("multi-objects", !(pointInfo.pointCount <= 1))
            }
            // The same key is used to collect the shape info and to read it back. Changing one
            // without the other leaves the size unset.
            val shapeCollector = EvShapeInfoCollector.collectShapeInfo(16384)
            if (shapeCollector != null) {
                val size = shapeCollector[16384] as EV.SHAPE_SIZE?
                if (size != null) {
                    param.putBoolean("lock-aspect-ratio", size.bNoChangeAspect)
                    param.putInt("width", size.nWidth.toInt())
                    param.putInt("height", size.nHeight.toInt())
                    // The early return is harmless here because nothing follows in this branch.
                    // Width and height are truncated toward zero by toInt().
                    return
                }
            }
        } else if (command == CommandIds.K0) {
            val shapeCollector = EvShapeInfoCollector.collectShapeInfo(16384)
            if (shapeCollector != null) {
                val size = shapeCollector[16384] as EV.SHAPE_SIZE?
                if (size != null) {
                    param.putBoolean("lock-aspect-ratio", size.bNoChangeAspect)
                    param.putInt("width", size.nWidth.toInt())
                    param.putInt("height", size.nHeight.toInt())
                    return
                }
            }
        } else if (command == CommandIds.S) {
            KeyboardUtils.putAllExtras(
                    param,
                    getProperties(if (mDocInfo!!.isFormat2) CommandIds.U4 else CommandIds.T4)
            )
            return
        } else if (command.equals(CommandIds.y5, ignoreCase = true)) {
            param.putInt("object_count", EvInterface.getInterface().IGetCurrentSelectedObjectCount())
            return
        } else if (command == CommandIds.l5) {
            param.putString("type", mFingerDrawingPrevPenMode)
            return
        } else if (command == CommandIds.L5 || command == CommandIds.M5) {
            // send file path. Filename can be same if it is on different path.
            param.putString("key_current_file", mDocInfo!!.path)
        }
    }

    /**
     * 자식 프래그먼트 제거
     *
     * !주의 : 현재 Activity에 붙은 것은 getSupportFragmentManager
     *
     * @param tag
     */
    fun removeChildFragment(tag: String) {
        // When no child fragment matches the tag, nothing is committed.
        val childFragment = childFragmentManager.E(tag)
        if (childFragment != null) {
            childFragmentManager.beginTransaction()
                    .o(childFragment)
                    .i()
        }
    }

    fun saveDocumentForOfficeAPI(strNewPath: String?) {
        if (mDocInfo == null || TextUtils.isEmpty(strNewPath)) {
            CMLog.i("DocumentFragment", "[saveDocumentForOfficeAPI] mDocInfo == null || TextUtils." +
                    "isEmpty(strNewPath)")
            return
        }
        // Saving goes ahead only for a converted document that is neither modified nor editable.
        // The log labels below do not match the property names.
        if (!mDocInfo!!.isConverted || mDocInfo!!.isModified || mDocInfo!!.isCanEdit) {
            CMLog.i("DocumentFragment", "[saveDocumentForOfficeAPI] isTotalLoadComplete : " + mDocInfo!!.isConverted + ", isDocClosed() : " +
                    mDocInfo!!.isModified + ", isSaving() : " +
                    mDocInfo!!.isCanEdit)
            return
        }
        val strOriPath = mDocInfo!!.path
        val oriExtType = FileExtFinder.getInstance().getType(strOriPath)
        val newExtType = FileExtFinder.getInstance().getType(strNewPath)
        // The new path must have the same file type as the current one. A save that would only
        // change the type is refused.
        if (oriExtType != newExtType) {
            CMLog.i("DocumentFragment", "[saveDocumentForOfficeAPI] oriExtType != newExtType")
            return
        }
        //EV set.
        if (mDocInfo!!.pageIndex == 1 || mDocInfo!!.pageIndex == 2 || mDocInfo!!.pageIndex == 3) {
            // ISetSummaryData : set the author summary data.
            EvInterface.getInterface().ISetSummaryData(2, null, B2BConfig.Get_DocumentAuthor(applicationContext), null)
        }
        EvInterface.getInterface().ISetSummaryData(4, null, null, B2BConfig.Get_DocumentAuthor(applicationContext))
        // These flags and the title are updated before the engine saves. They stay changed
        // whatever the save call does.
        mDocInfo!!.canEdit = true
        mDocInfo!!.canSave = true
        mDocInfo!!.title = strNewPath // set new file name.
        // The engine receives 0 when isFormatSet is true and 2 otherwise.
        val nKeepFormat: Int = if (mDocInfo!!.isFormatSet) 0 else 2
        EvInterface.getInterface().ISaveDocument(strNewPath, nKeepFormat)

        // Close Temp file. Update with new file.
        EvInterface.getInterface().DeleteOpenedFileList(strOriPath)
        EvInterface.getInterface().AddOpenedFileList(strNewPath, mDocInfo!!.tempPath)
    }

    fun setActionMode(mode: ActionMode2) {
        // mSurfaceView must be set before this is called, or it throws.
        mSurfaceView!!.setActionMode(mode)
    }

    fun setActionSubMode(state: FindState) {
        mSurfaceView!!.setActionSubMode(state)
    }


}
