// Stands in for the outside sites and resolver services the download jobs call (Facebook pages, the Twitter
// resolver, Vimeo pages and player configs, ...): one HTTPS server on port 443 that answers by the request's
// Host header, computing each answer from the request. stubs/hosts points the host names at this machine;
// TLS uses the build's key store (system properties standin.keystore / standin.storepass).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebStandIn {

    /** Where every resolved media address points. */
    static final String MEDIA = "https://service.example/media/";

    private static HttpsServer server;

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            char[] pass = System.getProperty("standin.storepass").toCharArray();
            // Explicit JDK providers: the server must not depend on the providers Robolectric puts first.
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                keyStore.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, pass);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", WebStandIn::answer);
            https.start();
            server = https;
        } catch (Exception e) {
            throw new IllegalStateException("web stand-in did not start", e);
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        if (host.endsWith("facebook.com") || host.equals("fb.watch")) {
            facebook(ex, host, path, query);
        } else if (host.equals("service.example") && path.equals("/api/index.php")) {
            twitterResolver(ex);
        } else if (host.equals("vimeo.com")) {
            vimeoPage(ex, path);
        } else if (host.equals("player.vimeo.com")) {
            vimeoConfig(ex, path);
        } else if (host.equals("www.instagram.com")) {
            instagramPost(ex, path, query);
        } else if (host.equals("service.example") && path.equals("/tiktok/")) {
            tiktokResolver(ex);
        } else if (host.equals("sck.io")) {
            snackPage(ex, path);
        } else {
            send(ex, 404, "text/plain", "not found: " + host + path);
        }
    }

    /** A video link (/watch?v=, /videos/, /reel/, fb.watch) gets og:video and its poster; a photo link only og:image. */
    private static void facebook(HttpExchange ex, String host, String path, String query) throws IOException {
        boolean video = host.equals("fb.watch") || path.startsWith("/watch") || path.startsWith("/reel/") || path.contains("/videos/");
        boolean photo = path.startsWith("/photo") || path.contains("/photos/");
        String id = param(query, "v") != null ? param(query, "v") : param(query, "fbid") != null ? param(query, "fbid") : lastSegment(path);
        // Any id of the right form gets a page here, whether or not such content exists; a real
        // Facebook page also carries far more than these tags.
        if (!(video || photo) || !id.matches(host.equals("fb.watch") ? "\\w+" : "\\d+")) {
            send(ex, 404, "text/html", "<html><body>This content isn't available</body></html>");
            return;
        }
        String media = MEDIA + "facebook-" + id;
        String meta = "<meta property=\"og:image\" content=\"" + media + ".png\">";
        if (video) {
            meta += "<meta property=\"og:video\" content=\"" + media + ".mp4\">";
        }
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>Facebook</title>" + meta
                + "<script>var pageId = \"" + id + "\";</script></head><body></body></html>");
    }

    /**
     * POST form field id (a status id) -> JSON "url" of its video, with the tag query that video addresses carry,
     * slashes escaped as PHP writes them.
     */
    private static void twitterResolver(HttpExchange ex) throws IOException {
        String id = "POST".equals(ex.getRequestMethod())
                ? param(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "id") : null;
        if (id == null || !id.matches("\\d+")) {
            send(ex, 400, "application/json", "{\"error\":\"no video for this status\"}");
            return;
        }
        send(ex, 200, "application/json", "{\"url\":\"" + (MEDIA + "twitter-" + id + ".mp4?tag=12").replace("/", "\\/") + "\"}");
    }

    /** vimeo.com/<id>: og:title and og:video:url (the player config address), one tag a line. */
    private static void vimeoPage(HttpExchange ex, String path) throws IOException {
        String id = path.substring(1);
        if (!id.matches("\\d+")) {
            send(ex, 404, "text/html", "<html><body>Page not found</body></html>");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head>\n"
                + "<meta property=\"og:title\" content=\"Vimeo video " + id + "\">\n"
                + "<meta property=\"og:video:url\" content=\"https://player.vimeo.com/video/" + id + "/config\">\n"
                + "</head><body></body></html>\n");
    }

    /** player.vimeo.com/video/<id>/config: progressive mp4 entries, one per quality. */
    private static void vimeoConfig(HttpExchange ex, String path) throws IOException {
        Matcher m = Pattern.compile("/video/(\\d+)/config").matcher(path);
        if (!m.matches()) {
            send(ex, 404, "application/json", "{\"message\":\"not found\"}");
            return;
        }
        StringBuilder files = new StringBuilder();
        // Every id gets the same three qualities; a real Vimeo config lists only the files that
        // video has, with more fields in each entry.
        for (String quality : new String[] {"240p", "360p", "720p"}) {
            files.append(files.length() == 0 ? "" : ",").append("{\"mime\":\"video/mp4\",\"url\":\"").append(MEDIA)
                    .append("vimeo-").append(m.group(1)).append('-').append(quality).append(".mp4\",\"quality\":\"")
                    .append(quality).append("\"}");
        }
        send(ex, 200, "application/json", "{\"video\":{\"id\":" + m.group(1) + "},\"request\":{\"files\":{\"progressive\":["
                + files + "]}}}");
    }

    /**
     * /p/<code>/?__a=1 (also /reel/, /tv/), only with a session cookie: graphql.shortcode_media. The media id is the
     * shortcode read as base 64 (A-Z a-z 0-9 - _), as Instagram's are; a code starting with "V" is a video, with "C" a
     * carousel of a video and an image (child ids follow the post's), any other an image.
     */
    private static void instagramPost(HttpExchange ex, String path, String query) throws IOException {
        Matcher m = Pattern.compile("/(p|reel|tv)/([\\w-]+)/?").matcher(path);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        // Any non-empty sessionid value passes; Instagram itself checks that the session is valid.
        if (cookie == null || !cookie.matches("(.*; )?sessionid=[^;]+(;.*)?")) {
            send(ex, 403, "application/json", "{\"message\":\"login_required\",\"status\":\"fail\"}");
            return;
        }
        if (!m.matches() || !"1".equals(param(query, "__a"))) {
            send(ex, 404, "text/html", "<html><body>Page not found</body></html>");
            return;
        }
        String code = m.group(2);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        BigInteger id = BigInteger.ZERO;
        for (char c : code.toCharArray()) {
            id = id.shiftLeft(6).add(BigInteger.valueOf(alphabet.indexOf(c)));
        }
        String media;
        if (code.startsWith("C")) {
            media = instagramNode(id, false) + ",\"edge_sidecar_to_children\":{\"edges\":[{\"node\":{"
                    + instagramNode(id.add(BigInteger.ONE), true) + "}},{\"node\":{"
                    + instagramNode(id.add(BigInteger.TWO), false) + "}}]}";
        } else {
            media = instagramNode(id, code.startsWith("V"));
        }
        send(ex, 200, "application/json", "{\"graphql\":{\"shortcode_media\":{\"shortcode\":\"" + code + "\"," + media + "}}}");
    }

    /** The fields of one media item: id, is_video, display_resources (smallest first) and, for a video, video_url. */
    private static String instagramNode(BigInteger id, boolean video) {
        String media = MEDIA + "instagram-" + id;
        StringBuilder node = new StringBuilder("\"id\":\"" + id + "\",\"is_video\":" + video + ",\"display_resources\":[");
        for (int width : new int[] {640, 750, 1080}) {
            node.append(width == 640 ? "" : ",").append("{\"src\":\"").append(media).append('-').append(width)
                    .append(".jpg\",\"config_width\":").append(width).append('}');
        }
        node.append(']');
        if (video) {
            node.append(",\"video_url\":\"").append(media).append(".mp4\"");
        }
        return node.toString();
    }

    /**
     * POST form field data: the link, encrypted as the app does (Base64 of a 16-byte IV and AES/CBC/PKCS5Padding
     * text, key SHA-256 of KEYS_SECRET). A .../video/<id> link -> MediaPostInfo JSON with its "url".
     */
    private static void tiktokResolver(HttpExchange ex) throws IOException {
        String data = "POST".equals(ex.getRequestMethod())
                ? param(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "data") : null;
        String link;
        try {
            byte[] bytes = Base64.getDecoder().decode(data);
            String secret = System.getenv("KEYS_SECRET") == null ? "" : System.getenv("KEYS_SECRET");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest
                    .getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(bytes, 0, 16));
            link = new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            send(ex, 400, "application/json", "{\"error\":\"bad request\"}");
            return;
        }
        Matcher m = Pattern.compile("https://(www|m)\\.tiktok\\.com/@([\\w.]+)/video/(\\d+).*").matcher(link);
        if (!m.matches()) {
            send(ex, 404, "application/json", "{\"error\":\"video not found\"}");
            return;
        }
        String media = MEDIA + "tiktok-" + m.group(3);
        send(ex, 200, "application/json", "{\"username\":\"" + m.group(2) + "\",\"thumbnail\":\"" + media
                + ".jpg\",\"url\":\"" + media + ".mp4\"}");
    }

    /** sck.io/p/<id> (eight letters or digits): og:video and og:image (thumbnail). */
    private static void snackPage(HttpExchange ex, String path) throws IOException {
        Matcher m = Pattern.compile("/p/([A-Za-z0-9]{8})/?").matcher(path);
        if (!m.matches()) {
            send(ex, 404, "text/html", "<html><body>Video not found</body></html>");
            return;
        }
        String media = MEDIA + "snack-" + m.group(1);
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>Snack Video</title>"
                + "<meta property=\"og:video\" content=\"" + media + ".mp4\">"
                + "<meta property=\"og:image\" content=\"" + media + ".jpg\"></head><body></body></html>");
    }

    /** The decoded value of name in a query or form body, or null. */
    static String param(String encoded, String name) {
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    static String lastSegment(String path) {
        String trimmed = path.replaceAll("/+$", "");
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
