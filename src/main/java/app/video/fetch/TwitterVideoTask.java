package app.video.fetch;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import h.o.b.g_2;

import j.d0;
import j.f0;
import j.o0.g.e_2;
import j.v;
import j.z;

import java.util.ArrayList;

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
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            g_2.e("id", "name");
            g_2.e(VideoId, "value");
            // Percent-encode the form field name and value
            z.b bVar = z.l;
            arrayList.add(z.b.a(bVar, "id", 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91));
            arrayList2.add(z.b.a(bVar, VideoId, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91));
            v vVar = new v(arrayList, arrayList2);
            d0 okHttpClient = new d0();
            f0.a aVar = new f0.a();
            aVar.f(BASE_URL + "index.php");
            g_2.e(vVar, "body");
            aVar.c("POST", vVar);
            try {
                // On an exception the failure callback runs here, on the background thread, and
                // null is returned, so onPostExecute reports "Failed" as well.
                return ((e_2) okHttpClient.a(aVar.a())).e().l.m();
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDetailsFetchingFailed(e.getLocalizedMessage());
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
