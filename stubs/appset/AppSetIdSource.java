/* Stand-in for Play services' app set ID source (library internal, invented name): client = the app set client. */
package appset;

public class AppSetIdSource {
    public Object client;
}
