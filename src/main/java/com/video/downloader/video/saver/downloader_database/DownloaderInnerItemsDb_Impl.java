package com.video.downloader.video.saver.downloader_database;

import android.content.Context;

import app.download.db.ProgressDao;
import app.download.db.ProgressDaoImpl;
import d.u.i_2;
import d.u.l_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DownloaderInnerItemsDb_Impl extends DownloaderInnerItemsDb {

    private volatile ProgressDao _downloaderGalleryItemsDao;

     @Override
    public i_2 createInvalidationTracker() {
        HashMap<String, String> _tempShadow = new HashMap<>(0);
        HashMap<String, Set<String>> _tempViews = new HashMap<>(0);
        return new i_2(this, _tempShadow, _tempViews, "DownloaderProgressModel");
    }

     @Override
    public void clearAllTables() {
        // Clearing runs the delete, checkpoint and vacuum synchronously, so it must not run on the
        // main thread.
        super.assertNotMainThread();
        final d.w.a.b _db = super.getOpenHelper().g0();
        try {
            beginTransaction();
            _db.q("DELETE FROM `DownloaderProgressModel`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            _db.j0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.G()) {
                _db.q("VACUUM");
            }
        }
    }

     @Override
    public d.w.a.c_2 createOpenHelper(d.u.c_2 config) {
        // The identity hash passed here must equal the one written into room_master_table below.
        // Changing the table definition means updating both, plus the expected columns in
        // onValidateSchema.
        final l_2 _openCallback = new l_2(config, new l_2.a(1) {
             @Override
            public void createAllTables(d.w.a.b _db) {
                _db.q("CREATE TABLE IF NOT EXISTS `DownloaderProgressModel` (`itemId` INTEGER NOT NULL, `itemName` TEXT, `itemParentUrl` TEXT, `itemOriginUrl` TEXT, `itemDestinationUrl` TEXT, `itemProgress` INTEGER NOT NULL, `isItemDownloading` INTEGER NOT NULL, `isItemAvailable` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash lives in the single row with id 42, and OR REPLACE keeps it at
                // one row across repeated creates.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27a0c0d7b4d576c15784f05ccdc06cf4')");
            }

             @Override
            public void dropAllTables(d.w.a.b _db) {
                _db.q("DROP TABLE IF EXISTS `DownloaderProgressModel`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // These loops only check entries for null, so a null callback throws
                        // NullPointerException.
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

             @Override
            public void onCreate(d.w.a.b _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

             @Override
            public void onOpen(d.w.a.b _db) {
                // The database is stored before the invalidation tracker and the callbacks see it,
                // so both can rely on it being set.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

             @Override
            public void onPreMigrate(d.w.a.b _db) {
                d.u.r.b.a(_db);
            }

             @Override
            public void onPostMigrate(d.w.a.b _db) {
            }

             @Override
            public l_2.b onValidateSchema(d.w.a.b _db) {
                // These entries must agree with the CREATE TABLE statement column by column. Any
                // difference, including nullability or type, fails validation.
                final HashMap<String, d.u.r.c_2.a> _columnsDownloaderProgressModel = new HashMap<>(8);
                _columnsDownloaderProgressModel.put("itemId", new d.u.r.c_2.a("itemId", "INTEGER", true, 1, null, 1));
                _columnsDownloaderProgressModel.put("itemName", new d.u.r.c_2.a("itemName", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemParentUrl", new d.u.r.c_2.a("itemParentUrl", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemOriginUrl", new d.u.r.c_2.a("itemOriginUrl", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemDestinationUrl", new d.u.r.c_2.a("itemDestinationUrl", "TEXT", false, 0, null, 1));
                _columnsDownloaderProgressModel.put("itemProgress", new d.u.r.c_2.a("itemProgress", "INTEGER", true, 0, null, 1));
                _columnsDownloaderProgressModel.put("isItemDownloading", new d.u.r.c_2.a("isItemDownloading", "INTEGER", true, 0, null, 1));
                _columnsDownloaderProgressModel.put("isItemAvailable", new d.u.r.c_2.a("isItemAvailable", "INTEGER", true, 0, null, 1));
                final HashSet<d.u.r.c_2.b> _foreignKeysDownloaderProgressModel = new HashSet<>(0);
                final HashSet<d.u.r.c_2.d_2> _indicesDownloaderProgressModel = new HashSet<>(0);
                final d.u.r.c_2 _infoDownloaderProgressModel = new d.u.r.c_2("DownloaderProgressModel", _columnsDownloaderProgressModel, _foreignKeysDownloaderProgressModel, _indicesDownloaderProgressModel);
                final d.u.r.c_2 _existingDownloaderProgressModel = d.u.r.c_2.a(_db, "DownloaderProgressModel");
                if (!_infoDownloaderProgressModel.equals(_existingDownloaderProgressModel)) {
                    // A mismatch returns false with the expected and found table descriptions
                    // rather than throwing here.
                    return new l_2.b(false, "DownloaderProgressModel(com.video.downloader.video.saver.downloader_models.DownloaderProgressModel).\n"
                            + " Expected:\n" + _infoDownloaderProgressModel + "\n"
                            + " Found:\n" + _existingDownloaderProgressModel);
                }
                return new l_2.b(true, null);
            }
        }, "27a0c0d7b4d576c15784f05ccdc06cf4", "e5c8ad6f242b9c758d12dac3c2012922");
        final Context _context = config.b;
        final String _name = config.c;
        // Only the context is checked; a null name is passed on unchanged.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final d.w.a.c_2.b _configuration = new d.w.a.c_2.b(_context, _name, _openCallback, false);
        return config.a.a(_configuration);
    }

     @Override
    public List<d.u.q.b> getAutoMigrations(Map<Class<? extends d.u.q.a>, d.u.q.a> autoMigrationSpecsMap) {
        // No automatic migrations are defined.
        return Arrays.asList();
    }

     @Override
    public Set<Class<? extends d.u.q.a>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends d.u.q.a>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

     @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ProgressDao.class, ProgressDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

     @Override
    public ProgressDao getAppDeletedDao() {
        // Double-checked creation on a volatile field yields one ProgressDaoImpl per database
        // instance without locking once it is set.
        if (_downloaderGalleryItemsDao != null) {
            return _downloaderGalleryItemsDao;
        } else {
            synchronized (this) {
                if(_downloaderGalleryItemsDao == null) {
                    _downloaderGalleryItemsDao = new ProgressDaoImpl(this);
                }
                return _downloaderGalleryItemsDao;
            }
        }
    }
}
