/*
 * Packs one of several deferred actions into a Runnable: type picks the branch in run, and owner,
 * payload and argument are cast to whatever that branch needs, so a task only works when its three
 * objects match its type. The branches replay lifecycle steps, drive an app bar fling, forward
 * signal work, deliver a network response, and send end-session, start-session or prewarm calls to
 * a bound service. Types 0 to 7 each have their own branch, and every other value runs the prewarm
 * branch.
 */
package app.zenvitra;

import android.app.Activity;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.og;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;

import java.util.ArrayList;

import a3.Response;

import bf.LifecycleHost;

import app.handler.SignalRequest;

import app.brivivan.ui.SignalCallback;

import libversion.PendingResult;

import v6.ScrollerBehavior;

import app.handler.MultiHandler;
import x2.SignalDispatcher;

import x7.HpoaService;
import x7.HpoaServiceProxy;
import x7.HsdpService;
import x7.HsdpServiceProxy;
import x7.SessionCallback;

import y2.ErrorListener;
import y2.Request;

import app.torrifen.HpoaCallback;
import app.torrifen.HpoaClient;
import app.torrifen.HpoaClientImpl;
import app.torrifen.HsdpDeepLinkSession;
import app.torrifen.HsdpPrewarmRequest;
import app.torrifen.HsdpSession;
import app.torrifen.PrewarmCallback;

