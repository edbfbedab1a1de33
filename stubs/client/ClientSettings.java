/* Stand-in for Play services' ClientSettings (invented name client.ClientSettings, not served): e_2's client builders pass it on. */
package client;

public class ClientSettings {
}
