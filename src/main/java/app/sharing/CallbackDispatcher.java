/*
 * Runs one of twelve unrelated callbacks through a single Kotlin Function1, chosen by procId, with
 * the argument and the receiver cast to that branch's types. Cases 0 and 3 react to the success,
 * error and loading states of an Outcome, for the share-link fragment and the startup activity.
 * Case 2 copies enrollment data and link policies into FirstRunActivity, cases 4 to 6 serve Room
 * database setup, and case 7 prunes set-valued preferences to today's entry. Case 10 logs a
 * DataStore corruption and returns a replacement value. The remaining branches delegate to the
 * receiver.
 */
package app.sharing;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.fragment.app.FragmentManager;
import androidx.room.B_2;
import androidx.room.I_2;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elrano.mobilecho.app.activity.FirstRunActivity;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;
import com.elrano.mobilecho.app.sharing.InvalidEmailException;
import com.elrano.mobilecho.app.sharing.MissingDateException;

import abl.sync.CommandResult;

import app.cache.SQLiteConnection;
import app.ui.UiHelpers;

import app.enrollment.presenter.AppPolicyViewModel;
import app.enrollment.presenter.EnrollData;

import async.dispatch.ErrorOutcome;
import async.dispatch.LoadingOutcome;
import async.dispatch.Outcome;
import async.dispatch.SuccessOutcome;
import com.elrano.mobilecho.R;

import java.util.Map;
import java.util.Set;

import k3.L;
import k3.M_2;

import kotlin.NoWhenBranchMatchedException;

// Single-argument callback whose behaviour is selected by procId.
public final class CallbackDispatcher implements kotlin.jvm.functions.Function1 {
   /**
    * procId and receiver are fixed at construction; a mismatch between them fails only when invoke
    * runs.
    */
   public final int procId;
   public final Object receiver;

