/*
 * Holds one gallery entry and flattens it into a Parcel. writeToParcel writes name, imagePath and
 * the video flag, and the Parcel constructor reads them back in that same order. Adding a field
 * means changing both methods in step.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One downloaded file of the gallery: its name, its path and whether it is a video. Parcelable so
 * it can be passed to the viewer and player and in fragment arguments.
 */
public class DirectoryModel implements Parcelable {

    private String name;
    private String imagePath;
    private boolean isVideo;

    public DirectoryModel(String name, String imagePath, boolean isVideo) {
        this.name = name;
        this.imagePath = imagePath;
        this.isVideo = isVideo;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isVideo() {
        return isVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.imagePath);
        // The boolean travels as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    }

    protected DirectoryModel(Parcel in) {
        this.name = in.readString();
        this.imagePath = in.readString();
        this.isVideo = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray supplies
     * arrays of the right type.
     */
    public static final Creator<DirectoryModel> CREATOR = new Creator<DirectoryModel>() {
        @Override
        public DirectoryModel createFromParcel(Parcel source) {
            return new DirectoryModel(source);
        }

        @Override
        public DirectoryModel[] newArray(int size) {
            return new DirectoryModel[size];
        }
    };
}
