// Stand-in for emoji2's MetadataRepoLoaderCallback (not served).
package unnamed;

public interface FontLoadCallback {
    void onLoaded(MetadataRepo metadataRepo);

    void onError(Throwable throwable);
}
