/*
 * Checks m5 entries for the SignalValidator interface and logs a distinct code through the c6
 * logger for each way an entry fails. A null entry or one equal to m5.F() is rejected first.
 * matchesSignature packs two header ints into six little-endian bytes and compares them with
 * RpcCall.expectedHeaderBytes(). isValid stops at that check, while isStale also compares a value
 * from the entry with the current time against maxAgeMillis.
 */
package unnamed;

import com.google.android.gms.internal.ads.c6;
import com.google.android.gms.internal.ads.m5;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class SignatureValidator implements SignalValidator {
    public final c6 eventLogger;
    public final long maxAgeMillis;

    public SignatureValidator(c6 eventLogger, long maxAgeMillis) {
        this.eventLogger = eventLogger;
        this.maxAgeMillis = maxAgeMillis;
    }

    public static boolean matchesSignature(m5 entry) {
        int headerValue = entry.A().z().z();
        int identifier = entry.A().z().A();
        byte[] expected = RpcCall.expectedHeaderBytes();
        // Six bytes hold a 2-byte short followed by a 4-byte int; the cast keeps only the low 16
        // bits of headerValue, so 0x12345 is written as bytes 0x45, 0x23.
        ByteBuffer order = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer putInt = order.putShort((short) headerValue).putInt(identifier);
        byte[] array = putInt.array();
        return Arrays.equals(array, expected);
    }

    @Override
    public final boolean isStale(m5 entry) {
        c6 logger = this.eventLogger;
        if (entry != null && !entry.equals(m5.F())) {
            long maxAge = this.maxAgeMillis;
            if (!matchesSignature(entry)) {
                logger.b(20205);
                return true;
            }
            // An entry counts as stale when its value minus now is at most maxAge: with the value
            // at now+1000 and maxAge 5000, 1000 <= 5000 gives stale, while now+9000 gives fresh.
            boolean stale = entry.A().B() - System.currentTimeMillis() <= maxAge;
            if (stale) {
                logger.b(20203);
            }
            return stale;
        }
        logger.b(20202);
        return true;
    }

    @Override
    public final boolean isValid(m5 entry) {
        c6 logger = this.eventLogger;
        if (entry != null && !entry.equals(m5.F())) {
            if (!matchesSignature(entry)) {
                logger.b(20206);
                return false;
            }
            return true;
        }
        logger.b(20204);
        return false;
    }
}
