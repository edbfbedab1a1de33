package app.ui;

import callbacks.CompletionCallback;

/**
 * Completion callback with an empty body, for callers that must pass one.
 */
public final class NoOpCallback implements CompletionCallback {
    @Override
    public final void onComplete() {
    }
}
