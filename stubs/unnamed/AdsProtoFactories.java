// Stand-in for the Mobile Ads protobuf-lite generated MessageInfoFactory instance.
package unnamed;

public final class AdsProtoFactories {
    public static final AdsMessageInfoFactory generated = new AdsMessageInfoFactory() {
    };
}
