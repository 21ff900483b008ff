/*
 * Decides whether a link belongs to a supported platform with plain, case-sensitive substring
 * tests rather than URL parsing, so a matching fragment anywhere, even in a path or query, passes.
 * isValidateLinkForAllPlatforms ORs the six per-platform checks.
 */
package app.social.util

class VideoUrlValidator {
    companion object VideoUrlValidatorCompanion {
        /**
         * Accepts either of two host fragments.
         */
        fun isValidateFbUrl(videoLink: String): Boolean {
            return videoLink.contains("facebook.com") || videoLink.contains("fb.watch")
        }


        fun isValidateInstagramUrl(videoLink: String): Boolean {
            return videoLink.contains("instagram.com")
        }


        /**
         * Requires the trailing slash, so the bare host text alone does not match.
         */
        fun isValidateTikTokUrl(videoLink: String): Boolean {
            return videoLink.contains("tiktok.com/")
        }


        /**
         * Stops at the first check that returns true; the order of checks does not change the
         * result.
         */
        fun isValidateLinkForAllPlatforms(videoLink: String): Boolean {
            return isValidateFbUrl(videoLink) || isValidateSnackUrl(videoLink) || isValidateTikTokUrl(videoLink) || isValidateInstagramUrl(
                videoLink
            ) || isValidateTwitterUrl(videoLink) || isValidateVimeoUrl(videoLink)
        }


        /**
         * Needs the leading "//" and the "/p/" path, so text without a scheme separator or with
         * another path fails.
         */
        fun isValidateSnackUrl(videoLink: String): Boolean {
            return videoLink.contains("//sck.io/p/")
        }

        fun isValidateTwitterUrl(videoLink: String): Boolean {
            return videoLink.contains("twitter.com")
        }

        fun isValidateVimeoUrl(videoLink: String): Boolean {
            return videoLink.contains("vimeo.com")
        }

    }
}
