/*
 * Shows a horizontally scrolling popup of command buttons next to a document selection and runs
 * the command chosen from it. Commands are collected with addInlineButton, which filters them by
 * configuration, encryption and duplicates. show then builds one TextView per command, chains the
 * buttons in a ConstraintLayout, measures the result and places it with computePosition, using the
 * rectangles that updateAnchorRect stored. execute either acts directly (share, dial, translate)
 * or forwards the command to the viewer fragment, then dismisses. dismiss runs reset and onHide
 * and clears a flag on the fragment's UI observer that show sets again.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.SwitchRunnable;
import app.sharing.DispatchingClickListener;
import ui.DrawableUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class MainInlineMenu extends PopupWindow implements Showable {

   /**
    * Caps menuItems in addInlineButton and also sizes the id array in show, so a full menu of 30
    * commands exactly fills that array.
    */
   public static final int INLINE_MENU_MAX_ITEM_SIZE = 30;
   /**
    * Selects the gap rule in computePosition through fourValueSwitchMap; reset puts it back to 1
    * on every dismiss.
    */
   public int anchorMode;
   /**
    * Selection geometry read by computePosition (caret handle, text mark region, frame points,
    * object type) and by isSmartArtObject; it must be set before a menu is positioned.
    */
   public ObjectHandleEditor selectionInfo;
   public EvBaseViewerFragment viewerFragment;
   public FragmentActivity activity;
   public View anchorView;
   public FrameLayout menuFrame;
   public ConstraintLayout menuLayout;
   /**
    * Ordered EditAction values to show, one button each; addInlineButton keeps the list free of
    * duplicates and at most INLINE_MENU_MAX_ITEM_SIZE long, and reset empties it.
    */
   public ArrayList menuItems;
   /**
    * When true, show still builds and measures the buttons but skips showAtLocation; reset clears
    * it.
    */
   public boolean cancelled;
   public boolean dismissPending;
   /**
    * Gate for showWithDelay: when false, nothing is posted after the dismiss.
    */
   public boolean repostEnabled;
   /**
    * Labels indexed by EditAction ordinal; show falls back to an empty label when an ordinal is
    * past the end of the array.
    */
   public String[] menuLabels;
   public Handler handler;
   /**
    * Runnable posted by showWithDelay; dismiss and release remove any queued post of it before
    * changing state.
    */
   public SwitchRunnable dismissTask;
   /**
    * Selection rectangle in screen coordinates, written by updateAnchorRect and clamped to
    * visibleRect in computePosition; it is final, so reset only empties it.
    */
   public final Rect menuRect;
   /**
    * Visible screen area of anchorView from the last successful updateAnchorRect; show refuses to
    * run while it is empty.
    */
   public Rect visibleRect;
   public HorizontalScrollView scrollView;

   /**
    * Inflates the menu layout once, so the same frame, scroll view and ConstraintLayout serve
    * every show; buttons are added on each show and removed by reset. The popup is
    * outside-touchable but not focusable. Its own background is null because show paints the
    * rounded shape onto the scroll view instead.
    */
   public MainInlineMenu(EvBaseViewerFragment fragment, View anchor) {
      super(fragment.getActivity());
      this.anchorMode = 1;
      this.selectionInfo = null;
      this.dismissPending = false;
      this.dismissTask = null;
      this.menuRect = new Rect();
      this.visibleRect = new Rect();
      this.repostEnabled = true;
      this.viewerFragment = fragment;
      this.activity = this.viewerFragment.getActivity();
      this.anchorView = anchor;
      this.menuFrame = (FrameLayout)View.inflate(this.activity, ResourceIds.layout.main_inline_menu, (ViewGroup)null);
      this.scrollView = (HorizontalScrollView) this.menuFrame.findViewById(ResourceIds.id.main_inline_scroll);

      this.menuLayout = (ConstraintLayout) this.menuFrame.findViewById(ResourceIds.id.main_inline_linear);

      this.scrollView.setHorizontalScrollBarEnabled(false);
      this.scrollView.setSmoothScrollingEnabled(true);
      this.menuLabels = this.activity.getResources().getStringArray(ResourceIds.array.inlineMenu);
      this.setOutsideTouchable(true);
      this.setFocusable(false);
      this.setBackgroundDrawable(null);
      this.setContentView(this.menuFrame);
      this.menuItems = new ArrayList();
      // Handler() binds to the current thread's Looper, so the constructor must run on a thread
      // that has one; posts from showWithDelay run on that thread.
      this.handler = new Handler();
   }

   /**
    * Offers run-hyperlink whenever the fragment enables it and edit-hyperlink only outside view
    * mode; both still pass through the configuration and encryption checks in addInlineButton.
    */
   public final void addHyperlinkButtons() {
      if (this.viewerFragment != null) {
         if (this.viewerFragment.getInlineMenuEnable(EditAction.RUN_HYPERLINK)) {
            this.addInlineButton(EditAction.RUN_HYPERLINK);
         }

         if (!this.isViewMode() && this.viewerFragment.getInlineMenuEnable(EditAction.EDIT_HYPERLINK)) {
            this.addInlineButton(EditAction.EDIT_HYPERLINK);
         }
      }
   }

   /**
    * Runs the command of a tapped button. Cases follow the EditAction switch map values, not ordinals.
    * Every branch but 4 and 5 ends with a dismiss.
    */
   public void execute(EditAction cmd) {
      switch (EditorSwitchMaps.$SwitchMap$unnamed$EditAction[cmd.ordinal()]) {
         // These commands close the menu first, let the fragment act, then call showWithDelay; the
         // early return skips the trailing dismiss below, so nothing after showWithDelay closes
         // the popup again.
         case 4:
         case 5:
            this.dismiss();
            if (this.viewerFragment != null) {
               this.viewerFragment.onInlineMenuEvent(cmd);
               this.showWithDelay();
            }

            return;
         // Hyperlink commands are forwarded only when the configuration allows hyperlink menus;
         // otherwise the tap just dismisses.
         case 16:
         case 17:
         case 18:
            if (B2BConfig.USE_DisableHyperLinkMenu()) {
               break;
            }

            if (this.viewerFragment != null) {
               this.viewerFragment.onInlineMenuEvent(cmd);
            }
            break;
         // Shares the selected text as text/plain through the system chooser, titled with the send
         // label; an empty selection is only logged and the menu still dismisses.
         case 20: {
            SharedHost.getInstance();
            Context activity = this.activity;
            String keyword = this.getSelectedText();
            CMLog.d("ExternalAPI", "[runTextShare] keyword : " + keyword);
            if (TextUtils.isEmpty(keyword)) {
               CMLog.e("ExternalAPI", "[runTextShare] keyword is empty.");
               break;
            } else {
               Intent intent = new Intent("android.intent.action.SEND");
               intent.setType("text/plain");
               intent.setFlags(1);
               intent.putExtra("android.intent.extra.TEXT", keyword);
               String titleText = activity.getResources().getString(ResourceIds.string.cm_btn_send);
               // From Android Q on, the text is also attached as ClipData with the same title,
               // alongside EXTRA_TEXT.
               if (Utils.isAboveQ()) {
                  intent.setClipData(ClipData.newPlainText(titleText, keyword));
               }

               Intent chooser = Intent.createChooser(intent, titleText);
               activity.startActivity(chooser);
               break;
            }
         }
         case 21:
            SharedHost.getInstance().initialize(this.activity);
            break;
         // Dials the selected text. Without the telephony feature an error toast is shown; a
         // selection that isGlobalPhoneNumber rejects does nothing beyond the dismiss.
         case 23: {
            SharedHost.getInstance();
            Context activity = this.activity;
            String phoneNumber = this.getSelectedText();
            if (activity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
               if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                  // Formatting uses the default locale's country, not the network country that
                  // addInlineButton used when deciding to offer this button.
                  String countryCode = Locale.getDefault().getCountry();
                  phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, countryCode);
                  Intent intent = new Intent();
                  intent.setAction("android.intent.action.DIAL");
                  intent.setData(Uri.parse("tel:" + phoneNumber));

                  // A missing dialer surfaces as ActivityNotFoundException and becomes an error
                  // toast instead of propagating.
                  try {
                     activity.startActivity(Intent.createChooser(intent, (CharSequence)null));
                  } catch (ActivityNotFoundException e) {
                     CMLog.trace(e.getStackTrace());
                     ToastManager.shared.show(activity, ResourceIds.string.fm_err_unknown);
                  }
               }
            } else {
               ToastManager.shared.show(activity, ResourceIds.string.fm_err_unknown);
            }
            break;
         }
         // Opens a translation URL built from the cm_translate_format string with the device
         // language and the selected text.
         case 24: {
            SharedHost.getInstance();
            Context activity = this.activity;
            String keyword = this.getSelectedText();
            String url = activity.getResources().getString(ResourceIds.string.cm_translate_format, Locale.getDefault().getLanguage(), keyword);
            if (!TextUtils.isEmpty(url) && url.length() < Integer.MAX_VALUE) {
               Intent intent = new Intent();
               intent.setAction("android.intent.action.VIEW");
               intent.addCategory("android.intent.category.BROWSABLE");
               intent.setData(Uri.parse(url));
               // queryIntentActivities with no flags checks whether any browsable handler exists;
               // if none does, a not-installed toast is shown and nothing is started.
               List applications = activity.getPackageManager().queryIntentActivities(intent, 0);
               if (applications.size() > 0) {
                  Intent chooserIntent = Intent.createChooser(intent, (CharSequence)null);
                  // In a managed profile the bare VIEW intent is started instead of the chooser.
                  if (Utils.isManagedProfile(activity)) {
                     chooserIntent = intent;
                  }

                  try {
                     activity.startActivity(chooserIntent);
                  } catch (ActivityNotFoundException e) {
                     CMLog.trace(e.getStackTrace());
                     ToastManager.shared.show(activity, ResourceIds.string.fm_err_unknown);
                  }
               } else {
                  CMLog.e("ExternalAPI", "[runTranslate] intent is not available.");
                  ToastManager.shared.show(activity, ResourceIds.string.toast_not_installed);
               }
            } else {
               CMLog.e("ExternalAPI", "[runTranslate] translate is empty or too long.");
            }
            break;
         }
         case 39:
            EvInterface.getInterface().ICaretMark(2, 0);
            break;
         // Every other command is handed to the fragment; with no fragment it is only logged.
         default:
            if (this.viewerFragment == null) {
               CMLog.e("MainInlineMenu", "[execute] fragment is null.");
            } else {
               this.viewerFragment.onInlineMenuEvent(cmd);
            }
            break;
      }

      // Reached by every case that breaks, including the early breaks for empty share text or
      // disabled hyperlink menus.
      this.dismiss();
   }

   @Override
   public final void dismiss() {
      if (this.handler != null && this.dismissTask != null) {
         this.handler.removeCallbacks(this.dismissTask);
      }

      this.reset();
      this.onHide();
      if (this.anchorView == null) {
         CMLog.e("MainInlineMenu", "[dismiss] parentView is null.");
      } else {
         super.dismiss();
         // Clears the enabled or visible flag on the fragment's UI observer, whichever the
         // switch-map entry selects; show sets the same flag to true. The cast requires the
         // observer to be an OptionFlags.
         if (this.viewerFragment != null && this.viewerFragment.getUiObserver() != null) {
            OptionFlags flag = (OptionFlags) this.viewerFragment.getUiObserver();
            switch (OptionFlagSwitchMaps.flagSwitchMap[AppUtils.toZeroBased(1)]) {
               case 1:
                  flag.enabled = false;
                  break;
               case 2:
                  flag.visible = false;
            }
         }

      }
   }

   /**
    * Builds one button per menuItems entry, lays them out in one horizontal chain, measures the
    * result and shows the popup at the point from computePosition. It needs a non-empty
    * visibleRect, so updateAnchorRect must have succeeded, plus at least one item; otherwise it
    * only logs.
    */
   public void show() {
      if (this.activity != null && this.menuItems != null && this.visibleRect != null) {
         if (!this.visibleRect.isEmpty() && this.menuItems.size() != 0) {

            TextView button = null;
            // One listener is shared by all buttons; each button carries its EditAction as its
            // tag.
            DispatchingClickListener clicker = new DispatchingClickListener(8, this);
            int[] idArr = new int[INLINE_MENU_MAX_ITEM_SIZE];

            for(int i = 0; i < this.menuItems.size(); ++i) {
               button = (TextView) View.inflate(this.activity, ResourceIds.layout.inline_menu_item, null);
               button.setTag(this.menuItems.get(i));
               // Ids are ordinal + 1, so no button gets id 0, which ConstraintSet uses as
               // PARENT_ID in the connect calls below; ordinal 0 becomes id 1.
               button.setId(((EditAction)this.menuItems.get(i)).ordinal() + 1);
               idArr[i] = button.getId();
               int idx = ((EditAction)this.menuItems.get(i)).ordinal();
               String title = "";

               // An ordinal past the end of menuLabels throws; the exception is caught and the
               // button keeps an empty label.
               try {
                  title = this.menuLabels[idx];
               } catch (Exception e) {
                  CMLog.trace(e.getStackTrace());
               }

               button.setText(title);
               button.setOnClickListener(clicker);
               // Buttons accumulate in menuLayout until reset removes them on dismiss.
               menuLayout.addView(button);
            }
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(menuLayout);

            int maxSize = (int) Utils.dipToPx(this.activity, 728f);
            int menuItemHeight = (int) Utils.dipToPx(this.activity, 48f);

            // The ConstraintSet side constants here are 6 for START, 7 for END and 5 for BASELINE.
            // Each button's start is tied to the previous button's end (the first to the parent)
            // and its end to the next button's start (the last to the parent), forming one chain.
            // Each button is baseline-aligned to the parent with a fixed 48dp height.
            for(int i = 0; i < this.menuItems.size(); ++i) {
               if (i == 0) {
                  constraintSet.connect(idArr[i], 6, 0, 6);
               } else {
                  constraintSet.connect(idArr[i], 6, idArr[i - 1], 7);
               }

               if (i == this.menuItems.size() - 1) {
                  constraintSet.connect(idArr[i], 7, 0, 7);
               } else {
                  constraintSet.connect(idArr[i], 7, idArr[i + 1], 6);
               }
               constraintSet.connect(idArr[i], 5, 0, 5);
               constraintSet.getConstraint(idArr[i]).layout.mHeight = menuItemHeight;
            }

            constraintSet.applyTo(menuLayout);
            menuLayout.setConstraintSet(null);
            menuLayout.requestLayout();

            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the whole chain
            // with no limit; the frame padding is then added to get the popup size.
            this.menuLayout.measure(0, 0);
            int menuWidth = this.menuLayout.getMeasuredWidth();
            int menuHeight = this.menuLayout.getMeasuredHeight();
            int wE = this.menuFrame.getPaddingLeft() + this.menuFrame.getPaddingRight();
            int hE = this.menuFrame.getPaddingTop() + this.menuFrame.getPaddingBottom();
            menuWidth += wE;
            menuHeight += hE;

            // Only tablets cap the width at 728dp, and a wider chain then scrolls inside the
            // HorizontalScrollView. Example: if 728dp comes to 1092px, a 900px chain keeps
            // WRAP_CONTENT, while a 1200px chain gets width 1092 and is positioned as 1092 wide.
            if (Utils.isTablet(this.activity)) {
               if (menuWidth < maxSize) {
                  this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
               } else {
                  this.setWidth(maxSize);
                  menuWidth = maxSize;
               }
            }
            if (this.cancelled) {
               CMLog.e("MainInlineMenu", "[doAction] cancel");
            } else {
               if (this.anchorView != null && this.menuItems.size() > 0) {
                  if (this.scrollView != null) {
                     // Direction 1 is not FOCUS_RIGHT, so the scroll view jumps to its left end
                     // and the first buttons are in view.
                     this.scrollView.fullScroll(1);
                     this.scrollView.setBackground(DrawableUtils.getDrawable(ResourceIds.drawable.inline_round_shape, this.activity));
                  }

                  Point position = this.computePosition(menuWidth, menuHeight);
                  this.showAtLocation(this.anchorView, 0, position.x, position.y);
               }

               // Sets the observer flag that dismiss clears and showWithDelay reads; this runs
               // even when anchorView is null and showAtLocation was skipped.
               if (this.viewerFragment != null && this.viewerFragment.getUiObserver() != null) {
                  OptionFlags flag = (OptionFlags) this.viewerFragment.getUiObserver();
                  switch (OptionFlagSwitchMaps.flagSwitchMap[AppUtils.toZeroBased(1)]) {
                     case 1:
                        flag.enabled = true;
                        break;
                     case 2:
                        flag.visible = true;
                  }
               }

            }
         } else {
            CMLog.e("MainInlineMenu", "[doAction] other is empty.");
         }
      } else {
         CMLog.e("MainInlineMenu", "[doAction] context or something else is null.");
      }
   }

   /**
    * Removes any queued runnable and drops the references to the fragment, activity, views and
    * lists. Afterwards show and addInlineButton only log or return, and dismiss skips the window.
    */
   public void release() {
      if (this.handler != null && this.dismissTask != null) {
         this.handler.removeCallbacks(this.dismissTask);
      }

      this.dismissTask = null;
      this.handler = null;
      this.viewerFragment = null;
      this.activity = null;
      this.selectionInfo = null;
      if (this.menuLayout != null) {
         this.menuLayout.removeAllViews();
      }

      this.menuLayout = null;
      if (this.scrollView != null) {
         this.scrollView.removeAllViews();
      }

      this.scrollView = null;
      this.anchorView = null;
      if (this.menuFrame != null) {
         this.menuFrame.removeAllViews();
      }

      this.menuFrame = null;
      this.visibleRect = null;
      this.menuItems = null;
      this.menuLabels = null;
   }

   /**
    * Returns the menu to its empty state: anchor mode 1, no items, not cancelled, an empty
    * selection rectangle and no buttons. visibleRect is kept, so a later show still has the last
    * anchor area.
    */
   public final void reset() {
      this.anchorMode = 1;
      if (this.menuItems != null) {
         this.menuItems.clear();
      }

      this.cancelled = false;
      if (this.menuRect != null) {
         this.menuRect.setEmpty();
      }

      if (this.menuLayout != null && this.menuLayout.getChildCount() > 0) {
         this.menuLayout.removeAllViews();
      }

   }

   public abstract void onShow();

   /** Called on every dismiss, after reset; menus clear their own state here. */
   public void onHide() {
   }

   public abstract boolean canShow();

   public abstract String getSelectedText();

   // Adds the "save as image" button for the object types that support it.
   public void onKeyShortcut(int objectType) {
      if (B2BConfig.USE_DisableSaveObjectAsImage()) {
         return;
      }
      // Object types not listed add nothing, and the listed ones still pass through the checks in
      // addInlineButton.
      switch (objectType) {
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
         case 21:
         case 22:
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 96:
         case 97:
         case 98:
         case 112:
         case 113:
         case 114:
         case 115:
         case 116:
         case 117:
         case 118:
         case 119:
         case 120:
         case 121:
         case 128:
         case 129:
         case 130:
         case 144:
         case 193:
         case 194:
         case 195:
         case 196:
         case 197:
         case 198:
         case 199:
         case 768:
         case 769:
         case 770:
            this.addInlineButton(EditAction.SAVE_AS_IMAGE);
            return;
         default:
            return;
      }
   }

   public final boolean isMultiSelect() {
      return this.viewerFragment != null && this.viewerFragment.getActionMode() == ActionMode2.MULTI_SELECT;
   }

   public final boolean isEncryptDoc() {
      return this.viewerFragment != null && this.viewerFragment.getDocInfo() != null && this.viewerFragment.getDocInfo().isHasPassword();
   }

   public final boolean isMobileMode() {
      return this.viewerFragment != null && this.viewerFragment.isMobileView();
   }

   public final boolean isFindMode() {
      return this.viewerFragment != null && this.viewerFragment.getActionMode() == ActionMode2.FIND;
   }

   public final boolean isViewMode() {
      return this.viewerFragment != null && this.viewerFragment.isViewMode();
   }

   /**
    * True only for a selected object whose viewMode is 197, 198 or 199; addInlineButton refuses
    * switch-map cases 1 to 3 for such objects with a toast.
    */
   boolean isSmartArtObject() {
      if (this.selectionInfo != null && this.selectionInfo.selectedObject != null) {
         switch (this.selectionInfo.selectedObject.viewMode) {
            case 197:
            case 198:
            case 199:
               return true;
            default:
               return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Appends a command after three filters: a per-command configuration or state check that
    * returns early, an encrypted-document block list, and then the 30-item cap and a duplicate
    * check. Nothing is added while the fragment is missing or finishing.
    */
   public void addInlineButton(EditAction cmd) {
      if (this.viewerFragment != null && !this.viewerFragment.isFinishCalled()) {
         boolean isEnable = true;

         switch (EditorSwitchMaps.$SwitchMap$unnamed$EditAction[cmd.ordinal()]) {
            case 1:
               // This parses as (view mode without view copy/paste) or read-only or copy/paste
               // disabled; any one of them drops the command.
               if (this.isViewMode() && !B2BConfig.USE_ViewCopyCutPaste() || B2BConfig.USE_ReadOnly() || !B2BConfig.USE_CopyCutPaste()) {
                  return;
               }
               if (this.selectionInfo != null && this.isSmartArtObject()) {
                  ToastManager.shared.show(this.activity, ResourceIds.string.toast_can_not_copy_paste_smart_art);
                  return;
               }
               break;
            case 2:
            case 3:
               // Unlike case 1, these are also dropped for encrypted documents.
               if (!B2BConfig.USE_ReadOnly() && B2BConfig.USE_CopyCutPaste() && !this.isEncryptDoc()) {
                  if (this.selectionInfo != null && this.isSmartArtObject()) {
                     ToastManager.shared.show(this.activity, ResourceIds.string.toast_can_not_copy_paste_smart_art);
                     return;
                  }
                  break;
               } else {
                  return;
               }
            case 4:
            case 5:
               if (B2BConfig.USE_ReadOnly() || !B2BConfig.USE_CopyCutPaste()) {
                  return;
               }
               break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
               if (!B2BConfig.USE_Memo()) {
                  return;
               }
               break;
            case 14:
            case 15:
               if (!B2BConfig.USE_Annotation()) {
                  return;
               }
               break;
            case 16:
            case 17:
            case 18:
               if (B2BConfig.USE_DisableHyperLinkMenu()) {
                  return;
               }
               break;
            case 19:
               if (this.isEncryptDoc()) {
                  return;
               }
               break;
            case 20:
            case 21:
               if (!B2BConfig.USE_ShareMenu()) {
                  return;
               }
               break;
            case 22:
               if (!B2BConfig.USE_WebSearchMenu()) {
                  return;
               }
               break;
            // The command is offered only when the selected text parses as a valid number for the
            // network's country and call detection is enabled.
            case 23: {
               Context activity = this.activity;
               boolean isTelephone = false;
               if (activity != null && activity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                  String phoneNumber = this.getSelectedText();
                  try {
                     // ZZ is libphonenumber's unknown region, so without a TelephonyManager only
                     // numbers written with a leading + can be valid. The network ISO code is
                     // upper-cased to match libphonenumber's region codes; an empty code is passed
                     // through unchanged.
                     String countryCode = "ZZ";
                     TelephonyManager manager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
                     if (manager != null) {
                        countryCode = manager.getNetworkCountryIso();
                        if (countryCode != null && !countryCode.isEmpty()) {
                           countryCode = countryCode.toUpperCase(Locale.ROOT);
                        }
                     }

                     PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                     isTelephone = phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, countryCode));
                  } catch (Exception e) {
                     CMLog.trace(e.getStackTrace());
                     isTelephone = false;
                  }
               }
               if( !isTelephone || !B2BConfig.USE_detectCallNumber() ){
                  return;
               }
               break;
            }
            case 24:
               if (!B2BConfig.USE_GoogleTranslate()) {
                  return;
               }
               break;
            case 25:
               if (B2BConfig.USE_isPassApp()) {
                  return;
               }
               break;
            case 26:
               if (!B2BConfig.USE_AI()) {
                  return;
               }
               break;
            default:
               break;
         }

         // Commands that are not allowed for encrypted documents
         if (this.isEncryptDoc()) {
            switch (EditorSwitchMaps.$SwitchMap$unnamed$EditAction[cmd.ordinal()]) {
               case 6:
               case 7:
               case 9:
               case 10:
               case 11:
               case 12:
               case 17:
               case 18:
               case 27:
               case 28:
               case 29:
               case 30:
               case 31:
               case 32:
               case 33:
               case 34:
               case 35:
               case 36:
               case 37:
               case 38:
                  isEnable = false;
                  break;
               default:
                  break;
            }
         }

         // Order matters: a blocked command is logged before the cap and duplicate checks. A full
         // list rejects even new commands, and a repeated command is ignored, so each button
         // appears at most once.
         if (!isEnable) {
            CMLog.e("MainInlineMenu", "[addInlineButton] " + cmd.name() + " is not checkEncryptDocCmd.");
         } else if (this.menuItems.size() == INLINE_MENU_MAX_ITEM_SIZE) {
            CMLog.e("MainInlineMenu", "[addInlineButton] INLINE_MENU_MAX_ITEM_SIZE : "+INLINE_MENU_MAX_ITEM_SIZE);
         } else if (this.menuItems.contains(cmd)) {
            CMLog.e("MainInlineMenu", "[addInlineButton] " + cmd.name() + " is duplicated.");
         } else {
            this.menuItems.add(cmd);
         }
      }
   }

   /**
    * Converts selection bounds given relative to anchorView into screen coordinates with the
    * offset from getGlobalVisibleRect, stores them in menuRect and the visible area in
    * visibleRect, and returns whether they overlap. Example: offset (0, 100), visible area (0,
    * 100, 1080, 2000) and input (10, 20, 200, 60) give menuRect (10, 120, 200, 160), which
    * overlaps, so the result is true. When the anchor is not visible at all, both rectangles keep
    * their old values and the result is false.
    */
   public final boolean updateAnchorRect(int left, int top, int right, int bottom) {
      Rect rect = new Rect();
      Point offset = new Point();
      if (this.anchorView.getGlobalVisibleRect(rect, offset)) {
         this.menuRect.left = left + offset.x;
         this.menuRect.top = top + offset.y;
         this.menuRect.right = right + offset.x;
         this.menuRect.bottom = bottom + offset.y;
         this.visibleRect.set(rect);
         // The comparisons are strict, so a selection that only touches an edge of the visible
         // area counts as outside.
         return this.menuRect.right > rect.left && this.menuRect.left < rect.right && this.menuRect.top < rect.bottom && this.menuRect.bottom > rect.top;
      } else {
         return false;
      }
   }

   /**
    * Dismisses, then posts the reusable runnable unless reposting is disabled, the handler is
    * gone, or the observer flag read here is already set. Any pending post is removed first, so at
    * most one is queued.
    */
   public final void showWithDelay() {
      boolean isShown = false;
      this.dismissPending = false;
      this.dismiss();
      if (this.repostEnabled && this.handler != null) {
         if (this.viewerFragment != null && this.viewerFragment.getUiObserver() != null) {
            OptionFlags flag = (OptionFlags) this.viewerFragment.getUiObserver();
            switch (OptionFlagSwitchMaps.flagSwitchMap[1]) {
               case 1:
                  isShown = flag.enabled;
                  break;
               case 2:
                  isShown = flag.visible;
                  break;
               default:
                  break;
            }
            if (isShown) {
               return;
            }
         }

         if (this.dismissTask == null) {
            this.dismissTask = new SwitchRunnable(10, this);
         } else {
            this.handler.removeCallbacks(this.dismissTask);
         }

         this.handler.post(this.dismissTask);
      }

   }

   /**
    * Chooses where a contentW by contentH popup goes around menuRect inside visibleRect, with a
    * margin of 6dp. It builds candidate regions around the selection and prefers a vertical
    * placement when the region above, level with or below the selection is tall enough. Otherwise
    * it tries the side columns, and as a last resort it places the menu below the selection.
    */
   public final Point computePosition(int contentW, int contentH) {
      Point position = new Point();
      int pixel = Utils.dipToPixel(this.activity, 6.0F);
      // This is the default when no later branch moves it. Example: visibleRect (0, 0, 1080, 1920)
      // and a 600 by 150 menu give (240, 885).
      position.x = (this.visibleRect.left + this.visibleRect.right - contentW) / 2;
      position.y = (this.visibleRect.top + this.visibleRect.bottom - contentH) / 2;
      // Clamping keeps the regions built below from reaching past the visible area when the
      // selection is partly scrolled off.
      if (this.menuRect.left < this.visibleRect.left) {
         this.menuRect.left = this.visibleRect.left;
      }

      if (this.menuRect.top < this.visibleRect.top) {
         this.menuRect.top = this.visibleRect.top;
      }

      if (this.menuRect.right > this.visibleRect.right) {
         this.menuRect.right = this.visibleRect.right;
      }

      if (this.menuRect.bottom > this.visibleRect.bottom) {
         this.menuRect.bottom = this.visibleRect.bottom;
      }

      Rect rect = new Rect();
      Rect rectTopTop = new Rect();
      Rect rectTopBottom = new Rect();
      Rect rectBottomTop = new Rect();
      Rect rectBottomBottom = new Rect();
      Rect rectBottomTotal = new Rect();

      // rect lies above the selection, rectTopTop is the band level with it, and rectTopBottom
      // lies below it after a gap. rectBottomTop, rectBottomBottom and rectBottomTotal are
      // full-height columns to its left, across its width and to its right.
      switch (EditorSwitchMaps.fourValueSwitchMap[AppUtils.toZeroBased(this.anchorMode)]) {
         case 1: {
            // The caret handle's height widens the gap below the selection.
            int top_gap = ((Point)this.selectionInfo.caretHandle.handleSize).y;
            rect.set(this.visibleRect.left + pixel, this.visibleRect.top + pixel, this.visibleRect.right - pixel, this.menuRect.top - pixel * 2);
            rectTopTop.set(this.visibleRect.left + pixel, this.menuRect.top + pixel, this.visibleRect.right - pixel, this.menuRect.bottom - pixel);
            rectTopBottom.set(this.visibleRect.left + pixel, this.menuRect.bottom + top_gap + pixel, this.visibleRect.right - pixel, this.visibleRect.bottom - pixel);
            rectBottomTop.set(this.visibleRect.left + pixel, this.visibleRect.top + pixel, this.menuRect.left - pixel, this.visibleRect.bottom - pixel);
            rectBottomBottom.set(this.menuRect.left + pixel, this.visibleRect.top + pixel, this.menuRect.right - pixel, this.visibleRect.bottom - pixel);
            rectBottomTotal.set(this.menuRect.right + pixel, this.visibleRect.top + pixel, this.visibleRect.right - pixel, this.visibleRect.bottom - pixel);
            break;
         }
         case 2: {
            // Here the gap below the selection is the height of the text mark region.
            int sheetHeight = this.selectionInfo.textMarkRegion.bounds.height();
            rect.set(this.visibleRect.left + pixel, this.visibleRect.top + pixel, this.visibleRect.right - pixel, this.menuRect.top - pixel * 2);
            rectTopTop.set(this.visibleRect.left + pixel, this.menuRect.top + pixel, this.visibleRect.right - pixel, this.menuRect.bottom - pixel);
            rectTopBottom.set(this.visibleRect.left + pixel, this.menuRect.bottom + sheetHeight + pixel, this.visibleRect.right - pixel, this.visibleRect.bottom - pixel);
            rectBottomTop.set(this.visibleRect.left + pixel, this.visibleRect.top + pixel, this.menuRect.left - pixel, this.visibleRect.bottom - pixel);
            rectBottomBottom.set(this.menuRect.left + pixel, this.visibleRect.top + pixel, this.menuRect.right - pixel, this.visibleRect.bottom - pixel);
            rectBottomTotal.set(this.menuRect.right + pixel, this.visibleRect.top + pixel, this.visibleRect.right - pixel, this.visibleRect.bottom - pixel);
            break;
         }
         default: {
            // Distance between the two frame handles, kept clear of the menu
            int selectInfo;
            // Outside view mode with a dirty frame state, the gap is the straight-line distance
            // between frame points 5 and 9; for example, (100, 40) and (100, 70) give 30. It
            // shrinks the region above, the band and the left and middle columns, but not the
            // region below.
            if (!isViewMode() && this.selectionInfo.frameState.dirty) {
               ChartLayoutInfo point = this.selectionInfo.frameState;
               double topTop = Math.pow((double)(point.points[5].x - point.points[9].x), 2.0D);
               selectInfo = (int)Math.sqrt(Math.pow((double)(point.points[5].y - point.points[9].y), 2.0D) + topTop);
            } else {
               selectInfo = 0;
            }

            rect.set(this.visibleRect.left + pixel, this.visibleRect.top + pixel, this.visibleRect.right - pixel, this.menuRect.top - pixel * 2 - selectInfo);
            rectTopTop.set(this.visibleRect.left + pixel, this.menuRect.top + pixel * 2 + selectInfo, this.visibleRect.right - pixel, this.menuRect.bottom - pixel * 2);
            rectTopBottom.set(this.visibleRect.left + pixel, this.menuRect.bottom + pixel * 2, this.visibleRect.right - pixel, this.visibleRect.bottom - pixel);
            rectBottomTop.set(this.visibleRect.left + pixel, this.visibleRect.top + pixel, this.menuRect.left - pixel * 2, this.visibleRect.bottom - pixel - selectInfo);
            rectBottomBottom.set(this.menuRect.left + pixel * 2, this.visibleRect.top + pixel + selectInfo, this.menuRect.right - pixel * 2, this.visibleRect.bottom - pixel);
            rectBottomTotal.set(this.menuRect.right + pixel * 2, this.visibleRect.top + pixel, this.visibleRect.right - pixel, this.visibleRect.bottom - pixel);
            break;
         }
      }

      // Inverted regions are collapsed to zero size (the band and the middle column at their
      // midpoint), so the size checks below see 0 instead of a negative value.
      if (rect.bottom < rect.top) {
         rect.bottom = rect.top;
      }

      if (rectTopTop.bottom < rectTopTop.top) {
         rectTopTop.bottom = rectTopTop.top = (rectTopTop.top + rectTopTop.bottom) / 2;
      }

      if (rectBottomTop.right < rectBottomTop.left) {
         rectBottomTop.right = rectBottomTop.left;
      }

      if (rectBottomBottom.right < rectBottomBottom.left) {
         rectBottomBottom.right = rectBottomBottom.left = (rectBottomBottom.left + rectBottomBottom.right) / 2;
      }

      if (rectBottomTotal.left > rectBottomTotal.right) {
         rectBottomTotal.left = rectBottomTotal.right;
      }

      int anchorCase;
      int pageCase;
      // Side placement is tried only when the region above, the band and the region below are all
      // too short and all three columns are tall enough. The left column wins over the right and
      // the right over the middle; anchorCase 1 means none fits. Otherwise pageCase 2, 4 or 3
      // records whether the region above fits, the region below fits, or neither does.
      if (rect.height() < contentH && rectTopTop.height() < contentH && rectTopBottom.height() < contentH) {
         if (rectBottomTop.height() >= contentH && rectBottomBottom.height() >= contentH && rectBottomTotal.height() >= contentH) {
            if (rectBottomTop.width() >= contentW) {
               anchorCase = 5;
            } else if (rectBottomTotal.width() >= contentW) {
               anchorCase = 7;
            } else if (rectBottomBottom.width() >= contentW) {
               anchorCase = 6;
            } else {
               anchorCase = 1;
            }
         } else {
            anchorCase = 1;
         }
         pageCase = 1;
      } else {
         if (rect.height() >= contentH) {
            pageCase = 2;
         } else if (rectTopBottom.height() >= contentH) {
            pageCase = 4;
         } else {
            pageCase = 3;
         }
         anchorCase = 1;
      }

      if (pageCase != 1) {
         // For vertical placement, y comes from the switch-map branch for pageCase and keeps its
         // centered default if no branch matches. x is then centered on the selection and clamped.
         // Example: a selection from x 100 to 300 with a 400-wide menu gives 200 - 200 = 0, which
         // is raised to the margin.
         switch (EditorSwitchMaps.sevenValueSwitchMap[AppUtils.toZeroBased(pageCase)]) {
            case 1:
               position.y = rect.bottom - contentH;
               break;
            case 2:
               position.y = (rectTopTop.top + rectTopTop.bottom - contentH) / 2;
               break;
            case 3:
               position.y = rectTopBottom.top;
               break;
            default:
               break;
         }

         position.x = (this.menuRect.left + this.menuRect.right) / 2 - contentW / 2;
         if (position.x < pixel) {
            position.x = pixel;
         }

         if (position.x + contentW > this.visibleRect.right - pixel) {
            position.x = this.visibleRect.right - pixel - contentW;
         }

         // Object type 18 always goes below the selection, whatever pageCase chose.
         if (this.selectionInfo.getObjectType() == 18) {
            position.y = rectTopBottom.top;
            return position;
         }
      } else if (anchorCase == 1) {
         // Nothing fits beside the selection either, so the menu goes below it and keeps the x
         // centered in visibleRect from the start.
         position.y = rectTopBottom.top;
         return position;
      } else {
         // For side placement, x comes from the chosen column; y is then centered on the selection
         // and kept inside the visible area with the margin.
         switch (EditorSwitchMaps.sevenValueSwitchMap[AppUtils.toZeroBased(anchorCase)]) {
            case 4:
               position.x = rectBottomTop.right - contentW;
               break;
            case 5:
               position.x = (rectBottomBottom.left + rectBottomBottom.right - contentW) / 2;
               break;
            case 6:
               position.x = rectBottomTotal.left;
               break;
            default:
               break;
         }

         position.y = (this.menuRect.top + this.menuRect.bottom) / 2 - contentH / 2;
         if (position.y < pixel) {
            position.y = pixel;
         }

         if (position.y + contentH > this.visibleRect.bottom - pixel) {
            position.y = this.visibleRect.bottom - pixel - contentH;
         }
      }

      return position;
   }
}
