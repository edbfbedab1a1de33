/* Stand-in for Play services' Task (not served) under the name the app's other-version code uses:
 * the same task as s6.n_2. */
package tasks;

public class Task extends s6.n_2 {
}
