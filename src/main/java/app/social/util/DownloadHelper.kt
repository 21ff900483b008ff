/*
 * Starts one download and records it. startSaverAppDownload builds a DownloadManager request,
 * enqueues it, optionally shows a toast, and then fills a DownloadProgressModel with the download
 * id, file name, parentUrl, the final path and the source address. That record is added to the
 * in-memory list and inserted into the database. parentUrl is shared state, read at the moment of
 * each call, so it must be set before the items of a link are started.
 */
package app.social.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import app.model2.DownloadProgressModel
import com.aio.video.downloader.all.video.saver.R
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity
import com.video.downloader.video.saver.downloader_database.DownloaderInnerItemsDb
import java.io.File

/**
 * Enqueues an Instagram item with DownloadManager into public Downloads and records it like the
 * other platforms: a progress entry in DownloaderLandingActivity.list and a database row.
 */
object DownloadHelper {

    /**
     * The link the user entered. Every item downloaded for it is recorded with it as parent.
     */
    var parentUrl = ""

    /**
     * dir is the folder under Downloads ("/" for the root). tagKey becomes the request's
     * description; showToast shows the "download started" toast.
     */
    fun startSaverAppDownload(url: String, dir: String, context: Context, fileName: String, tagKey: String, showToast: Boolean) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setTitle(fileName)
        request.setDescription(tagKey)
        // Both mobile data and Wi-Fi are allowed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        // The notification stays visible after the download finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The relative path is dir followed directly by fileName, so dir must end with '/'. For
        // example, "Insta/" and "a.mp4" give Downloads/Insta/a.mp4, while "Insta" gives
        // Downloads/Instaa.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + fileName)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The id that enqueue returns becomes the record's itemId and links the record to
        // DownloadManager's row.
        val downloadId = downloadManager.enqueue(request)
        if (showToast) {
            Toast.makeText(context, context.getString(R.string.dow_is_started), Toast.LENGTH_SHORT).show()
        }

        // Built from the same Downloads folder and the same dir + fileName as the request, so the
        // recorded path matches where DownloadManager writes the file.
        val destination = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dir + fileName)
        val downloadTaskDetails = DownloadProgressModel()
        downloadTaskDetails.itemId = downloadId
        downloadTaskDetails.setItemName(fileName)
        downloadTaskDetails.setItemParentUrl(parentUrl)
        downloadTaskDetails.setItemDestinationUrl(destination.absolutePath)
        downloadTaskDetails.setItemOriginUrl(url)
        // The same model object goes into both the in-memory list and the database.
        DownloaderLandingActivity.list.add(downloadTaskDetails)
        DownloaderInnerItemsDb.getInstance(context).progressDao.insertSingleModel(downloadTaskDetails)
    }
}
