/*
 * Lazily builds and then caches one Room database named app_databasente that exposes the progress
 * DAO.
 */
package com.video.downloader.video.saver.downloader_database;

import android.content.Context;

import app.download.db.ProgressDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DownloaderInnerItemsDb extends RoomDatabase {

    private static final String DB_NAME_APP = "app_databasente";
    public static DownloaderInnerItemsDb instance;

    public abstract ProgressDao getProgressDao();

    public static DownloaderInnerItemsDb getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<DownloaderInnerItemsDb> builder = Room.databaseBuilder(context, DownloaderInnerItemsDb.class, DB_NAME_APP);
            // Queries may run on the main thread. A version change without a migration drops and
            // recreates the tables, which discards any stored progress rows.
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }
        return instance;
    }

}
