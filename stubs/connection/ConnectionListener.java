/* Stand-in for Play services' internal connection callbacks (invented name connection.ConnectionListener, not served). */
package connection;

public interface ConnectionListener {
}