public final class RunnableTask
        implements Runnable
{
    public final int type;

    public final Object owner;

    public final Object payload;

    public final Object argument;

    public RunnableTask(int type,
                        Object owner, Object payload, Object argument,
                        boolean flag)
    {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Takes argument before owner and payload, unlike the other constructor, so callers must order
     * the parameters to match.
     */
    public RunnableTask(int type,
                        Object argument,
                        Object owner,
                        Object payload)
    {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
            {
                // replay the lifecycle steps the host has already reached
                StateCallback callback = (StateCallback) owner;
                LifecycleHost host = (LifecycleHost) argument;
                // Each step runs only once the host state has reached it: for state 3 the callback
                // gets onCreate, onStart and onResume but not onStop, and for state 0 it gets
                // nothing.
                if (host.state > 0)
                {
                    // The callback's own bundle is looked up under the payload key, and onCreate
                    // receives null when the host has no saved state.
                    Bundle savedState = (Bundle) host.savedState;
                    callback.onCreate(savedState != null ? savedState.getBundle((String) payload) : null);
                }
                if (host.state >= 2)
                {
                    callback.onStart();
                }
                if (host.state >= 3)
                {
                    callback.onResume();
                }
                if (host.state >= 4)
                {
                    callback.onStop();
                }
                break;
            }

            case 1:
            {
                // keep flinging the header until the scroller is done, then settle the app bar
                CoordinatorLayout layout = (CoordinatorLayout) owner;
                ScrollerBehavior behavior = (ScrollerBehavior) argument;
                View view = (View) payload;
                // A null view or scroller ends the fling without posting again.
                if (view != null)
                {
                    OverScroller scroller = behavior.scroller;
                    if (scroller != null)
                    {
                        if (scroller.computeScrollOffset())
                        {
                            behavior.setHeaderOffset(layout, view, behavior.scroller.getCurrY());
                            // Posting this same task again runs the branch on the next animation
                            // frame, so the header keeps following getCurrY until
                            // computeScrollOffset returns false.
                            view.postOnAnimation(this);
                        }
                        else
                        {
                            // These casts hold only when the behavior and view are an app bar
                            // behavior and its AppBarLayout; any other pairing throws
                            // ClassCastException once the scroll ends.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.G(layout, appBarLayout);
                            if (appBarLayout.k)
                            {
                                appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.D(layout)));
                            }
                        }
                    }
                }
                break;
            }

            // Types 2 and 3 only forward their objects to static SignalDispatcher methods, with
            // owner as the dispatcher.
            case 2:
                SignalDispatcher.dispatchRequest((SignalDispatcher) owner,
                        (MultiHandler) payload,
                        (SignalRequest) argument);
                break;

            case 3:
                SignalDispatcher.dispatchSignal((SignalDispatcher) owner,
                        (com.google.android.gms.ads.nonagon.signalgeneration.m_2) payload,
                        (SignalCallback) argument);
                break;

            case 4:
            {
                Response response = (Response) payload;
                Request request = (Request) owner;
                // A request cancelled before delivery is finished with a marker, and the follow-up
                // runnable in argument is not run.
                if (request.canceled)
                {
                    request.finish("canceled-at-delivery");
                }
                else
                {
                    VolleyError error = (VolleyError) response.error;
                    // A null error means success; otherwise the error goes to the error listener
                    // when one is set and is dropped when there is none.
                    if (error == null)
                    {
                        request.deliverResponse(response.result);
                    }
                    else
                    {
                        ErrorListener listener = request.errorListener;
                        if (listener != null)
                        {
                            listener.onErrorResponse(error);
                        }
                    }
                    // An intermediate response only adds a marker and leaves the request open for
                    // a later delivery, while any other response finishes it with "done".
                    if (response.intermediate)
                    {
                        request.addMarker("intermediate-response");
                    }
                    else
                    {
                        request.finish("done");
                    }
                    // The optional follow-up runs after delivery on both the success and the error
                    // path.
                    Runnable runnable = (Runnable) argument;
                    if (runnable != null)
                    {
                        runnable.run();
                    }
                }
                break;
            }

            case 5:
            {
                HsdpSession session = (HsdpSession) owner;
                Bundle bundle = (Bundle) payload;
                SessionCallback callback = (SessionCallback) argument;
                try
                {
                    // With no bound service the call is skipped and nothing is logged.
                    HsdpService service = (HsdpService) session.serviceHolder.service;
                    if (service != null)
                    {
                        og proxy = (HsdpServiceProxy) service;
                        Parcel parcel = proxy.n0();
                        // touches the parcel helper class
                        int ignored = com.google.android.gms.internal.playcore_hsdp.a_2.a;
                        // The leading 1 marks the Bundle as present before its contents, as AIDL
                        // does for a non-null Parcelable argument.
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                        // The callback goes over as a binder so the other process can call back
                        // into it.
                        parcel.writeStrongBinder((IBinder) callback);
                        // transaction 4 ends the session
                        proxy.v0(parcel, 4);
                    }
                }
                catch (DeadObjectException e)
                {
                    // DeadObjectException is a subclass of RemoteException, so its catch has to
                    // come first; a dead service gets its own log message, and neither exception
                    // is rethrown.
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                }
                catch (RemoteException e)
                {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e);
                }
                break;
            }

            case 6:
            {
                // The client comes from the deep-link manager's session provider and must be an
                // HpoaClientImpl, as the cast below requires.
                HpoaClient client = (HpoaClient) ((HsdpDeepLinkSession) owner)
                        .deepLinkManager
                        .sessionProvider
                        .get();
                String url = (String) payload;
                Activity activity = (Activity) argument;

                // The width and height passed to showUi come from two helpers applied to the
                // argument activity, while the package name and window token come from the
                // client's own activity.
                int width = com.bumptech.glide.e_2.w(activity);
                int height = com.bumptech.glide.e_2.v(activity);

                HpoaClientImpl clientImpl = (HpoaClientImpl) client;
                Activity hostActivity = clientImpl.activity;
                String packageName = hostActivity.getPackageName();
                IBinder windowToken = hostActivity.getWindow().getDecorView().getWindowToken();
                // A decor view that is not attached to a window has no token, so the UI is not
                // shown and only an error is logged.
                if (windowToken == null)
                {
                    Log.e("HpoaClientImpl", "Window token is null, cannot show HPOA UI.");
                }
                else
                {
                    clientImpl.showUi(url,
                            packageName,
                            windowToken,
                            width,
                            height);
                }
                break;
            }

            case 7:
            {
                Bundle bundle = (Bundle) payload;
                HpoaClientImpl client = (HpoaClientImpl) owner;
                HpoaCallback callback = (HpoaCallback) argument;
                try
                {
                    // As in the end-session branch, a missing service skips the call; here a
                    // DeadObjectException falls to the RemoteException handler and is logged with
                    // the start-session message.
                    HpoaService service = (HpoaService) client.serviceHolder.service;
                    if (service != null)
                    {
                        og proxy = (HpoaServiceProxy) service;
                        Parcel parcel = proxy.n0();
                        // touches the parcel helper class
                        int ignored = com.google.android.gms.internal.playcore_hsdp.a_2.a;
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                        parcel.writeStrongBinder(callback);
                        // transaction 1 starts the session
                        proxy.v0(parcel, 1);
                    }
                }
                catch (RemoteException e)
                {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
                }
                break;
            }

            // Reached for any type outside 0 to 7.
            default:
            {
                HsdpSession session = (HsdpSession) owner;
                ArrayList list = (ArrayList) payload;
                PendingResult result = (PendingResult) argument;
                try
                {
                    HsdpService service = (HsdpService) session.serviceHolder.service;
                    if (service != null)
                    {
                        String packageName = session.context.getPackageName();

                        // convert the requests into the protocol's parcelable form
                        ArrayList requests = new ArrayList<>();
                        // Each HsdpPrewarmRequest becomes a PrewarmRequest that keeps its name and
                        // extras; the middle argument is the string form of a value built from the
                        // name, base and path.
                        int size = list.size();
                        int index = 0;
                        while (index < size)
                        {
                            Object item = list.get(index);
                            index++;
                            HsdpPrewarmRequest request = (HsdpPrewarmRequest) item;
                            String name = request.name;
                            String path = request.path;
                            requests.add(new PrewarmRequest(name,
                                    com.bumptech.glide.f_2.u(name, request.base, path).toString(),
                                    request.extras));
                        }

                        // Wraps the session and the pending result, and is written to the parcel
                        // as a binder after the package name and the request list.
                        PrewarmCallback callback = new PrewarmCallback(session, result);
                        og proxy = (HsdpServiceProxy) service;
                        Parcel parcel = proxy.n0();
                        parcel.writeString(packageName);
                        parcel.writeTypedList(requests);
                        // touches the parcel helper class
                        int ignored = com.google.android.gms.internal.playcore_hsdp.a_2.a;
                        parcel.writeStrongBinder(callback);
                        // This prewarm call uses transaction 1 on the HSDP proxy, the same number
                        // that the start-session branch uses on the HPOA proxy.
                        proxy.v0(parcel, 1);
                    }
                }
                catch (DeadObjectException e)
                {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                }
                catch (RemoteException e)
                {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e);
                }
                break;
            }
        }
    }
}
