// Stand-in for Firebase encoders' EncoderConfig (the registry returned for chaining).
package unnamed;

public interface TypeAdapterRegistration {
}
