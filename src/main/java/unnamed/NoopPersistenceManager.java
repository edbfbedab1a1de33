/*
 * Several small roles share one boolean, inTransaction, and a byte type. runInTransaction uses the
 * boolean as a non-reentrant guard around a Callable, while the other callbacks read it as a plain
 * option. applyFlag forwards it to a FlagTarget, readBody uses it to choose file-sized reads,
 * toString for type 0 prints its negation, and onResponse (the device-registration reply,
 * AnalysisEngine.sendDeviceUpdate) needs it true before it considers a spam-list update. Reads and writes of the flag are unsynchronized.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import com.android.volley.Response;

import org.json.JSONObject;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

/**
 * A persistence manager that skips most sanity checks.
 *
 * <p>{@link #runInTransaction(Callable)} will prevent nesting of transactions and "throw" in the
 * same fashion as other implementations.
 */
public final class NoopPersistenceManager
    implements FlagApplier, DatabaseFactory, PersistenceManager, BodyReader, Response.Listener {

  /**
   * Shared instance whose flag starts true, so the callbacks that read the flag take their enabled
   * paths.
   */
  public static final NoopPersistenceManager transactionalInstance =
      new NoopPersistenceManager((byte)0, true);

  /**
   * Shared instance whose flag starts false.
   */
  public static final NoopPersistenceManager nonTransactionalInstance =
      new NoopPersistenceManager((byte)0, false);

  public final byte type;
  /**
   * Set and cleared by runInTransaction; everywhere else it is only read.
   */
  public boolean inTransaction;

  public NoopPersistenceManager() {
    this.type = 1;
    inTransaction = false;
  }

  /**
   * Leaves the flag at its default of false.
   */
  public NoopPersistenceManager(byte type) {
    this.type = type;
  }

  public NoopPersistenceManager(byte type, boolean runOnTransaction) {
    this.type = type;
    inTransaction = runOnTransaction;
  }

  /**
   * A nested call fails the check before the flag changes. Any Throwable from the callable,
   * including a RuntimeException, is logged and rethrown wrapped in a new RuntimeException.
   * finally clears the flag on every exit, so a failed callable does not block later calls.
   */
  public final Object runInTransaction(Callable callable) {

    Preconditions2.checkState("runInTransaction called when an existing transaction is already in progress.", !inTransaction);

    inTransaction = true;
    try {
      return callable.call();
    } catch (Throwable e) {
      Log.e("NoopPersistenceManager", "Caught Throwable.", e);

      throw new RuntimeException(e);
    } finally {
      inTransaction = false;
    }
  }

  /**
   * Precondition for code that must run inside runInTransaction.
   */
  public final void assertInTransaction() {
    Preconditions2.checkState("Transaction expected to already be in progress.", inTransaction);
  }


  @Override
  public final void applyFlag(Object flagSetter) {
    byte bb = type;
    FlagTarget target = (FlagTarget) flagSetter;
    // Type 3 sets the flag through setEnabled; every other type uses setActive.
    switch (bb) {
      case 3:
        target.setEnabled(inTransaction);
        break;
      default:
        target.setActive(inTransaction);
        break;
    }
  }

  @Override
  public final Object readBody(ResponseSource response) throws IOException {
    InputStream stream = AdCallbackBase.openStream(response);
    ParsedBody body;
    try {
      boolean sizedRead = this.inTransaction;
      int bufferSize = 4096;
      if (sizedRead) {
        // Size the buffer after the backing file where it is known
        if (stream instanceof FileBackedStream) {
          long length = ((FileBackedStream) stream).getFile().length();
          if (length == 0L) {
            bufferSize = 512;
          } else if (length < 4096L) {
            bufferSize = (int) length;
          }
        }
        body = ParsedBody.create(StreamUtil.readBytes(bufferSize, stream), true);
      } else {
        body = ParsedBody.create(StreamUtil.readBytes(4096, stream), false);
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseUtil.closeFinally(stream, e);
      }
    }
    // Success path: the stream is closed with no pending failure before the body is returned.
    CloseUtil.closeFinally(stream, null);
    return body;
  }

  @Override
  public final String toString() {
    switch (type) {
      case 0: {
        boolean expected = !inTransaction;
        int length = String.valueOf(expected).length();
        // The capacity is exact: the fixed text is 33 characters, plus 4 for "true" or 5 for
        // "false". With the flag false, the result is "IncorrectFragmentation{expected=true}".
        return new StringBuilder(length + 33).append("IncorrectFragmentation{expected=").append(expected)
            .append("}").toString();
      }
      default:
        return super.toString();
    }
  }

  @Override
  public final void onResponse(Object NOOPManager) {

    Log.v("webservice", "Response: " + ((JSONObject) NOOPManager).toString());
    if (this.inTransaction && AnalysisEngine.fragment != null) {
      MainActivity mainActivity = (MainActivity) AnalysisEngine.activity;

      if (SettingsUtil.canUpdate(mainActivity)
          && (MainActivity.prefs.getBoolean("Activate_COOP", true)
              || MainActivity.prefs.getBoolean("ShowSPAMAlert", false))
          && MainActivity.spamNumber == null) {

        // After the first run, update at most once a day
        if (!MainActivity.prefs.getBoolean("isfirstrun2", true)) {
          // A missing timestamp defaults to seven days ago (604800000 ms), so the first check
          // after the first run is already overdue.
          long lastUpdateTime = MainActivity.prefs.getLong("lastUpdate", System.currentTimeMillis() - 604800000L);

          // 1 Day is 86400000 ms
          lastUpdateTime += 86400000L;

          // Example: last update at 10:00 yesterday gives a limit of 10:00 today; until then the
          // method returns with neither dialog nor update.
          if (System.currentTimeMillis() <= lastUpdateTime) {
            return;
          }
        }

        // While inProgressFlag is set, neither the dialog nor the update runs.
        if (!MainActivity.prefs.getBoolean("inProgressFlag", false)) {

          // These conditions only suppress the dialog; the list update below still runs.
          if (!BillingManager.isPurchaseFlowActive() && !mainActivity.pendingTrialOnboarding && BaseFragment.currentTab != 3) {
            SharedPreferences prefs = MainActivity.prefs;
            long now = System.currentTimeMillis();
            long onboardingCompletedTime;
            long elapsed;

            // No dialog within 30 seconds after onboarding was completed
            if ((prefs == null
                    || (onboardingCompletedTime = prefs.getLong("onboarding_terminado_ms", 0L)) <= 0L
                    || (elapsed = now - onboardingCompletedTime) < 0L
                    || elapsed >= 30000L)
                && (!MainActivity.prefs.getBoolean("community_disclosure_shown", false)
                    || MainActivity.prefs.getBoolean("show_spam_update_message", true))
                && !mainActivity.isFinishing()
                && !mainActivity.isDestroyed()) {

              // A negative elapsed time counts as outside the 30-second window. Any exception
              // while building or showing the dialog is ignored, so the update still runs.
              try {
                CtaDialog popupDialog = new DialogBuilder(mainActivity, R.style.RoundedBorderAlertDialog).create();
                // Inflated with no parent; the dialog becomes the view's container through
                // setView.
                View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_spam_update, null);
                popupDialog.setView(dialogView);

                // Hook up the "Don't show again" checkbox
                CheckBox dontShowAgainCheckBox = dialogView.findViewById(R.id.checkbox_dont_show);

                // Hook up the OK button
                dialogView.findViewById(R.id.btn_spam_update_ok).setOnClickListener(new DialogClickListener(dontShowAgainCheckBox, popupDialog, (byte) 8));
                popupDialog.show();
              } catch (Exception ignored) {
              }
            }
          }

          // Runs whenever inProgressFlag is false and the earlier gates passed, whether or not the
          // dialog was shown.
          AnalysisEngine.getCoopNumbers(Boolean.TRUE, Boolean.TRUE, MainActivity.appContext);
        }
      }
    }
  }
}
