/* Stand-in for the Mobile Ads AdRequest (obfuscated s4.f_2, not served): a = the request it
 * carries to the ad manager. Ads never fill. */
package s4;

public class f_2 {
    public Object a;
}
