// Stand-in for Flogger's empty log-site metadata.
package unnamed;

public final class LogMetadataHolder {
}
