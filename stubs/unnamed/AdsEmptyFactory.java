// Stand-in for the Mobile Ads protobuf-lite empty MessageInfoFactory.
package unnamed;

public final class AdsEmptyFactory implements AdsMessageInfoFactory {
    public final byte kind;

    public AdsEmptyFactory(byte kind) {
        this.kind = kind;
    }
}
