/*
 * Dispatches on `type` to one of many unrelated actions, each of which casts `target` to the class
 * that case expects. A type paired with the wrong target fails with ClassCastException. Most cases
 * forward a single call. The substantial ones are: case 0, Done-button enablement for the
 * hyperlink fragment; case 9, one Choreographer frame of spring animations including
 * seek-transition end handling; case 13, emoji font loading reported under a lock; case 16,
 * rebuilding spreadsheet tabs from the engine's sheet list; and the default, which starts the
 * welcome-screen hint animation.
 */
package app.hyperlink;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.privenex.document.pdf.PdfNoteDialog;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.slide.SlidePreviewActivity;
import com.privenex.document.slide.SlideShowActivity;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.commands.sheet.TypedCallbackAdapter;
import com.privenex.branovex.ResourceIds;
import com.privenex.ribbon.control.dropdown.DdFontSize;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import app.activity.DialogBackFallback;
import app.activity.ReportFullyDrawnExecutor;
import app.animation.AnimationCallbackDispatcher;
import app.animation.AnimationHandler;
import app.animation.DurationScaleListener;
import app.animation.MassState;
import app.animation.RunnableFrameCallback;
import app.animation.SpringAnimation;
import app.animation.SpringForce;
import app.common.ValuePair;
import app.enroll.ScaleAnimationTask;
import app.enroll.WelcomeFragment;
import app.fonts.FontRequestMetadataLoader;
import app.transition.SeekController;
import app.transition.SeekEndListener;
import app.transition.Transition;
import app.transition.TransitionNotification;
import app.transition.TransitionSet;
import app.ui.textfield.ClearTextEndIconDelegate;
import app.ui.textfield.DropdownMenuEndIconDelegate;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import ui.password.PasswordDialogFragment;

import transport.SynchronizationGuard;
import transport.WorkInitializer;

import unnamed.NamedIndex;
import unnamed.KeyboardUtils;
import unnamed.EditorController;
import unnamed.SheetEditorBridge;
import unnamed.SheetTabItem;
import unnamed.AbstractSheetTabBar;

