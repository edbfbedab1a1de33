/*
 * WorkManager job that reads a phone number from its input data and starts AlertService with it
 * through ServiceUtils.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import utils.ServiceUtils;

public class RequestQuickFeedbackBackgroundWorker extends Worker {

    public final Context context;

    public RequestQuickFeedbackBackgroundWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    // Hands the number from the work input to AlertService.
    @Override
    public final Result doWork() {
        // getString returns null when the input lacks this key, and that null is forwarded as is.
        final String phoneNumber = getInputData().getString("phoneNumber");
        final Intent intent = new Intent(context, AlertService.class);
        // The input key phoneNumber becomes the extra incomingNumber.
        intent.putExtra("incomingNumber", phoneNumber);
        ServiceUtils.startService(context, intent);

        return Result.a();
    }
}
