/*
 * Displays the shared download list DownloaderLandingActivity.list in a one-column RecyclerView
 * and shows an empty layout when the list has no entries. onCreateView inflates the binding and
 * calls initViews. initViews sets the layout manager, sets visibility and then attaches a
 * DownloadProgressAdapter over the shared list. The adapter reports cancelled and finished
 * downloads through a DownloadListener, and each non-null report reruns checkForListSize.
 */
package app.creations.ui

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity

import app.listeners2.DownloadListener
import app.model2.DownloadProgressModel

import app.adapters.DownloadProgressAdapter

import app.downloader.ui.binding.ProgressBinding

import java.util.ArrayList

class DownloadProgressFragment : Fragment() {
    private val TAG = "DownloadProgressF:"
    private lateinit var binding: ProgressBinding
    /**
     * Obtained from the system DOWNLOAD_SERVICE in initViews.
     */
    private lateinit var manager: DownloadManager

    /**
     * Visibility is based only on the shared list, not on any list passed in from a callback. The
     * adapter shown redraws its rows, as an earlier visit's adapter may have removed the item.
     */
    private fun checkForListSize() {
        // On the first call from initViews no adapter is attached yet, so this is null and only
        // visibility changes.
        binding.recyclerView.adapter?.notifyDataSetChanged()
        // For example, a list of 2 shows the rows; once the last entry is gone, size 0 shows the
        // empty layout.
        if (DownloaderLandingActivity.list.size > 0) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
        }
        else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated before initViews, which writes into the binding.
        binding = ProgressBinding.inflate(layoutInflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        // Runs before the adapter is set, so the initial visibility reflects the shared list as it
        // is when the view is created.
        checkForListSize()
        // The adapter is given the shared list itself, the same list that checkForListSize
        // measures.
        binding.recyclerView.adapter = DownloadProgressAdapter(requireContext(),
            DownloaderLandingActivity.list, object : DownloadListener {
            override fun onDownloadingCancelled(list: ArrayList<DownloadProgressModel>?) {
                // The callback list is only null-checked and logged. A null list skips the
                // refresh.
                list?.let {
                    Log.d(TAG, " onDownloadingCancelled: ${it.size} , ${DownloaderLandingActivity.list.size}")
                    checkForListSize()
                }
            }

            override fun onDownloadingFinished(list: ArrayList<DownloadProgressModel>?) {
                list?.let {
                    // Same null check, log and refresh as cancellation; the log shows the callback
                    // list size beside the shared list size.
                    Log.d(TAG, " onDownloadingFinished: ${it.size} , ${DownloaderLandingActivity.list.size}")
                    checkForListSize()
                }
            }
        })
    }
}
