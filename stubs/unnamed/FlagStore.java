// Stand-in for the Mobile Ads flag store: every flag reads its off value (false / 0).
package unnamed;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public Object read(String flag) {
            return flag.endsWith("retries") ? (Object) Integer.valueOf(0) : Boolean.FALSE;
        }
    }
}
