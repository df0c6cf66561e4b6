/*
 * Shows the description text of the access restriction picked in a radio group, or passes the
 * check change on to a colour dialog, depending on procId. With procId 0 the receiver is a
 * ShareLinkFragment: the checked radio id picks one LinkOption, the ViewState stored for it in the
 * fragment's restrictionOptions map supplies the text, and that text goes into the fragment's
 * accessRestrictionDesc view. Any other procId hands the group and id unchanged to the receiver's
 * onColorChecked.
 */
package app.sharing;

import kotlin.jvm.internal.Intrinsics;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrano.mobilecho.R;
import ui.viewstate.ViewState;

import java.util.HashMap;

public final class AccessRestrictionListener implements RadioGroup.OnCheckedChangeListener {
   /**
    * Selects the branch in onCheckedChanged; receiver must have the type that branch casts it to,
    * or a ClassCastException is thrown on the first check change.
    */
   public final int procId;
   public final Object receiver;

   public AccessRestrictionListener(int procId, Object receiver) {
      this.procId = procId;
      this.receiver = receiver;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      Object receiver = this.receiver;
      switch(this.procId) {
      case 0: {
         // The group is only null-checked here; the branch reads nothing from it.
         Intrinsics.checkNotNullParameter(group, "<unused var>");
         // Fallback text when the map holds no ViewState for the chosen option, so the description
         // is cleared with setText(null) instead of keeping the previous option's text.
         String noText = null;
         ShareLinkFragment fragment = (ShareLinkFragment)receiver;
         // Show the description of the selected access restriction
         if(checkedId == R.id.share_radio_public) {
            TextView accessRestrictionDesc = fragment.accessRestrictionDesc;
            // Both fragment fields must be assigned before a check change arrives; a null field
            // raises an uninitialized-property exception instead of a NullPointerException.
            if(accessRestrictionDesc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("accessRestrictionDesc");
               throw null;
            }

            HashMap options = fragment.restrictionOptions;
            if(options == null) {
               Intrinsics.throwUninitializedPropertyAccessException("linkRestrictionOptionsViewState");
               throw null;
            }

            // Example: checking share_radio_public looks up LinkOption.PUBLIC_LINKS; if that key
            // is absent the description becomes empty.
            ViewState viewState = (ViewState)options.get(LinkOption.PUBLIC_LINKS);
            accessRestrictionDesc.setText(viewState != null ? viewState.getText() : noText);
         } else if(checkedId == R.id.share_radio_login) {
            TextView accessRestrictionDesc = fragment.accessRestrictionDesc;
            if(accessRestrictionDesc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("accessRestrictionDesc");
               throw null;
            }

            HashMap options = fragment.restrictionOptions;
            if(options == null) {
               Intrinsics.throwUninitializedPropertyAccessException("linkRestrictionOptionsViewState");
               throw null;
            }

            ViewState viewState = (ViewState)options.get(LinkOption.LOGIN_LINKS);
            accessRestrictionDesc.setText(viewState != null ? viewState.getText() : noText);
         } else if(checkedId == R.id.share_radio_only_ad_users) {
            TextView accessRestrictionDesc = fragment.accessRestrictionDesc;
            if(accessRestrictionDesc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("accessRestrictionDesc");
               throw null;
            }

            HashMap options = fragment.restrictionOptions;
            if(options == null) {
               Intrinsics.throwUninitializedPropertyAccessException("linkRestrictionOptionsViewState");
               throw null;
            }

            ViewState viewState = (ViewState)options.get(LinkOption.ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD);
            accessRestrictionDesc.setText(viewState != null ? viewState.getText() : noText);
         } else if(checkedId == R.id.share_radio_shared_to) {
            TextView accessRestrictionDesc = fragment.accessRestrictionDesc;
            if(accessRestrictionDesc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("accessRestrictionDesc");
               throw null;
            }

            HashMap options = fragment.restrictionOptions;
            if(options == null) {
               Intrinsics.throwUninitializedPropertyAccessException("linkRestrictionOptionsViewState");
               throw null;
            }

            ViewState viewState = (ViewState)options.get(LinkOption.SHARED_TO_LINKS);
            accessRestrictionDesc.setText(viewState != null ? viewState.getText() : noText);
         } else {
            // An id outside the four radio buttons leaves the description text as it was.
            fragment.getClass();
         }

         return;
      }
      default:
         ((com.privenex.document.pdf.PdfNoteDialog)receiver).onColorChecked(group, checkedId);
         return;
      }
   }
}
