// Stand-in for Glide's GlideUrl (a model class key).
package unnamed;

public class ModelUrl {
}
