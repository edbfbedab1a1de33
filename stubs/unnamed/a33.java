// Stand-in for an ads-SDK track-selection track info under its obfuscated name (not served).
package unnamed;

public final class a33 {
    public a33(int rendererIndex, yq3 group, int trackIndex, g33 parameters, int formatSupport) {
    }
}
