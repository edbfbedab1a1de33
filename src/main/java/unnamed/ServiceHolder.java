/*
 * Holds a required delegate; getClass() rejects null with NullPointerException.
 */
package unnamed;

public final class ServiceHolder {
  public final ServiceDelegate delegate;

  public ServiceHolder(ServiceDelegate delegate) {
    delegate.getClass();
    this.delegate = delegate;
  }
}
