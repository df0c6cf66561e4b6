/*
 * Open-file outcome that also exposes the node info it concerns.
 */
package app.fileinfo;

import app.menu.NodeInfo;

public interface FileInfoHolder extends OpenFileOutcome {
    NodeInfo getInfo();
}
