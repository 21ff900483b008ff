/*
 * Holds the resolver's base address. TikTokApiClient passes it to Retrofit's baseUrl, which needs
 * the trailing '/'.
 */
package app.tiktok.retrofit;

/**
 * Address of the TikTok link resolver. It answers a form POST (field "data": the encrypted link)
 * with MediaPostInfo JSON.
 */
public class TikTokApiConstants {
    public static final String url = "https://service.example/tiktok/";
}
