/* Stand-in for OkHttp's Response (obfuscated h0_2, OkHttp is not served): g = body, s() =
 * newBuilder(); the builder's g = body and a() = build(). */
package okhttp3;

public final class h0_2 {
    public Object g;

    public Builder s() {
        Builder builder = new Builder();
        builder.g = g;
        return builder;
    }

    public static final class Builder {
        public Object g;

        public h0_2 a() {
            h0_2 response = new h0_2();
            response.g = g;
            return response;
        }
    }
}
