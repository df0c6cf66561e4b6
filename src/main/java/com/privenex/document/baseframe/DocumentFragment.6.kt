package com.privenex.document.baseframe

import android.view.MotionEvent
import android.view.View
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface
import com.privenex.office.evengine.EvInterface
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.branovex.ResourceIds
import com.privenex.util.Utils
import unnamed.ActivityMessageListener
import unnamed.AltKeyListener
import unnamed.BitmapRenderer
import unnamed.KeyboardUtils
import unnamed.PhSurfaceView
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper

/**
 * Base class of the document fragments.
 *
 * Handles events from the ribbon, commands and the mouse.
 */
abstract class DocumentFragment : CommonFragment(),
    ResStringProvider,
    BitmapRenderer,
    BranoVexOpenInfoInterface.OpenInfoInterface,
    ActivityMessageListener,
    CommandListener,
    RibbonListener,
    AltKeyListener,
    RibbonDropDownListener,
    CalculatorPanel.CalculatorListener,
    NavigationPanel.OnNavigationItemSelectedListener {

    /** The surface view */
    protected lateinit var mSurfaceView: PhSurfaceView

    // document view info
    protected lateinit var mDocInfo: PhDocViewInfo

    /** The helper to update the ribbon UI. */
    protected var mRibbonUpdateHelper: RibbonUpdateHelper? = null

    /**
     * Handles mouse wheel scroll events.
     *
     * Without Ctrl the wheel scrolls the document or moves the slide; with Ctrl it zooms.
     */
    fun onGenericMotionEvent(event: MotionEvent) : Boolean{
        // Only this one action value is handled; any other motion event returns false at once and
        // nothing is sent to the engine.
        if(event.action != 8){
            return false
        }
        val metaState = event.metaState
        // The meta state is compared for equality, not tested bit by bit, so Ctrl held together
        // with any other modifier or lock state does not count as Ctrl and the wheel scrolls
        // instead of zooming.
        val isLeftCtrlPressed = metaState == 12288
        val isRightCtrlPressed = metaState == 20480
        val yScroll = event.getAxisValue(9)
        // mDocInfo must be set before a wheel event reaches this branch, or the lateinit access
        // throws. mSurfaceView is needed only for document type 3.
        if (!isLeftCtrlPressed && !isRightCtrlPressed) {
            // requireActivity throws when the fragment has no activity.
            val displayDpi = Utils.getDensityDpi(requireActivity())
            // The scroll step grows with screen density, 40 at a density of 240. For example, 480
            // dpi gives 80 and 160 dpi gives round(26.67) = 27.
            val nScrollSize =
                Math.round(40.0f * displayDpi.toFloat() / 240.0f)
            // The current and total page are read from the engine config on every wheel event.
            // They are only used by the type 3 edge checks.
            val curPage = EvInterface.getInterface().IGetConfig().nCurPage
            val nTotalPage = EvInterface.getInterface().IGetConfig().nTotalPages
            // Type 2 scrolls with a first argument that depends on the direction, while the other
            // types below always pass 6.
            if (mDocInfo.docTypeCode == 2) {
                // A negative wheel value scrolls by +nScrollSize and any other value scrolls by
                // -nScrollSize, so a value of exactly zero still scrolls.
                if (yScroll < 0.0f) {
                    EvInterface.getInterface().IScroll(1, 40, 0, nScrollSize, 0)
                } else {
                    EvInterface.getInterface().IScroll(0, 40, 0, -nScrollSize, 0)
                }
                // Every branch returns false, including the ones that have already scrolled,
                // changed page or zoomed.
                return false
            } else {
                if (mDocInfo.docTypeCode == 3) {
                    val info = EvInterface.getInterface().EV().getPPTScrollInfoEditor()
                    // The info object is read only after it has been passed to
                    // IGetPPTScrollInfo_Editor, so the edge checks use the current scroll
                    // position.
                    EvInterface.getInterface().IGetPPTScrollInfo_Editor(info)
                    // At the top edge, with a positive wheel value and a page before the current
                    // one, the wheel changes page instead of scrolling. On the first page the
                    // wheel falls through to the ordinary scroll below.
                    if (info.nCurPosY <= 0 && yScroll > 0.0f && curPage > 1) {
                        EvInterface.getInterface().IMovePage(1, 0)
                        return false
                    }
                    // At the bottom edge the wheel changes page instead of scrolling, but only
                    // when the scroll position plus the surface height reaches the content height,
                    // the wheel value is negative and a later page exists. For example, a content
                    // height of 2000, a surface height of 800 and a position of 1200 qualify.
                    if (info.nHeight <= mSurfaceView.getHeight() + info.nCurPosY && yScroll < 0.0f && curPage < nTotalPage) {
                        EvInterface.getInterface().IMovePage(3, 0)
                        return false
                    }
                }
                // Every document type except 2 reaches this scroll, including type 3 when neither
                // page edge condition held.
                if (yScroll < 0.0f) {
                    EvInterface.getInterface()
                        .IScroll(
                            6, 40, 0,
                            nScrollSize, 0
                        )
                } else {
                    EvInterface.getInterface()
                        .IScroll(
                            6, 40, 0,
                            -nScrollSize, 0
                        )
                }
                return false
            }
        }else{
            // In zoom mode a wheel value of zero does nothing, unlike the scroll branches.
            if (yScroll > 0.0f) {
                this.onMouseWheelZoomUp()
            } else if (yScroll < 0.0f) {
                this.onMouseWheelZoomDown()
            }
            return false
        }
    }


    /**
     * This is event to get resource strings by given ID.
     *
     * @param uid The unique ID to indicate a resource string
     * @return The string, or an empty string for an unknown ID
     */
    override fun onGetResStringID(uid: Int): String {
        // Any ID that is not listed falls through to the empty string below, so callers get ""
        // rather than an exception for an unknown ID.
        when (uid) {
            379 -> return resources.getString(ResourceIds.string.string_chart_data_ver_item)
            // IDs 380 and 352 both return string_chart_data_ver_column.
            380 -> return resources.getString(ResourceIds.string.string_chart_data_ver_column)
            1 -> return resources.getString(ResourceIds.string.po_new_ppt_add_title)
            2 -> return resources.getString(ResourceIds.string.po_new_ppt_add_subtitle)
            3 -> return resources.getString(ResourceIds.string.po_new_ppt_add_text)
            4 -> return resources.getString(ResourceIds.string.ribbon_enter_text)
            16 -> return resources.getString(ResourceIds.string.string_slide_type_chart)
            17 -> return resources.getString(ResourceIds.string.string_slide_type_table)
            18 -> return resources.getString(ResourceIds.string.string_slide_type_media)
            19 -> return resources.getString(ResourceIds.string.string_slide_type_picture)
            20 -> return resources.getString(ResourceIds.string.string_slide_type_camera)
            22 -> return resources.getString(ResourceIds.string.string_slide_master_type_master_title)
            23 -> return resources.getString(ResourceIds.string.string_slide_master_type_master_subtitle)
            24 -> return resources.getString(ResourceIds.string.ribbon_category_tab_contextual_chart)
            25 -> return resources.getString(ResourceIds.string.ribbon_category_tab_contextual_table)
            26 -> return resources.getString(ResourceIds.string.string_slide_master_type_media)
            27 -> return resources.getString(ResourceIds.string.ribbon_category_tab_contextual_image)
            28 -> return resources.getString(ResourceIds.string.ribbon_take_picture)
            30 -> return resources.getString(ResourceIds.string.ribbon_word_footer)
            31 -> return resources.getString(ResourceIds.string.string_slide_master_name_office_theme)
            32 -> return resources.getString(ResourceIds.string.string_slide_master_name_title)
            33 -> return resources.getString(ResourceIds.string.string_slide_master_name_obj)
            34 -> return resources.getString(ResourceIds.string.string_slide_master_name_sechead)
            35 -> return resources.getString(ResourceIds.string.string_slide_master_name_twoobj)
            36 -> return resources.getString(ResourceIds.string.string_slide_master_name_twotext_twoobj)
            37 -> return resources.getString(ResourceIds.string.string_slide_master_name_titleonly)
            38 -> return resources.getString(ResourceIds.string.fm_msg_blank)
            39 -> return resources.getString(ResourceIds.string.string_slide_master_name_objtx)
            40 -> return resources.getString(ResourceIds.string.string_slide_master_name_pictx)
            41 -> return resources.getString(ResourceIds.string.string_slide_master_name_vertx)
            42 -> return resources.getString(ResourceIds.string.string_slide_master_name_vertitle_and_tx)
            44 -> return resources.getString(ResourceIds.string.string_slide_master_object_1_depth)
            45 -> return resources.getString(ResourceIds.string.string_slide_master_object_2_depth)
            46 -> return resources.getString(ResourceIds.string.string_slide_master_object_3_depth)
            47 -> return resources.getString(ResourceIds.string.string_slide_master_object_4_depth)
            48 -> return resources.getString(ResourceIds.string.string_slide_master_object_5_depth)
            49 -> return resources.getString(ResourceIds.string.string_slide_master_name_user_design)
            82 -> return resources.getString(ResourceIds.string.string_word_no_table_contents_found)
            // Quick Table
            400 -> return resources.getString(ResourceIds.string.word_quick_table_1_DECEMBER)
            401 -> return resources.getString(ResourceIds.string.word_quick_table_2_MAY)
            402 -> return resources.getString(ResourceIds.string.word_quick_table_3_MON)
            403 -> return resources.getString(ResourceIds.string.word_quick_table_3_TUE)
            404 -> return resources.getString(ResourceIds.string.word_quick_table_3_WED)
            405 -> return resources.getString(ResourceIds.string.word_quick_table_3_THU)
            406 -> return resources.getString(ResourceIds.string.word_quick_table_3_FRI)
            407 -> return resources.getString(ResourceIds.string.word_quick_table_3_SAT)
            408 -> return resources.getString(ResourceIds.string.word_quick_table_3_SUN)
            409 -> return resources.getString(ResourceIds.string.word_quick_table_4_MONDAY)
            410 -> return resources.getString(ResourceIds.string.word_quick_table_4_TUESDAY)
            411 -> return resources.getString(ResourceIds.string.word_quick_table_4_WEDNESDAY)
            412 -> return resources.getString(ResourceIds.string.word_quick_table_4_THURSDAY)
            413 -> return resources.getString(ResourceIds.string.word_quick_table_4_FRIDAY)
            414 -> return resources.getString(ResourceIds.string.word_quick_table_4_SATURDAY)
            415 -> return resources.getString(ResourceIds.string.word_quick_table_4_SUNDAY)
            416 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_COLLEGE)
            417 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_NEW_STUDENTS)
            418 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_GRADUATING_STUDENTS)
            419 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_UNDERGRADUATE)
            420 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_CHANGE)
            421 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_CEDAR_UNIVERSITY)
            422 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_ELM_COLLEGE)
            423 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_MAPLE_ACADEMY)
            424 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_PINE_COLLEGE)
            425 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_OAK_INSTITUTE)
            426 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_GRADUATE)
            427 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_TOTAL)
            428 -> return resources.getString(ResourceIds.string.word_quick_table_7_LETTER_NAME)
            429 -> return resources.getString(ResourceIds.string.word_quick_table_7_UPPERCASE)
            430 -> return resources.getString(ResourceIds.string.word_quick_table_7_LOWERCASE)
            431 -> return resources.getString(ResourceIds.string.word_quick_table_7_ALPHA)
            432 -> return resources.getString(ResourceIds.string.word_quick_table_7_NU)
            433 -> return resources.getString(ResourceIds.string.word_quick_table_7_BETA)
            434 -> return resources.getString(ResourceIds.string.word_quick_table_7_XI)
            435 -> return resources.getString(ResourceIds.string.word_quick_table_7_GAMMA)
            436 -> return resources.getString(ResourceIds.string.word_quick_table_7_OMICRON)
            437 -> return resources.getString(ResourceIds.string.word_quick_table_7_DELTA)
            438 -> return resources.getString(ResourceIds.string.word_quick_table_7_PI)
            439 -> return resources.getString(ResourceIds.string.word_quick_table_7_EPSILON)
            440 -> return resources.getString(ResourceIds.string.word_quick_table_7_RHO)
            441 -> return resources.getString(ResourceIds.string.word_quick_table_7_ZETA)
            442 -> return resources.getString(ResourceIds.string.word_quick_table_7_SIGMA)
            443 -> return resources.getString(ResourceIds.string.word_quick_table_7_ETA)
            444 -> return resources.getString(ResourceIds.string.word_quick_table_7_TAU)
            445 -> return resources.getString(ResourceIds.string.word_quick_table_7_THETA)
            446 -> return resources.getString(ResourceIds.string.word_quick_table_7_UPSILON)
            447 -> return resources.getString(ResourceIds.string.word_quick_table_7_IOTA)
            448 -> return resources.getString(ResourceIds.string.word_quick_table_7_PHI)
            449 -> return resources.getString(ResourceIds.string.word_quick_table_7_KAPPA)
            450 -> return resources.getString(ResourceIds.string.word_quick_table_7_CHI)
            451 -> return resources.getString(ResourceIds.string.word_quick_table_7_LAMBDA)
            452 -> return resources.getString(ResourceIds.string.word_quick_table_7_PSI)
            453 -> return resources.getString(ResourceIds.string.word_quick_table_7_MU)
            454 -> return resources.getString(ResourceIds.string.word_quick_table_7_OMEGA)
            455 -> return resources.getString(ResourceIds.string.word_quick_table_8_ITEM)
            456 -> return resources.getString(ResourceIds.string.word_quick_table_8_NEEDED)
            457 -> return resources.getString(ResourceIds.string.word_quick_table_8_BOOKS)
            458 -> return resources.getString(ResourceIds.string.word_quick_table_8_MAGAZINES)
            459 -> return resources.getString(ResourceIds.string.word_quick_table_8_NOTEBOOKS)
            460 -> return resources.getString(ResourceIds.string.word_quick_table_8_PAPER_PADS)
            461 -> return resources.getString(ResourceIds.string.word_quick_table_8_PENS)
            462 -> return resources.getString(ResourceIds.string.word_quick_table_8_PENCLIS)
            463 -> return resources.getString(ResourceIds.string.word_quick_table_8_HIGHLIGHTER)
            464 -> return resources.getString(ResourceIds.string.word_quick_table_8_2_COLORS)
            465 -> return resources.getString(ResourceIds.string.word_quick_table_8_SCISSORS)
            466 -> return resources.getString(ResourceIds.string.word_quick_table_8_1_PAIRS)
            467 -> return resources.getString(ResourceIds.string.word_quick_table_9_CITY)
            468 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_A)
            469 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_B)
            470 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_C)
            471 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_D)
            472 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_E)
            473 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_TITLE)
            474 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_NSOURCE)
            475 -> return resources.getString(ResourceIds.string.word_quick_table_8_TITLE)
            // Chart
            350 -> return resources.getString(ResourceIds.string.cm_chart_title)
            351 -> return resources.getString(ResourceIds.string.cm_chart_axis_title)
            352 -> return resources.getString(ResourceIds.string.string_chart_data_ver_column)
            353 -> return resources.getString(ResourceIds.string.ribbon_etc)
            // Breaks
            522 -> return resources.getString(ResourceIds.string.ribbon_word_split_page_break)
            523 -> return resources.getString(ResourceIds.string.str_word_columbreak)
            524 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_nextpage)
            525 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_continuous)
            526 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_evenpage)
            527 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_oddpage)
            528 -> return resources.getString(ResourceIds.string.str_word_end_of_section)
            // Sheet header and footer
            957 -> return getString(ResourceIds.string.sheet_header_footer_page)
            958 -> return getString(ResourceIds.string.sheet_header_footer_pages)
            959 -> return getString(ResourceIds.string.sheet_header_footer_date)
            960 -> return getString(ResourceIds.string.sheet_header_footer_time)
            961 -> return getString(ResourceIds.string.sheet_header_footer_book_path)
            962 -> return getString(ResourceIds.string.sheet_header_footer_book_name)
            963 -> return getString(ResourceIds.string.sheet_header_footer_sheet_name)
            964 -> return getString(ResourceIds.string.sheet_header_footer_picture)
            // IDs 965 to 976 return the slide quick table month names even though they are listed
            // under the sheet header and footer group.
            965 -> return resources.getString(ResourceIds.string.slide_quick_table_january)
            966 -> return resources.getString(ResourceIds.string.slide_quick_table_february)
            967 -> return resources.getString(ResourceIds.string.slide_quick_table_march)
            968 -> return resources.getString(ResourceIds.string.slide_quick_table_april)
            969 -> return resources.getString(ResourceIds.string.slide_quick_table_may)
            970 -> return resources.getString(ResourceIds.string.slide_quick_table_june)
            971 -> return resources.getString(ResourceIds.string.slide_quick_table_july)
            972 -> return resources.getString(ResourceIds.string.slide_quick_table_august)
            973 -> return resources.getString(ResourceIds.string.slide_quick_table_september)
            974 -> return resources.getString(ResourceIds.string.slide_quick_table_october)
            975 -> return resources.getString(ResourceIds.string.slide_quick_table_november)
            976 -> return resources.getString(ResourceIds.string.slide_quick_table_december)
        }
        return ""
    }

    /**
     * This is event to hide the keyboard.
     */
    override fun onHideKeyboard(v: View) {
        // The keyboard is hidden through the window token of the given view, so that view must be
        // attached to a window for the call to have a target.
        KeyboardUtils.hideKeyboard(getApplicationContext(), v.getWindowToken())
    }

    /**
     * Only an nInitInstance of 1 refreshes the ribbon, and only the "home" part of it; every other
     * value is ignored.
     */
    fun onInitComplete(nInitInstance: Int) {
        if (nInitInstance == 1) {
            // The ribbon helper is optional, so when it has not been set the init notification has
            // no effect.
            if(mRibbonUpdateHelper != null){
                mRibbonUpdateHelper!!.update("home")
            }
        }
    }
}
