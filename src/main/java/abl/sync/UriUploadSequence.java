/*
 * Exports the files behind a list of content URIs to files and reports which URIs were handled,
 * with their display names. Two node refreshes come first, the root and then the special folder,
 * followed by one ExportUriToFileCommand per readable URI. URIs that lack permission, or whose
 * export fails, go into skippedUris. onResult updates that set as exports finish and, once the
 * sequence is finished, builds a FileListResult from the URIs that were not skipped.
 */
package abl.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Pair;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import app.camera.FileTypeIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class UriUploadSequence extends AbstractSyncCommand {

  public UriUploadSequence(final Dispatcher listener, final Context applicationContext, final List<Uri> uris) {
    super(listener, true);

    final Context context = applicationContext.getApplicationContext();

    resolver = context.getContentResolver();
    // The URI list is copied, so equality and hashing use this snapshot.
    this.uris = new ArrayList<Uri>(uris);

    enqueue(new ResetNodesCommand(0L, false, listener));
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UriUploadSequence)) {
      return false;
    }
    final UriUploadSequence u = (UriUploadSequence) o;
    return this.uris.equals(u.uris);
  }

  @Override
  public final int hashCode() {
    return uris.hashCode();
  }

  @Override
  public final CommandResult finish(final CommandResult commandResult) {
    return new FileListResult(commandResult);
  }

  @Override
  public final CommandResult onResult(final Command command, final CommandResult commandResult, final boolean finished, final long requestId) {
    CommandResult result = null;

    final boolean resetNodesCommand = command instanceof ResetNodesCommand;
    final ArrayList<Uri> uris = this.uris;
    final HashSet<Uri> skippedUris = this.skippedUris;
    final LinkedList<Command> commandQueue = this.queue;
    final ContentResolver resolver = this.resolver;

    // The loop body runs once. Each break leaves early and skips the finished check at the end,
    // which runs only when a branch falls through.
    while (true) {
      if (resetNodesCommand) {
        if (!commandResult.success) {
          result = new FileListResult(commandResult);
          break;
        }
        // After the root refresh, a refresh of the special folder is placed at the head of the
        // queue; its result, without node 0, reaches the code below.
        if (((ResetNodesCommand) command).nodeIds.contains(0L)) {
          commandQueue.addFirst(new ResetNodesCommand(FileTypeIcons.findSpecialFolderId(), false, context));
          break;
        }
        final ArrayList<Uri> copyToCleanUp = new ArrayList<Uri>(uris);

        HashSet<Uri> imageFiles = new HashSet<Uri>();
        for (final Uri uri : uris) {
          // Only file-scheme URIs and MediaStore URIs are gathered for the storage permission
          // request.
          if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && !MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            continue;
          }
          imageFiles.add(uri);
        }

        if (!imageFiles.isEmpty()) {
          // If the permission request does not answer with code 1, all of those URIs are skipped
          // and never exported.
          if (context.dispatch(ConflictDialogType.REQUEST_READ_STORAGE_PERMISSION, Bundle.EMPTY).code != 1) {
            skippedUris.addAll(imageFiles);
            copyToCleanUp.removeAll(imageFiles);
          }
        }

        boolean queued = false;
        for (final Uri uri : copyToCleanUp) {
          try {
            final ContentResolver r = this.resolver;
            // The last path segment is the fallback name when the query returns no cursor or no
            // row.
            String displayName = uri.getLastPathSegment();
            Cursor cursor = r.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
              try {
                if (cursor.moveToFirst()) {
                  displayName = cursor.getString(0);
                }
              } finally {
                cursor.close();
              }
            }
            displayNames.put(uri, displayName);
            enqueue(new ExportUriToFileCommand(resolver, uri, displayName));
            queued = true;
          } catch (SecurityException ex) {
            // We don't have permission.
            // Skip this file, at least for now
            skippedUris.add(uri);
          }
        }

        // If at least one export was queued, the sequence waits for the exports; if none was
        // queued, it falls through to the finished check.
        if (queued) {
          break;
        }
      } else if (command instanceof ExportUriToFileCommand) {
        final ExportUriToFileCommand exportCommand = (ExportUriToFileCommand) command;
        final Uri uri = exportCommand.sourceUri;
        if (commandResult.success) {
          // A successful retry removes a URI that an earlier failed attempt had marked as skipped.
          skippedUris.remove(uri);
        } else if (!skippedUris.contains(uri)) {
          skippedUris.add(uri);

          final Exception e = commandResult.exception;
          if (e != null) {
            final ArrayList<Pair<Uri, String>> content = getUnskippedPairs();
            // An exception ends the whole sequence, which reports it together with the pairs not
            // skipped so far.
            result = new FileListResult(e, content);
            break;
          }

          final ABLNotification notification = commandResult.notification;
          // Error code 29: the file already exists, so delete it and export again
          if (notification != null && notification.getAblErrorCode() == 29) {
            final String fileName = exportCommand.fileName;
            final long specialFolderId = FileTypeIcons.findSpecialFolderId();
            final ABLDeviceNode node = ABLFileHandler.findChildNodeWithNameInParent(fileName, specialFolderId);
            if (node == null) {
              throw new AssertionError("ABL Core states that the file already exists, but it can't find it");
            }

            // Both commands go to the head of the queue, and the delete, added last, runs before
            // the retried export.
            commandQueue.addFirst(new ExportUriToFileCommand(resolver, uri, fileName));
            commandQueue.addFirst(new DeleteNodeSequence(node.nodeId, node.parentNodeId, context));

            break;
          }
        }
      }

      if (finished) {
        // The counts decide the result: three URIs with one skipped give a list of the other two,
        // and if all are skipped the no-argument FileListResult is returned.
        if (uris.size() > skippedUris.size()) {
          final ArrayList<Pair<Uri, String>> content = getUnskippedPairs();
          result = new FileListResult(content);
        } else {
          result = new FileListResult();
        }
      }
      break;
    }

    return result;
  }

  /**
   * Pairs each URI that is not in skippedUris with the display name recorded when its export was
   * queued, in the order of the original list.
   */
  public final ArrayList<Pair<Uri, String>> getUnskippedPairs() {
    final ArrayList<Uri> uris = this.uris;
    final HashSet<Uri> skippedUris = this.skippedUris;
    final ArrayList<Pair<Uri, String>> content = new ArrayList<Pair<Uri, String>>();
    for (final Uri uri : uris) {
      if (!skippedUris.contains(uri)) {
        content.add(new Pair(uri, displayNames.get(uri)));
      }
    }
    return content;
  }

  private static final String TAG = "Commands/" + UriUploadSequence.class.getSimpleName();

  public final ArrayList<Uri> uris;
  public final HashSet<Uri> skippedUris = new HashSet<Uri>();
  public final ContentResolver resolver;
  public final HashMap<Uri, String> displayNames = new HashMap<Uri, String>();
}
