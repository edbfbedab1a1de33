/* Stand-in for app.zenvitra.RunnableTask (a merged Runnable kept out of the build) in the one form
 * HsdpDeepLinkSession builds (type 6, reopening a pending URL in Play's HPOA UI, which is not served
 * here): running it shows nothing. */
package app.zenvitra;

public final class RunnableTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object payload;
    public final Object argument;

    public RunnableTask(int type, Object owner, Object payload, Object argument, boolean flag) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public void run() {
    }
}
