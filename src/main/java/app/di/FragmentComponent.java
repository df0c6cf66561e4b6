/*
 * Declares the fragment-level component of the dependency graph: a single class that stands for
 * every listed fragment, dialog and screen interface at once, so code that expects any one of them
 * can be handed the same instance. It holds no providers of its own. What it can reach goes
 * through the two references it keeps: the application component and the activity component it was
 * created under. The constructor only copies those references, so building one is cheap and leaves
 * both parents untouched.
 */
package app.di;

import app.camera.ScreenListener;

import dialogs.ActionDialog;
import dialogs.ChoiceDialog;
import app.dialogs.SyncConflictDialogFragment_GeneratedInjector;
import app.dialogs.KeepBothDialogFragment_GeneratedInjector;
import dialogs.ConfirmDialog;
import dialogs.CopyDialog;
import dialogs.DeleteDialog;
import app.dialogs.DialogHost;
import dialogs.ErrorDialog;
import app.dialogs.OverwriteConfirmDialog_GeneratedInjector;
import dialogs.FilterDialog;
import dialogs.InputDialog;
import dialogs.ListDialog;
import dialogs.MessageDialog;
import dialogs.MoveDialog;
import dialogs.NewFolderDialog;
import app.dialogs.InfoDialogFragment_GeneratedInjector;
import dialogs.OptionsDialog;
import dialogs.PickerDialog;
import dialogs.ProgressDialog;
import dialogs.ReloadDialog;
import dialogs.RenameDialog;
import app.dialogs.ResultMarker;
import dialogs.SelectionDialog;
import dialogs.ShareDialog;
import dialogs.SortDialog;
import dialogs.UploadDialog;

import browser.BrowserActions;
import browser.BrowserNavigation;
import browser.BrowserSection;

import editing.EditAction;
import editing.EditToolbar;

import enrollment.EnrollmentHost;
import enrollment.EnrollmentStep;
import enrollment.EnrollmentTask;
import enrollment.EnrollmentView;

import prompt.PasswordPrompt;

import passwords.PasswordPolicy;
import passwords.PasswordStore;
import passwords.PasswordValidator;

import app.enroll.CertificateFragment_GeneratedInjector;
import fragments.EnrollPageHost;
import fragments.EnrollStepper;
import fragments.EnrollSummary;
import app.enroll.FragmentEntryPoint;

import app.sidemenu.SideMenuAdapter;
import app.sidemenu.SideMenuController;
import app.sidemenu.SideMenuListener;

import app.sharing.ShareLinkDialogFragment_GeneratedInjector;
import app.sharing.ShareLinkFragment_GeneratedInjector;

import dialogbuilder.DialogBuilder;
import dialogbuilder.DialogDismissHandler;

import app.filedialog.FileDialogHost;
import app.filedialog.FileDialogListener;

import app.settings.SettingsHost;

import binding.ComponentRegistry;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Stores its two references and nothing else. It declares no methods, so an abstract method added
 * to any listed interface would have to be implemented here or compilation fails.
 */
public final class FragmentComponent implements ScreenListener, ActionDialog, ConfirmDialog, InputDialog, ProgressDialog, ErrorDialog, ChoiceDialog, ListDialog, OptionsDialog, MessageDialog, PickerDialog, SelectionDialog, RenameDialog, DeleteDialog, ResultMarker, ReloadDialog, NewFolderDialog, FilterDialog, SortDialog, ShareDialog, CopyDialog, OverwriteConfirmDialog_GeneratedInjector, MoveDialog, InfoDialogFragment_GeneratedInjector, SyncConflictDialogFragment_GeneratedInjector, KeepBothDialogFragment_GeneratedInjector, UploadDialog, DialogHost, BrowserNavigation, BrowserSection, BrowserActions, EditToolbar, EditAction, EnrollmentTask, EnrollmentHost, EnrollmentStep, EnrollmentView, PasswordPrompt, PasswordPolicy, PasswordStore, PasswordValidator, CertificateFragment_GeneratedInjector, FragmentEntryPoint, EnrollPageHost, EnrollStepper, EnrollSummary, SideMenuController, SideMenuListener, SideMenuAdapter, ShareLinkDialogFragment_GeneratedInjector, ShareLinkFragment_GeneratedInjector, DialogBuilder, DialogDismissHandler, FileDialogHost, FileDialogListener, SettingsHost, ComponentRegistry, GeneratedComponent,
        app.dialogs.NodeAccessBinding_GeneratedInjector, app.dialogs.ConflictingFilesDialog_GeneratedInjector, app.dialogs.NodeActionsDialogFragmentInjector, app.dialogs.MessageDialogInjector, app.dialogs.ServerAddressDialogFragment_GeneratedInjector, app.dialogs.RenameNodeFragment_GeneratedInjector, app.dialogs.InjectableFragmentInjector, app.dialogs.UntrustedCertificateDialogFragment_GeneratedInjector, app.dialogs.ServerCertificateDialog_GeneratedInjector, app.dialogs.ConfirmDialog_GeneratedInjector, app.dialogs.HiltDialogFragmentInjector, app.dialogs.FileOverwriteDialogFragment_GeneratedInjector, app.dialogs.AddSyncFolderDialog_GeneratedInjector, app.dialogs.ExitConfirmDialogFragmentInjector, app.dialogs.NodeConflictDialog_GeneratedInjector, app.dialogs.AlertMessageDialog_GeneratedInjector, app.camera.GeneratedEntryPoint, app.dialogs.EditNodeFragment_GeneratedInjector, app.dialogs.AddServerDialog_GeneratedInjector, app.dialogs.CreateFileFragment_GeneratedInjector, app.dialogs.CreateOptionsFragment_GeneratedInjector, app.dialogs.NonCancelableDialogFragmentInjector, app.dialogs.LoginDialogFragmentInjector, app.dialogs.ItemSummaryDialogInjector, app.dialog.FolderEditFragment_GeneratedInjector, app.password.SecurityFragment_GeneratedInjector, app.password.PasswordCreateFragment_GeneratedInjector, app.password.IdleTimeoutFragment_GeneratedInjector,
        app.ui.dialog.SortOrderDialogFragment_GeneratedInjector, app.ui.dialog.ConfirmDeleteDialogFragment_GeneratedInjector, app.sidemenu.EditTextDialogFragment_GeneratedInjector, app.sidemenu.NodeMenuFragment_GeneratedInjector, app.sidemenu.NodeListFragment_GeneratedInjector, app.settings.SettingsFragment_GeneratedInjector {
    // The application-wide component, passed in directly rather than read from parent.app. The
    // constructor does not compare the two, so they can be different objects if a caller passes
    // mismatched arguments.
    public final AppComponent app;
    // Final and set once, so the fragment component keeps the same activity component for its
    // whole life. Every FragmentComponent built with the same ActivityComponent sees the same
    // handlerProvider, settingsProvider and clientProvider objects through this field.
    public final ActivityComponent parent;

    /**
     * Links to an ActivityComponent, whose own parent is a ModuleComponent, giving the chain
     * fragment, activity, module. No providers are created here.
     */
    public FragmentComponent(AppComponent appComponent, ActivityComponent sessionComponent) {
        // Neither argument is checked for null. A null is stored as is and only shows up when
        // something later reads the field.
        this.app = appComponent;
        // The parameter is named sessionComponent, but its type is the activity-level component.
        // It is stored as parent, in the same way ActivityComponent.parent points one level
        // further up.
        this.parent = sessionComponent;
    }
}
