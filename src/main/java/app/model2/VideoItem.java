/*
 * Plain holder for a video's URL and its thumbnail URL, handed to FetchListener when a fetch
 * completes.
 */
package app.model2;

public class VideoItem {

    private String itemVideoUrl;
    private String itemThumbnailUrl;

    /**
     * The no-arg form leaves both URLs null until the setters run.
     */
    public VideoItem() {

    }

    public VideoItem(String itemVideoUrl, String itemThumbnailUrl) {
        this.itemVideoUrl = itemVideoUrl;
        this.itemThumbnailUrl = itemThumbnailUrl;
    }

    public String getItemThumbnailUrl() {
        return itemThumbnailUrl;
    }

    public void setItemThumbnailUrl(String itemThumbnailUrl) {
        this.itemThumbnailUrl = itemThumbnailUrl;
    }

    public String getItemVideoUrl() {
        return itemVideoUrl;
    }

    public void setItemVideoUrl(String itemVideoUrl) {
        this.itemVideoUrl = itemVideoUrl;
    }
}
