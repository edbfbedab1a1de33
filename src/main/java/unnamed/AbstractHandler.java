/*
 * Joins OpenHelper and TaskCallback into one abstract base with no added members.
 */
package unnamed;

public abstract class AbstractHandler implements OpenHelper, TaskCallback {
}
