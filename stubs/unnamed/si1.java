// Stand-in for a Room Migration under its obfuscated name: a and b are the start and end versions.
package unnamed;

public class si1 {
    public byte a;
    public byte b;
}
