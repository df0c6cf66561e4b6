/*
 * Implements both Room DAO interfaces over the thumbnail and recent-files tables, and the same
 * class also serves as an activity-result dispatcher and dialog helper, a password-form validator,
 * and a holder for a parsed token response. The constructor chosen sets `mode` and fills eight
 * shared Object fields with different things for each role. Each method casts those fields to the
 * types its role stores, so a method called on an instance built for another role fails with a
 * ClassCastException or a null dereference. Room writes follow one order: assert, begin a
 * transaction, run the statement, mark it successful, end it in finally. Queries bind arguments,
 * read columns by name and close the cursor and release the query in finally.
 */
package app.camera;

import app.util.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomSQLiteQuery;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.app.exception.PasswordEmptyException;
import com.elrano.mobilecho.app.exception.PasswordNotMatchException;
import com.privenex.common.room.OfficeRoomDataBase_Impl;
import com.privenex.common.room.recent.HomeLocalRecentDAO;
import com.privenex.common.room.recent.HomeRecentDBEntity;
import com.privenex.common.room.thumbnail.ThumbnailDAO;
import com.privenex.common.room.thumbnail.ThumbnailDBEntity;

import auth.TokenFields;
import importevents.ImportEventFactory;
import net.openid.appauth.Preconditions;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;

import app.enrollment.PresenterFragment;
import app.password.InputStateListener;
import app.password.InputValidationWatcher;
import com.elrano.mobilecho.R;
import viewmodel.PasswordPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PathQuery;
import unnamed.RecentFilesInsertAdapter;
import unnamed.RecentFilesStatement;
import unnamed.ThumbnailInsertAdapter;
import unnamed.ThumbnailUpdateAdapter;

/**
 * Per constructor: mode 0 supports dispatchResult and showMessageDialog; mode 2 supports
 * updatePasswordHint, validatePassword and submitPassword; the Room constructor supports the DAO
 * methods; parseTokenResponse assigns its own results into the same fields.
 */
public final class RoomFileDao implements ThumbnailDAO, HomeLocalRecentDAO {

    // The Room methods treat 1 as the thumbnail table and any other value as the recent-files table.
    public final int mode;
    /**
     * Holds the activity in mode 0, the presenter fragment in mode 2 and the Room database in the
     * Room modes; parseTokenResponse leaves it untouched.
     */
    public Object database;
    /**
     * Holds the RequestSender (mode 0), the PasswordPolicy (mode 2), the insert adapter for the
     * chosen table (Room modes), or the token type after parseTokenResponse.
     */
    public Object insertAdapter;
    /**
     * Holds the second RequestSender (mode 0), the FragmentActivity used for strings (mode 2), the
     * recent-entity delete statement (mode 3), an ImportEventFactory (other Room modes), or the
     * access token.
     */
    public Object deleteAdapter;
    /**
     * Holds the activity's Resources (mode 0), the hint TextView (mode 2), an entity statement
     * used by update or delete (Room modes), or the expiry time in epoch milliseconds.
     */
    public Object updateAdapter;
    /**
     * Holds launcher 0 (mode 0), the confirmation TextView (mode 2), PathQuery 3 (mode 3), the
     * thumbnail update adapter (other Room modes), or the id token.
     */
    public Object recentDeleter;
    /**
     * Holds launcher 1 (mode 0), input watcher 1 (mode 2), PathQuery 4 (mode 3) or PathQuery 0
     * (other Room modes), or the refresh token.
     */
    public Object folderDeleter;
    /**
     * Holds launcher 2 (mode 0), input watcher 0 (mode 2), PathQuery 5 (mode 3) or PathQuery 1
     * (other Room modes), or the scope set.
     */
    public Object allDeleter;
    /**
     * Holds the FragmentManager (mode 0), the password TextView (mode 2), PathQuery 6 (mode 3) or
     * PathQuery 2 (other Room modes), or the additional token parameters.
     */
    public Object thumbnailUpdater;

