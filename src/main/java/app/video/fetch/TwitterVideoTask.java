package app.video.fetch;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TwitterVideoTask extends AsyncTask<String, Void, String> {
    private String TAG = "AppTwitterAsyncTask:";

    private TwitterCallback callBack;
    private Context mContext;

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
     * Takes the text after the first "status", then after its first "/", up to the first "?" when
     * the URL has one. For example ".../status/12345?s=20" gives "12345". Returns null when any
     * substring call throws, such as when "status" is missing.
     */
    public String getVideoId(String url) {
        String str, str2 = "";
        if (url.contains("?")) {
            try {
                str = url.substring(url.indexOf("status"));
                str2 = str.substring(str.indexOf("/") + 1, str.indexOf("?"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                str = url.substring(url.indexOf("status"));
                str2 = str.substring(str.indexOf("/") + 1);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return str2;
    }


    @Override
    public String doInBackground(String... url) {
        Log.d(TAG, " doInBackground: url " + url[0]);
        String VideoId = getVideoId(url[0]);
        Log.d(TAG, "Video Id: " + VideoId);
        // Without an id no request is made, and the null result becomes "Failed" in onPostExecute.
        if (VideoId != null) {
            Intrinsics.checkNotNullParameter("id", "name");
            Intrinsics.checkNotNullParameter(VideoId, "value");
            // Percent-encode the form field name and value
            FormBody.Builder bVar = new FormBody.Builder();
            bVar.add("id", VideoId);
            FormBody vVar = bVar.build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Request.Builder aVar = new Request.Builder();
            aVar.url(BASE_URL + "index.php");
            Intrinsics.checkNotNullParameter(vVar, "body");
            aVar.method("POST", vVar);
            try {
                // On an exception null is returned, so onPostExecute reports "Failed" on the main thread.
                return ((Call) okHttpClient.newCall(aVar.build())).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String VideoUrl) {
        Log.d(TAG, " onPostExecute: " + VideoUrl);
        if (VideoUrl != null) {
            try {
                if (VideoUrl.contains("url")) {
                    String VideoURl = VideoUrl.substring(VideoUrl.indexOf("url"));
                    VideoURl = VideoURl.substring(ordinalIndexOf(VideoURl, "\"", 1) + 1, ordinalIndexOf(VideoURl, "\"", 2));
                    if (VideoURl.contains("\\")) {
                        VideoURl = VideoURl.replace("\\", "");
                    }
                    if (URLUtil.isValidUrl(VideoURl)) {
                        callBack.onVideoDetailsFetched(VideoURl);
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
        void onVideoDetailsFetched(String VideoUrl);

        void onDetailsFetchingFailed(String message);
    }
}
