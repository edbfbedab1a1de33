// Stand-in for a Glide loader that wraps a Uri-to-ParcelFileDescriptor loader.
package unnamed;

public final class FileDescriptorLoader implements ResourceLoader {
    public final Loader uriLoader;
    public final byte kind;

    public FileDescriptorLoader(Loader uriLoader, byte kind) {
        this.uriLoader = uriLoader;
        this.kind = kind;
    }
}
