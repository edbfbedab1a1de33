/* Stand-in for a Crashlytics report with its file (obfuscated, not served): b = session id, c = file. */
package w8;

import java.io.File;

public class a_2 {
    public String b;
    public File c;
}
