/* Stand-in for a Glide loader factory's settings (library internal, invented name loading.LoaderSettings). */
package loading;

public class LoaderSettings {
    public final int kind;

    public LoaderSettings(int kind) {
        this.kind = kind;
    }
}
