/*
 * Wraps one lazily built Retrofit service that returns Gson JsonObject results through RxJava 2.
 * getSaverRetrofitInstance creates it on the first call. saverCallResult sends a GET to a full
 * address with a Cookie header and passes each event to the caller's observer while that observer
 * is not disposed.
 */
package app.insta.api;

import android.app.Activity;

import com.google.gson.JsonObject;

import app.social.util.AppSessionManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * Fetches an Instagram post's JSON with the signed-in user's cookie. The request runs on the io
 * scheduler and its result reaches the observer on the main thread.
 */
public class InstaRetrofitApiUtils {

    private static InstaRetrofitApiUtils instance;

    private final InstaApiService apiService;

    private InstaRetrofitApiUtils() {
        apiService = new Retrofit.Builder()
                .baseUrl(AppSessionManager.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(InstaApiService.class);
    }

    /**
     * The instance is created on the first call and shared by every later call. The
     * check-then-create is not synchronized.
     */
    public static InstaRetrofitApiUtils getSaverRetrofitInstance(Activity activity) {
        if (instance == null) {
            instance = new InstaRetrofitApiUtils();
        }
        return instance;
    }

    /**
     * The caller hands the same observer to every request and disposes it when it is done. An
     * observer can be subscribed only once, so each request passes its results on to it for as long
     * as it is not disposed.
     */
    public void saverCallResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        // Subscribing with separate lambdas instead of the observer itself creates a new internal
        // subscriber for each call, so one DisposableObserver can take the results of many
        // requests. The returned Disposable is not kept, so a request runs to its end even after
        // the caller disposes the observer. Its results are then dropped.
        apiService.callResult(url, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(jsonObject -> !observer.isDisposed())
                .subscribe(observer::onNext, e -> {
                    // An error or completion that arrives after the caller disposed the observer
                    // is dropped instead of being delivered.
                    if (!observer.isDisposed()) {
                        observer.onError(e);
                    }
                }, () -> {
                    if (!observer.isDisposed()) {
                        observer.onComplete();
                    }
                });
    }

    interface InstaApiService {
        @GET
        Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie);
    }
}
