/*
 * Lists the active system downloads in a RecyclerView and keeps each row's progress current by
 * polling DownloadManager from a background coroutine. Binding records in boundHolders which
 * holder shows which model, and starts one polling loop for an available model not yet polled.
 * Every 500 ms the loop queries the download and writes percent and size text to whichever holder
 * shows the model, on the UI thread. On success, failure or an exception it removes the model from
 * list and refreshes. mContext must be an Activity, since each UI update goes through
 * runOnUiThread.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aio.video.downloader.all.video.saver.R
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar

import app.listeners2.DownloadListener
import app.model2.DownloadProgressModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.text.DecimalFormat
import java.util.ArrayList

import kotlin.math.log10
import kotlin.math.pow

/**
 * list is the same ArrayList handed to every listener callback, so the listener receives it after
 * the model has been removed. It is changed only inside runOnUiThread blocks and click handlers,
 * that is on the UI thread.
 */
class DownloadProgressAdapter(
    val mContext : Context,
    val list: ArrayList<DownloadProgressModel>,
    val listener: DownloadListener
) : RecyclerView.Adapter<DownloadProgressAdapter.ViewHolder>() {

    private val TAG = "ProgressLogger:"
    /**
     * Assigned once in init from the context's download service; progress queries and cancel
     * removals all go through this one instance.
     */
    var manager: DownloadManager
    // The holder that shows each item this adapter polls, or null while none does; a rebind
    // moves it.
    private val boundHolders = HashMap<DownloadProgressModel, ViewHolder?>()

    init {
        manager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Long byte counts, so files over 2 GB keep their size, are formatted into the "downloaded /
     * total" text.
     */
    fun showSizeProgress(holder: ViewHolder, bytesDownloaded: Long, bytesTotal: Long) {
        // Any exception is swallowed, leaving the previous text in place. For 1536 of 3,000,000
        // bytes the text becomes "1.5 kB / 2.9 MB".
        try {
            val byteDownloaded = readableFileSize(bytesDownloaded)
            val byteTotal = readableFileSize(bytesTotal)

            Log.d(TAG, "Total Bytes: $byteTotal")
            Log.d(TAG, "Down Bytes: $byteDownloaded")

            holder.tvSizeProgress.text = "$byteDownloaded / $byteTotal"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call launches its own GlobalScope coroutine that outlives any single bind.
     * onBindViewHolder calls this only when the model is not yet a key in boundHolders, and keys
     * are never removed here, so one loop runs per model. Range is suppressed because
     * getColumnIndex results are used without checking for -1.
     */
    @SuppressLint("Range")
    private fun pollProgress(
        model: DownloadProgressModel
    ) {
        // The loop runs off the UI thread until isItemDownloading is false. It is cleared here on
        // success or failure, or the loop ends through the catch. It writes to the holder that
        // shows the item at that time.
        var currentProgress = 0
        GlobalScope.launch(Dispatchers.Default) {
            try {
                model.isItemDownloading = true
                while (model.isItemDownloading) {
                    // Both queries are rebuilt on every pass for the same id. The unfiltered one
                    // supplies the byte counts and the success check, and the status-filtered one
                    // feeds the when below.
                    val queryProgress = DownloadManager.Query()
                    val queryStatus = DownloadManager.Query()
                    queryProgress.setFilterById(model.itemId)
                    queryStatus.setFilterById(model.itemId)
                    // status flag mask covering every download state
                    queryStatus.setFilterByStatus(1023)
                    val cursor = manager.query(queryProgress)
                    // When the download no longer exists, for example after the cancel button
                    // removed it, the cursor has no row, the reads below throw, and the outer
                    // catch ends the loop.
                    cursor.moveToFirst()
                    val statusCursor = manager.query(queryStatus)
                    statusCursor.moveToFirst()
                    val bytesDownloaded =
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytesTotal =
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // For example, 512 of 2048 bytes gives 25. A total not known yet (-1) gives 0.
                    currentProgress = if (bytesTotal > 0) (bytesDownloaded * 100L / bytesTotal).toInt() else 0
                    (mContext as Activity).runOnUiThread {
                        try {
                            // Looked up when the block runs, not when it was posted, so a rebind
                            // in between is honoured. A null entry makes !! throw and skips this
                            // update, itemProgress included.
                            val holder = boundHolders[model]!!
                            model.itemProgress = currentProgress
                            showSizeProgress(holder, bytesDownloaded, bytesTotal)
                            holder.tvProgress.text = "Completed $currentProgress %"
                            holder.monitorProgressBar.progress = currentProgress
                        } catch (ignore: Exception) {

                        }
                    }
                    // Success is read from the unfiltered cursor. The flag is cleared before
                    // posting, so the loop exits after this pass even though the removal happens
                    // later on the UI thread.
                    if (cursor.getInt(
                            cursor.getColumnIndex(
                                DownloadManager.COLUMN_STATUS
                            )
                        ) == DownloadManager.STATUS_SUCCESSFUL
                    ) {
                        model.isItemDownloading = false
                        (mContext as Activity).runOnUiThread {
                            Log.d(TAG, " Successful Part1: $currentProgress")
                             model.isItemAvailable = false
                             list.remove(model)
                             notifyDataSetChanged()
                             listener.onDownloadingFinished(list)
                        }
                    }
                    // Apart from success and failure, the item's status is only logged. On
                    // failure the item leaves the list as on success.
                    if (statusCursor.count > 0) {
                        when (statusCursor.getInt(statusCursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> Log.d(
                                TAG,
                                " ERROR_TOO_MANY_REDIRECTS"
                            )
                            DownloadManager.ERROR_FILE_ERROR -> Log.d(TAG, " ERROR_FILE_ERROR")
                            DownloadManager.ERROR_UNKNOWN -> Log.d(TAG, " ERROR_UNKNOWN")
                            DownloadManager.STATUS_FAILED -> {
                                Log.d(TAG, " STATUS_FAILED")
                                model.isItemDownloading = false
                                (mContext as Activity).runOnUiThread {
                                    model.isItemAvailable = false
                                    list.remove(model)
                                    notifyDataSetChanged()
                                    listener.onDownloadingCancelled(list)
                                }
                            }
                            DownloadManager.STATUS_PAUSED -> Log.d(TAG, " STATUS_PAUSED")
                            DownloadManager.STATUS_PENDING -> Log.d(TAG, " STATUS_PENDING")
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Log.d(TAG, " STATUS_SUCCESSFUL: $currentProgress")
                                (mContext as Activity).runOnUiThread {
                                    notifyDataSetChanged()
                                    listener.onDownloadingCancelled(
                                        list
                                    )
                                }
                            }
                        }
                    }
                    statusCursor.close()
                    cursor.close()
                    // The loop test runs after this delay, so a pass that cleared the flag still
                    // waits 500 ms before the coroutine ends.
                    delay(500)
                }
            } catch (e: Exception) {
                // Also reached when the download disappears. The model is removed without a
                // listener call, and clearing isItemAvailable keeps a later rebind from polling it
                // again.
                Log.d(TAG, "Exc: ${e.localizedMessage}")
                (mContext as Activity).runOnUiThread {
                    model.isItemAvailable = false
                    list.remove(model)
                    notifyDataSetChanged()
                }
            }
        }
    }
    override fun getItemCount(): Int = list.size


    /**
     * digitGroups is the integer part of log base 1024 of size, and it picks both the divisor and
     * the unit. For 3,000,000, log10 gives about 6.48; divided by about 3.01 that is 2.15, so 2.
     * Then 3,000,000 / 1024² ≈ 2.86, formatted with one decimal as "2.9 MB". Zero and negatives,
     * such as -1 for an unknown total, give "0".
     */
    fun readableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())).toString() + " " + units[digitGroups]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val model = list[position]
            holder.tvVideoName.text = model.itemName
            // The handler keeps the model of this bind, and binding the holder again replaces it.
            // Removing the id from DownloadManager also ends that model's polling loop on its next
            // query.
            holder.ivCancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        if (manager != null) {
                            model.isItemAvailable = false
                            manager.remove(model.itemId)
                            list.remove(model)
                            notifyDataSetChanged()
                            listener.onDownloadingCancelled(list)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(TAG, "Exception: " + e.localizedMessage)
                    }
                }
            })

            // Finish, failure and cancel clear isItemAvailable, so rebinding those items does not
            // start polling again; an item this adapter polls already only moves to this holder.
            val polling = boundHolders.containsKey(model)
            // A recycled holder is first detached from the model it showed before, so that model's
            // loop no longer writes into this row. For example, a holder moving from A to B leaves
            // A mapped to null.
            boundHolders.replaceAll { _, shown -> if (shown === holder) null else shown }
            // polling was read before this put; read after it, it would always be true and no loop
            // would ever start.
            boundHolders[model] = holder
            if (model.isItemAvailable && !polling) {
                pollProgress(
                    model
                )
            }
        } catch (ignore: Exception) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from((parent.context)).inflate(R.layout.layout_item_downloader_video_downloading, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvVideoName: TextView = itemView.findViewById(R.id.tvVideoName)
        var monitorProgressBar: RoundedHorizontalProgressBar =
            itemView.findViewById(R.id.monitorProgressBar)
        var tvProgress: TextView = itemView.findViewById(R.id.tvProgress)
        var ivCancel: ImageView = itemView.findViewById(R.id.ivCancel)
        var tvSizeProgress: TextView = itemView.findViewById(R.id.tvSizeProgress)
    }
}
