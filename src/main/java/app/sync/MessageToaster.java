/*
 * Shows short toasts for ToastMessage values and keeps a bounded history of the messages shown,
 * each wrapped in an Event. The toast text is either the message's literal text or a string
 * resource formatted with the message's parameters.
 */
package app.sync;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import async.dispatch.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class MessageToaster {
   public final Context context;
   /**
    * Holds Event-wrapped ToastMessages in the order they were added. show2 trims it back to ten
    * entries after each add.
    */
   public final ArrayList messages;

   public MessageToaster(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      // instance is created but not retained
      new MutableLiveData();
      this.messages = new ArrayList();
   }

   public final void show2(ToastMessage toastMessage) {
      ArrayList history = this.messages;
      history.add(new Event(toastMessage));
      if(history.size() > 10) {
         // This keeps only the entries that equal one of the last ten. For example, adding an 11th
         // entry gives drop(11, 1), so entries 2 to 11 are retained and the oldest is removed.
         history.retainAll(CollectionsKt.drop(history, history.size() - 10));
      }

      // When hasMessage is false, the message is blank, so the text falls back to the resource id.
      // Null or empty params select the plain getString overload, and otherwise the params are
      // passed as positional format arguments.
      if(toastMessage.hasMessage) {
         Toast.makeText(this.context, toastMessage.message, Toast.LENGTH_SHORT).show();
      } else {
         int resId = toastMessage.resId;
         Collection params = toastMessage.params;
         String text;
         if(params != null && !params.isEmpty()) {
            Object[] args = params.toArray(new Object[0]);
            text = this.context.getString(resId, Arrays.copyOf(args, args.length));
         } else {
            text = this.context.getString(resId);
         }

         Intrinsics.checkNotNull(text);
         Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
      }

   }
}
