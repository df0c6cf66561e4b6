/*
 * Decides folder capabilities for a device node by combining the node's write and editing flags
 * with user settings. Folder creation and document editing depend on both the node and the
 * settings. Server creation and direct URLs follow the settings alone. Link sharing and sync are
 * never offered.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import app.device.FolderProperties;

public final class DevicePermissions implements FolderProperties {
   public final ABLDeviceNode deviceNode;
   public final JavaSettings settings;

   /**
    * settings is checked for null but deviceNode is not. canCreateFolders and canEditDocuments
    * read the node, so it must be non-null for them.
    */
   public DevicePermissions(ABLDeviceNode deviceNode, JavaSettings settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      this.deviceNode = deviceNode;
      this.settings = settings;
   }

   @Override
   public final boolean canCreateFolders() {
      boolean allowed;
      // Folders are denied when the node is not writable or the settings forbid it.
      // Both the node and the settings must allow it.
      if (!deviceNode.canWrite || !settings.getCanCreateFolders()) {
         allowed = false;
      } else {
         allowed = true;
      }

      return allowed;
   }

   @Override
   public final boolean canCreateServers() {
      return settings.getUserCanCreateServers();
   }

   @Override
   public final boolean canEditDocuments() {
      boolean allowed;
      // Editing needs the setting plus either node flag. For example, a read-only node that allows
      // editing can edit documents, yet canCreateFolders returns false for it.
      if (settings.getCanEditOfficeFiles() && (deviceNode.canWrite || deviceNode.allowsEditing)) {
         allowed = true;
      } else {
         allowed = false;
      }

      return allowed;
   }

   @Override
   public final boolean canOpenDirectUrls() {
      return settings.getCanAccessDirectURLs();
   }

   @Override
   public final boolean canShareLinks() {
      return false;
   }

   @Override
   public final boolean canSyncFiles() {
      return false;
   }
}
