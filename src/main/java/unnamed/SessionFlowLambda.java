/*
 * Suspend callback used in coroutine flows, with its behaviour chosen by the kind byte. Kind 0
 * triggers a data store call unless the store's state is closed. Any other kind stores new session
 * data in a sessions repository and then notifies it. Each branch returns COROUTINE_SUSPENDED when
 * the inner call suspends, and SuspendResult.INSTANCE otherwise.
 */
package unnamed;

import com.google.firebase.sessions.SharedSessionRepositoryImpl$NotificationType;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SessionFlowLambda implements SuspendCallback {
    public final byte kind;
    public final Object owner;

    public SessionFlowLambda(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, CoroutineContinuation continuation) {
        byte kind = this.kind;
        Object defaultResult = SuspendResult.INSTANCE;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    SuspendResult suspendResult = (SuspendResult) value;
                    androidx.datastore.core.f store = (androidx.datastore.core.f) owner;
                    // When the store's state is a ClosedState, nothing is called and the default
                    // result is returned at once.
                    if (!(store.h.d() instanceof ClosedState)) {
                        Object stored = store.g(true, continuation);
                        // Only the suspension marker is passed up; any other result from g is
                        // dropped in favour of the default.
                        if (stored == singletons) {
                            defaultResult = stored;
                        }
                    }
                    return defaultResult;
                }
            default:
                {
                    SessionDataHolder sessionData = (SessionDataHolder) value;
                    com.google.firebase.sessions.d repository = (com.google.firebase.sessions.d) owner;
                    // These getClass calls act as null checks: a null owner or a null value throws
                    // NullPointerException here.
                    repository.getClass();
                    sessionData.getClass();
                    repository.h = sessionData;
                    // The j flag makes b() run once, on the first session data received while the
                    // flag is set, and then clears it.
                    if (repository.j) {
                        repository.j = false;
                        repository.b();
                    }
                    // Sends a GENERAL notification for the new session id; the result is returned
                    // only if it is the suspension marker.
                    Object stored = repository.e(sessionData.session.id, SharedSessionRepositoryImpl$NotificationType.GENERAL, continuation);
                    return stored == singletons ? stored : defaultResult;
                }
        }
    }
}
