/* Stands in for an internal class of AndroidX fragment (the special-effects controller) that androidx.room.y_2's kind-9 constructor names. */
package effects;

public class EffectsCoordinator {
}
