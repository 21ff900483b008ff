package com.video.downloader.video.saver.downloader_database;

import android.content.Context;

import app.download.db.ProgressDao;
import d.u.k_2;

public abstract class DownloaderInnerItemsDb extends k_2 {

    private static final String DB_NAME_APP = "app_databasente";
    public static DownloaderInnerItemsDb myMobileDatabase;

    public abstract ProgressDao getAppDeletedDao();

    /**
     * The database is built only on the first call and cached. Later calls return that instance
     * whatever context they pass.
     */
    public static DownloaderInnerItemsDb getGalleryDbInstance(Context context) {
        if (myMobileDatabase == null) {
            k_2.a builder = d.q.i0.a.f(context, DownloaderInnerItemsDb.class, DB_NAME_APP);
            builder.h = true;
            builder.i = false;
            builder.j = true;
            myMobileDatabase = (DownloaderInnerItemsDb) builder.b();
        }
        return myMobileDatabase;
    }

}
