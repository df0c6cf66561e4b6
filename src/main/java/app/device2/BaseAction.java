package app.device2;

/** FolderProperties (a folder's permissions) under the name the permission classes implement. */
public interface BaseAction extends FolderProperties {
}
