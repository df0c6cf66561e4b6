/*
 * View model that holds a MenuController, an AppHelpers dispatcher and a JavaFileHandler for file
 * handler access. It also keeps a mutable currentSyncType that starts at NodeInfo.INVALID.
 */
package app.browser;

import app.menu.MenuController;
import app.menu.NodeInfo;
import app.support.AppHelpers;
import app.mvp.BaseViewModel;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

import org.jetbrains.annotations.NotNull;

/**
 * View model for File handler access
 */
public final class FileHandlerViewModel extends BaseViewModel {
    /**
     * Resource information provider
     */
    @NotNull
    public final MenuController repository;

    /**
     * Background tasks dispatcher
     */
    @NotNull
    public final AppHelpers dispatcher;

    /**
     * File handler access
     */
    @NotNull
    public final JavaFileHandler fileHandler;

    /**
     * Folder address
     */
    @NotNull
    public NodeInfo currentSyncType;

    /**
     * ctor
     */
    public FileHandlerViewModel(@NotNull MenuController syncCoordinator, @NotNull AppHelpers dispatcher, @NotNull JavaFileHandler fileHandler) {
        super();
        this.repository = syncCoordinator;
        this.dispatcher = dispatcher;
        this.fileHandler = fileHandler;
        // currentSyncType is public and not final, so it reads INVALID until some caller assigns a
        // real value.
        this.currentSyncType = NodeInfo.INVALID;
    }
}
