/*
 * Turns a status link into a direct video link in two steps on an AsyncTask. doInBackground cuts
 * the segment after "status/" out of the link, posts it as the form field id to a fixed service,
 * and returns the raw response text, or null on any failure. onPostExecute then runs on the main
 * thread. It pulls the quoted value after the first "url" key out of that text and removes
 * backslashes. It passes the value to onVideoDetailsFetched if it is a valid URL, and otherwise
 * calls onDetailsFetchingFailed with "Failed".
 */
package app.video.fetch;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TwitterVideoTask extends AsyncTask<String, Void, String> {
    private String TAG = "AppTwitterAsyncTask:";

    private TwitterCallback callBack;
    private Context mContext;

    /**
     * Service root; doInBackground appends index.php to it to form the POST endpoint.
     */
    private String BASE_URL = "https://service.example/api/";

    public TwitterVideoTask(Context mContext, TwitterCallback callBacks) {
        this.mContext = mContext;
        this.callBack = callBacks;
    }

    // Returns the index of the n-th (zero-based) occurrence of substr in str, or -1.
    private static int ordinalIndexOf(String str, String substr, int n) {
        int pos = -1;
        do {
            pos = str.indexOf(substr, pos + 1);
        } while (n-- > 0 && pos != -1);
        return pos;
    }


    /**
     * Takes the text after the first slash that follows the first "status", stopping at "?" when
     * the link has one: .../user/status/12345?s=20 gives status/12345?s=20 and then 12345. A link
     * without "status", or with its "?" before "status", makes substring throw, and the method
     * returns null.
     */
    public String getVideoId(String url) {
        String statusPart, videoId = "";
        if (url.contains("?")) {
            try {
                statusPart = url.substring(url.indexOf("status"));
                videoId = statusPart.substring(statusPart.indexOf("/") + 1, statusPart.indexOf("?"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                statusPart = url.substring(url.indexOf("status"));
                videoId = statusPart.substring(statusPart.indexOf("/") + 1);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return videoId;
    }


    @Override
    public String doInBackground(String... url) {
        Log.d(TAG, " doInBackground: url " + url[0]);
        // A null id skips the network call and falls through to return null.
        String videoId = getVideoId(url[0]);
        Log.d(TAG, "Video Id: " + videoId);
        if (videoId != null) {
            // Percent-encode the form field name and value
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("id", videoId);
            FormBody formBody = formBuilder.build();
            // A new client for each run; execute blocks, which is fine here because doInBackground
            // runs off the main thread.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(BASE_URL + "index.php");
            requestBuilder.method("POST", formBody);
            try {
                // On an exception null is returned, so onPostExecute reports "Failed" on the main thread.
                return okHttpClient.newCall(requestBuilder.build()).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String response) {
        Log.d(TAG, " onPostExecute: " + response);
        if (response != null) {
            try {
                if (response.contains("url")) {
                    String videoUrl = response.substring(response.indexOf("url"));
                    // Quotes are counted from zero after the url key: in url":"https:\/\/h\/v.mp4"
                    // the first quote closes the key, the second opens the value and the third
                    // closes it, so the text between the second and third is taken.
                    videoUrl = videoUrl.substring(ordinalIndexOf(videoUrl, "\"", 1) + 1, ordinalIndexOf(videoUrl, "\"", 2));
                    if (videoUrl.contains("\\")) {
                        videoUrl = videoUrl.replace("\\", "");
                    }
                    // The value is passed on only if URLUtil accepts it as a URL; an empty value
                    // between two adjacent quotes fails here.
                    if (URLUtil.isValidUrl(videoUrl)) {
                        callBack.onVideoDetailsFetched(videoUrl);
                    } else {
                        callBack.onDetailsFetchingFailed("Failed");
                    }
                } else {
                    callBack.onDetailsFetchingFailed("Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDetailsFetchingFailed("Failed");
            }
        } else {
            callBack.onDetailsFetchingFailed("Failed");
        }
    }


    public interface TwitterCallback {
        void onVideoDetailsFetched(String videoUrl);

        void onDetailsFetchingFailed(String message);
    }
}
