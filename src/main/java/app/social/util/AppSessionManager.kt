/*
 * Companion members hold shared UI and session helpers: one process-wide progress dialog, a
 * centered toast, a logout confirmation, date formatting and mutable URL and path strings.
 * showUserProgress and hideUserProgress share appProgressDialog, so a second show while one is
 * visible is skipped, and a hide is needed to dismiss it. logoutSaverUser clears stored
 * preferences through clearSaverPreference before restarting at the splash activity. An instance
 * only wraps a Context for its own connectivity check.
 */
package app.social.util

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.Gravity
import android.widget.Toast
import com.video.downloader.video.saver.downloader_activities.DownloaderSplashActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class AppSessionManager(appContext: Context) {

    var context = appContext

    companion object AppSessionManagerCompanion {

        /**
         * Holds the last dialog created, shared by show and hide, and keeps a reference to the
         * Context it was shown on.
         */
        var appProgressDialog: ProgressDialog? = null

        /**
         * Returns early for a null context or while the current dialog is still showing, so
         * repeated calls show one dialog. Otherwise it shows a new dialog with no title or message
         * and swaps in the loading layout. Exceptions are printed.
         */
        @JvmStatic
        fun showUserProgress(context: Context?) {
            try {
                if (context == null) {
                    return
                }
                if (appProgressDialog != null) {
                    if (appProgressDialog!!.isShowing) {
                        return
                    }
                }
                appProgressDialog = ProgressDialog.show(context, null, null)
                appProgressDialog!!.setContentView(com.aio.video.downloader.all.video.saver.R.layout.layout_downloader_progress_loading)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Dismisses only a showing dialog and swallows IllegalArgumentException from dismiss. The
         * field is not cleared, so the next show simply replaces it.
         */
        @JvmStatic
        fun hideUserProgress() {
            if (appProgressDialog != null) {
                if (appProgressDialog!!.isShowing) {
                    try {
                        appProgressDialog!!.dismiss()
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }
        }

        /**
         * onReceive is empty, so any broadcast delivered to this receiver has no effect.
         */
        var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
            }
        }

        /**
         * context must be an Activity, or the cast throws. The toast is posted to the UI thread,
         * so background threads can call this.
         */
        @JvmStatic
        fun setUserApplicationToast(context: Context, msg: String?) {

            (context as Activity).runOnUiThread {
                val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }

        }

        /**
         * Delegates to the PreferenceHelper instance for this context, which wipes the stored
         * preferences.
         */
        fun clearSaverPreference(context: Context?) {
            PreferenceHelper.getPreferencesInstance(context).clearSharePrefs()
        }

        /**
         * Yes clears preferences first, then starts the splash activity and finishes this one, so
         * Back does not return to the logged-in screen. No only cancels the dialog.
         */
        fun logoutSaverUser(activity: Activity) {
            val builder = AlertDialog.Builder(activity)
            builder.setPositiveButton("Yes") { dialog, which ->
                clearSaverPreference(activity)
                dialog.cancel()
                activity.startActivity(Intent(activity, DownloaderSplashActivity::class.java))
                activity.finish()

            }
            builder.setNegativeButton("No") { dialog, which -> dialog.cancel() }
            val alertDialog = builder.create()
            alertDialog.setMessage("Are you sure to logout?")
            alertDialog.show()
        }

        /**
         * Formats epoch milliseconds as day/month/year in the default time zone; for example, 0
         * gives 01/01/1970 in a UTC zone. A new formatter is made per call, so none is shared
         * between threads.
         */
        @JvmStatic
        fun getDate(milliSeconds: Long): String? {
            val formatter = SimpleDateFormat("dd/MM/yyyy")
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(milliSeconds)
            return formatter.format(calendar.getTime())
        }

        @JvmField
        var BASE_URL = "https://i.instagram.com/api/v1/"

            var BASE_URL_PUBLIC = "https://www.instagram.com/"

            /**
             * This and the two links below are built once from BASE_URL_PUBLIC when the companion
             * initializes, so later changes to BASE_URL_PUBLIC do not reach them.
             */
            var LOGIN_URL = BASE_URL_PUBLIC + "accounts/login/"

            var POST_DETAIL_LINK = BASE_URL_PUBLIC + "p/"

            var POST_DETAIL_LINK_IGTV = BASE_URL_PUBLIC + "tv/"

            /**
             * Shared mutable path strings that start as "/" and empty; any caller may overwrite
             * them.
             */
            var userRootDirectoryInsta: String = "/"
            var userStaticShareDownloadRepost: String = ""
            var filePath = ""

    }

    /**
     * Same test as AppActions.isConnectionAvailable, but on the stored context and without
     * catching exceptions.
     */
    fun isAppNetworkAvailable(): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        return (networkInfo != null && networkInfo.isConnected)
    }

}
