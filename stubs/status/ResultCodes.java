/* Stand-in for the GMS certificate-check status code mapping (invented name status.ResultCodes). */
package status;

public final class ResultCodes {
    public static int fromValue(int value) {
        return value;
    }
}

