/*
 * Serves a fixed number of pager tabs from two fragment instances supplied by the caller: images
 * at position 0 and videos at position 1.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import androidx.fragment.app.FragmentStatePagerAdapter

import app.creations.ui.CreationsImagesFragment
import app.creations.ui.CreationsVideosFragment

class GalleryPagerAdapter(
    fm: FragmentManager,
    private val itemsTabCount: Int,
    private val downloaderGalleryImagesFragment: CreationsImagesFragment,
    private val downloaderGalleryVideosFragment: CreationsVideosFragment,
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return itemsTabCount
    }

    /**
     * Any position other than 1 returns the images fragment, and the same instances come back on
     * every call instead of new ones.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
               downloaderGalleryImagesFragment
            }

            1 -> {
               downloaderGalleryVideosFragment
            }

            else -> {
                downloaderGalleryImagesFragment
            }
        }
    }
}
