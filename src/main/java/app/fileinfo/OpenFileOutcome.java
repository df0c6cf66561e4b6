package app.fileinfo;

/**
 * What opening a file ends in: the params of an office or video file to open, or the error that
 * stopped it. MainActivity's handler tells them apart by type.
 */
public interface OpenFileOutcome {
}
