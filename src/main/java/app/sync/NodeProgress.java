/*
 * Immutable value that holds a node's id, its progress and its total size, with equality and
 * hashing over all three fields. SyncCallback builds one from each progress event for a non-root
 * node and passes it to FileEditPresenter.onProgressUpdated.
 */
package app.sync;

import util.HashCombiner;

public final class NodeProgress {
   public final long nodeId;
   public final int progress;
   public final long totalSize;

   /**
    * The constructor takes progress first and nodeId second, which differs from the field order,
    * so swapping the two compiles when the value is an int.
    */
   public NodeProgress(int progress, long nodeId, long totalSize) {
      super();
      this.nodeId = nodeId;
      this.progress = progress;
      this.totalSize = totalSize;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof NodeProgress)) {
         return false;
      } else {
         NodeProgress that = (NodeProgress)other;
         if(this.nodeId != that.nodeId) {
            return false;
         } else if(this.progress != that.progress) {
            return false;
         } else {
            return this.totalSize == that.totalSize;
         }
      }
   }

   public int hashCode() {
      int hash = Long.hashCode(this.nodeId) * 31;
      // The fields are folded in declaration order (nodeId, then progress, then totalSize) with
      // multiplier 31, so equal objects, which compare all three fields, hash equally.
      int combined = HashCombiner.mixInt(this.progress, hash, 31);
      return Long.hashCode(this.totalSize) + combined;
   }

   public String toString() {
      return "NodeProgress(nodeId=" + this.nodeId + ", progress=" + this.progress + ", totalSize=" + this.totalSize + ')';
   }
}
