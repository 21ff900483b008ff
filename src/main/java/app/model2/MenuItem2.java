/*
 * Menu entry with an integer icon value, a display name and a key, passed to MenuItemClickListener
 * when clicked. It is Parcelable so Android components can pass it between each other. The Parcel
 * layout is positional: writeToParcel writes an int and then two strings, and the Parcel
 * constructor reads them back in that same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuItem2 implements Parcelable {

    private int itemIcon;
    private String itemName;
    private String itemKey;

    /**
     * Apart from the Parcel constructor this is the only constructor, so every entry is built with
     * all three values supplied.
     */
    public MenuItem2(int itemIcon, String itemName, String itemKey) {
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.itemKey = itemKey;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemIcon);
        dest.writeString(this.itemName);
        dest.writeString(this.itemKey);
    }

    public MenuItem2(Parcel in) {
        this.itemIcon = in.readInt();
        this.itemName = in.readString();
        this.itemKey = in.readString();
    }

    /**
     * Static factory the framework requires; newArray returns a null-filled array of the requested
     * length.
     */
    public static final Creator<MenuItem2> CREATOR = new Creator<MenuItem2>() {
        @Override
        public MenuItem2 createFromParcel(Parcel source) {
            return new MenuItem2(source);
        }

        @Override
        public MenuItem2[] newArray(int size) {
            return new MenuItem2[size];
        }
    };
}
