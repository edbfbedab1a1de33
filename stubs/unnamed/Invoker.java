// Stand-in for the kotlin-reflect compute function the cache calls on a miss (not served).
package unnamed;

import java.util.ArrayList;

public interface Invoker {
    Object invoke(ClassKey classKey, ArrayList types);
}
