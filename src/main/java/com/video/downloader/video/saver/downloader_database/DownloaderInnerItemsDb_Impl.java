/*
 * Room implementation of the downloader database, holding a single DownloaderProgressModel table
 * at schema version 1. createOpenHelper builds the open callback that creates, drops, validates
 * and opens that table. createInvalidationTracker watches the same table for change notifications.
 * clearAllTables empties the table and compacts the file, and getProgressDao hands out one shared
 * ProgressDaoImpl built on this database.
 */
package com.video.downloader.video.saver.downloader_database;

import android.content.Context;

import app.download.db.ProgressDao;
import app.download.db.ProgressDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DownloaderInnerItemsDb_Impl extends DownloaderInnerItemsDb {

    /**
     * Volatile so that the double-checked creation in getProgressDao publishes a fully built DAO
     * to other threads.
     */
    private volatile ProgressDao _progressDao;

     @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _tempShadow = new HashMap<>(0);
        HashMap<String, Set<String>> _tempViews = new HashMap<>(0);
        // No shadow tables or views are mapped, so only writes to DownloaderProgressModel notify
        // observers.
        return new InvalidationTracker(this, _tempShadow, _tempViews, "DownloaderProgressModel");
    }

     @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // The delete runs inside a transaction, so a failure rolls back and leaves the rows
            // intact.
            _db.execSQL("DELETE FROM `DownloaderProgressModel`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint moves pending changes into the
            // main file. VACUUM then shrinks that file, but only when no outer transaction is
            // still open, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

     @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 1 is the schema version. A mismatch with the stored version sends Room
        // to migration, or, under the destructive fallback, to dropAllTables followed by
        // createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
             @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloaderProgressModel` (`itemId` INTEGER NOT NULL, `itemName` TEXT, `itemParentUrl` TEXT, `itemOriginUrl` TEXT, `itemDestinationUrl` TEXT, `itemProgress` INTEGER NOT NULL, `isItemDownloading` INTEGER NOT NULL, `isItemAvailable` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that Room compares on open with the hash passed
                // to RoomOpenHelper below, which catches schema changes made without a version
                // bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27a0c0d7b4d576c15784f05ccdc06cf4')");
            }

             @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DownloaderProgressModel`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

             @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

             @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored and the invalidation tracker initialised before the
                // registered callbacks run, so those callbacks can already query and be observed.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

             @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

             @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

             @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDownloaderProgressModel = new HashMap<>(8);
                // Each column gives its name, type, NOT NULL flag and primary-key position. itemId
                // is the only key column, at position 1, and the other seven have 0.
                _columnsDownloaderProgressModel.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, 1));
                _columnsDownloaderProgressModel.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemParentUrl", new TableInfo.Column("itemParentUrl", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemOriginUrl", new TableInfo.Column("itemOriginUrl", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemDestinationUrl", new TableInfo.Column("itemDestinationUrl", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemProgress", new TableInfo.Column("itemProgress", "INTEGER", true, 0, null, 1));
                _columnsDownloaderProgressModel.put("isItemDownloading", new TableInfo.Column("isItemDownloading", "INTEGER", true, 0, null, 1));
                _columnsDownloaderProgressModel.put("isItemAvailable", new TableInfo.Column("isItemAvailable", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloaderProgressModel = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesDownloaderProgressModel = new HashSet<>(0);
                final TableInfo _infoDownloaderProgressModel = new TableInfo("DownloaderProgressModel", _columnsDownloaderProgressModel, _foreignKeysDownloaderProgressModel, _indicesDownloaderProgressModel);
                final TableInfo _existingDownloaderProgressModel = TableInfo.read(_db, "DownloaderProgressModel");
                // Any difference in columns, types, nullability or keys fails validation, and the
                // message shows both the expected and the found table descriptions.
                if (!_infoDownloaderProgressModel.equals(_existingDownloaderProgressModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "DownloaderProgressModel(com.video.downloader.video.saver.downloader_models.DownloaderProgressModel).\n"
                            + " Expected:\n" + _infoDownloaderProgressModel + "\n"
                            + " Found:\n" + _existingDownloaderProgressModel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "27a0c0d7b4d576c15784f05ccdc06cf4", "e5c8ad6f242b9c758d12dac3c2012922");
        final Context _context = config.context;
        final String _name = config.name;
        // A null context means no SQLite helper can be configured, so the method fails fast with
        // IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _configuration = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory taken from the configuration decides which concrete SQLite open helper is
        // created.
        return config.sqliteOpenHelperFactory.create(_configuration);
    }

     @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto migrations are declared, so version changes rely on the destructive fallback set
        // in getInstance.
        return Arrays.asList();
    }

     @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

     @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // ProgressDaoImpl reports which type converters its queries need, so Room can check that
        // they were supplied.
        _typeConvertersMap.put(ProgressDao.class, ProgressDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

     @Override
    public ProgressDao getProgressDao() {
        // Fast path without locking. The synchronized block rechecks the field, so concurrent
        // first calls still end up sharing a single instance.
        if (_progressDao != null) {
            return _progressDao;
        } else {
            synchronized (this) {
                if(_progressDao == null) {
                    _progressDao = new ProgressDaoImpl(this);
                }
                return _progressDao;
            }
        }
    }
}
