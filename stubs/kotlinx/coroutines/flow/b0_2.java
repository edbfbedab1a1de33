/* Stand-in for kotlinx.coroutines' StateFlowImpl (obfuscated; kotlinx-coroutines is not served): the MutableStateFlow of o. */
package kotlinx.coroutines.flow;

public class b0_2 extends o {
    public b0_2(Object initial) {
        super(initial);
    }
}
