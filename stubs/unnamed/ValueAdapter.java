// Stand-in for a Firebase encoders ObjectEncoder registered for one class.
package unnamed;

public interface ValueAdapter extends ObjectWriter {
}