/** Runs one of several posted actions on {@code target}; {@code type} selects the action. */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 through 17 each have their own case. Any other value falls to the default branch,
     * which expects a WelcomeFragment target.
     */
    public final int type;
    /**
     * The object the selected action works on. Its runtime class must match the cast in the case
     * chosen by type.
     */
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Used only by case 9. It starts true for each animation, becomes false when a stepped
        // spring has not settled, and is reset to true after each animation.
        boolean finished = true;
        switch (this.type) {
            case 0:
                HyperlinkUrlFragment hyperlinkUrlFragment = (HyperlinkUrlFragment) this.target;
                // Throws NullPointerException if the target is null, before any field is read.
                Intrinsics.checkNotNullParameter(hyperlinkUrlFragment, "this$0");
                AppCompatEditText displayTextField;
                CharSequence displayText;
                // Short-circuiting means the display field is read only when isInputValid() is
                // true. For example, a valid address with empty display text gives false, and so
                // does a valid address with a null field.
                boolean doneEnabled = hyperlinkUrlFragment.isInputValid()
                        && (displayTextField = hyperlinkUrlFragment.displayTextField) != null
                        && (displayText = displayTextField.getText()) != null
                        && displayText.length() != 0;
                hyperlinkUrlFragment.setDoneButtonEnable(doneEnabled);
                return;
            // Cases 1 through 6 each cast the target and forward one call, with no other logic.
            case 1:
                ((PdfNoteDialog) this.target).focusAndShowKeyboard();
                return;
            case 2:
                ((PPTMainFragment) this.target).showSlideThumbnailPanel();
                return;
            case 3:
                ((SlidePreviewActivity) this.target).endSlideShow();
                return;
            case 4:
                ((SlideShowActivity) this.target).showHiddenSlideWarning();
                return;
            case 5:
                ((DdFontSize) this.target).updateDropDownState();
                return;
            case 6:
                // The table-style drop-down.
                ((RibbonDropDown) this.target).updateDropDownState();
                return;
            case 7:
                ReportFullyDrawnExecutor pendingHolder = (ReportFullyDrawnExecutor) this.target;
                // The pending action runs once and is then cleared. If it throws, the executor
                // keeps the action.
                Runnable runnable = pendingHolder.runnable;
                if (runnable != null) {
                    runnable.run();
                    pendingHolder.runnable = null;
                    return;
                }
                return;
            case 8:
                // A static method that receives the target as its argument rather than being
                // called on it.
                DialogBackFallback.onBackPressed((DialogBackFallback) this.target);
                return;
            case 9:
                // Advances every registered animation by one frame and reschedules while any remain.
                AnimationCallbackDispatcher dispatcher = ((AnimationHandler) this.target).callbackDispatcher;
                dispatcher.getClass();
                // This timestamp drives frame timing. A second reading just after is used only for
                // the delayed-start comparison, so the two can differ by a tick.
                long uptimeMillis = SystemClock.uptimeMillis();
                AnimationHandler handler = dispatcher.handler;
                handler.getClass();
                long uptimeMillis2 = SystemClock.uptimeMillis();
                // The list and its size are re-read on every pass, so entries appended while
                // callbacks run are also visited in this frame.
                int i = 0;
                while (true) {
                    ArrayList callbacks = handler.animationCallbacks;
                    if (i >= callbacks.size()) {
                        // Compaction runs only after some animation nulled its slot. It walks from
                        // the end so removals never shift entries not yet checked.
                        if (handler.listDirty) {
                            for (int size = callbacks.size() - 1; size >= 0; size--) {
                                if (callbacks.get(size) == null) {
                                    callbacks.remove(size);
                                }
                            }
                            // On API 33 and later, once no callbacks remain, the duration-scale
                            // listener is unregistered and its holder slot is cleared.
                            if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                                ValuePair scaleListenerHolder = handler.durationScaleChangeListener;
                                ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleListenerHolder.first);
                                scaleListenerHolder.first = null;
                            }
                            handler.listDirty = false;
                        }
                        // Each frame posts a fresh RunnableFrameCallback wrapping
                        // handler.runnable. Once the list is empty, nothing is posted and the
                        // frame chain stops.
                        if (callbacks.size() > 0) {
                            ValuePair frameScheduler = handler.scheduler;
                            frameScheduler.getClass();
                            RunnableFrameCallback frameCallback = new RunnableFrameCallback(handler.runnable);
                            ((Choreographer) frameScheduler.first).postFrameCallback(frameCallback);
                            return;
                        }
                        return;
                    }
                    SpringAnimation animation = (SpringAnimation) callbacks.get(i);
                    if (animation != null) {
                        SimpleArrayMap delayedStarts = handler.delayedCallbackStartTime;
                        Long delayedStart = (Long) delayedStarts.get(animation);
                        if (delayedStart != null) {
                            // A start time equal to now still counts as delayed. With a start of
                            // 1000, the animation is skipped at 990 and 1000, and at 1001 the
                            // entry is removed and it steps normally.
                            if (delayedStart.longValue() >= uptimeMillis2) {
                                // Start is still delayed; skip this animation for now.
                                i++;
                                continue;
                            }
                            delayedStarts.remove(animation);
                        }
                        long lastFrameTime = animation.lastFrameTime;
                        // First frame (lastFrameTime 0): the time is recorded and the current
                        // value is reported without stepping, because no elapsed time exists yet.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = uptimeMillis;
                            animation.setPropertyValue(animation.value);
                        } else {
                            animation.lastFrameTime = uptimeMillis;
                            float durationScale = AnimationHandler.getInstance().durationScale;
                            // Elapsed time is divided by the system duration scale, so 16 ms at
                            // scale 0.5f gives 32. A scale of zero uses Integer.MAX_VALUE instead
                            // of dividing by zero.
                            long deltaTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastFrameTime) / durationScale);
                            // endRequested finishes the animation this frame. A pending position
                            // becomes the target first, then the value snaps to the target with
                            // zero velocity. finished is still true here.
                            if (animation.endRequested) {
                                float pendingPosition = animation.pendingPosition;
                                // Float.MAX_VALUE serves as the marker for no pending final
                                // position. It is restored once the position is applied.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                }
                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0f;
                                animation.endRequested = false;
                            } else {
                                // A pending final position is applied mid-step: the spring runs
                                // half the elapsed time toward the old target, then switches its
                                // target to it and runs the other half. With deltaTime 33 each half
                                // is 16, so 1 ms is dropped by integer division.
                                if (animation.pendingPosition != Float.MAX_VALUE) {
                                    SpringForce spring = animation.spring;
                                    double value = animation.value;
                                    float velocity = animation.velocity;
                                    long halfDeltaTime = deltaTime / 2;
                                    MassState massState = spring.updateValues(value, velocity, halfDeltaTime);
                                    SpringForce pendingSpring = animation.spring;
                                    pendingSpring.finalPosition = animation.pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                    MassState pendingState = pendingSpring.updateValues(massState.value, massState.velocity, halfDeltaTime);
                                    animation.value = pendingState.value;
                                    animation.velocity = pendingState.velocity;
                                } else {
                                    // With no pending position, the spring advances the whole
                                    // deltaTime in a single update.
                                    MassState massState = animation.spring.updateValues(animation.value, animation.velocity, deltaTime);
                                    animation.value = massState.value;
                                    animation.velocity = massState.velocity;
                                }
                                // Clamps into minValue..maxValue before the rest test. For
                                // example, 1.2 with range 0..1 becomes 1.0, and that clamped value
                                // is compared with the target.
                                float max = Math.max(animation.value, animation.minValue);
                                animation.value = max;
                                float min = Math.min(max, animation.maxValue);
                                animation.value = min;
                                float currentVelocity = animation.velocity;
                                SpringForce springForce = animation.spring;
                                springForce.getClass();
                                // The animation is at rest only when both speed is under
                                // velocityThreshold and distance to the target is under
                                // valueThreshold. It then snaps exactly to the target.
                                if (Math.abs(currentVelocity) < springForce.velocityThreshold && Math.abs(min - ((float) springForce.finalPosition)) < springForce.valueThreshold) {
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0f;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }
                            // This clamps again so values snapped in the endRequested branch also
                            // stay within minValue and maxValue.
                            float cappedValue = Math.min(animation.value, animation.maxValue);
                            animation.value = cappedValue;
                            animation.value = Math.max(cappedValue, animation.minValue);
                            // The property receives the clamped value on every stepped frame,
                            // including the last one.
                            animation.setPropertyValue(animation.value);
                            if (finished) {
                                animation.running = false;
                                // Removal uses the handler from AnimationHandler.getInstance(),
                                // nulling the slot in that instance's callback list and its
                                // delayed-start map.
                                AnimationHandler animationHandler = AnimationHandler.getInstance();
                                animationHandler.delayedCallbackStartTime.remove(animation);
                                ArrayList handlerCallbacks = animationHandler.animationCallbacks;
                                int indexOf = handlerCallbacks.indexOf(animation);
                                if (indexOf >= 0) {
                                    // The slot is set to null rather than removed so the outer
                                    // index loop keeps its position. Setting listDirty makes the
                                    // pass compact the list afterwards.
                                    handlerCallbacks.set(indexOf, null);
                                    animationHandler.listDirty = true;
                                }
                                // Resetting lastFrameTime to 0 makes a later restart take the
                                // first-frame path.
                                animation.lastFrameTime = 0L;
                                animation.startValueIsSet = false;
                                ArrayList endListeners = animation.endListeners;
                                // Listeners are visited by index and null entries are skipped.
                                // Each non-null entry is treated as a SeekEndListener, and nulls
                                // are compacted after the loop.
                                int listenerIndex = 0;
                                while (true) {
                                    if (listenerIndex >= endListeners.size()) {
                                        break;
                                    }
                                    if (endListeners.get(listenerIndex) != null) {
                                        SeekEndListener endListener = (SeekEndListener) endListeners.get(listenerIndex);
                                        float endValue = animation.value;
                                        SeekController controller = endListener.controller;
                                        TransitionNotification endNotification = TransitionNotification.ON_END;
                                        TransitionSet transition = controller.transition;
                                        // The branch depends on the final value. 0.0 takes the
                                        // reset path, which moves the transition to its total
                                        // duration, runs the reset action and notifies the
                                        // detached parent. 1.0 or more notifies ON_END on the
                                        // transition itself with false.
                                        if (endValue < 1.0f) {
                                            // The total duration and the first child's parent are
                                            // captured before the transition state is changed.
                                            long totalDuration = transition.totalDuration;
                                            Transition firstChild = transition.getTransitionAt(0);
                                            Transition parentNode = firstChild.cloneParent;
                                            // cloneParent is detached before the transition is
                                            // reset and notified only afterwards. currentPlayTime
                                            // is passed to setCurrentPlayTimeMillis before being
                                            // replaced with the total duration.
                                            firstChild.cloneParent = null;
                                            transition.setCurrentPlayTimeMillis(-1L, controller.currentPlayTime);
                                            transition.setCurrentPlayTimeMillis(totalDuration, -1L);
                                            controller.currentPlayTime = totalDuration;
                                            Runnable resetAction = controller.resetToStartState;
                                            if (resetAction != null) {
                                                resetAction.run();
                                            }
                                            // Animators are cleared only after the reset action
                                            // has run.
                                            transition.animators.clear();
                                            if (parentNode != null) {
                                                parentNode.notifyListeners(parentNode, endNotification, true);
                                            }
                                        } else {
                                            transition.notifyListeners(transition, endNotification, false);
                                        }
                                    }
                                    listenerIndex++;
                                }
                                // Backward removal keeps the remaining indices valid while nulls
                                // are dropped.
                                for (int size2 = endListeners.size() - 1; size2 >= 0; size2--) {
                                    if (endListeners.get(size2) == null) {
                                        endListeners.remove(size2);
                                    }
                                }
                            }
                        }
                    }
                    i++;
                    // The outer loop leaves only through the returns in the index-exhausted
                    // branch, so case 9 never falls through into case 10.
                    finished = true;
                }
            case 10:
                ((ClearTextEndIconDelegate) this.target).animateIcon(true);
                return;
            case 11:
                // The popup state is read once and used for both the icon and the dirty flag, so
                // the two always agree.
                DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) this.target;
                boolean isPopupShowing = dropdownDelegate.autoCompleteTextView.isPopupShowing();
                // setEndIconChecked receives the popup state before dropdownPopupDirty is updated,
                // so it can still compare against the previous value.
                dropdownDelegate.setEndIconChecked(isPopupShowing);
                dropdownDelegate.dropdownPopupDirty = isPopupShowing;
                return;
            case 12:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 13:
                // Loads the emoji font and reports the result to the registered callback.
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                // Loading is skipped when no callback is registered; lock guards it throughout.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    // Any exception from here on, including the non-OK result below, is caught,
                    // reported to onFailed under the lock, and followed by cleanUp().
                    FontsContractCompat.FontInfo fontInfo = loader.retrieveFontInfo();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Every result other than OK throws with the code in its message, including
                    // the unavailable code handled just above.
                    if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // The trace sections nest. The two finally blocks close them innermost
                        // first, even when the typeface or file step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestEmojiCompatConfig.FontProviderHelper fontHelper = loader.fontProviderHelper;
                        Context context = loader.context;
                        fontHelper.getClass();
                        // The typeface is built from the single retrieved FontInfo. The font file
                        // is then memory-mapped from the same URI.
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, new FontsContractCompat.FontInfo[]{fontInfo}, 0);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, null, fontInfo.getUri());
                        // If either the typeface or the mapped buffer is missing, the load counts
                        // as a failure and goes to onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata repository is built from both the typeface and the raw
                            // font bytes.
                            metadataRepo = MetadataRepo.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // callback is read again under the lock, not taken from the earlier check. An
                    // exception from onLoaded lands in the catch and is also reported to onFailed.
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback loadCallback = loader.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp() runs exactly once on both the success and the failure path.
                    loader.cleanUp();
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback failureCallback = loader.callback;
                        if (failureCallback != null) {
                            failureCallback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 14:
                PasswordDialogFragment inputDialog = (PasswordDialogFragment) this.target;
                // The edit text is fetched again at each step, and every use tolerates null except
                // the keyboard call.
                View inputView = inputDialog.getPasswordEditText();
                if (inputView != null) {
                    inputView.requestFocus();
                }
                KeyboardUtils.showKeyboard(inputDialog.getPasswordEditText());
                // OK is enabled first and then disabled when the field is empty or missing. An
                // empty password therefore ends disabled, while "a" leaves it enabled.
                inputDialog.setOkButtonEnabled(true);
                TextView inputText = inputDialog.getPasswordEditText();
                if ((inputText != null ? inputText.length() : 0) <= 0) {
                    inputDialog.setOkButtonEnabled(false);
                    return;
                }
                return;
            case 15:
                ((android.app.Dialog) this.target).dismiss();
                return;
            case 16:
                AbstractSheetTabBar sheetTabBar = (AbstractSheetTabBar) this.target;
                // The old tab items and views are cleared before the engine is queried. If the
                // sheet list turns out empty or unusable, the bar stays empty.
                ArrayList tabItems = sheetTabBar.tabs;
                if (tabItems != null) {
                    tabItems.clear();
                }
                ViewGroup viewGroup = sheetTabBar.sheetTabLayout;
                if (viewGroup != null && viewGroup.getChildCount() > 0) {
                    sheetTabBar.sheetTabLayout.removeAllViews();
                }
                // Sheet names come from the spreadsheet engine through the editor controller,
                // which must be a SheetEditorBridge here.
                String[] sheetNames = ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetSheetNameList();
                if (sheetNames != null) {
                    String firstSheetName;
                    // An empty name array throws on index 0. The exception is caught, its stack
                    // trace is logged, and the method returns.
                    try {
                        firstSheetName = sheetNames[0];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        CMLog.trace(e.getStackTrace());
                        return;
                    }
                    if (firstSheetName != null) {
                        // nCurPage minus one becomes the selected position, so nCurPage 3 selects
                        // index 2. A value of 0 or less gives a negative index, and no tabs are
                        // built.
                        sheetTabBar.selectedIndex = EvInterface.getInterface().IGetConfig().nCurPage - 1;
                        if (sheetTabBar.selectedIndex >= 0) {
                            // One NamedIndex serves as scratch for every sheet. Its name seeds the
                            // info query, and afterwards it holds the returned name and protect
                            // flag.
                            NamedIndex state = EditorController.getInstance().getState();
                            for (int sheetIndex = 0; sheetIndex < sheetNames.length; sheetIndex++) {
                                SheetEditorBridge sheetEditor = (SheetEditorBridge) EditorController.getInstance();
                                EV.SHEET_INFO sheetInfo = sheetEditor.evInterface.EV().getSheetInfo();
                                sheetInfo.clear();
                                sheetInfo.szSheetName = state.name;
                                sheetEditor.evInterface.IGetSheetInfo(sheetInfo, sheetIndex);
                                state.name = sheetInfo.szSheetName;
                                state.index = sheetInfo.bProtectSheet;
                                // A tab gets the lock styling when the sheet's protect value is
                                // positive, or whenever isSheetMode() is true.
                                boolean locked = state.index > 0 || sheetTabBar.isSheetMode();
                                String sheetName = sheetNames[sheetIndex];
                                FragmentActivity activity = sheetTabBar.activity;
                                LinearLayout linearLayout = (LinearLayout) View.inflate(activity, ResourceIds.layout.sheet_tab_button, null);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                linearLayout.setTag(Integer.valueOf(sheetIndex));
                                sheetTabBar.createTabView(linearLayout);
                                TextView sheetNameView = (TextView) linearLayout.findViewById(ResourceIds.id.text_sheet_name);
                                sheetNameView.setText(sheetName);
                                // Padding is computed from dip values. A locked tab keeps 13 dp at
                                // the start beside its icon and 16 dp at the end, while an
                                // unlocked tab uses 16 dp on both sides.
                                int startPadding = Utils.dipToPixel(activity, 13.0f);
                                int endPadding = Utils.dipToPixel(activity, 16.0f);
                                sheetNameView.setCompoundDrawablesWithIntrinsicBounds(locked ? ResourceIds.drawable.sheet_tab_btn_lock : 0, 0, 0, 0);
                                // A locked tab gets a 2 dp gap between the lock icon and the name.
                                // An unlocked tab has no icon and no gap.
                                sheetNameView.setCompoundDrawablePadding(locked ? Utils.dipToPixel(activity, 2.0f) : 0);
                                sheetNameView.setGravity(locked ? 8388627 : 17);
                                if (!locked) {
                                    startPadding = endPadding;
                                }
                                sheetNameView.setPadding(startPadding, 0, endPadding, 0);
                                // Each view is inserted at its sheet index, keeping view order
                                // aligned with sheetNames and the tab list.
                                sheetTabBar.sheetTabLayout.addView(linearLayout, sheetIndex, layoutParams);
                                // A MeasureSpec value of 0 is UNSPECIFIED, so the tab is measured
                                // at its natural size.
                                linearLayout.measure(0, 0);
                                SheetTabItem sheetTabItem = new SheetTabItem();
                                sheetTabItem.name = sheetName;
                                sheetTabItem.layout = linearLayout;
                                sheetTabItem.label = sheetNameView;
                                sheetTabItem.selected = false;
                                sheetTabItem.visible = locked;
                                sheetTabBar.tabs.add(sheetTabItem);
                                linearLayout.getMeasuredWidth();
                            }
                            // A refresh is requested only when the tab bar is not visible and not
                            // in sheet mode.
                            if (!sheetTabBar.isTabBarVisible() && !sheetTabBar.isSheetMode()) {
                                sheetTabBar.refreshTabs();
                            }
                            // Selection runs after every tab exists, because selectedIndex
                            // refers to a position in the list.
                            sheetTabBar.selectTab(sheetTabBar.selectedIndex);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 17:
                WorkInitializer owner = (WorkInitializer) this.target;
                owner.getClass();
                ((SynchronizationGuard) owner.guard).runCriticalSection(new TypedCallbackAdapter(18, owner));
                return;
            default:
                WelcomeFragment welcomeFragment = (WelcomeFragment) this.target;
                // requireView() throws IllegalStateException when the fragment has no view, so
                // this must run while the view exists.
                View hintView = welcomeFragment.requireView().findViewById(ResourceIds.id.text_tip_launcher_hint);
                View bottomContainer = welcomeFragment.requireView().findViewById(ResourceIds.id.bottom_container);
                // The container height is read before the hint becomes visible and is handed to
                // the scale animation.
                float height = bottomContainer.getHeight();
                hintView.setVisibility(View.VISIBLE);
                // Posting to the hint view delays the animation until after the visibility change
                // has been queued.
                hintView.post(new ScaleAnimationTask(bottomContainer, height, hintView, welcomeFragment));
                return;
        }
    }
}
