/*
 * Runs a page lookup as an AsyncTask. doInBackground fetches the page with Jsoup and reads two
 * meta tags, keeping any exception in error. onPostExecute then reports either that error or the
 * VideoItem to the listener.
 */
package app.social.util

import android.os.AsyncTask
import app.listeners2.FetchListener
import app.model2.VideoItem
import org.jsoup.Jsoup

/**
 * Reads a Snack Video page and reports its og:video and og:image (thumbnail) addresses, or the
 * exception that stopped it, to taskCompleteResponse on the main thread.
 */
class SnackVideoTask : AsyncTask<String, Void, VideoItem?>() {

    var taskCompleteResponse: FetchListener? = null

    private var error: Exception? = null

    override fun doInBackground(vararg urls: String): VideoItem? {
        return try {
            // Only the first argument is used, trimmed of surrounding spaces.
            val doc = Jsoup.connect(urls[0].trim()).get()
            // A missing meta tag gives a null address instead of an error, so onFetchingComplete
            // can receive null fields.
            VideoItem(
                doc.selectFirst("meta[property=og:video]")?.attr("content"),
                doc.selectFirst("meta[property=og:image]")?.attr("content")
            )
        } catch (e: Exception) {
            // The exception is saved because onPostExecute, not this background method, talks to
            // the listener.
            error = e
            null
        }
    }

    override fun onPostExecute(videoItem: VideoItem?) {
        val e = error
        // When no listener is set, the result is silently dropped.
        if (e != null) {
            taskCompleteResponse?.onFetchingError(e)
        } else {
            taskCompleteResponse?.onFetchingComplete(videoItem)
        }
    }
}
