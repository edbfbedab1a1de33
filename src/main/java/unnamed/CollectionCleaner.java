/*
 * When connectivity returns, restarts unfinished requests. Holding the owner's lock, it walks a
 * copy of the tracked requests and clears each one that is neither complete nor already cleared.
 * It then begins that request again, or queues it in the pending set while paused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class CollectionCleaner implements ConnectivityCallback {
    public final RequestOwner lock;
    public final RequestState state;

    public CollectionCleaner(RequestOwner requestOwner, RequestState requestState) {
        this.lock = requestOwner;
        this.state = requestState;
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        // Losing connectivity does nothing.
        if (isConnected) {
            synchronized (this.lock) {
                RequestState requestState = this.state;
                // Iterating a copy keeps the loop unaffected if the live set changes during clear
                // or begin.
                ArrayList list = ConsentValues.snapshot((Set) requestState.requests);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    TrackedRequest request = (TrackedRequest) list.get(i);
                    if (!request.isComplete() && !request.isCleared()) {
                        request.clear();
                        if (!requestState.paused) {
                            request.begin();
                        } else {
                            ((HashSet) requestState.pendingRequests).add(request);
                        }
                    }
                }
            }
        }
    }
}
