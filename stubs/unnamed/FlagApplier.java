// Stand-in for a library callback that applies one flag to a target.
package unnamed;

public interface FlagApplier {
    void applyFlag(Object target);
}
