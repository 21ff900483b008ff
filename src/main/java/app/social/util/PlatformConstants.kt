/*
 * Holds platform name labels and pullLinks, which scans free text with one regex and returns every
 * URL-like match in the order found.
 */
package app.social.util

import java.util.ArrayList
import java.util.regex.Pattern

class PlatformConstants {



    companion object PlatformConstantsCompanion {

        val PLATFORM_INSTAGRAM = "Insta"
        val PLATFORM_FACEBOOK = "Facebook"
        val PLATFORM_TWITTER = "Twitter"
        val PLATFORM_TIKTOK = "Tiktok"
        val PLATFORM_VIMEO = "Vimeo"
        val PLATFORM_SNACK = "SnackVideo"

        fun pullLinks(text: String?): ArrayList<String> {
            val links = ArrayList<String>()
            val regex =
                "\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]"
            val p = Pattern.compile(regex)
            val m = p.matcher(text)
            while (m.find()) {
                var urlStr = m.group()
                if (urlStr.startsWith("(") && urlStr.endsWith(")")) {
                    urlStr = urlStr.substring(1, urlStr.length - 1)
                }
                links.add(urlStr)
            }
            return links
        }
    }


}
