/*
 * On a swipe-to-refresh gesture, reloads the given activity's WebView and immediately clears the
 * refresh indicator, so the spinner stops without waiting for the page to finish loading.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.video.downloader.video.saver.downloader_activities.DownloaderInstaSignInActivity;

public final class SignInRefreshListener implements SwipeRefreshLayout.OnRefreshListener  {
    public final DownloaderInstaSignInActivity activity;

    public SignInRefreshListener(DownloaderInstaSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getWebView().reload();
        activity.getSwipeRefreshLayout().setRefreshing(false);
    }
}
