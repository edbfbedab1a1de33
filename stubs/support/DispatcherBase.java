/* Stands in for kotlinx.coroutines' dispatcher base class (not served) under the invented name
 * support.DispatcherBase; FallbackDispatcher calls none of its members. */
package support;

public class DispatcherBase {
}
