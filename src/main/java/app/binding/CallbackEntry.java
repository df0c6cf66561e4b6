/*
 * Pairs a callback with a payload held back for it while its registry was inactive.
 */
package app.binding;

public final class CallbackEntry {

     public final Callback callback;
     public final Object payload;

     public CallbackEntry(Callback callback, Object payload) {
         this.callback = callback;
         this.payload = payload;
     }
}
