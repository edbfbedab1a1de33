package app.ui;

/**
 * NumberAnalysisListener calls this only with a non-null parsed result.
 */
public interface ResultCallback2 {
    void onResult(NumberAnalysis result);
}
