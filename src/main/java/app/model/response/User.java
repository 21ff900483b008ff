package app.model.response;

import java.io.Serializable;

/**
 * Gson target of the "user" object. No field is read by the app, so none is mapped.
 */
public class User implements Serializable {
}
