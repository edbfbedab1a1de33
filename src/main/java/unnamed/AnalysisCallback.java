/*
 * Callback that receives a finished NumberAnalysis to draw it.
 */
package unnamed;

public interface AnalysisCallback {
    void renderAnalysis(NumberAnalysis result);
}
