/*
 * Replaces one of Typeface's static typefaces with a font loaded from assets. setAppDefaultFont
 * loads the font and hands it to replaceFont, which writes it into the static field by reflection.
 */
package app.social.util

import android.content.Context
import android.graphics.Typeface
import android.util.Log

class FontHelper {

    companion object FontHelperCompanion {

        /**
         * Makes the font from the assets the typeface behind the named static field of Typeface
         * (for example "DEFAULT" or "MONOSPACE"). A failure is only logged.
         */
        fun setAppDefaultFont(context: Context, staticTypefaceFieldName: String, fontAssetName: String) {
            try {
                // createFromAsset throws when the asset cannot be loaded; the catch below logs it
                // and leaves the typeface unchanged.
                val regular = Typeface.createFromAsset(context.assets, fontAssetName)
                replaceFont(staticTypefaceFieldName, regular)
            } catch (e: Exception) {
                Log.e("FontHelper", "Cannot set font $fontAssetName as $staticTypefaceFieldName", e)
            }
        }

        private fun replaceFont(staticTypefaceFieldName: String, newTypeface: Typeface) {
            // getDeclaredField throws NoSuchFieldException for a name that Typeface does not
            // declare. That reaches the catch and is only logged.
            val staticField = Typeface::class.java.getDeclaredField(staticTypefaceFieldName)
            staticField.isAccessible = true
            // A null receiver is passed because the field is static.
            staticField.set(null, newTypeface)
        }
    }
}
