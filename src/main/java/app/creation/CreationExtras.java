/*
 * Base holder of an insertion-ordered extras map. Equality, hash code and string form all come
 * from that map alone.
 */
package app.creation;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
   public final LinkedHashMap extras = new LinkedHashMap();

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      // The subclass is not compared. Any two CreationExtras with equal maps are equal, which
      // agrees with hashCode using only the map.
      if (other instanceof CreationExtras && Intrinsics.areEqual(extras, ((CreationExtras)other).extras)) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return extras.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("CreationExtras(extras=");
      builder.append(extras);
      builder.append(')');
      return builder.toString();
   }
}
