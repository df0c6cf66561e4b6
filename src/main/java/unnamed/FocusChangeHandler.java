/*
 * Focus listener whose type selects the target. Type 0 commits a sheet tab rename when the rename
 * box loses focus. Any other type animates a MaterialEditText floating label and then forwards the
 * event to that field's outer listener.
 */
package unnamed;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int type;
    public final Object target;

    public FocusChangeHandler(int type0,Object that){
        type=type0;
        target=that;
    }

    @Override
    public final void onFocusChange(View view, boolean state) {
        switch(type){
        case 0:
        // Only a loss of focus is handled, so gaining focus does nothing for type 0.
        if(!state){
            SheetTabBar tabBar = (SheetTabBar)target;
            tabBar.renameEditText.clearFocus();
            String edit = tabBar.renameEditText.getText().toString();
            // An empty name is not submitted, but the keyboard is hidden either way. A non-empty
            // name goes through setPageMetrics with edit type 3 and the tab index being renamed.
            if(!edit.equals("")){
                EditorController.getInstance().setPageMetrics(3, tabBar.renameIndex, 0, 0, 0, edit);
            }
            KeyboardUtils.hideKeyboard(tabBar.activity, tabBar.renameEditText.getWindowToken());
        }
        return;
        default:
        MaterialEditText _this = (MaterialEditText)target;
        if(_this.floatingLabelEnabled && _this.highlightFloatingLabel){
            // On gaining focus, an animator that has already started is reversed instead of being
            // started again. On losing focus, it is reversed.
            if(state){
                if(_this.getLabelFocusAnimator().isStarted()){
                    _this.getLabelFocusAnimator().reverse();
                } else {
                    _this.getLabelFocusAnimator().start();
                }
            } else {
                _this.getLabelFocusAnimator().reverse();
            }
        }
        // The chained outer listener runs for both focus states, whether or not the animation ran.
        View.OnFocusChangeListener onfocuschangelistener = _this.outerFocusChangeListener;
        if(onfocuschangelistener != null){
            onfocuschangelistener.onFocusChange(view, state);
        }
        return;
        }
    }
}
