/*
 * Gson fills these classes by field name. That is why the fields keep the JSON keys' snake_case
 * spelling: renaming one would leave it unfilled. A carousel is read as graphql, then
 * shortcode_media, then edge_sidecar_to_children.edges, and then each edge's node. Any getter on
 * the way can return null.
 */
package app.model2.graph;

import java.util.List;

/**
 * Gson target for a post's "?__a=1" JSON: graphql.shortcode_media. Keys missing from the JSON
 * leave their fields null (false for is_video).
 */
public class ResponseModel {

    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        private ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /**
     * One media item: a single post, or one carousel child.
     */
    public static class Node {
        private boolean is_video;
        private String video_url;
        private String id;
        /**
         * Each entry carries one image address in src; the list may be null when the key is
         * missing.
         */
        private List<DisplayResource> display_resources;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getId() {
            return id;
        }

        public List<DisplayResource> getDisplay_resources() {
            return display_resources;
        }
    }

    /**
     * The post itself. edge_sidecar_to_children is present only for a carousel.
     */
    public static class ShortcodeMedia extends Node {
        /**
         * Because ShortcodeMedia extends Node, a single post's video flag, video address and
         * images are read the same way as a carousel child's.
         */
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    public static class EdgeSidecarToChildren {
        private List<Edge> edges;

        public List<Edge> getEdges() {
            return edges;
        }
    }

    public static class Edge {
        private Node node;

        public Node getNode() {
            return node;
        }
    }

    public static class DisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
