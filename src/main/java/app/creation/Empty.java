package app.creation;

/** CreationExtras.Empty: the extras with no entries. */
public final class Empty extends CreationExtras {
   public static final Empty INSTANCE = new Empty();

   private Empty() {
   }
}
