/*
 * Watches a note field owned by a SlideNoteController. The owner is marked dirty before every
 * change, and the note is held to 3000 characters while the field is the input method target.
 * onTextChanged shows a limit toast, and afterTextChanged then cuts the text.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;

public final class LengthLimitWatcher implements TextWatcher
{
    public final SlideNoteController owner;

    public LengthLimitWatcher(SlideNoteController owner){
        super();
        this.owner = owner;
    }

    public final void afterTextChanged(Editable s)
    {
        String localString = s.toString();

        // Truncate the note to 3000 characters while the user is typing into it
        if(localString.length() > 3000){
            // Over-long text that arrives while the field is not the input method target is kept
            // in full.
            if(!owner.noteEditText.isInputMethodTarget()){

            }else{
                // owner.textWatcher is removed while setText runs so it does not react to the cut,
                // and is then added back.
                owner.noteEditText.removeTextChangedListener(owner.textWatcher);
                owner.noteEditText.setText(localString.substring(0, 3000));
                owner.noteEditText.addTextChangedListener(owner.textWatcher);
                owner.noteEditText.setSelection(3000);
            }
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        owner.dirty = true;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if(s.length() > 3000){
            if(!owner.noteEditText.isInputMethodTarget()){

            }else{
                Context context = owner.context;
                // The limit 3000 fills the message's format placeholder.
                ToastManager.shared.show(context, String.format(context.getString(ResourceIds.string.fm_err_limit_filelength), Integer.valueOf(3000)));
            }
        }
    }
}
