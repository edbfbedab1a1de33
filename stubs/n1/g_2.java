/* Stand-in for a Navigation NavArgument internal (obfuscated n1.g_2): its nullable and default-value flags. */
package n1;

public class g_2 {
    public Boolean b;
    public boolean c;
}

