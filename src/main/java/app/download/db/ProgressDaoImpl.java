/*
 * Stores DownloadProgressModel objects in a Room database, one row per model in the
 * DownloaderProgressModel table with eight columns. The constructor prepares two reusable
 * statements, an insert-or-replace adapter and a delete by destination path, which
 * insertSingleModel and deleteByPath each run inside their own transaction. The three readers
 * build a one-off query, copy the cursor column by column into new model objects, and release the
 * cursor and query in a finally block. Null strings are written as SQL NULL and read back as null.
 * The two flags are stored as 1 or 0 and read back as a non-zero test.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.DownloadProgressModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProgressDaoImpl implements ProgressDao {
    /**
     * Database that owns the connection and the transactions; each query and write method below
     * checks it for a suspending transaction before touching any statement.
     */
    private final RoomDatabase __db;

    /**
     * Insert statement built once, so each insertSingleModel call binds a new model into the same
     * compiled SQL instead of preparing it again.
     */
    private final EntityInsertionAdapter<DownloadProgressModel> __insertionAdapterOfDownloaderProgressModel;

    /**
     * Shared delete statement; every acquire must be paired with a release so later deleteByPath
     * calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    public ProgressDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloaderProgressModel = new EntityInsertionAdapter<DownloadProgressModel>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing key or unique value
                // is removed and the new one written, so inserting a model whose key is already
                // stored overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `DownloaderProgressModel` (`itemId`,`itemName`,`itemParentUrl`,`itemOriginUrl`,`itemDestinationUrl`,`itemProgress`,`isItemDownloading`,`isItemAvailable`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadProgressModel value) {
                // Bind positions 1 to 8 follow the column order in createQuery; adding or
                // reordering a column means changing the query, this binding and all three readers
                // together.
                stmt.bindLong(1, value.getItemId());
                // Null strings are bound with bindNull because bindString does not accept null;
                // the same pattern repeats for each of the four text columns.
                if (value.getItemName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getItemName());
                }
                if (value.getItemParentUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getItemParentUrl());
                }
                if (value.getItemOriginUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getItemOriginUrl());
                }
                if (value.getItemDestinationUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getItemDestinationUrl());
                }
                stmt.bindLong(6, value.getItemProgress());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers
                // turn any non-zero value back into true.
                _tmp = value.isItemDownloading() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isItemAvailable() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on itemDestinationUrl, not on the parent path, so callers must pass
                // exactly the destination string that was stored.
                final String _query = "DELETE FROM DownloaderProgressModel WHERE itemDestinationUrl=?";
                return _query;
            }
        };
    }

    @Override
    public void deleteByPath(String toDeletePath) {
        // Room check that this blocking call is not made inside a coroutine-suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
        int _argIndex = 1;
        // A null argument binds SQL NULL, and itemDestinationUrl=NULL is never true in SQLite, so
        // a null path deletes no rows, not even rows whose destination is null.
        if (toDeletePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, toDeletePath);
        }
        // The delete is committed only if setTransactionSuccessful is reached; if
        // executeUpdateDelete throws, endTransaction rolls it back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Both steps sit in finally, so the shared statement is handed back even when the
            // delete fails.
            __db.endTransaction();
            __preparedStmtOfDeleteByPath.release(_stmt);
        }
    }

    @Override
    public List<DownloadProgressModel> getAllModels() {
        // No WHERE or ORDER BY, so every row is returned, in whatever order SQLite yields them.
        final String _sql = "SELECT* FROM DownloaderProgressModel";
        // Zero bind arguments; the pooled query object is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the table lacks one of these columns.
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfItemParentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemParentUrl");
            final int _cursorIndexOfItemOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOriginUrl");
            final int _cursorIndexOfItemDestinationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDestinationUrl");
            final int _cursorIndexOfItemProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "itemProgress");
            final int _cursorIndexOfIsItemDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isItemDownloading");
            final int _cursorIndexOfIsItemAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isItemAvailable");
            // Sized from the row count so the list never grows during the loop; an empty table
            // gives an empty list, never null.
            final List<DownloadProgressModel> _result = new ArrayList<DownloadProgressModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadProgressModel _item;
                // A new model is made for each row and filled through setters, so the returned
                // objects keep nothing tied to the cursor once it closes.
                _item = new DownloadProgressModel();
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                _item.setItemId(_tmpItemId);
                final String _tmpItemName;
                // isNull is checked before getString so a NULL column stays null in the model.
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                _item.setItemName(_tmpItemName);
                final String _tmpItemParentUrl;
                if (_cursor.isNull(_cursorIndexOfItemParentUrl)) {
                    _tmpItemParentUrl = null;
                } else {
                    _tmpItemParentUrl = _cursor.getString(_cursorIndexOfItemParentUrl);
                }
                _item.setItemParentUrl(_tmpItemParentUrl);
                final String _tmpItemOriginUrl;
                if (_cursor.isNull(_cursorIndexOfItemOriginUrl)) {
                    _tmpItemOriginUrl = null;
                } else {
                    _tmpItemOriginUrl = _cursor.getString(_cursorIndexOfItemOriginUrl);
                }
                _item.setItemOriginUrl(_tmpItemOriginUrl);
                final String _tmpItemDestinationUrl;
                if (_cursor.isNull(_cursorIndexOfItemDestinationUrl)) {
                    _tmpItemDestinationUrl = null;
                } else {
                    _tmpItemDestinationUrl = _cursor.getString(_cursorIndexOfItemDestinationUrl);
                }
                _item.setItemDestinationUrl(_tmpItemDestinationUrl);
                final int _tmpItemProgress;
                // Progress is read back as an int, matching the int passed to setItemProgress.
                _tmpItemProgress = _cursor.getInt(_cursorIndexOfItemProgress);
                _item.setItemProgress(_tmpItemProgress);
                final boolean _tmpIsItemDownloading;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsItemDownloading);
                // Any non-zero value counts as true, so 1 gives true and 0 gives false;
                // isItemAvailable below is read the same way.
                _tmpIsItemDownloading = _tmp != 0;
                _item.setItemDownloading(_tmpIsItemDownloading);
                final boolean _tmpIsItemAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsItemAvailable);
                _tmpIsItemAvailable = _tmp_1 != 0;
                _item.setItemAvailable(_tmpIsItemAvailable);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query are released even if mapping a row throws, so a failure midway
            // leaves no open cursor.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DownloadProgressModel getByDestinationPathSingleModel(String destinationPath) {
        // Same row mapping as getAllModels, but filtered on itemDestinationUrl with one bound
        // argument.
        final String _sql = "SELECT* FROM DownloaderProgressModel WHERE itemDestinationUrl=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in deleteByPath, a null destination binds NULL, matches nothing and leads to a null
        // result.
        if (destinationPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, destinationPath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfItemParentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemParentUrl");
            final int _cursorIndexOfItemOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOriginUrl");
            final int _cursorIndexOfItemDestinationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDestinationUrl");
            final int _cursorIndexOfItemProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "itemProgress");
            final int _cursorIndexOfIsItemDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isItemDownloading");
            final int _cursorIndexOfIsItemAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isItemAvailable");
            final DownloadProgressModel _result;
            // Only the first matching row is mapped; if several rows share a destination, which
            // one comes first is up to SQLite since there is no ORDER BY.
            if (_cursor.moveToFirst()) {
                // Fields are copied exactly as in getAllModels, with the same null checks and the
                // same non-zero test for the flags.
                _result = new DownloadProgressModel();
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                _result.setItemId(_tmpItemId);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                _result.setItemName(_tmpItemName);
                final String _tmpItemParentUrl;
                if (_cursor.isNull(_cursorIndexOfItemParentUrl)) {
                    _tmpItemParentUrl = null;
                } else {
                    _tmpItemParentUrl = _cursor.getString(_cursorIndexOfItemParentUrl);
                }
                _result.setItemParentUrl(_tmpItemParentUrl);
                final String _tmpItemOriginUrl;
                if (_cursor.isNull(_cursorIndexOfItemOriginUrl)) {
                    _tmpItemOriginUrl = null;
                } else {
                    _tmpItemOriginUrl = _cursor.getString(_cursorIndexOfItemOriginUrl);
                }
                _result.setItemOriginUrl(_tmpItemOriginUrl);
                final String _tmpItemDestinationUrl;
                if (_cursor.isNull(_cursorIndexOfItemDestinationUrl)) {
                    _tmpItemDestinationUrl = null;
                } else {
                    _tmpItemDestinationUrl = _cursor.getString(_cursorIndexOfItemDestinationUrl);
                }
                _result.setItemDestinationUrl(_tmpItemDestinationUrl);
                final int _tmpItemProgress;
                _tmpItemProgress = _cursor.getInt(_cursorIndexOfItemProgress);
                _result.setItemProgress(_tmpItemProgress);
                final boolean _tmpIsItemDownloading;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsItemDownloading);
                _tmpIsItemDownloading = _tmp != 0;
                _result.setItemDownloading(_tmpIsItemDownloading);
                final boolean _tmpIsItemAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsItemAvailable);
                _tmpIsItemAvailable = _tmp_1 != 0;
                _result.setItemAvailable(_tmpIsItemAvailable);
            } else {
                // No match gives null rather than an empty model, so callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DownloadProgressModel getByParentPathSingleModel(String parentPath) {
        // Filters on itemParentUrl; several downloads can share one parent, yet only one of them
        // is returned.
        final String _sql = "SELECT* FROM DownloaderProgressModel WHERE itemParentUrl=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parent path binds NULL, which matches no row, so the method then returns null.
        if (parentPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentPath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfItemParentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemParentUrl");
            final int _cursorIndexOfItemOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOriginUrl");
            final int _cursorIndexOfItemDestinationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDestinationUrl");
            final int _cursorIndexOfItemProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "itemProgress");
            final int _cursorIndexOfIsItemDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isItemDownloading");
            final int _cursorIndexOfIsItemAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isItemAvailable");
            final DownloadProgressModel _result;
            // Only the first matching row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new DownloadProgressModel();
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                _result.setItemId(_tmpItemId);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                _result.setItemName(_tmpItemName);
                final String _tmpItemParentUrl;
                if (_cursor.isNull(_cursorIndexOfItemParentUrl)) {
                    _tmpItemParentUrl = null;
                } else {
                    _tmpItemParentUrl = _cursor.getString(_cursorIndexOfItemParentUrl);
                }
                _result.setItemParentUrl(_tmpItemParentUrl);
                final String _tmpItemOriginUrl;
                if (_cursor.isNull(_cursorIndexOfItemOriginUrl)) {
                    _tmpItemOriginUrl = null;
                } else {
                    _tmpItemOriginUrl = _cursor.getString(_cursorIndexOfItemOriginUrl);
                }
                _result.setItemOriginUrl(_tmpItemOriginUrl);
                final String _tmpItemDestinationUrl;
                if (_cursor.isNull(_cursorIndexOfItemDestinationUrl)) {
                    _tmpItemDestinationUrl = null;
                } else {
                    _tmpItemDestinationUrl = _cursor.getString(_cursorIndexOfItemDestinationUrl);
                }
                _result.setItemDestinationUrl(_tmpItemDestinationUrl);
                final int _tmpItemProgress;
                _tmpItemProgress = _cursor.getInt(_cursorIndexOfItemProgress);
                _result.setItemProgress(_tmpItemProgress);
                final boolean _tmpIsItemDownloading;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsItemDownloading);
                _tmpIsItemDownloading = _tmp != 0;
                _result.setItemDownloading(_tmpIsItemDownloading);
                final boolean _tmpIsItemAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsItemAvailable);
                _tmpIsItemAvailable = _tmp_1 != 0;
                _result.setItemAvailable(_tmpIsItemAvailable);
            } else {
                // No row with this parent gives null, not an empty model.
                _result = null;
            }
            return _result;
        } finally {
            // Released in finally so an exception while mapping still frees the cursor and the
            // pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertSingleModel(DownloadProgressModel model) {
        // Uses the same assert and transaction pattern as deleteByPath; the adapter binds the
        // model and runs the insert-or-replace statement.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // bind reads every getter of the model, so a null model fails before anything is
            // written and the transaction is rolled back.
            __insertionAdapterOfDownloaderProgressModel.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * No type converters are needed, because every column maps to a long, an int, a string or a
     * boolean stored as an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
