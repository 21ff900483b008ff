/*
 * Gson wrapper that nests the user object under the JSON key "user"; the field stays null when
 * that key is absent.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserDetail implements Serializable {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
