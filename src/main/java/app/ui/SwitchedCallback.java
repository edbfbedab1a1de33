/*
 * Implements many callback interfaces in one class, with kind choosing what apply, c and l do.
 * apply passes bytes through or encodes a report into bytes. c returns a shared executor or a
 * registrar-built component. l turns a finished task into a result: a Crashlytics report upload,
 * fixed values, or a FirebaseMessaging registration reply. The other methods only log or do
 * nothing.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;

import obvovia.brivivan.Commercial400Helper;

public final class SwitchedCallback
        implements UserMessagingPlatform.OnConsentFormLoadFailureListener, r1.f_2, s7.j_2, ta.a_2, e4.d_2,
        q8.e_2, s6.d_2, t7.w_2, s6.a_2 {

    public final int kind;

    public SwitchedCallback(int kind) {
        this.kind               = kind;
    }

    public SwitchedCallback(int kind, Object config) {
        this.kind               = kind;
    }

    @Override
    public Object apply(Object list) {
        switch (kind) {
            case 4:
                // Kind 4 expects the input to already be a byte array and returns it unchanged;
                // any other type throws ClassCastException.
                return (byte[]) list;
            default:
                ab.b_2 report = (ab.b_2) list;
                la.f_2 encoder = za.l_2.a;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    // An IOException from the encoder is dropped, and whatever was written before
                    // it is still returned.
                    encoder.g(report, outputStream);
                } catch (IOException ignored) {
                }
                return outputStream.toByteArray();
        }
    }

    @Override
    public void d(ta.b_2 value) {

    }

    @Override
    public void e(s7.g_2 consent, int availability) {

    }

    @Override
    public boolean h(Object newValue) {
        Commercial400Helper.logModeChanged(String.valueOf(newValue));
        // Returns true for every value, null included, because String.valueOf turns null into the
        // text null before it is logged.
        return true;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        Log.d("AdStrategy", "UMP: precarga del formulario fallo: " + formError.getMessage());
    }

    @Override
    public Object c(z4.n_2 task) {
        switch (kind) {
            case 5:
                // Kinds 5 to 8 return shared executors and ignore the task. Kinds 11 to 13, and
                // every other kind, including 9 and 10, pass the task to a registrar factory.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 8:
                return UiExecutor.INSTANCE;
            case 11:
                return FirebaseInstallationsRegistrar.a(task);
            case 12:
                return TransportRegistrar.c(task);
            case 13:
                return TransportRegistrar.b(task);
            default:
                return TransportRegistrar.a(task);
        }
    }

    @Override
    public Object l(s6.n_2 task) {
        try {
            switch (kind) {
                case 15:
                    // When task.k() is true, the report is logged as enqueued and its file is
                    // deleted. The method returns true even if the delete fails; that case only
                    // adds a log line.
                    if (task.k()) {
                        w8.a_2 report = (w8.a_2) task.i();
                        t8.d_2 logger = t8.d_2.a;
                        StringBuilder sb = new StringBuilder();
                        sb.append("Crashlytics report successfully enqueued to DataTransport: ");
                        sb.append(report.b);
                        logger.b(sb.toString());
                        File file = report.c;
                        if (file.delete()) {
                            sb = new StringBuilder();
                            sb.append("Deleted report file: ");
                            logger.b(sb.toString() + file.getPath());
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("Crashlytics could not delete report file: ");
                            logger.f(sb2.toString() + file.getPath(), null);
                        }
                        return true;
                    }
                    // Otherwise the error from task.h() is logged and false is returned, and the
                    // report file is left in place.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
                    return false;
                case 16:
                    return 403;
                case 17:
                    return -1;
                default:
                    Object result;
                    // The task's fields are read under its lock. A set task.d throws
                    // CancellationException, an IOException in task.f is rethrown as is, any other
                    // failure is wrapped in RuntimeExecutionException, and only when none of these
                    // apply is task.e taken.
                    synchronized (task.a) {
                        w5.q_2.j("Task is not yet complete", task.c);
                        if (task.d) {
                            CancellationException cancellationException = new CancellationException("Task is already canceled.");
                            throw cancellationException;
                        } else if (IOException.class.isInstance(task.f)) {
                            Throwable ioError = (Throwable) IOException.class.cast(task.f);
                            throw ioError;
                        } else if (task.f != null) {
                            RuntimeExecutionException runtimeExecutionException = new RuntimeExecutionException(task.f);
                            throw runtimeExecutionException;
                        } else {
                            result = task.e;
                        }
                    }
                    Bundle bundle = (Bundle) result;
                    if (bundle == null) {
                        IOException serviceUnavailable = new IOException("SERVICE_NOT_AVAILABLE");
                        throw serviceUnavailable;
                    }
                    // Keys are tried in order: registration_id, then unregistered, then error. For
                    // example, a bundle holding only error=RST throws INSTANCE_ID_RESET, and one
                    // holding only unregistered returns that value.
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        String string2 = bundle.getString("unregistered");
                        if (string2 == null) {
                            string2 = bundle.getString("error");
                            if ("RST".equals(string2)) {
                                IOException resetError = new IOException("INSTANCE_ID_RESET");
                                throw resetError;
                            } else if (string2 != null) {
                                IOException registrationError = new IOException(string2);
                                throw registrationError;
                            } else {
                                String bundleText = String.valueOf(bundle);
                                // The capacity adds 21, the length of the prefix with its trailing
                                // space, so the builder holds the whole message without growing.
                                StringBuilder sb3 = new StringBuilder(bundleText.length() + 21);
                                sb3.append("Unexpected response: ");
                                sb3.append(bundleText);
                                // The new Throwable only puts the call stack into the log line;
                                // the method still throws SERVICE_NOT_AVAILABLE.
                                Log.w("FirebaseMessaging", sb3.toString(), new Throwable());
                                IOException unexpectedResponse = new IOException("SERVICE_NOT_AVAILABLE");
                                throw unexpectedResponse;
                            }
                        }
                        return string2;
                    }
                    return string;
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked IOException included, leaves through rethrowUnchecked
            // unwrapped, so callers see the original exception. The throw keyword is there only
            // because the helper never returns normally.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void q(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown whatever its type.
        throw (T) thrown;
    }
}