   public CallbackDispatcher(int procId, Object receiver) {
      this.procId = procId;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object p1) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object receiver = this.receiver;
      switch(this.procId) {
      case 0: {
         // The Outcome must be a SuccessOutcome, ErrorOutcome or LoadingOutcome; any other subtype
         // throws NoWhenBranchMatchedException.
         Outcome outcome = (Outcome)p1;
         Intrinsics.checkNotNullParameter(outcome, "it");
         boolean isSuccess = outcome instanceof SuccessOutcome;
         ShareLinkFragment fragment = (ShareLinkFragment)receiver;
         if(isSuccess) {
            // The progress shown for LoadingOutcome is hidden before any message appears.
            UiHelpers.hideProgressInDialog(fragment);
            Object value = ((SuccessOutcome)outcome).value;
            // A success carrying no CommandResult is reported like a failure with an empty
            // message.
            if(value != null) {
               CommandResult result = (CommandResult)value;
               if(result.success) {
                  UiHelpers.showMessage(fragment, R.string.share_link_sent);
                  // When UiHelpers.isLargeScreen(fragment) is true only the fragment is dismissed;
                  // otherwise the whole host activity is finished.
                  if(UiHelpers.isLargeScreen(fragment)) {
                     fragment.dismiss();
                  } else {
                     fragment.requireActivity().finish();
                  }
               } else {
                  // A failed command shows its error message together with the device node's name.
                  String message = result.getErrorMessage();
                  String name = fragment.getViewModel().manager.deviceNode.name;
                  Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                  fragment.showMessage(message, name);
               }
            } else {
               String name = fragment.getViewModel().manager.deviceNode.name;
               Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
               fragment.showMessage("", name);
            }
         } else if(outcome instanceof ErrorOutcome) {
            UiHelpers.hideProgressInDialog(fragment);
            // An invalid email gets its own message; a missing date opens the date picker so the
            // user can supply it, without showing any error.
            Exception exception = ((ErrorOutcome)outcome).exception;
            if(exception instanceof InvalidEmailException) {
               UiHelpers.showMessage(fragment, R.string.share_invalid_email);
            } else if(exception instanceof MissingDateException) {
               fragment.showDatePicker();
            } else {
               String name = fragment.getViewModel().manager.deviceNode.name;
               Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
               fragment.showMessage("", name);
            }
         } else {
            if(!(outcome instanceof LoadingOutcome)) {
               throw new NoWhenBranchMatchedException();
            }

            // Loading only shows progress; the next success or error hides it again.
            UiHelpers.showProgressInDialog(fragment);
         }

         return unit;
      }
      case 1:
         // Renders one element, printing a placeholder when the element is the collection itself,
         // so a collection that contains itself does not print itself recursively.
         return p1 == (I6.a_2)receiver ? "(this Collection)" : String.valueOf(p1);
      case 2: {
         EnrollData data = (EnrollData)p1;
         Intrinsics.checkNotNullParameter(data, "it");
         String encodedAuthority = data.link.getEncodedAuthority();
         // checkNotNull throws when the enrollment link has no authority part.
         Intrinsics.checkNotNull(encodedAuthority);
         FirstRunActivity activity = (FirstRunActivity)receiver;
         activity.preconfiguredServerAddress = encodedAuthority;
         activity.pendingUserName = data.username;
         activity.pendingClientCertName = data.clientCertName;
         activity.pendingPin = data.pin;
         activity.pendingPassword = data.password;
         Map policies = ((AppPolicyViewModel)activity.linkParamsLazy.getValue()).getPolicies();
         String password = (String)policies.get("password");
         // A password from the link parameters overrides the enrollment data
         if(!TextUtils.isEmpty(password)) {
            activity.pendingPassword = password;
         }

         Boolean autoSubmit = (Boolean)policies.get("autoSubmit");
         int index = 0;
         // A missing or false autoSubmit policy leaves the flag false.
         activity.autoEnrollFlag = autoSubmit != null && autoSubmit;
         FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
         // Pop every back stack entry except the first one
         int last = supportFragmentManager.getBackStackEntryCount() - 1;
         // Example: with 4 entries, last is 3 and popBackStack runs 3 times, leaving the bottom
         // entry; with 0 or 1 entries the loop does not run.
         for(; index < last; index++) {
            supportFragmentManager.popBackStack();
         }

         activity.showInfoFragment();
         return unit;
      }
      case 3: {
         Outcome outcome = (Outcome)p1;
         Intrinsics.checkNotNullParameter(outcome, "it");
         boolean isSuccess = outcome instanceof SuccessOutcome;
         InitApplicationActivity activity = (InitApplicationActivity)receiver;
         if(isSuccess) {
            // Success and error both go on to the original intent; loading does nothing and waits
            // for the next Outcome.
            activity.launchOriginalIntent();
         } else if(outcome instanceof ErrorOutcome) {
            activity.launchOriginalIntent();
         } else if(!(outcome instanceof LoadingOutcome)) {
            throw new NoWhenBranchMatchedException();
         }

         return unit;
      }
      case 4: {
         SupportSQLiteDatabase db = (SupportSQLiteDatabase)p1;
         Intrinsics.checkNotNullParameter(db, "db");
         ((B_2)receiver).h = db;
         return unit;
      }
      case 5: {
         androidx.room.a_2 config = (androidx.room.a_2)p1;
         Intrinsics.checkNotNullParameter(config, "config");
         // Delegates open-helper creation for the given config to the receiver.
         return ((I_2)receiver).createOpenHelper(config);
      }
      case 6:
         Intrinsics.checkNotNullParameter((SQLiteConnection)p1, "it");
         // The connection argument is only null-checked; the result comes from the receiver
         // Function0.
         return ((kotlin.jvm.functions.Function0)receiver).invoke();
      case 7: {
         c0.b_2 preferences = (c0.b_2)p1;
         b3.i storage = (b3.i)receiver;
         long count = 0L;
         // Keep only today's entry in each set-valued preference and count them
         for(Map.Entry entry : (Set<Map.Entry>)preferences.a().entrySet()) {
            if(entry.getValue() instanceof Set) {
               c0.e_2 key = (c0.e_2)entry.getKey();
               Set value = (Set)entry.getValue();
               // The day string is recomputed for each entry. Example: a set {x, today} is
               // replaced by {today} and counted; a set {x} has its key removed.
               String today = storage.b(System.currentTimeMillis());
               if(value.contains(today)) {
                  preferences.d(key, Set.of(today));
                  count += 1L;
                  continue;
               }

               preferences.c(key);
            }
         }

         c0.e_2 countKey = b3.i.c;
         // A count of zero removes the count key instead of storing 0.
         if(count == 0L) {
            preferences.c(countKey);
         } else {
            preferences.d(countKey, count);
         }

         // The preferences are changed in place, so the branch returns null.
         return null;
      }
      case 8:
         Intrinsics.checkNotNullParameter(p1, "it");
         // The argument is only null-checked; the receiver's invoke gives the result.
         return ((K0.c_2)receiver).invoke();
      case 9: {
         int intValue = (Integer)p1;
         return ((e7.f_2)receiver).h(intValue);
      }
      case 10: {
         CorruptionException exception = (CorruptionException)p1;
         Intrinsics.checkNotNullParameter(exception, "ex");
         // Logs the exception and returns a fresh L value instead of rethrowing.
         Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
         M_2 provider = (M_2)receiver;
         return new L(provider.a.a(null), null, null);
      }
      default: {
         int index = (Integer)p1;
         u7.m_2 descriptor = (u7.m_2)receiver;
         // Produces "name: b()" for the element at index; an index outside e throws
         // ArrayIndexOutOfBoundsException.
         return descriptor.e[index] + ": " + descriptor.k(index).b();
      }
      }
   }
}
