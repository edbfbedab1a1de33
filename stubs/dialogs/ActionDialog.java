/*
 * Stands in for a library dialog whose button ads.overlay.ClickHandler(ActionDialog) forwards
 * (mode 6). Nothing in the app builds one.
 */
package dialogs;

public class ActionDialog {
    public void onButtonClick() {
    }
}
