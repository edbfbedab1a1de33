/* Stand-in for a library factory interface (obfuscated, not served): createList makes a new list. */
package factory;

public interface ObjectFactory {
    Object createList();
}
