// Stand-in for Glide's UrlLoader: wraps a GlideUrl-to-InputStream loader.
package unnamed;

public final class UrlLoader implements ResourceLoader {
    public final Loader urlLoader;

    public UrlLoader(Loader urlLoader) {
        this.urlLoader = urlLoader;
    }
}
