/*
 * Mutable record of one download's state: an id, a name, source and destination locations, an
 * integer progress value and two flags. Android components pass it between each other as a
 * Parcelable, and DownloadListener callbacks receive lists of it. A Parcel is positional, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types. A new field has to be added at matching positions in both.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadProgressModel implements Parcelable {

    private long itemId;
    private String itemName;
    private String itemParentUrl;
    private String itemOriginUrl;
    private String itemDestinationUrl;
    private int itemProgress;
    private boolean isItemDownloading;
    /**
     * Starts true for objects built with the no-arg constructor; the Parcel constructor overwrites
     * it with the stored flag.
     */
    private boolean isItemAvailable = true;

    /**
     * Leaves every other field at its default: id 0, strings null, progress 0 and not downloading.
     */
    public DownloadProgressModel() {

    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemParentUrl() {
        return itemParentUrl;
    }

    public void setItemParentUrl(String itemParentUrl) {
        this.itemParentUrl = itemParentUrl;
    }

    public String getItemOriginUrl() {
        return itemOriginUrl;
    }

    public void setItemOriginUrl(String itemOriginUrl) {
        this.itemOriginUrl = itemOriginUrl;
    }

    public String getItemDestinationUrl() {
        return itemDestinationUrl;
    }

    public void setItemDestinationUrl(String itemDestinationUrl) {
        this.itemDestinationUrl = itemDestinationUrl;
    }

    public int getItemProgress() {
        return itemProgress;
    }

    public void setItemProgress(int itemProgress) {
        this.itemProgress = itemProgress;
    }

    public boolean isItemDownloading() {
        return isItemDownloading;
    }

    public void setItemDownloading(boolean itemDownloading) {
        isItemDownloading = itemDownloading;
    }

    public boolean isItemAvailable() {
        return isItemAvailable;
    }

    public void setItemAvailable(boolean itemAvailable) {
        isItemAvailable = itemAvailable;
    }

    @Override
    public String toString() {
        return "DownloaderProgressModel{" +
                "itemId=" + itemId +
                ", itemName='" + itemName + '\'' +
                ", itemParentUrl='" + itemParentUrl + '\'' +
                ", itemOriginUrl='" + itemOriginUrl + '\'' +
                ", itemDestinationUrl='" + itemDestinationUrl + '\'' +
                ", itemProgress=" + itemProgress +
                ", isItemDownloading=" + isItemDownloading +
                ", isItemAvailable=" + isItemAvailable +
                '}';
    }

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.itemId);
        // writeString also accepts null, and readString gives null back, so unset strings survive
        // the round trip.
        dest.writeString(this.itemName);
        dest.writeString(this.itemParentUrl);
        dest.writeString(this.itemOriginUrl);
        dest.writeString(this.itemDestinationUrl);
        dest.writeInt(this.itemProgress);
        // Booleans go into the Parcel as one byte each: 1 for true, 0 for false.
        dest.writeByte(this.isItemDownloading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isItemAvailable ? (byte) 1 : (byte) 0);
    }

    public DownloadProgressModel(Parcel in) {
        // Reads back in exactly the order written: a long, four strings, an int, then two bytes.
        // Any mismatch would shift every later value.
        this.itemId = in.readLong();
        this.itemName = in.readString();
        this.itemParentUrl = in.readString();
        this.itemOriginUrl = in.readString();
        this.itemDestinationUrl = in.readString();
        this.itemProgress = in.readInt();
        // Any nonzero byte reads as true, so a written 1 gives true and a 0 gives false.
        this.isItemDownloading = in.readByte() != 0;
        this.isItemAvailable = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<DownloadProgressModel> CREATOR = new Creator<DownloadProgressModel>() {
        @Override
        public DownloadProgressModel createFromParcel(Parcel source) {
            return new DownloadProgressModel(source);
        }

        @Override
        public DownloadProgressModel[] newArray(int size) {
            // Returns an array of nulls with the requested length, which the framework then fills.
            return new DownloadProgressModel[size];
        }
    };
}
