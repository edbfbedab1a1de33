/* Stand-in for a Glide lambda group of factories (invented name factory.IndexedFactory). */
package factory;

public class IndexedFactory {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }
}

