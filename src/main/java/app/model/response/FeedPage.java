/*
 * Gson-mapped page of a feed. Each field binds to the JSON key given in its SerializedName, so a
 * Java field can be renamed but changing an annotation string breaks parsing. The items stay typed
 * as Object, so Gson builds each element as a generic map, list or primitive, and callers must
 * convert it themselves.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class FeedPage implements Serializable {

    @SerializedName("auto_load_more_enabled")
    private boolean auto_load_more_enabled;

    @SerializedName("items")
    private ArrayList<Object> items;

    @SerializedName("more_available")
    private boolean more_available;

    @SerializedName("next_max_id")
    private String next_max_id;

    /**
     * When a key is missing from the JSON, Gson leaves the field at its default: 0 here, false for
     * the two booleans and null for the list and string.
     */
    @SerializedName("num_results")
    private int num_results;

    public boolean isAuto_load_more_enabled() {
        return auto_load_more_enabled;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public boolean isMore_available() {
        return more_available;
    }

    public String getNext_max_id() {
        return next_max_id;
    }

    public int getNum_results() {
        return num_results;
    }

    public void setAuto_load_more_enabled(boolean auto_load_more_enabled) {
        this.auto_load_more_enabled = auto_load_more_enabled;
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public void setMore_available(boolean more_available) {
        this.more_available = more_available;
    }

    public void setNext_max_id(String next_max_id) {
        this.next_max_id = next_max_id;
    }

    public void setNum_results(int num_results) {
        this.num_results = num_results;
    }
}
