// Stand-in for the gRPC/OkHttp TLS logger (java.util.logging) UiHelper's SSL-session branch uses.
package unnamed;

import java.util.logging.Logger;

public final class TlsLog {
    public static final Logger logger = Logger.getLogger("io.grpc.okhttp.OkHttpProtocolNegotiator");
}
