// Stand-in for the Mobile Ads protobuf-lite CompositeMessageInfoFactory.
package unnamed;

public final class AdsCompositeFactory {
    public final AdsMessageInfoFactory[] factories;
    public final byte kind;

    public AdsCompositeFactory(AdsMessageInfoFactory[] factories, byte kind) {
        this.factories = factories;
        this.kind = kind;
    }
}
