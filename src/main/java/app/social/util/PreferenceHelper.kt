/*
 * Stores the sign-in state in one private preferences file through a thin wrapper. The companion
 * object holds the file name and the three keys, and each getter returns false or "" when its key
 * is absent.
 */
package app.social.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The Instagram sign-in state: login flag, user id and session id, kept in their own preferences
 * file so that logout can clear them together.
 */
class PreferenceHelper private constructor(context: Context) {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun getString(key: String): String? {
        // A missing key returns "" rather than null.
        return sharedPreferences.getString(key, "")
    }

    fun putBoolean(key: String, value: Boolean) {
        // apply writes to disk in the background, and the new value is readable at once from this
        // preferences object.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun clearSharePrefs() {
        // Removes every key in this preferences file at once.
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "InstaUserPrefs"

        const val USER_ISINSTALOGIN = "user_is_insta_login"
        const val USER_USERID = "user_userid"
        const val USER_SESSIONID = "user_sessionid"

        @JvmStatic
        fun getPreferencesInstance(context: Context?): PreferenceHelper {
            // Each call builds a new wrapper, but all of them use the same preferences file. A
            // null context throws at the !!.
            return PreferenceHelper(context!!)
        }
    }
}
