/*
 * androidx.work OneTimeWorkRequest.Builder under the app's invented name: wraps a real builder
 * (the library's builder classes cannot be extended here) and forwards the calls the code makes.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;

import java.util.concurrent.TimeUnit;

public class WorkRequestBuilder {
    public final OneTimeWorkRequest.Builder builder;

    public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this.builder = new OneTimeWorkRequest.Builder(workerClass);
    }

    public WorkRequestBuilder setInitialDelay(long duration, TimeUnit unit) {
        builder.setInitialDelay(duration, unit);
        return this;
    }

    public WorkRequestBuilder addTag(String tag) {
        builder.addTag(tag);
        return this;
    }

    public WorkRequestBuilder setInputData(Data data) {
        builder.setInputData(data);
        return this;
    }

    public WorkRequestBuilder setConstraints(Constraints constraints) {
        builder.setConstraints(constraints);
        return this;
    }

    public WorkRequestBuilder setExpedited(OutOfQuotaPolicy policy) {
        builder.setExpedited(policy);
        return this;
    }

    public OneTimeWorkRequest build() {
        return builder.build();
    }
}
