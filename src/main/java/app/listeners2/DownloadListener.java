/*
 * Callbacks fired when a batch of downloads ends, either finished or cancelled, each passing the
 * progress record of every item.
 */
package app.listeners2;

import app.model2.DownloadProgressModel;
import java.util.ArrayList;

public interface DownloadListener {
    void onDownloadingFinished(ArrayList<DownloadProgressModel> progressModelArrayList);
    void onDownloadingCancelled(ArrayList<DownloadProgressModel> progressModelArrayList);
}
