/*
 * Value type that pairs a certificate alias with its raw identity string; equality, hashing and
 * the text form are all built from these two fields.
 */
package app.clientcert;

import kotlin.jvm.internal.Intrinsics;
import app.common.DataClassHelpers;

public final class ClientCertEntity {
   public final String alias;
   public final String rawIdentity;

   public ClientCertEntity(String alias, String rawIdentity) {
      this.alias = alias;
      this.rawIdentity = rawIdentity;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ClientCertEntity)) {
         return false;
      } else {
         ClientCertEntity entity = (ClientCertEntity)other;
         // Compares alias first and then rawIdentity; Intrinsics.areEqual accepts null on either
         // side.
         if(!Intrinsics.areEqual(this.alias, entity.alias)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawIdentity, entity.rawIdentity);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Both fields are dereferenced here, so hashing needs non-null values even though equals
      // accepts null.
      int aliasHash = this.alias.hashCode();
      // Uses the usual 31 multiplier: alias.hashCode() * 31 + rawIdentity.hashCode().
      return this.rawIdentity.hashCode() + aliasHash * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ClientCertEntity(alias=");
      builder.append(this.alias);
      builder.append(", rawIdentity=");
      return DataClassHelpers.endToString(builder, this.rawIdentity, ')');
   }
}
