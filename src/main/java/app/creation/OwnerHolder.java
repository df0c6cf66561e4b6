/*
 * Holds one Kotlin class reference, fixed at construction.
 */
package app.creation;

import kotlin.reflect.KClass;

public final class OwnerHolder {
   public final KClass owner;

   public OwnerHolder(KClass owner) {
      this.owner = owner;
   }
}
