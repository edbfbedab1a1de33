/* Stand-in for a seven-value tuple (library internal, invented name tuples.Tuple7). */
package tuples;

public class Tuple7 {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
