/* Stand-in for WorkManager 2.10's task executor (obfuscated v2.b_2): b = its coroutine dispatcher. */
package v2;

public class b_2 {
    public Object b;
}
