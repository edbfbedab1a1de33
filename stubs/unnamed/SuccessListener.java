// Stand-in for a library success callback (e.g. a Tasks OnSuccessListener without a result).
package unnamed;

public interface SuccessListener {
    void onSuccess();
}
