/*
 * Decides folder capabilities from the connection type and the settings. Folder creation, editing
 * and link sharing are always off. Server creation and direct URLs follow the settings. Sync, and
 * through it the add action, needs a NETWORK connection plus either of those two settings.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaSettings;

import app.device.FolderProperties;
import app.nodes.ConnectionType;

public final class TypedPermissions implements FolderProperties {
   public final ConnectionType type;
   public final JavaSettings settings;

   public TypedPermissions(ConnectionType type, JavaSettings settings) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(settings, "settings");
      this.type = type;
      this.settings = settings;
   }

   @Override
   public final boolean canCreateFolders() {
      return false;
   }

   @Override
   public final boolean canCreateServers() {
      return settings.getUserCanCreateServers();
   }

   @Override
   public final boolean canEditDocuments() {
      return false;
   }

   @Override
   public final boolean canOpenDirectUrls() {
      return settings.getCanAccessDirectURLs();
   }

   @Override
   public final boolean canShareLinks() {
      return false;
   }

   /** The network page's add item offers a server or a network folder, as the settings allow. */
   @Override
   public final boolean supportsAdd() {
      // Delegates to canSyncFiles, so add is offered exactly when sync is.
      return canSyncFiles();
   }

   @Override
   public final boolean canSyncFiles() {
      // For example, a NETWORK type with only direct URLs allowed returns true. Any other type
      // returns false whatever the settings.
      if (type == ConnectionType.NETWORK && (settings.getUserCanCreateServers() || settings.getCanAccessDirectURLs())) {
         return true;
      } else {
         return false;
      }
   }
}
