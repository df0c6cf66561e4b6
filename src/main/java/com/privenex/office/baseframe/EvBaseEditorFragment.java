/*
 * Adds editing behaviour on top of the document viewer fragment. UI commands, inline-menu actions,
 * engine messages, activity results and hardware-key shortcuts become calls on the engine
 * interface (mEvInterface or EvInterface) or on the command managers. Freeform-shape insertion
 * runs as a small state machine across onCommand, dispatchTouchEvent, onStartInsertFreeformShape
 * and onEndInsertFreeformShape, keyed by mInsertingFreeformShape and the current action mode.
 * Spell checking links a stored word position, the inline menu, the spell-check manager's handler
 * and showSpellPopup. Some flows come in pairs that share state: OnDataChart clears the inline
 * menu's repostEnabled and the chart activity result restores it, and showTouchTableMenu sets an
 * observer flag that the menu's dismiss listener clears.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.toast.ToastManager;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.branovex.common.VideoFrameLayout;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import ui.insertcell.CellEventDialog;
import com.google.android.material.snackbar.Snackbar;
import tasks.MenuTask;

import java.util.Arrays;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.CommandIds;
import unnamed.EditAction;
import unnamed.EvViewController;
import unnamed.GestureHolder;
import unnamed.InputEventQueue;
import unnamed.InputImeProc;
import unnamed.KeyboardUtils;
import unnamed.MainInlineMenu;
import unnamed.IndexMap;
import unnamed.OptionFlags;
import unnamed.PopupShowTask;
import unnamed.RegionListener;
import unnamed.ScreenLayoutInfo;
import unnamed.SpellPopupView;
import unnamed.SuggestionPopup;
import unnamed.TableToolbarPopup;
import unnamed.TouchTableMenu;
import unnamed.ViewAction;

public abstract class EvBaseEditorFragment extends EvBaseViewerFragment implements SpellPopupView {
  /**
   * Tag passed to the debug and error log calls in this class.
   */
  private final String LOG_CAT = "EvBaseEditorFragment";
  /**
   * One-shot request consumed by engine message 5 in onActivityMsgProc: when true, that message
   * shows the IME if the caret reports 1 or 2, then clears the flag.
   */
  protected boolean mBShowIMEAfterScreenChanged = false;
  /**
   * Holds the most recent popup; showSpellPopup builds a new SuggestionPopup on every call and
   * overwrites this reference.
   */
  public SuggestionPopup mWordSpellPopupMenu = null;
  /**
   * Replaced on every showTouchTableMenu call, with a TableToolbarPopup for sheet documents;
   * onUiModeChanged re-lays out and reschedules whichever menu is current.
   */
  public TouchTableMenu mTouchTableMenu = null;
  /**
   * While null, the spell-check inline action does nothing and showSpellPopup skips interrupting
   * the worker.
   */
  protected InputEventQueue mSpellCheckMgr = null;
  /**
   * Reported as the "on" value when the SPELL_CHECK properties are queried.
   */
  public boolean mbSpellCheck;
  public boolean mbTTSCheck;
  public VideoFrameLayout mVideoFrameLayout = null;
  /**
   * Fetched from the view's IME processor in onActivityCreated; onCommand clears its editable
   * buffer after some character-format commands.
   */
  protected InputImeProc mInputProc = null;
  
  /**
   * Only dismissed in finish; released and set to null in onDestroy.
   */
  protected MainInlineMenu mEditorInlineMenu = null;
  
  protected GUIStyleInfo.StyleType mStyleType = GUIStyleInfo.StyleType.eCOMMON;
  
  /**
   * Screen point of the word under spell check; getInlineMenuEnable returns false while it is
   * null, and onInlineMenuEvent reads it to fetch the misspelled word from the engine.
   */
  private Point mSpellCheckWordPosition;

  /**
   * Starts with the spell-check and text-to-speech flags off and no spell-check manager.
   */
  public EvBaseEditorFragment() {
    mbSpellCheck = false;
    mbTTSCheck = false;
    mSpellCheckMgr = null;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The IME processor is fetched once, after the superclass has set up the view.
    mInputProc = mView.getIMEProc();

    if(mView != null)
      mView.setDocViewSurfaceChangedListener(new RegionListener() {
        @Override
        public void onRegionChanged(int x, int y, int width, int height) {
        }
      });
  }

  
  @Override
  public void onUiModeChanged(boolean actionbarAvailable, Configuration newConfig) {
    // After the superclass adapts to the new UI mode, an open table menu is re-laid out and
    // refreshed, and its delayed task is rescheduled.
    super.onUiModeChanged(actionbarAvailable, newConfig);
    if(mTouchTableMenu != null) {
      mTouchTableMenu.refreshLayout();
      mTouchTableMenu.update();
      // The MenuTask is created lazily and then reused, so removeCallbacks below can find and
      // cancel a copy that was posted earlier.
      if(mTouchTableMenu.delayedTask == null) {
        mTouchTableMenu.delayedTask = new MenuTask(15, mTouchTableMenu);
      }
      Handler handler = mTouchTableMenu.handler;
      // Removing before posting keeps at most one pending run; repeated mode changes within 3000
      // ms push the run back each time instead of queueing several.
      handler.removeCallbacks(mTouchTableMenu.delayedTask);
      handler.postDelayed(mTouchTableMenu.delayedTask, 3000L);
    }
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    
    // mPrevTouchType holds the action of the last event that passed through dispatchTouchEvent. If
    // that was a down or a move, a gesture is still open, so an IHIDAction with the last recorded
    // coordinates goes to the engine before the superclass processes the configuration change.
    if(mPrevTouchType == MotionEvent.ACTION_DOWN || mPrevTouchType == MotionEvent.ACTION_MOVE) {
      EvInterface.getInterface().IHIDAction(2, mPrevTouchX, mPrevTouchY, 2, 0, 0);
    }
    super.onConfigurationChanged(newConfig);
  }
  

  
  public void showCellEventDialog(int cellEventType) {
    // The dialog receives the document type code and the requested event type, and it reports back
    // through mEventHandler rather than through a listener interface.
    Bundle bundle = new Bundle();             
    bundle.putInt("doc-type", mDocInfo.getDocTypeCode()); 
    bundle.putInt("cell_event_type", cellEventType); 
    CellEventDialog dialogFragment = new CellEventDialog();
    dialogFragment.handler = mEventHandler;
    dialogFragment.setArguments(bundle);
    dialogFragment.show(getParentFragmentManager(), null);
  }    
  
  /**
   * Bound to the main looper, so the engine cell call runs on the UI thread wherever the message
   * was sent from; messages with any other what value are ignored.
   */
  private final Handler mEventHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        // 50: result of the cell event dialog
        if(msg.what == 50) {
          // msg.arg1 carries the dialog's choice and is passed unchanged as the second argument of
          // ICellInsertDelete.
          mEvInterface.ICellInsertDelete(2, msg.arg1);
        }
      }            
  }; 

  public abstract boolean hasClipboardData();

  @Override
  public ActionResult onCommand(final String cmd, Bundle bundle) {
    // Pre-dispatch step: a freeform-shape command arms the insertion state, and selection or
    // clipboard commands end multi-selection, all before the superclass handles the command.
    if(cmd.equals(CommandIds.INSERT_FREEFORM_SHAPE)) {
      turnOffMultiSelection();
      int type = bundle.getInt("type");
      // 110: curve, 111: freestyle, 112: free curve
      if(type == 110 || type == 111 || type == 112) {
        // The snackbar appears only when switching to a different shape type. For example, sending
        // 111 twice shows the freestyle hint once, and the command that onStartInsertFreeformShape
        // re-sends with the same type shows nothing.
        if(mInsertingFreeformShape != type) {
          int stringId;
          switch(type) {
          case 110: stringId = R.string.toast_shape_insert_curve; break;
          case 111: stringId = R.string.toast_shape_insert_freestyle; break;
          case 112: stringId = R.string.toast_shape_insert_free_curve; break;
          // The outer test already limits type to 110–112, so this branch only keeps stringId
          // definitely assigned; a value of 0 suppresses the snackbar.
          default: stringId = 0; break;
          }
          if(mMainLinearLayout != null && stringId != 0) {
          Snackbar.make(mMainLinearLayout, mMainLinearLayout.getResources().getText(stringId), Snackbar.LENGTH_SHORT).show();
          }
        }
        // Arming the type makes the next touch inside the document area start insertion in
        // dispatchTouchEvent; pen input in the gesture handler is disabled at the same time.
        mInsertingFreeformShape = type;
        getScreenView().getGestureProc().gestureHandler.penDisabled = true;
      }
    }
    else if(CommandIds.SELECT_ALL.equals(cmd) || CommandIds.SELECT_ALL_COLUMNS.equals(cmd) || CommandIds.SELECT_ALL_ROWS.equals(cmd) || CommandIds.INSERT_SHAPE.equals(cmd)
         || CommandIds.CUT.equals(cmd) || CommandIds.COPY.equals(cmd) || CommandIds.PASTE.equals(cmd)){
      turnOffMultiSelection();
    }

    // The post-dispatch step runs only when the superclass reports the command as dispatched.
    ActionResult result = super.onCommand(cmd, bundle);
    if(result.dispatched) {
      if( cmd.equals(CommandIds.FONT_NAME) || cmd.equals(CommandIds.FONT_SIZE) ||
          cmd.equals(CommandIds.BOLD) || cmd.equals(CommandIds.ITALIC) ||
          cmd.equals(CommandIds.UNDERLINE) || cmd.equals(CommandIds.STRIKETHROUGH) ||
          cmd.equals(CommandIds.FONT_COLOR) || cmd.equals(CommandIds.HIGHLIGHT_COLOR) ||
          cmd.equals(CommandIds.SUPERSCRIPT) || cmd.equals(CommandIds.SUBSCRIPT) ||
          cmd.equals(CommandIds.SHEET_FONT_NAME) || cmd.equals(CommandIds.SHEET_FONT_SIZE) ||
          cmd.equals(CommandIds.SHEET_BOLD) || cmd.equals(CommandIds.SHEET_ITALIC) ||
          cmd.equals(CommandIds.SHEET_UNDERLINE) || cmd.equals(CommandIds.SHEET_STRIKETHROUGH) ||
          cmd.equals(CommandIds.SHEET_FONT_COLOR) || cmd.equals(CommandIds.SHEET_FILL_COLOR) ||
          cmd.equals(CommandIds.CLEAR_CHAR_FORMAT)
      )
      {
        // For the listed character-format commands, when caret info reports 1 and there is no
        // marked text, the IME editable buffer is cleared. With marked text, another caret state
        // or a null mEvInterface, it is left alone.
        if( mEvInterface != null && EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1 ) {
          String markString = mEvInterface.IGetMarkString();
          if(TextUtils.isEmpty(markString)) {
            if(mInputProc != null)
              mInputProc.clearEditable();
          }
          
        }
      }
    }
    
    return result;
  }

  @Override
  public Bundle getProperties(String cmd, Bundle targets) {
    // The match ignores letter case; "on" is written into the caller's bundle before the
    // superclass fills it further, so targets must be non-null.
    if(CommandIds.SPELL_CHECK.equalsIgnoreCase(cmd)) {
      targets.putBoolean("on", mbSpellCheck);
    }

    return super.getProperties(cmd, targets);
  }

  @Override
  public void onUiCommandResult(String cmd, Bundle values) {
    if(cmd.equals(CommandIds.SHOW_KEYPAD)) {
      // Keypad results are acted on only for documents whose isHasLayout is false and only outside
      // view mode.
      if(!mDocInfo.isHasLayout() && !isViewMode()) {
        boolean keypadShown = values.getBoolean("on", false);
        if (keypadShown) {
          EvBaseView screenView = getScreenView();
          // Only showing is done here; a false value just updates the ribbon state below.
          KeyboardUtils.showKeyboard(screenView, screenView);
        }
  
        // On phones with an expanded ribbon panel, the panel is handled and the method returns, so
        // the keypad toggle's selected state is left unchanged. onBackPressedDropDown(false)
        // returning false means no dropdown was closed, and the whole panel is then hidden with
        // the keypad state passed along.
        if(Utils.isPhone(getActivity()) && mRibbonPanel != null) {
          if (mRibbonPanel.isPanelExpanded()) {
            if(!mRibbonPanel.onBackPressedDropDown(false)) {
              mRibbonPanel.setRibbonPanelVisibility(false, keypadShown);
            }
            return;
          }
          mRibbonPanel.setKeypadShowHideViewSelected(keypadShown);
        }
      }
    }
    else if(cmd.equals(CommandIds.PEN_MODE)) {
      // An empty or missing "type" leaves the action mode untouched.
      String point_mode = values.getString("type");
      if (TextUtils.isEmpty(point_mode)) {
        return;
      }
      // Starts from the current mode, so an unknown type re-applies that mode unchanged through
      // setActionMode.
      ActionMode2 actionMode = getActionMode();
      // the gesture pen mode codes are 1 (ink), 5 (highlighter) and 8 (ruler)
      switch (point_mode) {
        case "none":
          actionMode = ActionMode2.NORMAL;
          break;
        case "ink":
          // Ink, highlighter and ruler are remembered in mFingerDrawingPrevPenMode so that
          // FINGER_DRAWING_LOCK can restore them; eraser, lasso and none are not remembered.
          mFingerDrawingPrevPenMode = point_mode;
          actionMode = ActionMode2.PEN_DRAW;
          GestureHolder gestureProc2 = mView.getGestureProc();
          if(gestureProc2.penMode != 1)
            gestureProc2.penMode = 1;
          break;
        case "highlighter":
          mFingerDrawingPrevPenMode = point_mode;
          actionMode = ActionMode2.PEN_HIGHLIGHT;
          GestureHolder gestureProc1 = mView.getGestureProc();
          if(gestureProc1.penMode != 5)
            gestureProc1.penMode = 5;
          break;
        case "eraser":
          actionMode = ActionMode2.PEN_ERASE;
          break;
        case "ruler":
          mFingerDrawingPrevPenMode = point_mode;
          actionMode = ActionMode2.PEN_RULER;
          GestureHolder gestureProc = mView.getGestureProc();
          if(gestureProc.penMode != 8)
            gestureProc.penMode = 8;
          break;
        case "lasso":
          actionMode = ActionMode2.PEN_LASSO;
          break;
        default:
          break;
      }
      // This calls the override further down, which also toggles the gesture detector: only
      // PEN_DRAW disables it.
      setActionMode(actionMode);
    }
    else if (cmd.equalsIgnoreCase(CommandIds.FINGER_DRAWING_LOCK)) {
      boolean lockFinger = values.getBoolean("on");
      // The lock flag goes straight to the gesture handler. Unlocking resets the pen to "none",
      // while locking restores the last remembered pen mode when isNeedUpdatePenSetting agrees.
      getScreenView().getGestureProc().gestureHandler.inputLocked = lockFinger;
      if(!lockFinger) {
        updatePenSetting("none");
      }
      else {
        if(isNeedUpdatePenSetting()) {
          updatePenSetting(mFingerDrawingPrevPenMode);
        }
      }
    }
    else
      super.onUiCommandResult(cmd, values);
  }

  public void OnDataChart() {
    // The engine must be able to read the chart's embedded sheet; otherwise the user sees an
    // unsupported-chart toast and no command is sent.
    boolean bChartOleObj = mEvInterface.IChartReadEmbededSheet();

    if (!bChartOleObj) {
      ToastManager.shared.show(getActivity(), R.string.toastpopup_not_support_chart);
    } else {
      Bundle chartData = getProperties(CommandIds.CHART_DATA);
      if (chartData != null) {
        // repostEnabled is switched off while chart data is edited. onActivityResult request 24
        // switches it back on, but only for a RESULT_OK result; a null chartData leaves the flag
        // as it was.
        getInlineMenu().repostEnabled = false;
        onCommand(CommandIds.EDIT_CHART_DATA, chartData);
      }
    }
  }

  public Point getSpellCheckWordPosition() {
    return mSpellCheckWordPosition;
  }

  public void setSpellCheckWordPosition(Point point) {
    mSpellCheckWordPosition = point;
  }
  
  @Override
  public void onInlineMenuEvent(EditAction itemText) {
    switch(itemText) {
    case SPELL_CHECK   :
      // Relies on the stored word position being set, which getInlineMenuEnable requires before it
      // enables this item.
      if(mSpellCheckMgr != null) {       
        Point position = getSpellCheckWordPosition();
        String strWord = EvInterface.getInterface().IGetWrongSpell(position.x, position.y);
        if(TextUtils.isEmpty(strWord))
            break;
        // The word is queued on the manager first. Context and fragment are assigned before
        // message 1 is sent, so the handler that processes message 1 sees them.
        mSpellCheckMgr.postEvent(strWord, 0, 0, 0, 0, 0, 0, 0, 1);
        mSpellCheckMgr.context = EvBaseEditorFragment.this.getApplicationContext();
        mSpellCheckMgr.fragment = EvBaseEditorFragment.this;
        Message message = new Message();
        message.what = 1;
        mSpellCheckMgr.handler.sendMessage(message);
      }
      break;
    case FORMAT_DELETE:
      EditAPI.getInstance().clearFormat();
      break;
    case FORMAT_PASTE: 
      EditAPI.getInstance().applyFormatPaste(); 
      ToastManager.shared.show(this, R.string.toast_copy_completed);
      break;
    case PASTE_FORMAT: 
      // Unlike FORMAT_PASTE, which calls EditAPI directly, this path goes through onCommand with a
      // "paste-format" bundle, so it passes through that method's dispatch steps.
      onCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createBundle("paste-format"));
      ToastManager.shared.show(this, R.string.paste_has_done);
      break;
    case INSERT_CELL: 
      insertTableCell(); 
      break;
    case SPLIT: 
      splitTableCell(); 
      break;
    case MERGE:             
      mergeTableCell(); 
      break;
    case INSERT :
      // INSERT first gets the superclass behaviour. Then, for non-sheet documents that have a
      // screen view and a key processor, the soft keyboard is requested.
      super.onInlineMenuEvent(itemText);
      if((mDocInfo != null && mDocInfo.isSheetDocType()) || getScreenView() == null
          || getScreenView().getInputOnKeyProc() == null) {
        break;
      }
      getScreenView().getInputOnKeyProc().requestKeyboard(true, true);
      break;
    default:
      super.onInlineMenuEvent(itemText); 
      break;
    }
  }
  
  public void insertTableCell() {
    // Opens the cell dialog with event type 50, the same value mEventHandler accepts as the dialog
    // result.
    showCellEventDialog(50);
  }
  
  public void splitTableCell() {
    Bundle bundle = new Bundle();             
    bundle.putInt("doc-type", mDocInfo.getDocTypeCode());
    // Only fires the SPLIT_CELL UI command with the document type; the split itself is not
    // performed here.
    mUiCommandManager.fire(CommandIds.SPLIT_CELL, bundle);
  }
  
  public void mergeTableCell() {
    // Merge goes directly to the engine with a first argument of 0; OnResultSplitCellActivity uses
    // the same call with 1 and the parsed row and column counts.
    mEvInterface.ICellMergeSeparate(0, 0,0);
  }
  
  @Override
  public boolean getInlineMenuEnable(EditAction itemText) {
    switch(itemText) {
    case SPELL_CHECK:        
      // The item is disabled when the configuration turns spell check off, when no word position
      // is stored, or when the engine finds no misspelled word at that position.
      if(!B2BConfig.USE_SPELL_CHECK()) return false;
      
      Point position = getSpellCheckWordPosition();
      if(position == null) return false;
      
      String strWord = EvInterface.getInterface().IGetWrongSpell(position.x, position.y);
      if(TextUtils.isEmpty(strWord) ) {
        return false;
      } else {
        return true;
      }
    
    default:
      return super.getInlineMenuEnable(itemText);
    }
  }

  @Override
  public void finish() {
    if(mEditorInlineMenu != null)
      mEditorInlineMenu.dismiss();
    super.finish();
  }

  @Override
  public void onDestroy() {
    // Released and cleared before super.onDestroy, so later null checks in this class see no menu.
    if(mEditorInlineMenu != null) {
      mEditorInlineMenu.release();
      mEditorInlineMenu = null;
    }
    super.onDestroy();
  }

  @Override
  public int onActivityMsgProc(int msg, int arg1, int arg2, int arg3, int arg4, Object obj) {
    // Return protocol: cases that break return 1, and message 5 returns 0 when it consumed the IME
    // request. Cases 9, 73 outside freeform insertion, and unknown messages return the superclass
    // result.
    switch(msg) {
    case 3:
      // Message 3 moves focus to the document view and deselects the keypad toggle in the ribbon.
      mView.requestFocus();
      if(mRibbonPanel != null)
        mRibbonPanel.setKeypadShowHideViewSelected(false);
      break;
    case 5:
      if(mBShowIMEAfterScreenChanged) {
        // Caret states 1 and 2 show the IME, and the flag is cleared either way, so one request
        // affects one message. If the flag is false, the message ends with return 1 and the
        // superclass is not called.
        int caret = mEvInterface.IGetCaretInfo_Editor().bCaret;
        if(caret == 1 || caret == 2) {
          ShowIme();
        }
        mBShowIMEAfterScreenChanged = false;
        return 0;
      }
      break;
    case 9:
      // The calculator and inline menu are hidden before the superclass also handles the message.
      hideCalculator();
      hideInlineMenu();
      return super.onActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
    case 12:
      // Insertion ends first, then the superclass processes the message; its return value is
      // discarded and 1 is returned.
      onEndInsertFreeformShape();
      super.onActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
      break;
    case 13:
      ToastManager.shared.show(this, R.string.toastpopup_doubletap_chart);
      break;
    case 14:
      OnDataChart();
      break;
    case 38:
      // Messages 38 and 39 become the CUT_SELECTION and COPY_SELECTION commands; processShortCut
      // sends message 38 for Ctrl+Shift+G.
      onCommand(CommandIds.CUT_SELECTION, KeyboardUtils.emptyBundle());
      break;
    case 39:
      onCommand(CommandIds.COPY_SELECTION, KeyboardUtils.emptyBundle());
      break;
    case 48:
      // For message 48, obj must be a KeyEvent, or the cast throws ClassCastException.
      processShortCut((KeyEvent)obj);
      break;
    case 55:
      // Clearing the armed type before ending means onEndInsertFreeformShape only resets the mode
      // and sends no shape action to the engine.
      mInsertingFreeformShape = 0;
      onEndInsertFreeformShape();
      break;
    case 73:
      // During freeform-shape insertion, message 73 is swallowed: the superclass never sees it and
      // 1 is returned. Otherwise, arg1 0 with arg2 equal to the engine's pen type re-enables the
      // gesture detector before delegating.
      if(getActionMode() != ActionMode2.INSERT_FREEFORM_SHAPES) {
        if(arg1 == 0 && arg2 == EvInterface.getInterface().IGetPenType()) {
          getScreenView().getGestureProc().gestureHandler.gestureDetectorDisabled = false;
        }
        return super.onActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
      }
      break;
    default :
       return super.onActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
    }
    
    return 1; 
  }

  /**
   * Action and coordinates of the last event that passed through dispatchTouchEvent, read by
   * onConfigurationChanged; -1 means no event yet, which matches neither down nor move.
   */
  private int mPrevTouchType = -1;
  private int mPrevTouchX = 0;
  private int mPrevTouchY = 0;
  
  public void onStartInsertFreeformShape() {
    // Turns the armed type into an action mode. Types 110–112 re-send the freeform command and
    // enter INSERT_FREEFORM_SHAPES, 1001 and 1002 enter INSERT_DRAG_TEXT_BOX, and any other value
    // does nothing.
    switch(mInsertingFreeformShape) {
    case 110:
    case 111:
    case 112:
      String cmd = CommandIds.INSERT_FREEFORM_SHAPE;
      Bundle bundle = new Bundle();
      bundle.putInt("type", mInsertingFreeformShape);
      // The re-sent onCommand sets mInsertingFreeformShape back to the same type, which is why
      // dispatchTouchEvent zeroes it only after this method returns.
      onCommand(cmd, bundle);
      mView.getGestureProc().setActionMode(ActionMode2.INSERT_FREEFORM_SHAPES);
      break;
    case 1001:
    case 1002:
      mView.getGestureProc().setActionMode(ActionMode2.INSERT_DRAG_TEXT_BOX);
      break;
    default:
      break;
    }    
  }

  public void onEndInsertFreeformShape() {
    ActionMode2 current = getActionMode();
    // A null mode returns early, because a switch on a null enum throws NullPointerException.
    if(current == null) return;
    switch(current) {
    case INSERT_FREEFORM_SHAPES: {
      // The gesture processor leaves insertion mode before the engine call.
      mView.getGestureProc().setActionMode(ActionMode2.NORMAL);
      // send to engine
      EvViewController gestureProc = mView.getGestureProc();
      PointF point = new PointF();
      // The down point recorded by the gesture handler is the location sent to the engine; the
      // float coordinates are truncated to int.
      point.x = gestureProc.gestureHandler.downX;
      point.y = gestureProc.gestureHandler.downY;
      // The engine action depends on the armed type at this moment: 110 and 111 send action 3, 112
      // sends action 2, and any other value, including 0, sends nothing.
      switch(mInsertingFreeformShape) {
      case 110:
      case 111:
        mEvInterface.IHIDAction(3, (int)point.x, (int)point.y, 0, 1, 1);
        break;
      case 112:
        mEvInterface.IHIDAction(2, (int)point.x, (int)point.y, 0, 1, 1);
        break;
      default:
        break;
      }          
      break;
    }
    case INSERT_DRAG_TEXT_BOX: {
      mView.getGestureProc().setActionMode(ActionMode2.NORMAL);
      // send to engine
      EvViewController gestureProc = mView.getGestureProc();
      PointF point = new PointF();
      point.x = gestureProc.gestureHandler.downX;
      point.y = gestureProc.gestureHandler.downY;
      // A drag text box sends action 2 at the down point without looking at the armed type.
      mEvInterface.IHIDAction(2, (int)point.x, (int)point.y, 0, 1, 1);
      break;
    }
    default:
      break;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // When isFinishing reports true, the event is rejected before any touch state is recorded.
    if(isFinishing()) {
      return false;
    }
    // First touch after a freeform command was armed: if it lands inside the document area,
    // insertion starts and the armed type is cleared.
    if(mInsertingFreeformShape > 0) {
      
      Rect frame = new Rect();
      mView.getGlobalVisibleRect(frame);
      Rect insertObjectArea = frame;     
      // With fragments enabled, the horizontal bounds come from the view's left and right in its
      // parent and the vertical bounds from the global visible frame. For example, frame
      // (40,200,1120,1900) with view left 0 and right 1080 gives (0,200,1080,1900).
      if(B2BConfig.USE_FRAGMENT()) {
        insertObjectArea = new Rect(mView.getLeft(), frame.top, mView.getRight(), frame.bottom);  
      }
      if(insertObjectArea.contains((int)ev.getX(), (int)ev.getY())) {
        onStartInsertFreeformShape();
        mInsertingFreeformShape = 0;
      }
    }
    if(getActionMode() == ActionMode2.INSERT_FREEFORM_SHAPES || getActionMode() == ActionMode2.INSERT_DRAG_TEXT_BOX) {
      // when touched outside of the document, cancel inserting the freeform shape
      Rect frame = new Rect();
      mView.getGlobalVisibleRect(frame);
      Rect insertObjectArea = frame;     
      if(B2BConfig.USE_FRAGMENT()) {
        insertObjectArea = new Rect(mView.getLeft(), frame.top, mView.getRight(), frame.bottom);  
      }
      // A touch outside the area while an insertion mode is active ends insertion. The block above
      // starts insertion only for a touch inside this area, so the starting touch is not cancelled
      // here.
      if(!insertObjectArea.contains((int)ev.getX(), (int)ev.getY())) {
        onEndInsertFreeformShape();
      }
    }
    // Recorded after the insertion checks and before the superclass dispatch, for later use by
    // onConfigurationChanged.
    mPrevTouchType = ev.getAction();
    mPrevTouchX = (int)ev.getX();
    mPrevTouchY = (int)ev.getY();
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onBackPressed() {
    ActionMode2 mode = getActionMode();
    // With no action mode, the superclass handles back directly.
    if(mode == null) {
      super.onBackPressed();
      return;
    }
    
    switch(getActionMode())
    {
    // In freeform insertion, back only ends insertion and is consumed; the superclass is not
    // called.
    case INSERT_FREEFORM_SHAPES: onEndInsertFreeformShape(); break;
      
    case MULTI_SELECT :
      // Multi-select ends through the engine command, the mode returns to NORMAL, and back is then
      // passed on.
      onCommand(CommandIds.END_MULTI_SELECT, KeyboardUtils.createBundle());
      setActionMode(ActionMode2.NORMAL);
      super.onBackPressed();
      break;
    default :
      super.onBackPressed();
      break;
    }
  }

  public void OnResultResizeObjActivity(Intent data)
  {
    // A missing "resize_set" counts as true, so an intent without it still resizes; a value of
    // false stops here before any other extra is read.
    boolean isResizeCmd           = data.getBooleanExtra("resize_set", true);
    if(!isResizeCmd) {
      return;
    }
    int objWidth        = data.getIntExtra("width", 0);
    int objHeight       = data.getIntExtra("height", 0);
    boolean lock_ratio  = data.getBooleanExtra("lock-aspect-ratio", false);
    int objType         = data.getIntExtra("type", 0);
    
    AppUtils.logDebugInt(objType, "[OnResultResizeObjActivity] type : ", LOG_CAT);
    
    // type 4 is resized directly by the engine
    if(objType == 4)
    {
      mEvInterface.ISetObjResize(objWidth, objHeight);
    }
    else
    {
      // Other types go through RESIZE_OBJECT with width, height and the aspect-ratio lock; a
      // missing width or height defaults to 0.
      Bundle bundle = new Bundle();
      bundle.putInt("width", objWidth);
      bundle.putInt("height", objHeight);
      bundle.putBoolean("lock-aspect-ratio", lock_ratio);
      mEvCommandManager.executeCommand(CommandIds.RESIZE_OBJECT, bundle);
    }
  }
  
  private void OnResultRotateObjectActivity(Intent data)
  {
    // -1 marks "no angle". The method returns if angle_set is false or "angle" is absent, and a
    // negative angle is ignored. For example, angle 90 sends ROTATE_OBJECT with type
    // "rotate-angle" and value 90, and angle 0 is also sent.
    int rotateObjectAngle = -1;
    boolean isRotateCmd   = data.getBooleanExtra("angle_set", true);
    if(!isRotateCmd || !data.hasExtra("angle")) {
      return;
    }
    rotateObjectAngle = data.getIntExtra("angle",-1);
    if(rotateObjectAngle >= 0)
    {
      Bundle bundle = new Bundle();
      bundle.putString("type", "rotate-angle");
      bundle.putInt("value", rotateObjectAngle);
      mEvCommandManager.executeCommand(CommandIds.ROTATE_OBJECT, bundle);
    }
  }
  
  private void OnResultSplitCellActivity(Intent data) {
    // Row and column arrive as strings; Integer.parseInt throws NumberFormatException if either is
    // missing or is not a decimal integer.
    String rowStr    = data.getStringExtra("row");
    String columnStr = data.getStringExtra("column");
    mEvInterface.ICellMergeSeparate(1, Integer.parseInt(rowStr), Integer.parseInt(columnStr));
  }
  
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass sees every result first, whatever the result code.
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == Activity.RESULT_OK) {
      switch(requestCode) {
      // Request 27 carries both resize and rotate extras, so the same intent is applied twice, and
      // each handler checks its own flag.
      case 27      : 
        OnResultResizeObjActivity(data); 
        OnResultRotateObjectActivity(data);
        break;
  
      case 5 : OnResultInsertTable(data); break;
      
      case 25 :
        OnResultSplitCellActivity(data);
        break;
        
      case 24 :
        // Restores the flag that OnDataChart cleared; the edited chart data is applied only when
        // the result says it was edited.
        getInlineMenu().repostEnabled = true;
        if(data.getBooleanExtra("chart_data_edit", false))
          onCommand(CommandIds.CHART_DATA, data.getBundleExtra("chart-data"));
        break;
      
      
      }
    }
    else if(requestCode == 12) {
      // A non-OK result for request 12 clears the back-press save setting.
      setBackPressSave(false);
    }
  }
  
  private void OnResultInsertTable(Intent data) {
    Bundle bundle = new Bundle();
    // Missing extras fall back to 0 rows, 0 columns and replace false.
    bundle.putInt("row", data.getIntExtra("row", 0));
    bundle.putInt("column", data.getIntExtra("column", 0));
    bundle.putBoolean("replace", data.getBooleanExtra("replace", false));
    mEvCommandManager.executeCommand(CommandIds.INSERT_TABLE, bundle);
  }
  
  public void processShortCut(KeyEvent event) {
    B2BConfig.USE_NotifyUserInteraction();
    // Each modifier becomes 1 or 0 from the meta-state bits; for example, Ctrl+Shift+P gives ctrl
    // 1, shift 1, alt 0.
    int ctrl      = (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0 ? 1 : 0;
    int shift     = (event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0 ? 1 : 0;
    int alt       = (event.getMetaState() & KeyEvent.META_ALT_ON) != 0 ? 1 : 0;
    
    // checkShortCutEnableMode blocks editing keys in view mode; other keys go through in every
    // mode.
    if(checkShortCutEnableMode(event.getKeyCode())) {
      switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_P: {
          int docType = mDocInfo.getDocTypeCode();
          // Printing needs Ctrl, the print feature, and a document type other than the four
          // excluded codes.
          if (docType != 16 && docType != 18 && docType != 20 && docType != 22 && ctrl != 0 && B2BConfig.USE_PRINT()) {
            doPrint();
          }
          break;
        }
        case KeyEvent.KEYCODE_ESCAPE: {
          // For type 3, functionOfShortcuts runs first. The base version returns true, so ESC then
          // does nothing more unless a subclass returns false.
          if(mDocInfo.getDocTypeCode() == 3 && functionOfShortcuts(event)) {
            break;
          }
          // Otherwise, an open inline menu is closed first. Only with no menu does ESC reach the
          // engine: as a caret-mark call in view mode 3, or as a character insert in other modes.
          if(isShowingInlineMenu()) {
            hideInlineMenu();
          } else {
            if(getScreenView().getLayoutInfo().viewMode == 3){
              mEvInterface.ICaretMark(4, 0);
            } else {
              mEvInterface.ICharInsert(0, 27, 0, 0);
            }
          }
          break;
        }
        case KeyEvent.KEYCODE_F10: {
          // Shift+F10 alone, outside view mode, opens the inline menu after a delay.
          if(ctrl == 0 && shift != 0 && alt == 0 && !isViewMode()) {
            getScreenView().getGestureProc().inlineMenu.showWithDelay();
          }
          break;
        }
        case KeyEvent.KEYCODE_F12: {
          // Save As depends on the document type. Code 16 prefers the plain Save As event when CSV
          // saving is allowed and falls back to the CSV Save As dialog when only the CSV editor is
          // enabled. Codes 18, 20 and 22 need macro-document saving, and all other types need only
          // the Save As menu flag.
          int docType = mDocInfo.getDocTypeCode();
          if (docType == 16) {
            if (B2BConfig.USE_SaveAsMenu() && B2BConfig.USE_SaveCSV()) {
              onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0);
            } else if (B2BConfig.USE_SaveAsMenu() && B2BConfig.USE_CSVEditor()) {
              showCSVSaveAsDialog();
            }
          } else if (docType == 18 || docType == 20 || docType == 22) {
            if (B2BConfig.USE_SaveAsMenu() && B2BConfig.USE_SaveMacroDocument()) {
              onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0);
            }
          } else if (B2BConfig.USE_SaveAsMenu()) {
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0);
          }
          break;
        }
        case KeyEvent.KEYCODE_R: {
          int docType = mDocInfo.getDocTypeCode();
          // The alignment keys R, E, J and L act on type codes 1, 3 and 10, sending
          // HORIZONTAL_ALIGN with "right", "center", "justify" or "left".
          if (docType == 1 || docType == 3 || docType == 10) {
            Bundle bundle = AppUtils.createStringBundle("horizontal-align", "right");
            onCommand(CommandIds.HORIZONTAL_ALIGN, bundle);
          }
          break;
        }
        case KeyEvent.KEYCODE_S: {
          // Ctrl+S saves only when the document is modified. CSV documents use the CSV save
          // dialog when the CSV editor is enabled.
          if (ctrl != 0 && EditAPI.getInstance().isDocumentModified()) {
            if (mDocInfo.isCsvFormat() && B2BConfig.USE_CSVEditor()) {
              showCSVSaveDialog();
            } else {
              onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE, 0, 0, 0, 0);
            }
          }
          break;
        }
        case KeyEvent.KEYCODE_U: {
          int docType = mDocInfo.getDocTypeCode();
          // Toggles by querying the current state and sending its negation; type 2 uses the sheet
          // command. For example, underline on with type "double" sends on=false with type
          // "double", and a missing type defaults to "single".
          if (docType == 1 || docType == 2 || docType == 3 || docType == 10) {
            String cmd = CommandIds.UNDERLINE;
            if(mDocInfo.getDocTypeCode() == 2){
              cmd = CommandIds.SHEET_UNDERLINE;
            }
            Bundle check = new Bundle();
            check = mEvCommandManager.queryCommand(cmd, check).extras;
            boolean on = check.getBoolean("on");
            String type = check.getString("type", "single");
            check = new Bundle();
            check.putBoolean("on", !on);
            check.putString("type", type);
            onCommand(cmd, check);
          }
          break;
        }
        case KeyEvent.KEYCODE_V: {
          // Ctrl+V goes through the inline-menu PASTE action rather than a direct engine call.
          if (ctrl != 0 && B2BConfig.USE_CopyCutPaste()) {
            onInlineMenuEvent(EditAction.PASTE);
          }
          break;
        }
        case KeyEvent.KEYCODE_LEFT_BRACKET: {
          int docType = mDocInfo.getDocTypeCode();
          // Ctrl+[ and Ctrl+] step the font size by one point, within 1 to 72, for type codes 1, 3
          // and 10.
          if ((docType == 1 || docType == 3 || docType == 10) && ctrl != 0) {
            decreaseFontSize();
          }
          break;
        }
        case KeyEvent.KEYCODE_RIGHT_BRACKET: {
          int docType = mDocInfo.getDocTypeCode();
          if ((docType == 1 || docType == 3 || docType == 10) && ctrl != 0) {
            increaseFontSize();
          }
          break;
        }
        case KeyEvent.KEYCODE_F1: {
          mDocFunction.onDocumentCommand(DocCommand.DOC_HELP);
          break;
        }
        case KeyEvent.KEYCODE_F2: {
          ScreenLayoutInfo layoutInfo = getScreenView().getLayoutInfo();
          int viewMode = layoutInfo.viewMode;
          if (viewMode == 1) {
            // View mode 1 sends message 1 to onActivityMsgProc, which has no case for it and hands
            // it to the superclass.
            onActivityMsgProc(1, 0, 0, 0, 0, null);
          } else if (viewMode == 4) {
            Point start = layoutInfo.origin;
            // View mode 4 sends an engine action one pixel inside the layout origin.
            mEvInterface.IHIDAction(3, start.x + 1, start.y + 1, 0, 100, 1);
          } else if (viewMode == 2 || viewMode == 7 || viewMode == 15) {
            Point start = layoutInfo.origin;
            Point end = layoutInfo.scrollOffset;
            // The target is the midpoint of the origin and the scroll offset; for example, origin
            // (0,0) and offset (800,600) give (400,300).
            int centerX = (start.x + end.x) / 2;
            int centerY = (start.y + end.y) / 2;
            mEvInterface.IHIDAction(3, centerX, centerY, 0, 100, 1);
          }
          break;
        }
        case KeyEvent.KEYCODE_F4: {
          // F4 behaves like the back key, including ending freeform insertion or multi-select.
          onBackPressed();
          break;
        }
        case KeyEvent.KEYCODE_F5: {
          if (mDocInfo.getDocTypeCode() == 3) {
            functionOfShortcuts(event);
          }
          break;
        }
        case KeyEvent.KEYCODE_A: {
          if(ctrl != 0) {
            // Ctrl+A selects all directly in the engine instead of going through onCommand, so
            // multi-selection is not turned off the way it is for the SELECT_ALL command.
            mEvInterface.ISelectAll();
          }
          break;
        }
        case KeyEvent.KEYCODE_B: {
          int docType = mDocInfo.getDocTypeCode();
          if (docType == 1 || docType == 2 || docType == 3 || docType == 10) {
            String cmd = CommandIds.BOLD;
            if(mDocInfo.getDocTypeCode() == 2){
              cmd = CommandIds.SHEET_BOLD;
            }
            Bundle check = new Bundle();
            // queryCommand fills extras with the current bold state, and the negated value is sent
            // back, so on becomes off and off becomes on.
            check = mEvCommandManager.queryCommand(cmd, check).extras;
            boolean on = check.getBoolean("on");
            check = new Bundle();
            check.putBoolean("on", !on);
            onCommand(cmd, check);
          }
          break;
        }
        case KeyEvent.KEYCODE_C: {
          if (ctrl != 0 && B2BConfig.USE_CopyCutPaste()) {
            // Ctrl+C and Ctrl+X call IEditDocument with 1 and 0 respectively, both gated by the
            // copy/cut/paste feature flag.
            mEvInterface.IEditDocument(1, 0, null, 0);
          }
          break;
        }
        case KeyEvent.KEYCODE_D: {
          if (ctrl != 0 && !isViewMode()) {
            // With a non-zero pointer type, Ctrl+D issues the same call as Ctrl+C followed by
            // IEditDocument with 2; otherwise, type 3 documents defer to functionOfShortcuts.
            if(getScreenView().getGestureProc().getPointerType() != 0) {
              mEvInterface.IEditDocument(1, 0, null, 0);
              mEvInterface.IEditDocument(2, 0, null, 0);
            } else if (mDocInfo.getDocTypeCode() == 3) {
              functionOfShortcuts(event);
            }
          }
          break;
        }
        case KeyEvent.KEYCODE_E: {
          int docType = mDocInfo.getDocTypeCode();
          if (docType == 1 || docType == 3 || docType == 10) {
            Bundle bundle = AppUtils.createStringBundle("horizontal-align", "center");
            onCommand(CommandIds.HORIZONTAL_ALIGN, bundle);
          }
          break;
        }
        case KeyEvent.KEYCODE_F: {
          if (ctrl != 0) {
            // Ctrl+F opens the find toolbar; Ctrl+H, without Alt or Shift and outside view mode,
            // opens the replace toolbar.
            changeFindReplaceToolbar(ViewAction.FIND);
          }
          break;
        }
        case KeyEvent.KEYCODE_G: {
          // Ctrl+Shift+G with pointer type 113 reuses message 38, which cuts the selection.
          if (ctrl != 0 && shift != 0 && alt == 0 && getScreenView().getGestureProc().getPointerType() == 113) {
            onActivityMsgProc(38, 0, 0, 0, 0, 0);
          }
          break;
        }
        case KeyEvent.KEYCODE_H: {
          if(ctrl != 0 && alt == 0 && shift == 0 && !isViewMode()) {
            changeFindReplaceToolbar(ViewAction.REPLACE);
          }
          break;
        }
        case KeyEvent.KEYCODE_I: {
          int docType = mDocInfo.getDocTypeCode();
          if (docType == 1 || docType == 2 || docType == 3 || docType == 10) {
            String cmd = CommandIds.ITALIC;
            if(mDocInfo.getDocTypeCode() == 2){
              cmd = CommandIds.SHEET_ITALIC;
            }
            Bundle check = new Bundle();
            check = mEvCommandManager.queryCommand(cmd, check).extras;
            boolean on = check.getBoolean("on");
            check = new Bundle();
            check.putBoolean("on", !on);
            onCommand(cmd, check);
          }
          break;
        }
        case KeyEvent.KEYCODE_J: {
          int docType = mDocInfo.getDocTypeCode();
          if (docType == 1 || docType == 3 || docType == 10) {
            Bundle bundle = AppUtils.createStringBundle("horizontal-align", "justify");
            onCommand(CommandIds.HORIZONTAL_ALIGN, bundle);
          }
          break;
        }
        case KeyEvent.KEYCODE_K: {
          // Ctrl+K is ignored entirely when hyperlink menus are disabled; otherwise it needs Ctrl
          // alone and type 1, 2, 3 or 10.
          if(B2BConfig.USE_DisableHyperLinkMenu()) {
            break;
          }
          int docType = mDocInfo.getDocTypeCode();
          if ((docType == 1 || docType == 2 || docType == 3 || docType == 10) && ctrl != 0 && shift == 0 && alt == 0) {
            Bundle bundle = KeyboardUtils.createBundle("url");
            onCommand(CommandIds.INSERT_HYPERLINK, bundle);
          }
          break;
        }
        case KeyEvent.KEYCODE_L: {
          int docType = mDocInfo.getDocTypeCode();
          if (docType == 1 || docType == 3 || docType == 10) {
            Bundle bundle = AppUtils.createStringBundle("horizontal-align", "left");
            onCommand(CommandIds.HORIZONTAL_ALIGN, bundle);
          }
          break;
        }
        case KeyEvent.KEYCODE_M: {
          if (ctrl != 0 && !isViewMode() && mDocInfo.getDocTypeCode() == 3) {
            functionOfShortcuts(event);
          }
          break;
        }
        case KeyEvent.KEYCODE_X: {
          if (ctrl != 0 && B2BConfig.USE_CopyCutPaste()) {
            mEvInterface.IEditDocument(0, 0, null, 0);
          }
          break;
        }
        case KeyEvent.KEYCODE_Y: {
          if (ctrl != 0) {
            // Ctrl+Y and Ctrl+Z pass 0 and 1 to IRedoUndo.
            mEvInterface.IRedoUndo(0);
          }
          break;
        }
        case KeyEvent.KEYCODE_Z: {
          if (ctrl != 0) {
            mEvInterface.IRedoUndo(1);
          }
          break;
        }
        case KeyEvent.KEYCODE_COMMA: {
          int docType = mDocInfo.getDocTypeCode();
          // ctrl and shift are each 0 or 1, so the bitwise AND is non-zero only when both are
          // held: Ctrl+Shift+comma shrinks the font and Ctrl+Shift+period grows it.
          if ((docType == 1 || docType == 3 || docType == 10) && (ctrl & shift) != 0) {
            decreaseFontSize();
          }
          break;
        }
        case KeyEvent.KEYCODE_PERIOD: {
          int docType = mDocInfo.getDocTypeCode();
          if ((docType == 1 || docType == 3 || docType == 10) && (ctrl & shift) != 0) {
            increaseFontSize();
          }
          break;
        }
        default:
          break;
      }
    }
  }
  
  public boolean functionOfShortcuts(KeyEvent event) {
    // Base hook that always returns true, meaning handled; the ESC case stops when it returns
    // true.
    return true;
  }

  // editing shortcuts are disabled in view mode
  private boolean checkShortCutEnableMode(int keycode) {
    // Keys counted as editing keys: B, R, D, E, U, V, both brackets, H through M (H, I, J, K, L,
    // M) and X through PERIOD (X, Y, Z, comma, period) in keycode order. Every other key, for
    // example P, S, A, C, F or G, passes in every mode.
    if( keycode == KeyEvent.KEYCODE_B ||
        keycode == KeyEvent.KEYCODE_R ||
        keycode == KeyEvent.KEYCODE_D ||
        keycode == KeyEvent.KEYCODE_E ||
        keycode == KeyEvent.KEYCODE_U ||
        keycode == KeyEvent.KEYCODE_V ||
        keycode == KeyEvent.KEYCODE_LEFT_BRACKET ||
        keycode == KeyEvent.KEYCODE_RIGHT_BRACKET ||
        (keycode >= KeyEvent.KEYCODE_H && keycode <= KeyEvent.KEYCODE_M) ||
        (keycode >= KeyEvent.KEYCODE_X && keycode <= KeyEvent.KEYCODE_PERIOD)
        ) {
      if(isViewMode()) {
        return false;
      } else {
        return true;
      }
    } else {
      return true;
    }
  }
  
  private void increaseFontSize() {
    Bundle size = new Bundle();
    EvCommandRegistry registry = EvCommandRegistry.getInstance();
    // Reads the current size through the registry singleton; 71 becomes 72, while 72 or more is
    // left unchanged and nothing is sent.
    int value = registry.queryCommand(CommandIds.FONT_SIZE, size).extras.getInt("font-size");
    if(value < 72) {
      value += 1;
      size = new Bundle();
      size.putInt("font-size", value);
      onCommand(CommandIds.FONT_SIZE, size);
    }
  }

  private void decreaseFontSize() {
    Bundle size = new Bundle();
    int value = mEvCommandManager.queryCommand(CommandIds.FONT_SIZE, size).extras.getInt("font-size");
    // Lower bound 1: size 2 becomes 1, while 1 or less sends nothing.
    if(value > 1) {
      size = new Bundle();
      size.putInt("font-size", value - 1);
      onCommand(CommandIds.FONT_SIZE, size);
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()) {
    case R.id.finish:
    case R.id.exit_slide_show:
      // For the finish and exit-slide-show items, crop mode is cancelled and any selected frames
      // are cleared before the superclass handles the item; all other items go straight to the
      // superclass.
      if(getActionMode() == ActionMode2.CROP) {
        onCommand(CommandIds.CANCEL_CROP, KeyboardUtils.createBundle());
        setEndCropMode();
      }
      if(EvInterface.getInterface().IGetCurrentSelectedObjectCount() > 0) {
        EvInterface.getInterface().IClearFrameSet();
      }
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showSpellPopup(Rect rcWordRect, String misspelling, String[] candidateWordList) {
    // Logs the word, its rectangle or "empty", and the candidate list before deciding what to
    // show.
    StringBuilder logMsg = AppUtils.buildBuilder("[showSpellPopup] misspelling : ", misspelling, ", rect : ");
    logMsg.append((rcWordRect != null) ? rcWordRect.toString() : "empty").append(", candidateWordList : ");
    AppUtils.logAppended(logMsg  , Arrays.toString((Object[])candidateWordList), LOG_CAT);
    
    // No suggestions, or an empty first suggestion, shows a toast instead of a popup.
    if(candidateWordList == null || candidateWordList.length == 0 || TextUtils.isEmpty(candidateWordList[0])) {
      ToastManager.shared.show(EvBaseEditorFragment.this, R.string.cm_spell_no_suggestions);
    } else {
      FragmentActivity activity = getActivity();
      EvBaseView screenView = getScreenView();
      getScreenView().getGestureCallback();
      SuggestionPopup popup = new SuggestionPopup(activity, mDocInfo, screenView);
      mWordSpellPopupMenu = popup;
      // The popup is set up only when its root layout and anchor view were created.
      if(popup.rootLayout != null && popup.anchorView != null) {
        popup.pendingItems = candidateWordList;
        popup.query = misspelling;
        // restart the delayed show of the popup
        if(popup.isShowing()) {
          if(popup.pendingTask != null)
            popup.handler.removeCallbacks(popup.pendingTask);
          if(popup.hideTask != null)
            popup.handler.removeCallbacks(popup.hideTask);
          popup.dismiss();
        }
        // The show is scheduled 300 ms ahead; an existing pending task is removed first, so only
        // one show is queued.
        if(popup.pendingTask == null) {
          popup.pendingTask = new PopupShowTask(popup, 0);
          popup.handler.postDelayed(popup.pendingTask, 300L);
        } else {
          popup.handler.removeCallbacks(popup.pendingTask);
          if(popup.hideTask != null)
            popup.handler.removeCallbacks(popup.hideTask);
          popup.handler.postDelayed(popup.pendingTask, 300L);
        }
        // The word's rectangle is stored as the anchor rectangle for the delayed show.
        popup.savedAnchorRect.set(rcWordRect);
      }
    }
     
    // The spell-check worker is interrupted after the result is handled, whether a popup or a
    // toast was shown.
    if(mSpellCheckMgr != null) {
      mSpellCheckMgr.interruptWorker();
    }
  }

  public VideoFrameLayout getVideoManager() {
    return mVideoFrameLayout;
  }

  @Override
  public void runOpenPasswordSetting(String oldPwd, String newPwd) {
    if(mEvInterface == null) {
      // Without an engine interface, only an error is logged and no password is changed.
      CMLog.e(LOG_CAT, "[runOpenPasswordSetting] mEvInterface is null.");
      return;
    }
    // The new password is applied first, and the toast then describes the change: an empty new
    // password means it was removed, an empty old password means one was newly set, and anything
    // else means it was modified.
    mEvInterface.ISetDocumentPassword(newPwd, null, false);
    if(newPwd.isEmpty()) {
      ToastManager.shared.show(this, R.string.pdf_pw_toast_success_removed);
      return;
    }
    if(oldPwd.isEmpty()) {
      ToastManager.shared.show(this, R.string.pdf_pw_toast_success);
      return;
    }
    ToastManager.shared.show(this, R.string.toast_password_success_modify);
  }

  @Override
  public void setActionMode(ActionMode2 mode) {
    // Only PEN_DRAW disables the gesture detector; every other mode re-enables it before the
    // superclass stores the mode.
    if(mode.equals(ActionMode2.PEN_DRAW)) {
      mView.getGestureProc().gestureHandler.gestureDetectorDisabled = true;
    } else {
      mView.getGestureProc().gestureHandler.gestureDetectorDisabled = false;
    }
    super.setActionMode(mode);
  }

  @Override
  public void setEndCropMode() {
    // Both paths return to NORMAL; type 2 documents also refresh the main action bar menu.
    if(mDocInfo.getDocTypeCode() == 2) {
      setActionMode(ActionMode2.NORMAL);
      if(getMainActionBar() != null) {
        getMainActionBar().refreshMenu();
      }
      return;
    }
    setActionMode(ActionMode2.NORMAL);
  }
  
  public void turnOffMultiSelection() { // if current mode is Multi Select Mode, Turn Off Multi Select Mode
    if(getActionMode() == ActionMode2.MULTI_SELECT) { 
      onCommand(CommandIds.END_MULTI_SELECT, KeyboardUtils.createBundle());
      setActionMode(ActionMode2.NORMAL);
    }
  }

  public void showTouchTableMenu(final View clickTarget, int x, int y) {
    // No table menu is shown in view mode.
    if(isViewMode()) return;

    Rect frame = new Rect();
    clickTarget.getGlobalVisibleRect(frame);
    
    // A new menu replaces the field on each call. Sheet documents get a TableToolbarPopup.
    // frame.left + x and frame.top + y turn the view-local point into screen coordinates for
    // showAtLocation.
    if(mDocInfo.isSheetDocType()) {
      mTouchTableMenu = new TableToolbarPopup(this);
    } else {
      mTouchTableMenu = new TouchTableMenu(this);
    }
    
    // The observer flag picked by the ordinal-map lookup is set when the menu opens;
    // runTouchTableMenuAction repeats the same lookup to clear that flag on dismiss.
    OptionFlags uiObserver = (OptionFlags) getUiObserver();
    switch(IndexMap.ordinalMap[AppUtils.toZeroBased(2)]) {
    case 1:
      uiObserver.enabled = true;
      break;

    case 2:
      uiObserver.visible = true;
      break;
    }
    mTouchTableMenu.showAtLocation(clickTarget, Gravity.NO_GRAVITY, frame.left + x, frame.top + y);
    
    // The dismiss listener is attached after the menu is shown, and it clears the flag set above.
    mTouchTableMenu.setOnDismissListener(() -> runTouchTableMenuAction(this));
  }

  /** Run when the table menu closes: clears the flag showTouchTableMenu set. */
  public static void runTouchTableMenuAction(EvBaseEditorFragment fragment) {
      // Uses the same lookup as showTouchTableMenu, so the flag cleared matches the one that was
      // set; a result other than 1 or 2 leaves both flags unchanged.
      OptionFlags observer = (OptionFlags) fragment.getUiObserver();
      switch(IndexMap.ordinalMap[AppUtils.toZeroBased(2)]) {
      case 1:
        observer.enabled = false;
        break;
      case 2:
        observer.visible = false;
        break;
      }
  }
}
