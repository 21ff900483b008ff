/*
 * Top-level Gson mapping of a response that holds a feed page, user details and a reel feed, each
 * bound to its JSON key. Any object missing from the JSON stays null, so callers should check
 * before dereferencing it.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeedResponse implements Serializable {

    @SerializedName("feed")
    private FeedPage feed;

    @SerializedName("user_detail")
    private UserDetail user_detail;

    @SerializedName("reel_feed")
    private ReelFeed reel_feed;

    public FeedPage getFeed() {
        return feed;
    }

    public UserDetail getUser_detail() {
        return user_detail;
    }

    public ReelFeed getReel_feed() {
        return reel_feed;
    }

    public void setFeed(FeedPage feed) {
        this.feed = feed;
    }

    public void setUser_detail(UserDetail user_detail) {
        this.user_detail = user_detail;
    }

    public void setReel_feed(ReelFeed reel_feed) {
        this.reel_feed = reel_feed;
    }
}
