// Stand-in for Glide's Options (the option set handed to encoders).
package unnamed;

public class EncodeOptions {
}
