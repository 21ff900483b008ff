/*
 * Finds a direct mp4 link for a video page on an AsyncTask. doInBackground reads the page line by
 * line and keeps the og:title value. At the first og:video:url line it downloads that address and
 * searches the text for entries marked video/mp4, preferring 360p. It returns either the chosen
 * link or a plain error phrase. onPostExecute tells the two apart only by whether the string is a
 * valid URL, and calls one of the two callbacks on the main thread.
 */
package app.video.fetch;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import com.aio.video.downloader.all.video.saver.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class VimeoVideoTask extends AsyncTask<String, String, String> {
    private String TAG = "VimeioLogger:";

    /**
     * Set in doInBackground from og:title and read in onPostExecute, so it carries state from the
     * background half of a run to the main-thread half.
     */
    private String videoTitle;
    private VimeoCallback callBack;
    private Context context;


    public VimeoVideoTask(Context context, VimeoCallback callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    // Returns the index of the n-th (zero-based) occurrence of substr in str, or -1.
    private static int ordinalIndexOf(String str, String substr, int n) {
        int pos = -1;
        do {
            pos = str.indexOf(substr, pos + 1);

        } while (n-- > 0 && pos != -1);
        return pos;
    }

    // Counts the quote-delimited tokens of source that equal subString.
    private static int countGivenOccurences(String source, String subString) {
        // Splitting on quotes counts only exact quoted tokens: a"video/mp4"b"video/mp4" splits
        // into a, video/mp4, b, video/mp4 and gives 2, while video/mp4x does not count.
        String[] parts = source.split("\"");
        int occurences = 0;
        for (int i = 0; i < parts.length; i++) {
            if (subString.equals(parts[i])) {
                occurences++;
            }
        }
        return occurences;
    }


    // Reads og:title and og:video:url from the page, then picks an mp4 link
    // (preferring 360p) from the response of the og:video:url address.
    @Override
    public String doInBackground(String... url) {
        Log.d(TAG, "doInBackground: " + url[0]);
        String result = "";

        try {
            URL pageUrl = new URL(url[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) pageUrl.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Returned as is when the page has no lines; after that, each line without
            // og:video:url overwrites it with Wrong Video URL.
            result = "No URL";
            while ((line = bufferedReader.readLine()) != null) {
                String candidateUrl;
                if (line.contains("og:title")) {
                    videoTitle = line.substring(line.indexOf("og:title"));
                    // Takes the value between the second and third quote after the key: og:title"
                    // content="Clip" gives Clip. This check runs before the video check, so a
                    // title on the same line as the video link is still read.
                    videoTitle = videoTitle.substring(ordinalIndexOf(videoTitle, "\"", 1) + 1, ordinalIndexOf(videoTitle, "\"", 2));

                }

                if (line.contains("og:video:url")) {
                    candidateUrl = line.substring(line.indexOf("og:video:url"));
                    candidateUrl = candidateUrl.substring(ordinalIndexOf(candidateUrl, "\"", 1) + 1, ordinalIndexOf(candidateUrl, "\"", 2));
                    if (!candidateUrl.contains("https")) {
                        candidateUrl = candidateUrl.replace("http", "https");
                    }
                    if (URLUtil.isValidUrl(candidateUrl)) {
                        // The link from the page is kept as the result in case the second response
                        // has no mp4 entry.
                        result = candidateUrl;
                        URL videoUrl = new URL(result);
                        // The page connection is closed before the same variables are reused for
                        // the second request.
                        bufferedReader.close();
                        urlConnection.disconnect();
                        try {
                            urlConnection = (HttpURLConnection) videoUrl.openConnection();
                            urlConnection.connect();
                            inputStream = urlConnection.getInputStream();
                            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String payloadLine;
                            StringBuilder payload = new StringBuilder();
                            while ((payloadLine = bufferedReader.readLine()) != null) {
                                payload.append(payloadLine);
                            }
                            String payloadText = payload.toString();
                            // The count only sets how many passes are made; each pass starts at
                            // the i-th raw occurrence of video/mp4 in the text.
                            int count = countGivenOccurences(payloadText, "video/mp4");
                            if (count > 0) {
                                for (int i = 0; i < count; i++) {
                                    candidateUrl = payloadText.substring(ordinalIndexOf(payloadText, "video/mp4", i));
                                    candidateUrl = candidateUrl.substring(candidateUrl.indexOf("url") + 1);
                                    candidateUrl = candidateUrl.substring(candidateUrl.indexOf("\"") + 1, candidateUrl.indexOf("}"));
                                    if (candidateUrl.contains("360p")) {
                                        candidateUrl = candidateUrl.substring(candidateUrl.indexOf("\"") + 1, ordinalIndexOf(candidateUrl, "\"", 1));
                                        result = candidateUrl;
                                        break;
                                    }
                                    result = candidateUrl.substring(candidateUrl.indexOf("\"") + 1, ordinalIndexOf(candidateUrl, "\"", 1));
                                }

                            }
                        } catch (Exception e) {
                            // Any failure while fetching or parsing the second response drops the
                            // page link and returns an error phrase instead.
                            return "Wrong Video URL";
                        }
                        // Only the first og:video:url line is used; the loop stops here whether or
                        // not an mp4 entry was found.
                        break;
                    } else {
                        // An invalid link is returned unchanged and then fails the URL check in
                        // onPostExecute.
                        result = candidateUrl;
                        break;
                    }
                } else {
                    result = "Wrong Video URL";
                }
            }
            bufferedReader.close();
            urlConnection.disconnect();

        } catch (Exception e) {
            // onPostExecute reports the failure on the main thread, since this text is not a URL.
            result = "Invalid Video URL or Check Internet Connection";
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
        // Error phrases such as No URL or Wrong Video URL are not URLs, so all of them reach the
        // failure branch.
        if (URLUtil.isValidUrl(result)) {
            Log.d(TAG, "onPostExecute: Url: " + result);
            if (videoTitle == null || videoTitle.equals("")) {
                videoTitle = "VimeoVideo" + new Date().toString() + ".mp4";
            } else {
                videoTitle += ".mp4";
            }
            callBack.onVideoDetailsFetched(result);
        } else {
            Log.d(TAG, "onPostExecute: Invalid Url: " + result);
            // Failures report a message from the app's string resources, not the phrase that
            // doInBackground returned.
            callBack.onDetailsFetchingFailed(context.getString(R.string.valid_url));
        }
    }

    public interface VimeoCallback {
        void onVideoDetailsFetched(String videoUrl);

        void onDetailsFetchingFailed(String message);
    }
}
