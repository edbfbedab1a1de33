// Stand-in for the Mobile Ads protobuf-lite Protobuf holder (a version constant).
package unnamed;

public final class AdsProtoSupport {
    public static final int value = 0;
}
