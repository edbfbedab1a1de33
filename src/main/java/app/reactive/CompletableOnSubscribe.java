/*
 * Single-method callback that is handed a CompletableEmitter.
 */
package app.reactive;

public interface CompletableOnSubscribe {
    void subscribe(CompletableEmitter emitter);
}
