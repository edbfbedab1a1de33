// Stand-in for an ads-SDK media TrackGroup under its obfuscated name: a is the track count.
package unnamed;

public class yq3 {
    public int a;
}
