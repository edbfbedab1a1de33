// Stand-in for the Firebase JSON encoder's built-in Date encoder (RFC 3339 in UTC).
package unnamed;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateAdapterFactory implements ValueWriter {
    @Override
    public void encode(Object value, ValueWriteContext context) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        context.addString(format.format((Date) value));
    }
}
