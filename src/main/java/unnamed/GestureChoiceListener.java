/*
 * Dialog click handler that turns the choice held in an AtomicInteger, shared with whoever built
 * the listener, into a gesture setting on the owning dialog's settings, then closes that dialog.
 * The clicked button index is ignored; only the shared value decides what is saved.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzedl;

import java.util.concurrent.atomic.AtomicInteger;

public final class GestureChoiceListener implements DialogInterface.OnClickListener {

  public final GestureDialog owner;

  public final AtomicInteger selectedChoice;

  public final int noneOption;

  public final int shakeOption;

  public final int flickOption;

  /**
   * The three option values are the ones the shared choice is compared against; they must differ
   * from each other for each branch to be reachable.
   */
  public GestureChoiceListener(
      GestureDialog owner, AtomicInteger selectedChoice, int none, int shake, int flick) {
    this.owner = owner;
    this.selectedChoice = selectedChoice;
    this.noneOption = none;
    this.shakeOption = shake;
    this.flickOption = flick;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    GestureDialog gestureFragment = owner;
    GestureSettings prefs = gestureFragment.settings;
    AtomicInteger choice = selectedChoice;
    // The none option saves nothing. A value that matches none of the three options saves NONE.
    // For example, with none=0, shake=1 and flick=2, a choice of 5 ends in setGesture(NONE, true).
    if (choice.get() != noneOption) {
      if (choice.get() == shakeOption) {
        prefs.setGesture(zzedl.SHAKE, true);
      } else if (choice.get() == flickOption) {
        prefs.setGesture(zzedl.FLICK, true);
      } else {
        prefs.setGesture(zzedl.NONE, true);
      }
    }
    // Runs on every click, including when nothing was saved.
    gestureFragment.close();
  }
}