    /**
     * Mode 0 instance bound to one activity. The two RequestSenders are stored in insertAdapter
     * and deleteAdapter; dispatchResult uses only the first.
     */
    public RoomFileDao(BaseSessionActivity baseSessionActivity, RequestSender requestSender, RequestSender requestSender2) {
        this.mode = 0;
        this.database = baseSessionActivity;
        this.insertAdapter = requestSender;
        this.deleteAdapter = requestSender2;
        // The Resources are taken once here, so they reflect the activity's configuration at
        // construction time.
        this.updateAdapter = baseSessionActivity.getResources();
        FragmentManager supportFragmentManager = baseSessionActivity.getSupportFragmentManager();
        // Stored where handleUserRequest reads them: the fragment manager, then the launchers for
        // the app password (0), the credentials (1) and the token re-authentication (2).
        this.thumbnailUpdater = supportFragmentManager;
        // registerForActivityResult throws IllegalStateException once the activity has reached
        // STARTED, so this constructor must run during the activity's creation. Each callback
        // receives this instance and its index, 0 to 2.
        this.recentDeleter = baseSessionActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AuthTypeResultCallback(this, 0));
        this.folderDeleter = baseSessionActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AuthTypeResultCallback(this, 1));
        this.allDeleter = baseSessionActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AuthTypeResultCallback(this, 2));
    }

    /**
     * The listener is stored as PresenterFragment, so the object passed must be both types;
     * submitPassword casts it back to InputStateListener. The two watchers are created before the
     * other fields are assigned, so any field they read from this object during their own
     * construction is still null.
     */
    public RoomFileDao(InputStateListener inputStateListener, PasswordPolicy passwordPolicy, FragmentActivity fragmentActivity, TextView hintView, TextView passwordView, TextView confirmView) {
        // Mode 2 serves the password form; updatePasswordHint, validatePassword and submitPassword
        // all read the fields set below.
        this.mode = 2;
        // Watcher 0 is kept in allDeleter and watcher 1 in folderDeleter. Both get a reference to
        // this instance before its remaining fields are set.
        this.allDeleter = new InputValidationWatcher(this, 0);
        this.folderDeleter = new InputValidationWatcher(this, 1);
        this.database = (PresenterFragment) inputStateListener;
        this.insertAdapter = passwordPolicy;
        this.deleteAdapter = fragmentActivity;
        this.updateAdapter = hintView;
        this.thumbnailUpdater = passwordView;
        this.recentDeleter = confirmView;
    }

    /**
     * Mode 4 leaves every Object field null, which suits parseTokenResponse because that method
     * assigns all fields except database.
     */
    public RoomFileDao() {
        this.mode = 4;
    }

    /**
     * Only mode 3 builds the recent-files statements; every other value builds the thumbnail set.
     * The mode-checking methods test for exactly 1, so a thumbnail instance must be built with
     * mode 1 for those methods to pick the thumbnail branches.
     */
    public RoomFileDao(OfficeRoomDataBase_Impl officeRoomDataBase_Impl, int mode) {
        this.mode = mode;
        switch (mode) {
            // Recent-files instance: the shared PathQuery statements are numbered 3 to 6 and are
            // later used by delete(String), deleteFolder, move and deleteAll respectively.
            case 3:
                this.database = officeRoomDataBase_Impl;
                this.insertAdapter = new RecentFilesInsertAdapter(officeRoomDataBase_Impl);
                this.deleteAdapter = new RecentFilesStatement(officeRoomDataBase_Impl, 1);
                this.updateAdapter = new RecentFilesStatement(officeRoomDataBase_Impl, 2);
                this.recentDeleter = new PathQuery(officeRoomDataBase_Impl, 3);
                this.folderDeleter = new PathQuery(officeRoomDataBase_Impl, 4);
                this.allDeleter = new PathQuery(officeRoomDataBase_Impl, 5);
                this.thumbnailUpdater = new PathQuery(officeRoomDataBase_Impl, 6);
                return;
            // Thumbnail instance: PathQuery 0, 1 and 2 back delete(String), deleteFolder and move.
            // RecentFilesStatement 0 in updateAdapter backs delete(ThumbnailDBEntity).
            default:
                this.deleteAdapter = new ImportEventFactory(8);
                this.database = officeRoomDataBase_Impl;
                this.insertAdapter = new ThumbnailInsertAdapter(this, officeRoomDataBase_Impl);
                this.updateAdapter = new RecentFilesStatement(officeRoomDataBase_Impl, 0);
                this.recentDeleter = new ThumbnailUpdateAdapter(this, officeRoomDataBase_Impl);
                this.folderDeleter = new PathQuery(officeRoomDataBase_Impl, 0);
                this.allDeleter = new PathQuery(officeRoomDataBase_Impl, 1);
                this.thumbnailUpdater = new PathQuery(officeRoomDataBase_Impl, 2);
                return;
        }
    }

    /**
     * Any code other than Activity.RESULT_OK, including a cancel (0), maps to ActionResult(4).
     * Only valid on the mode 0 instance, whose insertAdapter is the RequestSender.
     */
    public void dispatchResult(int resultCode, ConflictDialogType conflictDialogType) {
        // Activity.RESULT_OK is -1, so a result code of -1 yields ActionResult(1), while 0 or a
        // custom code such as 1 yields ActionResult(4).
        ActionResult actionResult = new ActionResult(resultCode == Activity.RESULT_OK ? 1 : 4);
        ((RequestSender) this.insertAdapter).sendRequest(conflictDialogType, actionResult);
    }

    /**
     * Fills the fields from a token JSON object. A missing or empty field is rejected only where a
     * check is made. Fields that are absent become null, except that expiry may be set by either
     * of two keys.
     */
    public void parseTokenResponse(JSONObject jSONObject) throws JSONException {
        // token_type is read with the required getter and must also be non-empty. Every other
        // field goes through the optional getter and is checked only when present.
        String requiredString = JsonUtil.getString(jSONObject, "token_type");
        Preconditions.checkNotEmpty(requiredString, "token type must not be empty if defined");
        this.insertAdapter = requiredString;
        // An absent access_token leaves deleteAdapter null; a present but empty one is rejected.
        String optionalString = JsonUtil.getStringIfDefined(jSONObject, "access_token");
        if (optionalString != null) {
            Preconditions.checkNotEmpty(optionalString, "access token cannot be empty if specified");
        }
        this.deleteAdapter = optionalString;
        // expires_at is taken as given. If expires_in is also present, the computed value replaces
        // it.
        this.updateAdapter = JsonUtil.getLongIfDefined(jSONObject, "expires_at");
        if (jSONObject.has("expires_in")) {
            long expiresIn = jSONObject.getLong("expires_in");
            long currentTimeMillis = System.currentTimeMillis();
            // Converts the relative lifetime in seconds to an absolute epoch-millisecond time. For
            // example, expires_in 3600 read at 1,000,000 ms gives 3,600,000 + 1,000,000 =
            // 4,600,000. getLong throws JSONException if the value is not numeric.
            this.updateAdapter = Long.valueOf(TimeUnit.SECONDS.toMillis(expiresIn) + currentTimeMillis);
        }
        String optionalString2 = JsonUtil.getStringIfDefined(jSONObject, "refresh_token");
        if (optionalString2 != null) {
            Preconditions.checkNotEmpty(optionalString2, "refresh token must not be empty if defined");
        }
        this.folderDeleter = optionalString2;
        String optionalString3 = JsonUtil.getStringIfDefined(jSONObject, "id_token");
        if (optionalString3 != null) {
            Preconditions.checkNotEmpty(optionalString3, "id token must not be empty if defined");
        }
        this.recentDeleter = optionalString3;
        // A missing or empty scope stores null rather than an empty set, so readers must handle
        // null.
        String optionalString4 = JsonUtil.getStringIfDefined(jSONObject, "scope");
        if (TextUtils.isEmpty(optionalString4)) {
            this.allDeleter = null;
        } else {
            // Splits on runs of spaces, so "openid  email" yields two entries and not an empty one
            // between them.
            String[] split = optionalString4.split(" +");
            if (split == null) {
                split = new String[0];
            }
            // LinkedHashSet keeps the first-seen order and drops repeats, so "a b a" becomes {a,
            // b}.
            this.allDeleter = new LinkedHashSet<>(Arrays.asList(split));
        }
        // Every key that is not a known token field is kept as an additional parameter.
        HashSet builtInKeys = TokenFields.BUILT_IN_KEYS;
        // LinkedHashMap keeps the keys in the iteration order of the JSON object.
        Map map = new LinkedHashMap<>();
        Iterator<String> iterator = jSONObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!builtInKeys.contains(key)) {
                // Each value is stored as its string form: a number 5 becomes "5", and a nested
                // object becomes its JSON text.
                map.put(key, jSONObject.get(key).toString());
            }
        }
        // The result of checkAdditionalParams, called with the same built-in key set, is what gets
        // stored.
        this.thumbnailUpdater = JsonUtil.checkAdditionalParams(map, TokenFields.BUILT_IN_KEYS);
    }

    /**
     * Mode 2 only. Builds the hint by appending the header and then one line per active policy
     * rule, and shows it in the hint view.
     */
    public void updatePasswordHint() {
        StringBuilder sb = new StringBuilder();
        FragmentActivity fragmentActivity = (FragmentActivity) this.deleteAdapter;
        sb.append(fragmentActivity.getString(R.string.password_requirements));
        int minLength = ((PasswordPolicy) this.insertAdapter).minLength;
        // A rule is shown only when its threshold is above zero. For example, minLength 8,
        // minSpecialChars 2 and requiresLetter give the header, a length line for 8, a
        // special-character line for 2 and a letter line.
        if (minLength > 0) {
            sb.append(fragmentActivity.getString(R.string.password_requirement_length, Integer.valueOf(minLength)));
        }
        int minSpecialChars = ((PasswordPolicy) this.insertAdapter).minSpecialChars;
        if (minSpecialChars > 0) {
            // getQuantityString chooses the plural form from the count, which also fills the
            // placeholder, so 1 and 2 can read differently.
            sb.append(fragmentActivity.getResources().getQuantityString(R.plurals.password_requirement_special, minSpecialChars, Integer.valueOf(minSpecialChars)));
        }
        if (((PasswordPolicy) this.insertAdapter).requiresLetter) {
            sb.append(fragmentActivity.getString(R.string.password_requirement_letter));
        }
        // The hint view is made visible each time, even when only the header was appended.
        TextView textView = (TextView) this.updateAdapter;
        textView.setVisibility(View.VISIBLE);
        textView.setText(sb);
    }

    /**
     * Counts the recent-files table whatever the mode.
     */
    @Override
    public int count() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM RecentFiles", 0);
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
        try {
            // COUNT(*) returns one row, and the 0 fallback covers a cursor with no rows. The
            // finally block closes the cursor and returns the query to Room's pool even if reading
            // throws.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Runs the mode 3 delete statement for this entity inside a transaction. If handle throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back.
     */
    @Override
    public void delete(HomeRecentDBEntity homeRecentDBEntity) {
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
        try {
            ((RecentFilesStatement) this.deleteAdapter).handle(homeRecentDBEntity);
            ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((OfficeRoomDataBase_Impl) this.database).endTransaction();
        }
    }

    /**
     * Runs the statement held in thumbnailUpdater with no arguments bound, which is PathQuery 6 on
     * the mode 3 instance.
     */
    @Override
    public void deleteAll() {
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        // A SharedSQLiteStatement hands out one compiled statement for reuse, so every acquire
        // must be matched by the release in the outer finally.
        SharedSQLiteStatement sharedStatement = (PathQuery) this.thumbnailUpdater;
        SupportSQLiteStatement acquire = sharedStatement.acquire();
        try {
            ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
            } finally {
                ((OfficeRoomDataBase_Impl) this.database).endTransaction();
            }
        } finally {
            // The release runs after the transaction has ended, on both success and failure.
            sharedStatement.release(acquire);
        }
    }

    /**
     * Deletes by one path argument using allDeleter in mode 1 and folderDeleter otherwise. A null
     * argument binds SQL NULL, which matches no row under equality or LIKE.
     */
    @Override
    public void deleteFolder(String str) {
        // Both branches follow the same order: assert, acquire, bind, then begin the transaction,
        // execute, mark success, end, and finally release the statement.
        if (this.mode == 1) {
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedStatement = (PathQuery) this.allDeleter;
            SupportSQLiteStatement acquire = sharedStatement.acquire();
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            try {
                ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
                } finally {
                    ((OfficeRoomDataBase_Impl) this.database).endTransaction();
                }
            } finally {
                sharedStatement.release(acquire);
            }
        } else {
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedStatement = (PathQuery) this.folderDeleter;
            SupportSQLiteStatement acquire = sharedStatement.acquire();
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            try {
                ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
                } finally {
                    ((OfficeRoomDataBase_Impl) this.database).endTransaction();
                }
            } finally {
                sharedStatement.release(acquire);
            }
        }
    }

    /**
     * Deletes by one path argument using folderDeleter in mode 1 and recentDeleter otherwise. The
     * argument is bound at position 1, and null binds SQL NULL.
     */
    @Override
    public void delete(String str) {
        if (this.mode == 1) {
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedStatement = (PathQuery) this.folderDeleter;
            SupportSQLiteStatement acquire = sharedStatement.acquire();
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            try {
                ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
                } finally {
                    ((OfficeRoomDataBase_Impl) this.database).endTransaction();
                }
            } finally {
                sharedStatement.release(acquire);
            }
        } else {
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedStatement = (PathQuery) this.recentDeleter;
            SupportSQLiteStatement acquire = sharedStatement.acquire();
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            try {
                ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
                } finally {
                    ((OfficeRoomDataBase_Impl) this.database).endTransaction();
                }
            } finally {
                sharedStatement.release(acquire);
            }
        }
    }

    /**
     * Deletes the thumbnail entity through the statement held in updateAdapter, which is
     * RecentFilesStatement 0 on a thumbnail instance.
     */
    @Override
    public void delete(ThumbnailDBEntity thumbnailDBEntity) {
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
        try {
            ((RecentFilesStatement) this.updateAdapter).handle(thumbnailDBEntity);
            ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((OfficeRoomDataBase_Impl) this.database).endTransaction();
        }
    }

    /**
     * Returns the first recent-files row whose path equals the argument, or null when none
     * matches; a null argument therefore returns null.
     */
    @Override
    public HomeRecentDBEntity getRecentItem(String str) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM RecentFiles WHERE path = ?", 1);
        // RoomSQLiteQuery binding is one-based; position 1 fills the single placeholder.
        if (str == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, str);
        }
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        HomeRecentDBEntity homeRecentDBEntity = null;
        String string = null;
        Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
        try {
            // getCursorColumnIndexOrThrow resolves each column once by name, so reordering the
            // table's columns does not change the mapping.
            int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
            int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
            int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
            int sizeIndex = AppUtils.getCursorColumnIndexOrThrow(query, "size");
            int lastAccessedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastAccessed");
            int thumbnailDrawableIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "thumbnailDrawableId");
            int isDirectoryIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isDirectory");
            int isFavoriteIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isFavorite");
            // Only the first matching row is read; any others are ignored.
            if (query.moveToFirst()) {
                // Nullable text and id columns map to null. size, lastAccessed and
                // thumbnailDrawableId are read as primitives, so SQL NULL in them reads as 0.
                homeRecentDBEntity = new HomeRecentDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.getLong(sizeIndex), query.getLong(lastAccessedIndex), query.getInt(thumbnailDrawableIdIndex), query.isNull(isDirectoryIndex) ? null : query.getString(isDirectoryIndex), !query.isNull(isFavoriteIndex) ? query.getString(isFavoriteIndex) : string);
            }
            return homeRecentDBEntity;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Returns the first thumbnail row whose path equals the argument, or null when none matches.
     */
    @Override
    public ThumbnailDBEntity getItem(String str) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM ThumbnailFiles WHERE path = ?", 1);
        if (str == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, str);
        }
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        ThumbnailDBEntity thumbnailDBEntity = null;
        Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
        try {
            int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
            int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
            int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
            int storageIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageId");
            int storageNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageName");
            int titleIndex = AppUtils.getCursorColumnIndexOrThrow(query, "title");
            int writerIndex = AppUtils.getCursorColumnIndexOrThrow(query, "writer");
            int lastEditorIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastEditor");
            int pageIndex = AppUtils.getCursorColumnIndexOrThrow(query, "page");
            int wordIndex = AppUtils.getCursorColumnIndexOrThrow(query, "word");
            int lastModifiedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastModified");
            int bitmapThumbnailIndex = AppUtils.getCursorColumnIndexOrThrow(query, "bitmapThumbnail");
            if (query.moveToFirst()) {
                // A non-null blob is decoded into a Bitmap. BitmapFactory returns null for bytes
                // it cannot decode, so the entity's bitmap can be null even when the column is
                // not.
                thumbnailDBEntity = new ThumbnailDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.isNull(storageIdIndex) ? null : query.getString(storageIdIndex), query.isNull(storageNameIndex) ? null : query.getString(storageNameIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(writerIndex) ? null : query.getString(writerIndex), query.isNull(lastEditorIndex) ? null : query.getString(lastEditorIndex), query.getInt(pageIndex), query.getInt(wordIndex), query.getLong(lastModifiedIndex), query.isNull(bitmapThumbnailIndex) ? null : BitmapFactory.decodeByteArray(query.getBlob(bitmapThumbnailIndex), 0, query.getBlob(bitmapThumbnailIndex).length));
            }
            return thumbnailDBEntity;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Returns every row of the thumbnail table in mode 1 and of the recent-files table otherwise,
     * in whatever order the database returns them.
     */
    @Override
    public List getAll() {
        ArrayList arrayList;
        if (this.mode == 1) {
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM ThumbnailFiles", 0);
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
            try {
                int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
                int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
                int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
                int storageIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageId");
                int storageNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageName");
                int titleIndex = AppUtils.getCursorColumnIndexOrThrow(query, "title");
                int writerIndex = AppUtils.getCursorColumnIndexOrThrow(query, "writer");
                int lastEditorIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastEditor");
                int pageIndex = AppUtils.getCursorColumnIndexOrThrow(query, "page");
                int wordIndex = AppUtils.getCursorColumnIndexOrThrow(query, "word");
                int lastModifiedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastModified");
                int bitmapThumbnailIndex = AppUtils.getCursorColumnIndexOrThrow(query, "bitmapThumbnail");
                // Presized with the cursor's row count so the list does not grow while the rows
                // are added.
                ArrayList thumbnails = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    thumbnails.add(new ThumbnailDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.isNull(storageIdIndex) ? null : query.getString(storageIdIndex), query.isNull(storageNameIndex) ? null : query.getString(storageNameIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(writerIndex) ? null : query.getString(writerIndex), query.isNull(lastEditorIndex) ? null : query.getString(lastEditorIndex), query.getInt(pageIndex), query.getInt(wordIndex), query.getLong(lastModifiedIndex), query.isNull(bitmapThumbnailIndex) ? null : BitmapFactory.decodeByteArray(query.getBlob(bitmapThumbnailIndex), 0, query.getBlob(bitmapThumbnailIndex).length)));
                }
                return thumbnails;
            } finally {
                query.close();
                roomQuery.release();
            }
        } else {
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM RecentFiles", 0);
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
            try {
                int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
                int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
                int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
                int sizeIndex = AppUtils.getCursorColumnIndexOrThrow(query, "size");
                int lastAccessedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastAccessed");
                int thumbnailDrawableIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "thumbnailDrawableId");
                int isDirectoryIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isDirectory");
                int isFavoriteIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isFavorite");
                // arrayList is assigned only in this branch, because the mode 1 branch returns
                // from inside its try block.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new HomeRecentDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.getLong(sizeIndex), query.getLong(lastAccessedIndex), query.getInt(thumbnailDrawableIdIndex), query.isNull(isDirectoryIndex) ? null : query.getString(isDirectoryIndex), query.isNull(isFavoriteIndex) ? null : query.getString(isFavoriteIndex)));
                }
            } finally {
                query.close();
                roomQuery.release();
            }
        }
        return arrayList;
    }

    /**
     * Same mapping as the recent-files branch of getAll, but ordered with the most recently
     * accessed entry first.
     */
    @Override
    public List getAllRecentItems() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM RecentFiles ORDER BY RecentFiles.lastAccessed DESC", 0);
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
        try {
            int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
            int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
            int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
            int sizeIndex = AppUtils.getCursorColumnIndexOrThrow(query, "size");
            int lastAccessedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastAccessed");
            int thumbnailDrawableIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "thumbnailDrawableId");
            int isDirectoryIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isDirectory");
            int isFavoriteIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isFavorite");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new HomeRecentDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.getLong(sizeIndex), query.getLong(lastAccessedIndex), query.getInt(thumbnailDrawableIdIndex), query.isNull(isDirectoryIndex) ? null : query.getString(isDirectoryIndex), query.isNull(isFavoriteIndex) ? null : query.getString(isFavoriteIndex)));
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Prefix search on path, in the thumbnail table for mode 1 and the recent-files table
     * otherwise.
     */
    @Override
    public List getItems(String str) {
        ArrayList arrayList;
        if (this.mode == 1) {
            // The argument is concatenated before '%', so "/docs" matches "/docs/a.txt" and also
            // "/docs2". Any % or _ in the argument acts as a wildcard, and SQLite's LIKE ignores
            // ASCII case by default.
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM ThumbnailFiles WHERE path LIKE ? || '%'", 1);
            if (str == null) {
                roomQuery.bindNull(1);
            } else {
                roomQuery.bindString(1, str);
            }
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
            try {
                int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
                int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
                int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
                int storageIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageId");
                int storageNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageName");
                int titleIndex = AppUtils.getCursorColumnIndexOrThrow(query, "title");
                int writerIndex = AppUtils.getCursorColumnIndexOrThrow(query, "writer");
                int lastEditorIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastEditor");
                int pageIndex = AppUtils.getCursorColumnIndexOrThrow(query, "page");
                int wordIndex = AppUtils.getCursorColumnIndexOrThrow(query, "word");
                int lastModifiedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastModified");
                int bitmapThumbnailIndex = AppUtils.getCursorColumnIndexOrThrow(query, "bitmapThumbnail");
                ArrayList thumbnails = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    thumbnails.add(new ThumbnailDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.isNull(storageIdIndex) ? null : query.getString(storageIdIndex), query.isNull(storageNameIndex) ? null : query.getString(storageNameIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(writerIndex) ? null : query.getString(writerIndex), query.isNull(lastEditorIndex) ? null : query.getString(lastEditorIndex), query.getInt(pageIndex), query.getInt(wordIndex), query.getLong(lastModifiedIndex), query.isNull(bitmapThumbnailIndex) ? null : BitmapFactory.decodeByteArray(query.getBlob(bitmapThumbnailIndex), 0, query.getBlob(bitmapThumbnailIndex).length)));
                }
                return thumbnails;
            } finally {
                query.close();
                roomQuery.release();
            }
        } else {
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM RecentFiles WHERE path LIKE ? || '%'", 1);
            if (str == null) {
                roomQuery.bindNull(1);
            } else {
                roomQuery.bindString(1, str);
            }
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
            try {
                int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
                int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
                int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
                int sizeIndex = AppUtils.getCursorColumnIndexOrThrow(query, "size");
                int lastAccessedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastAccessed");
                int thumbnailDrawableIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "thumbnailDrawableId");
                int isDirectoryIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isDirectory");
                int isFavoriteIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isFavorite");
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new HomeRecentDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.getLong(sizeIndex), query.getLong(lastAccessedIndex), query.getInt(thumbnailDrawableIdIndex), query.isNull(isDirectoryIndex) ? null : query.getString(isDirectoryIndex), query.isNull(isFavoriteIndex) ? null : query.getString(isFavoriteIndex)));
                }
            } finally {
                query.close();
                roomQuery.release();
            }
        }
        return arrayList;
    }

    /**
     * Inserts one recent entity through the mode 3 insert adapter inside its own transaction.
     */
    @Override
    public void insert(HomeRecentDBEntity homeRecentDBEntity) {
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
        try {
            RecentFilesInsertAdapter recentFilesInsertAdapter = (RecentFilesInsertAdapter) this.insertAdapter;
            SupportSQLiteStatement acquire = recentFilesInsertAdapter.acquire();
            try {
                // bind writes the entity's fields into the acquired statement. The inner finally
                // releases it before the transaction is marked successful or rolled back.
                recentFilesInsertAdapter.bind(acquire, homeRecentDBEntity);
                acquire.executeInsert();
            } finally {
                recentFilesInsertAdapter.release(acquire);
            }
            ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((OfficeRoomDataBase_Impl) this.database).endTransaction();
        }
    }

    /**
     * Inserts one thumbnail entity through the thumbnail instance's insert adapter, with the same
     * acquire, bind, execute and release order.
     */
    @Override
    public void insert(ThumbnailDBEntity thumbnailDBEntity) {
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
        try {
            ThumbnailInsertAdapter thumbnailInsertAdapter = (ThumbnailInsertAdapter) this.insertAdapter;
            SupportSQLiteStatement acquire = thumbnailInsertAdapter.acquire();
            try {
                thumbnailInsertAdapter.bind(acquire, thumbnailDBEntity);
                acquire.executeInsert();
            } finally {
                thumbnailInsertAdapter.release(acquire);
            }
            ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((OfficeRoomDataBase_Impl) this.database).endTransaction();
        }
    }

    /**
     * Runs a three-argument update with thumbnailUpdater in mode 1 and allDeleter otherwise.
     */
    @Override
    public void move(String str, String str2) {
        if (this.mode == 1) {
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedStatement = (PathQuery) this.thumbnailUpdater;
            SupportSQLiteStatement acquire = sharedStatement.acquire();
            // The first argument is bound at positions 1 and 3 and the second at position 2, so
            // the statement's placeholders must follow that order.
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            if (str2 == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, str2);
            }
            if (str == null) {
                acquire.bindNull(3);
            } else {
                acquire.bindString(3, str);
            }
            // The statement is bound before the transaction begins; only execution happens inside
            // it.
            try {
                ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
                } finally {
                    ((OfficeRoomDataBase_Impl) this.database).endTransaction();
                }
            } finally {
                sharedStatement.release(acquire);
            }
        } else {
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedStatement = (PathQuery) this.allDeleter;
            SupportSQLiteStatement acquire = sharedStatement.acquire();
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            if (str2 == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, str2);
            }
            if (str == null) {
                acquire.bindNull(3);
            } else {
                acquire.bindString(3, str);
            }
            try {
                ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
                } finally {
                    ((OfficeRoomDataBase_Impl) this.database).endTransaction();
                }
            } finally {
                sharedStatement.release(acquire);
            }
        }
    }

    /**
     * Substring search on fileName in the thumbnail table for mode 1 and the recent-files table
     * otherwise.
     */
    @Override
    public List searchItems(String str) {
        ArrayList arrayList;
        if (this.mode == 1) {
            // Wrapping the argument in '%' on both sides matches it anywhere, so "rep" finds
            // "report.docx" and "myrep". An empty argument matches every non-null fileName.
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM ThumbnailFiles WHERE fileName LIKE '%' || ? || '%'", 1);
            if (str == null) {
                roomQuery.bindNull(1);
            } else {
                roomQuery.bindString(1, str);
            }
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
            try {
                int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
                int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
                int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
                int storageIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageId");
                int storageNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "storageName");
                int titleIndex = AppUtils.getCursorColumnIndexOrThrow(query, "title");
                int writerIndex = AppUtils.getCursorColumnIndexOrThrow(query, "writer");
                int lastEditorIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastEditor");
                int pageIndex = AppUtils.getCursorColumnIndexOrThrow(query, "page");
                int wordIndex = AppUtils.getCursorColumnIndexOrThrow(query, "word");
                int lastModifiedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastModified");
                int bitmapThumbnailIndex = AppUtils.getCursorColumnIndexOrThrow(query, "bitmapThumbnail");
                ArrayList thumbnails = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    thumbnails.add(new ThumbnailDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.isNull(storageIdIndex) ? null : query.getString(storageIdIndex), query.isNull(storageNameIndex) ? null : query.getString(storageNameIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(writerIndex) ? null : query.getString(writerIndex), query.isNull(lastEditorIndex) ? null : query.getString(lastEditorIndex), query.getInt(pageIndex), query.getInt(wordIndex), query.getLong(lastModifiedIndex), query.isNull(bitmapThumbnailIndex) ? null : BitmapFactory.decodeByteArray(query.getBlob(bitmapThumbnailIndex), 0, query.getBlob(bitmapThumbnailIndex).length)));
                }
                return thumbnails;
            } finally {
                query.close();
                roomQuery.release();
            }
        } else {
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM RecentFiles WHERE fileName LIKE '%' || ? || '%'", 1);
            if (str == null) {
                roomQuery.bindNull(1);
            } else {
                roomQuery.bindString(1, str);
            }
            ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
            Cursor query = ((OfficeRoomDataBase_Impl) this.database).query(roomQuery, null);
            try {
                int idIndex = AppUtils.getCursorColumnIndexOrThrow(query, "id");
                int fileNameIndex = AppUtils.getCursorColumnIndexOrThrow(query, "fileName");
                int pathIndex = AppUtils.getCursorColumnIndexOrThrow(query, "path");
                int sizeIndex = AppUtils.getCursorColumnIndexOrThrow(query, "size");
                int lastAccessedIndex = AppUtils.getCursorColumnIndexOrThrow(query, "lastAccessed");
                int thumbnailDrawableIdIndex = AppUtils.getCursorColumnIndexOrThrow(query, "thumbnailDrawableId");
                int isDirectoryIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isDirectory");
                int isFavoriteIndex = AppUtils.getCursorColumnIndexOrThrow(query, "isFavorite");
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new HomeRecentDBEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(fileNameIndex) ? null : query.getString(fileNameIndex), query.isNull(pathIndex) ? null : query.getString(pathIndex), query.getLong(sizeIndex), query.getLong(lastAccessedIndex), query.getInt(thumbnailDrawableIdIndex), query.isNull(isDirectoryIndex) ? null : query.getString(isDirectoryIndex), query.isNull(isFavoriteIndex) ? null : query.getString(isFavoriteIndex)));
                }
            } finally {
                query.close();
                roomQuery.release();
            }
        }
        return arrayList;
    }

    /**
     * Mode 0 only: shows a message with a single OK button, using the stored activity as the
     * context.
     */
    public void showMessageDialog(String str, DialogInterface.OnClickListener onClickListener) {
        BaseSessionActivity baseSessionActivity = (BaseSessionActivity) this.database;
        AlertDialog.Builder builder = new AlertDialog.Builder(baseSessionActivity);
        builder.setMessage(str);
        AlertDialog create = builder.create();
        String string = baseSessionActivity.getString(R.string.dialog_ok);
        // -1 is DialogInterface.BUTTON_POSITIVE, so the listener sees the same which value from
        // the button and from cancel.
        create.setButton(-1, string, onClickListener);
        // Back answers the warning as its OK does: the core waits for the answer to go on.
        create.setOnCancelListener(dialog -> onClickListener.onClick(dialog, -1));
        create.show();
    }

    /**
     * Updates a recent entity through the statement held in updateAdapter, which is
     * RecentFilesStatement 2 on the mode 3 instance.
     */
    @Override
    public void update(HomeRecentDBEntity homeRecentDBEntity) {
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
        try {
            ((RecentFilesStatement) this.updateAdapter).handle(homeRecentDBEntity);
            ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((OfficeRoomDataBase_Impl) this.database).endTransaction();
        }
    }

    /**
     * Updates a thumbnail entity through the adapter held in recentDeleter on a thumbnail
     * instance.
     */
    @Override
    public void update(ThumbnailDBEntity thumbnailDBEntity) {
        ((OfficeRoomDataBase_Impl) this.database).assertNotSuspendingTransaction();
        ((OfficeRoomDataBase_Impl) this.database).beginTransaction();
        try {
            ((ThumbnailUpdateAdapter) this.recentDeleter).handle(thumbnailDBEntity);
            ((OfficeRoomDataBase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((OfficeRoomDataBase_Impl) this.database).endTransaction();
        }
    }

    /**
     * Mode 2 only. Throws for empty or mismatched input, shows a toast and returns false when the
     * policy is not met, and returns true otherwise.
     */
    public boolean validatePassword(String str, String confirmation) {
        // Only the space character is removed before the length test, so "   " counts as empty
        // while a tab-only string passes to the next check.
        if (str == null || str.replaceAll(" ", "").length() <= 0 || confirmation == null || confirmation.replaceAll(" ", "").length() <= 0) {
            throw new PasswordEmptyException();
        }
        // The raw strings are compared, so " abc" and "abc" do not match.
        if (!str.equals(confirmation)) {
            throw new PasswordNotMatchException();
        }
        PasswordPolicy passwordPolicy = (PasswordPolicy) this.insertAdapter;
        // A disabled policy accepts any non-empty, matching pair.
        if (passwordPolicy.isEnabled()) {
            int length = str.length();
            int minLength = passwordPolicy.minLength;
            // The length test uses the untrimmed string, so " ab " counts as 4. A minLength of
            // zero or below skips this test.
            if (minLength <= 0 || length >= minLength) {
                if (passwordPolicy.requiresLetter) {
                    // Letter and special-character checks use the trimmed string. If no character
                    // is a letter, the loop reaches the end and returns false with the toast.
                    String trimmed = str.trim();
                    int index = 0;
                    while (true) {
                        if (index >= trimmed.length()) {
                            String string = ((FragmentActivity) this.deleteAdapter).getString(R.string.password_requirements_not_met);
                            Toast.makeText(BaseApplication.app, string, Toast.LENGTH_LONG).show();
                            return false;
                        }
                        if (Character.isLetter(trimmed.charAt(index))) {
                            break;
                        }
                        index++;
                    }
                }
                // With no special-character minimum, passing the length and letter checks is
                // enough.
                if (passwordPolicy.minSpecialChars <= 0) {
                    return true;
                }
                String trimmed = str.trim();
                String[] specialCharacters = PasswordPolicy.SPECIAL_CHARACTERS;
                int specialCount = 0;
                // Walks exactly the first 32 entries of SPECIAL_CHARACTERS, so the array must hold
                // at least 32 entries, and entries past index 31 are never checked.
                for (int charIndex = 0; charIndex < 32; charIndex++) {
                    String specialChar = specialCharacters[charIndex];
                    if (trimmed.contains(specialChar)) {
                        // Each match moves the search one character past its start, so every
                        // occurrence counts; "a!b!" with "!" in the list adds 2.
                        for (int indexOf = trimmed.indexOf(specialChar); indexOf != -1; indexOf++, indexOf = trimmed.indexOf(specialChar, indexOf)) {
                            specialCount++;
                        }
                    }
                }
                // The counts from all entries add together, so "a!b#" with "!" and "#" in the list
                // meets a minimum of 2.
                if (specialCount >= passwordPolicy.minSpecialChars) {
                    return true;
                }
            }
            // Reached when the length test fails or too few special characters were found; the
            // same toast is shown as for a missing letter.
            String string = ((FragmentActivity) this.deleteAdapter).getString(R.string.password_requirements_not_met);
            Toast.makeText(BaseApplication.app, string, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Reads both views, validates them locally, and on success hides the keyboard on both views
     * and returns the listener's answer for the password.
     */
    public boolean submitPassword() {
        PresenterFragment presenterFragment = (PresenterFragment) this.database;
        TextView passwordView = (TextView) this.thumbnailUpdater;
        String obj = passwordView.getText().toString();
        TextView confirmView = (TextView) this.recentDeleter;
        String obj2 = confirmView.getText().toString();
        try {
            // A false result here means the toast was already shown inside validatePassword, so
            // the method falls through to return false.
            if (validatePassword(obj, obj2)) {
                presenterFragment.hideKeyboard(passwordView);
                presenterFragment.hideKeyboard(confirmView);
                // The presenter fragment is the same object passed to the constructor as the
                // InputStateListener, so this cast reaches that listener.
                return ((InputStateListener) presenterFragment).validatePassword(obj);
            }
        } catch (PasswordEmptyException unused) {
            String string = BaseApplication.app.getString(R.string.password_cannot_be_empty);
            Toast.makeText(BaseApplication.app, string, Toast.LENGTH_LONG).show();
        } catch (PasswordNotMatchException unused) {
            String string = BaseApplication.app.getString(R.string.password_do_not_match);
            Toast.makeText(BaseApplication.app, string, Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
