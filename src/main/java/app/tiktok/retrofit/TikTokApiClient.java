/*
 * Keeps one shared Retrofit for the resolver in a static field. getClient builds it on first use,
 * or whenever newClient is true, and returns it otherwise.
 */
package app.tiktok.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the TikTok resolver, with Gson. Callbacks are delivered on the main thread.
 * The client is built once; newClient builds it again.
 */
public class TikTokApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient(Context context, boolean newClient) {
        // A rebuild replaces the shared instance for every later caller. The check is not
        // synchronized.
        if (retrofit == null || newClient) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(TikTokApiConstants.url)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
