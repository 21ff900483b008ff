/*
 * getAPI posts the data string as the form field "data" to the full address in url, which
 * overrides the base, and parses the reply as MediaPostInfo.
 */
package app.tiktok.retrofit;

import app.model2.MediaPostInfo;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TikTokApiService {
    @FormUrlEncoded
    @POST
    Call<MediaPostInfo> getAPI(@Url String url, @Field("data") String data);
}
