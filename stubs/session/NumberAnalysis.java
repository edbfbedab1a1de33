/* Stand-in for the gRPC PickSubchannelArgs (invented name session.NumberAnalysis): its call options. */
package session;

public class NumberAnalysis {
    public Options options = new Options();

    public static class Options {
        public Boolean enabled;
    }
}

