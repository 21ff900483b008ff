/*
 * Gson-bound description of a media post. It holds the author's avatar, username and nickname, the
 * title, the thumbnail and media URL, and the attached music's name, thumbnail and URL. Every
 * field is a plain string read from the JSON key named in its annotation, and any absent key
 * leaves its field null. The getters and setters only store and return values, with no checking or
 * conversion.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Implements neither Serializable nor Parcelable, unlike the other models, so it cannot go into an
 * Intent or Bundle as is.
 */
public class MediaPostInfo {

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("username")
    private String username;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("title")
    private String title;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("url")
    private String url;

    @SerializedName("music")
    private String music;

    /**
     * Both the JSON key and the accessor names keep the underscore, as in getMusic_thumb and
     * getMusic_url.
     */
    @SerializedName("music_thumb")
    private String music_thumb;

    @SerializedName("music_url")
    private String music_url;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getMusic() {
        return music;
    }

    public String getMusic_thumb() {
        return music_thumb;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setMusic_thumb(String music_thumb) {
        this.music_thumb = music_thumb;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }
}
