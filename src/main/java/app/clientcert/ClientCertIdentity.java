/*
 * Value type for a certificate alias, its raw identity and its filtered identity; equality,
 * hashing and the text form use all three fields.
 */
package app.clientcert;

import kotlin.jvm.internal.Intrinsics;
import app.common.DataClassHelpers;
import util.HashCombiner;

public final class ClientCertIdentity {
   public final String alias;
   public final String filteredIdentity;
   public final String rawIdentity;

   public ClientCertIdentity(String alias, String rawIdentity, String filteredIdentity) {
      // Only filteredIdentity is rejected when null; alias and rawIdentity are stored as given.
      Intrinsics.checkNotNullParameter(filteredIdentity, "filteredIdentity");
      this.alias = alias;
      this.rawIdentity = rawIdentity;
      this.filteredIdentity = filteredIdentity;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ClientCertIdentity)) {
         return false;
      } else {
         ClientCertIdentity identity = (ClientCertIdentity)other;
         // The fields are compared in order alias, rawIdentity, filteredIdentity, and the first
         // mismatch returns false.
         if(!Intrinsics.areEqual(this.alias, identity.alias)) {
            return false;
         } else if(!Intrinsics.areEqual(this.rawIdentity, identity.rawIdentity)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.filteredIdentity, identity.filteredIdentity);
         }
      }
   }

   @Override
   public final int hashCode() {
      int aliasHash = this.alias.hashCode();
      // The alias hash times 31 is combined with rawIdentity by HashCombiner.combine, and
      // filteredIdentity's hash is added to the result; alias must be non-null here.
      return this.filteredIdentity.hashCode() + HashCombiner.combine(aliasHash * 31, 31, this.rawIdentity);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ClientCertIdentity(alias=");
      builder.append(this.alias);
      builder.append(", rawIdentity=");
      builder.append(this.rawIdentity);
      builder.append(", filteredIdentity=");
      return DataClassHelpers.endToString(builder, this.filteredIdentity, ')');
   }
}
