// Stand-in for the Mobile Ads copy of protobuf-lite's MessageInfoFactory.
package unnamed;

public interface AdsMessageInfoFactory {
}
