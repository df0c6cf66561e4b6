/*
 * Extras that start as a copy of another extras object's entries and can then be changed.
 */
package app.creation;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
   public MutableCreationExtras(CreationExtras initialExtras) {
      super();
      Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
      LinkedHashMap initialMap = initialExtras.extras;
      Intrinsics.checkNotNullParameter(initialMap, "initialExtras");
      // putAll copies the entries into this object's own map, so later puts here leave the source
      // map unchanged.
      extras.putAll(initialMap);
   }

   // Starts from the empty extras.
   public MutableCreationExtras(int ignored) {
      this(Empty.INSTANCE);
   }
}
