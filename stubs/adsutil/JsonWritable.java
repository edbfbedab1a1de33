/* Stand-in for a Mobile Ads JSON writer callback (library internal, invented name). */
package adsutil;

import android.util.JsonWriter;
import java.io.IOException;

public interface JsonWritable {
    void writeParams(JsonWriter writer) throws IOException;
}
