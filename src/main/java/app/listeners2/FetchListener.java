/*
 * Reports how a fetch ended: either the exception that failed it or the resulting video item.
 */
package app.listeners2;

import app.model2.VideoItem;

public interface FetchListener {
    void onFetchingError(Exception error);
    void onFetchingComplete(VideoItem videoItem);
}
