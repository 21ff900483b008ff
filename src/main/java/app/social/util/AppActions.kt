/*
 * Static helpers on the companion start outward intents and check connectivity: they open links
 * stored in string resources, offer a share chooser and launch another installed app.
 * showInternetDialog calls isConnectionAvailable to decide whether to prompt the user. Most
 * helpers wrap their work in try/catch, so a failure leaves the screen unchanged, at most with a
 * printed stack trace.
 */
package app.social.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

class AppActions {

    companion object AppActionsCompanion {

        /**
         * Opens the URL held in the privacy_policy string resource with ACTION_VIEW. Any
         * exception, such as no app that can view the link, is caught and ignored, so the call
         * then does nothing.
         */
        fun goToPrivacyPolicy(context: Context) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(com.aio.video.downloader.all.video.saver.R.string.privacy_policy))));
            } catch (e: Exception) {
            }
        }

        /**
         * Returns true only when active network info exists and reports itself connected. If
         * reading it throws, networkInfo stays null and the result is false.
         */
        fun isConnectionAvailable(context: Context): Boolean {

            val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var networkInfo: NetworkInfo? = null
            try {
                networkInfo = connectivityManager.activeNetworkInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return networkInfo != null && networkInfo.isConnected
        }

        /**
         * Builds a plain-text ACTION_SEND whose body is the share_app resource and wraps it in a
         * chooser, so the user picks the target app. Exceptions are printed, not rethrown.
         */
        fun shareToFriend(activity: Activity) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareBody = activity.getString(com.aio.video.downloader.all.video.saver.R.string.share_app)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this Application on Google Play!")
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                activity.startActivity(Intent.createChooser(shareIntent, "Share App using..."))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Same pattern as goToPrivacyPolicy, using the URL in the rate_app resource.
         */
        fun intentToPlayStore(context: Context) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(com.aio.video.downloader.all.video.saver.R.string.rate_app))));
            } catch (e: Exception) {
            }
        }

        /**
         * Same pattern again, using the more_app resource URL and resolving the string through the
         * Activity.
         */
        fun furtherAppsOnPlayStore(activity: Activity) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(com.aio.video.downloader.all.video.saver.R.string.more_app))));
            } catch (ignored : Exception){
            }
        }

        /**
         * packageName must be non-null, or the !! throws before any lookup. A null launch intent
         * means the package has no launchable entry or is absent, and the user gets a toast
         * instead.
         */
        fun  openSpecificApp(context: Context, packageName : String?) {
            // Get a reference to the PackageManager instance
            val packageManager = context.packageManager

            // Get the Intent for launching the specific app
            val intent = packageManager.getLaunchIntentForPackage(packageName!!)

            // Check if the intent is valid
            if (intent != null) {
                // Start the activity to launch the app
                context.startActivity(intent)
            } else {
                // Display an error message to the user
                Toast.makeText(context, "App is not installed on your device.", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Acts only while isConnectionAvailable is false; when online it returns without showing
         * anything. Exceptions from building or showing the dialog are ignored.
         */
        fun showInternetDialog(context: Context) {
            if (!isConnectionAvailable(context)) {
                try {
                    AlertDialog.Builder(context).apply {
                        setTitle("No Internet !!!")
                        setMessage("Kindly enable your internet connection.")
                        // The listener is empty because AlertDialog buttons already dismiss the
                        // dialog on click, so Ok just closes it without retrying.
                        setPositiveButton("Ok", DialogInterface.OnClickListener { _, _ -> })
                        setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })
                        show()
                    }
                } catch (e: Exception) {
                }
            }

        }
    }
}
