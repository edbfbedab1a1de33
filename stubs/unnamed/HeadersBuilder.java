// Stand-in for OkHttp's Headers.Builder: names and values in one list.
package unnamed;

import java.util.ArrayList;

public final class HeadersBuilder {
    public final ArrayList namesAndValues = new ArrayList();
}
