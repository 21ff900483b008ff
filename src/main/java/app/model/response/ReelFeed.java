package app.model.response;

import java.io.Serializable;

/**
 * Gson target of the "reel_feed" object. No field is read by the app, so none is mapped.
 */
public class ReelFeed implements Serializable {
}
