/*
 * Shows two phone-number lists, a block list and an allow list, each filled from a database
 * cursor, and keeps their switches, mode buttons, hint text and dimming in step with the default
 * shared preferences "Activat_blacklist", "Activat_whitelist", "Whitelist_only" and
 * "Activate_COOP". refreshLists is the central path: it runs when the view is inflated, from U and
 * W, after request code 9 and after a contact pick, and each time it requeries both tables and
 * reattaches every listener. The static helpers take the instance as host and build the
 * confirmation, erase and bottom-sheet dialogs. The result handler reads the phone numbers of a
 * picked contact and saves each one through BlockListWriter.
 */
package obvovia.brivivan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.b_2;
import androidx.room.o_2;
import androidx.room.y_2;

import com.google.android.material.button.MaterialButton;

import app.support.DialogNoOpListener;

import app.core.DialogParams;
import app.core.ReportDialog;

import java.util.Arrays;
import java.util.HashSet;

import app.brivivan.ui.SharedHelper;

import app.ui.BlockListWriter;
import app.ui.BlockListAdapter;
import app.ui.PrefToggleListener;
import app.ui.EliminateClickListener;
import app.ui.PreferenceChoiceListener;
import app.ui.DialogConfirmListener2;
import app.ui.ActionClickListener;
import app.ui.RemoveNumberListener;
import app.ui.BlacklistDatabase;
import app.ui.ItemLongClickListener;
import app.ui.ItemClickHandler;
import app.ui.ListBottomSheetFragment;
import app.ui.SpamServer;
import app.ui.CallLogAdapter3;
import app.ui.DialogClickListener;

import app.config.FeatureFlags;

import app.torrifen.Helpers;

public class DisplayList extends b_2 {

	/**
	 * Application context, reassigned on every refreshLists call so the adapters and toasts never
	 * hold a reference to a shorter-lived context.
	 */
	public Context context;
	public View rootView;
	public ListView blacklistView;
	public ListView whitelistView;
	/**
	 * Both adapters are created on the first refresh only; later refreshes swap in a new cursor
	 * with changeCursor, so the ListView keeps the same adapter object.
	 */
	public BlockListAdapter blacklistAdapter;
	public CallLogAdapter3 whitelistAdapter;
	/**
	 * Static, so it is shared by every instance and replaced each time a view is inflated.
	 */
	public static SpamServer manager;
	/**
	 * Assigned in M before rootView, so the rootView guard in refreshLists also ensures this field
	 * is set before it is read.
	 */
	public SharedPreferences preferences;



	/**
	 * Indica si la lista de bloqueos está activa (para habilitar/deshabilitar los botones de añadir).
	 */
	public boolean blacklistActive = true;

	/**
	 * Refrescar las listas.
	 */
	@Override
	public final void U(){
		Y = true;
		// refreshLists returns at once while rootView is null, so a call that comes before
		// inflation does nothing.
		refreshLists();
	}

	/**
	 * Refrescar las listas.
	 */
	@Override
	public final void W(){
		Y = true;
		// Rereads every toggle from preferences, so changes made by the listeners or dialogs since
		// the last refresh show up here.
		refreshLists();
	}


	/**
	 * Unlike U and W, this sets the flag without requerying the lists.
	 */
	@Override
	public final void N(){
		Y = true;
	}

	/**
	 * The order matters: preferences and the static manager are set first, rootView is inflated
	 * next, and only then does refreshLists fill the lists. The instance is also published through
	 * MainActivity.activeDisplayList so that other code can reach it.
	 */
	@Override
	public final View M(LayoutInflater inflater, ViewGroup container) {

		context = m().getApplicationContext();

		manager = SpamServer.getInstance(m(), context);

		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);

		rootView = inflater.inflate(R.layout.main_displaylist, container, false);
		MainActivity.activeDisplayList = this;


		refreshLists();
		h0();

		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The version label is the package versionName with a leading "v".
		String  version = pInfo.versionName;
		TextView versionNameTextView = rootView.findViewById(R.id.AppVersion);
		versionNameTextView.setText("v" + version);

		return rootView;
	}

	/**
	 * The toolbar may have no overflow icon, so the tint is applied only when one exists.
	 */
	@Override
	public final void Y(View view, Bundle savedInstanceState) {
		Toolbar toolbar = v.f0_3.findViewById(R.id.toolbar_main);
		Drawable overflowIcon = toolbar.getOverflowIcon();
		if (overflowIcon != null) {
			overflowIcon.setTint(Color.WHITE);
		}

	}

	/**
	 * Consultar las tablas de bloqueos y autorizaciones y reconstruir los datos
	 * de los adaptadores.
	 */
	public final void refreshLists(){
		// The view may not exist yet, or may already be gone, when U or W fires.
		if (rootView == null) {
			return;
		}
		context = m().getApplicationContext();
		blacklistView = rootView.findViewById(R.id.list1);
		whitelistView = rootView.findViewById(R.id.list2);


		// Base cursor of blocked entries; both branches below feed it to the same adapter.
		Cursor cursor = MainActivity.blacklistDatabase.queryNonCoopBlocked();




		// In coop mode a synthetic first row is placed ahead of the real rows: _id 0, null number,
		// name and type, and Coop true. With 3 blocked rows the adapter sees 4, and position 0 is
		// the coop row. The MatrixCursor column names must match those the adapter reads from the
		// real cursor.
		if(preferences.getBoolean("Activate_COOP", false) == true){

			// Fila adicional marcada como Coop al principio de la lista
			MatrixCursor dummyCursor = new MatrixCursor(new String[]{
					"_id",
					"Numero",
					"Nom",
					"Type",
					"Coop"
			});

			dummyCursor.addRow(new Object[] { 0, null, null, null, true});
			MergeCursor mergeCursor = new MergeCursor(new Cursor[]{ dummyCursor, cursor });


			// A new MergeCursor is built on every refresh, so the existing adapter gets it through
			// changeCursor rather than being rebuilt.
			if (blacklistAdapter == null) {
				blacklistAdapter = new BlockListAdapter(context, mergeCursor);
				blacklistView.setAdapter(blacklistAdapter);
			} else {
				blacklistAdapter.changeCursor(mergeCursor);
			}



		}else{
			if (blacklistAdapter == null) {
				blacklistAdapter = new BlockListAdapter(context, cursor);
				blacklistView.setAdapter(blacklistAdapter);
			} else {
				blacklistAdapter.changeCursor(cursor);
			}

		}

		// The "Whitelist_only" flag is stored as 1 or 0 in a shared static and used as the Sublist
		// filter just below.
		MainActivity.restartCount = preferences.getBoolean("Whitelist_only", false) ? 1 : 0;

		int sublist = MainActivity.restartCount;
		String[] columns = {"_id", "Numero", "Nom", "Comment", "CreatedAt", "Origin", "Sublist"};
		Cursor accessCursor;
		try {
			// IFNULL treats a NULL Sublist as 0. With Whitelist_only off the query returns rows
			// whose Sublist is 0 or NULL; with it on, only rows whose Sublist is 1. Both are
			// sorted by Nom. The filter value comes from an int, never from text.
			if (sublist >= 0) {
				accessCursor = BlacklistDatabase.db.query("WhiteTable", columns, "IFNULL(Sublist,0)=" + sublist,
						null, null, null, "Nom");
			} else {
				accessCursor = BlacklistDatabase.db.query("WhiteTable", columns, null, null, null, null, "Nom");
			}
		} catch (Exception e) {
			// On any query failure the error is logged and the cursor is set to null.
			Log.e("database", "Exception GetWhiteList: " + e.toString());
			accessCursor = null;
		}

		// Column indexes are looked up only when the adapter is created, and the adapter fields
		// map to columns with other names (dateColumn from Numero, numberColumn from Comment).
		// Later changeCursor calls reuse these indexes, which holds because every query uses the
		// same columns array in the same order.
		if (whitelistAdapter == null) {
			whitelistAdapter = new CallLogAdapter3(context, accessCursor, 1);
			whitelistAdapter.nameColumn = accessCursor.getColumnIndex("Nom");
			whitelistAdapter.dateColumn = accessCursor.getColumnIndex("Numero");
			whitelistAdapter.numberColumn = accessCursor.getColumnIndex("Comment");
			whitelistAdapter.typeColumn = accessCursor.getColumnIndex("CreatedAt");
			whitelistAdapter.coopColumn = accessCursor.getColumnIndex("Origin");
			new HashSet<>();
			PreferenceManager.getDefaultSharedPreferences(context);
			whitelistAdapter.inflater = LayoutInflater.from(context);

			whitelistView.setAdapter(whitelistAdapter);
		} else {
			whitelistAdapter.changeCursor(accessCursor);
		}



		// Configurar vistas vacías para cada lista
		View emptyView1 = rootView.findViewById(R.id.Empty1);
		// Each list shows its own placeholder view while its cursor has no rows.
		blacklistView.setEmptyView(emptyView1);

		View emptyView2 = rootView.findViewById(R.id.Empty2);
		whitelistView.setEmptyView(emptyView2);

		// Configurar el estado de las listas según las preferencias
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

		// This local Boolean hides the field of the same name; the field is updated indirectly
		// through applyListState and setSectionButtonsAlpha.
		Boolean blacklistActive = sharedPrefs.getBoolean("Activat_blacklist", false);
		Boolean whitelistActive = sharedPrefs.getBoolean("Activat_whitelist", false);

		// Both states are applied on every refresh, so the dimming always follows the stored
		// preferences.
		applyListState("blacklist", blacklistActive);
		applyListState("whitelist", whitelistActive);

		// Configurar listener del switch de bloqueo
		SwitchCompat switchBlock = rootView.findViewById(R.id.switchBlacklistActive);
		if (switchBlock != null) {
			// The listener is removed before setChecked so that syncing the switch from
			// preferences does not fire PrefToggleListener and write the value back. It is then
			// reattached with index 0; the allow-list switch in refreshWhitelistUi uses 1.
			switchBlock.setOnCheckedChangeListener(null);
			switchBlock.setChecked(blacklistActive);
			switchBlock.setOnCheckedChangeListener(new PrefToggleListener(this, sharedPrefs, 0));
		}

		View whitelistModeExceptions = rootView.findViewById(R.id.whitelistModeExceptions);
		View whitelistModeOnly = rootView.findViewById(R.id.whitelistModeOnly);
		// Both mode views must be present; refreshWhitelistUi syncs their checked state before the
		// choice listeners, indexed 0 and 1, are attached.
		if (whitelistModeExceptions != null && whitelistModeOnly != null) {
			refreshWhitelistUi();
			whitelistModeExceptions.setOnClickListener(new PreferenceChoiceListener(this, sharedPrefs, 0));
			whitelistModeOnly.setOnClickListener(new PreferenceChoiceListener(this, sharedPrefs, 1));
		}

		// Configuración general de las listas
		blacklistView.setCacheColorHint(Color.TRANSPARENT);
		whitelistView.setCacheColorHint(Color.TRANSPARENT);

		blacklistView.setTextFilterEnabled(true);
		blacklistView.setFastScrollEnabled(true);
		whitelistView.setTextFilterEnabled(true);
		whitelistView.setFastScrollEnabled(true);

		// Configurar listeners

		blacklistView.setOnItemLongClickListener(new ItemLongClickListener(0, this));
		whitelistView.setOnItemLongClickListener(new ItemLongClickListener(1, this));


		blacklistView.setOnItemClickListener(new ItemClickHandler(1, this));


		// Each of the eight buttons gets its own ActionClickListener code, 0 to 7. Only the help
		// button is null-checked, so the other ids must exist in main_displaylist. Because
		// setOnClickListener replaces the previous listener, repeated refreshes do not stack
		// handlers.
		View gotoAdd1 = rootView.findViewById(R.id.buttonGotoAdd1);
		gotoAdd1.setOnClickListener(new ActionClickListener(this, 2));

		View gotoAdd2 = rootView.findViewById(R.id.buttonGotoAdd2);
		gotoAdd2.setOnClickListener(new ActionClickListener(this, 3));

		View eraseBtn1 = rootView.findViewById(R.id.ButtonEraseBlacklist);
		eraseBtn1.setOnClickListener(new ActionClickListener(this, 4));

		View eraseBtn2 = rootView.findViewById(R.id.ButtonEraseWhitelist);
		eraseBtn2.setOnClickListener(new ActionClickListener(this, 5));

		View whitelistHelp = rootView.findViewById(R.id.buttonHelpWhitelist);
		if (whitelistHelp != null) whitelistHelp.setOnClickListener(new ActionClickListener(this, 6));

		ImageButton headerAdd1 = rootView.findViewById(R.id.buttonAddNumberHeaderBlacklist);
		headerAdd1.setOnClickListener(new ActionClickListener(this, 7));

		ImageButton headerAdd2 = rootView.findViewById(R.id.buttonAddNumberHeaderWhitelist);
		headerAdd2.setOnClickListener(new ActionClickListener(this, 0));

		ImageButton headerAreaCode = rootView.findViewById(R.id.buttonAreaCodeHeaderBlacklist);
		headerAreaCode.setOnClickListener(new ActionClickListener(this, 1));


	}



	/**
	 * Both list headers are hidden on every call. "blacklist" and "whitelist" are the only types
	 * handled, and any other string only hides the headers. For the block list the switch is set
	 * only when it differs, the list is dimmed to 0.15 alpha when off, and setSectionButtonsAlpha
	 * records the state in blacklistActive for ensureBlacklistOn.
	 */
	public final void applyListState(String listType, Boolean optionOn) {

		View hl1 = rootView.findViewById(R.id.HeaderList1);
		View hl2 = rootView.findViewById(R.id.HeaderList2);
		if (hl1 != null) hl1.setVisibility(View.GONE);
		if (hl2 != null) hl2.setVisibility(View.GONE);

		if (listType.equals("blacklist")) {
			SwitchCompat switchBlock = rootView.findViewById(R.id.switchBlacklistActive);

			if (switchBlock != null) {
				if (switchBlock.isChecked() != optionOn) {
					switchBlock.setChecked(optionOn);
				}
			}
			blacklistView.setAlpha(optionOn ? 1.0f : 0.15f);
			setSectionButtonsAlpha(true, optionOn);
			if (!optionOn && blacklistAdapter != null) {
				blacklistAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("whitelist")) {
			refreshWhitelistUi();
		}
	}

	/**
	 * Clearing first keeps the items from being duplicated when the menu is inflated again.
	 */
	@Override
	public final void L(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.menu_list, menu);

	}

	/**
	 * Only the Erase item is handled here; it shows an alert with the EraseOneNumber text.
	 * Returning false for any other item leaves it to other handlers.
	 */
	@Override
	public final boolean S(MenuItem item){

		switch (item.getItemId()) {
			case R.id.Erase:{
				SharedHelper.forActivity(m());
				SharedHelper.showAlert(x(R.string.EraseOneNumber));
				return true;
			}

		}
		return false;
	}

	/**
	 * Returns true at once when the block list is active. Otherwise it shows a turn-on dialog, but
	 * only if the activity exists and is not finishing, and returns false without waiting. Callers
	 * must stop on false, and any switch-on happens later through DialogConfirmListener2.
	 */
	public static boolean ensureBlacklistOn(DisplayList host) {
		if (host.blacklistActive) {
			return true;
		}
		Activity act = host.m();
		if (act != null && !act.isFinishing()) {
			o_2 b = new o_2(act, R.style.RoundedBorderAlertDialog);
			b.o(R.string.BlacklistOffCannotAddTitle);
			b.j(R.string.BlacklistOffCannotAddMessage);
			b.m(R.string.BlacklistOffTurnOn,
					new DialogConfirmListener2(host, act, 1));
			b.k(android.R.string.cancel, null);
			b.p();
		}
		return false;
	}

	public static void showSublistSheet(DisplayList host) {
		// The sheet gets a back-reference to the host and is shown under the tag
		// "MyBottomSheetDialog".
		ListBottomSheetFragment sheetFragment = new ListBottomSheetFragment(0);
		sheetFragment.displayList = host;
		sheetFragment.s0(host.b0().n(), "MyBottomSheetDialog");
	}
	/**
	 * which 0 erases the block list; any other value erases the allow list, and the message then
	 * names the current mode. For example, Activat_whitelist true and Whitelist_only false give
	 * mode 1 and the AllowListModeExceptions label. The dialog cannot be cancelled, so it closes
	 * only through its cancel or confirm button, and the transparent window lets the custom
	 * layout's own background show.
	 */
	public static void showEraseListDialog(DisplayList host, int which) {
		if (host.m() == null) return;

		String listName  = host.x(which == 0
				? R.string.Blacklist
				: R.string.Whitelist);
		String sublistLabel = null;
		if (which != 0) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.context);

			int mode;
			if (!prefs.getBoolean("Activat_whitelist", false)) {
				mode = 0;
			} else if (prefs.getBoolean("Whitelist_only", false)) {
				mode = 2;
			} else {
				mode = 1;
			}
			sublistLabel = host.x(mode == 2
							? R.string.AllowListModeOnly
							: mode == 1 ? R.string.AllowListModeExceptions
									: R.string.AllowListModeOff);
		}
		String message = which == 0
				? host.y(R.string.Dialog_EliminateAllNamed, listName)
				: host.y(R.string.Dialog_EliminateAllSublist,
						listName, sublistLabel);

		android.view.View content = LayoutInflater.from(host.m())
				.inflate(R.layout.dialog_erase_list, null);
		((TextView) content.findViewById(R.id.erase_list_name)).setText(listName);
		((TextView) content.findViewById(R.id.erase_list_message)).setText(message);

		o_2 builder = new o_2(host.m(), R.style.RoundedBorderAlertDialog);
		((DialogParams) builder.c).customView = content;
		((DialogParams) builder.c).cancelable = false;
		ReportDialog dialog = builder.a();
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		content.findViewById(R.id.btn_erase_cancel)
				.setOnClickListener(new DialogClickListener(dialog, 3));
		content.findViewById(R.id.btn_erase_confirm)
				.setOnClickListener(new EliminateClickListener(host, dialog, which));
		dialog.show();
	}

	/**
	 * Non-cancellable yes/no dialog. Only "yes" passes the number and state to
	 * RemoveNumberListener; "no" gets a no-op listener.
	 */
	public static void showEraseConfirmation(DisplayList host, String number, int state) {
		o_2 b = new o_2(host.m());
		b.j(R.string.Dialog_Eliminate);
		((DialogParams) b.c).cancelable = false;
		((DialogParams) b.c).cancelable = false;
		b.m(android.R.string.yes, new RemoveNumberListener(host, number, state));
		b.k(android.R.string.no, new DialogNoOpListener(2));
		ReportDialog dialog = b.a();
		dialog.setTitle(R.string.Dialog_confirmation);
		dialog.show();
	}



	/**
	 * Request code 9 only requeries. Request code 1 handles a contact pick: it reads the contact's
	 * name and id, then queries its phone numbers by CONTACT_ID with a bound argument. Each number
	 * is saved separately, so a contact with two numbers causes two saveBlockedNumber calls and up
	 * to two toasts. Both cursors are closed in finally blocks.
	 */
	@Override
	public final void I(int requestCode, int resultCode, Intent data) {
		super.I(requestCode, resultCode, data);

		String sender;
		switch (requestCode){
			case 9:
				refreshLists();
				break;
			case 1:
				if (resultCode == Activity.RESULT_OK && data != null){

					MainActivity activity = (MainActivity) m();

					// Obtener los datos del contacto seleccionado
					Uri contactUri = data.getData();
					if (contactUri != null) {
						Cursor cursor = m().getContentResolver().query(contactUri, null, null, null, null);
						if (cursor != null) {
							try {
								if (cursor.moveToFirst()) {
									int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
									// A row without DISPLAY_NAME is not a contact; the handler
									// shows the no-numbers toast and leaves the switch.
									if (nameIndex == -1) {
										Log.w("DisplayList", "el selector no devolvio un contacto: "
												+ Arrays.toString(cursor.getColumnNames()));
										Toast.makeText(context, context.getString(R.string.Toast_NoNumbers), Toast.LENGTH_SHORT).show();
										break;
									}
									sender = cursor.getString(nameIndex);
									String hola = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
									int index2 = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
									// HAS_PHONE_NUMBER is stored as text, so it is parsed before
									// the comparison; 0 leads to the no-numbers toast.
									if (index2 != -1 && Integer.parseInt(cursor.getString(index2)) > 0) {
										// Obtener los números de teléfono del contacto
										Cursor phones = m().getContentResolver().query(
												ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
												null,
												ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
												new String[]{hola},
												null
										);

										if (phones != null) {
											try {
												while (phones.moveToNext()) {
													int columnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
													if (columnIndex == -1) {
														continue;
													}
													String number = phones.getString(columnIndex);
													if(number!=null){
														int status = BlockListWriter.saveBlockedNumber(
																number, sender, MainActivity.suggestionMode,false,
																context, true);
														// The save status picks the feedback. For 0,
														// suggestionMode 0 shows a toast, logs ADDED_NUMBER
														// and reports the number as spam, while
														// suggestionMode 1 logs the allow-list event, may
														// show an interstitial ad behind a feature flag and
														// a further check, and shows the allow-list status.
														// Status 1 shows the already-included toast and 3
														// the added toast, and both move the pager to page
														// 1. Status 2 shows nothing.
														switch(status) {
															case 0:
																if (MainActivity.suggestionMode == 0) {
																	Toast.makeText(context, context.getString(Helpers.getAddManuallyToastRes()) + number, Toast.LENGTH_SHORT).show();
																	MainActivity.analytics.a(null, "ADDED_NUMBER");
																	SpamServer.getInstance(m(), context).reportAsSpam(number);
																}if (MainActivity.suggestionMode == 1) {
																	MainActivity.analytics.a(null, "ADDED_NUMBER_WHITELIST");
																if (FeatureFlags.getInstance().isEnabled("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER")) {
																	if (!com.bumptech.glide.f_2.j(c0())) {
																		boolean immersive = false;
																		String adUnitId = "ca-app-pub-0000000000000000/0000000000";
																		activity.showInterstitialAd(adUnitId, immersive, "", false);

																	}
																}
																	Helpers.showAllowListStatus(m(), new y_2(this, 23, activity));
																}
																break;
															case 1:
																Toast.makeText(context, context.getString(R.string.Toast_yaincluido),Toast.LENGTH_SHORT).show();
																BaseFragment.viewPager.setCurrentItem(1);
																break;
															case 2:
																break;
															case 3:
																Toast.makeText(context, context.getString(Helpers.getAddManuallyToastRes()) + number, Toast.LENGTH_SHORT).show();
																MainActivity.analytics.a(null, "ADDED_NUMBER");
																BaseFragment.viewPager.setCurrentItem(1);
																break;
														}
														}
												}
											} finally {
												phones.close();
											}
										}
									} else {
										Toast.makeText(context, context.getString(R.string.Toast_NoNumbers), Toast.LENGTH_SHORT).show();
									}
								}
							} finally {
								cursor.close();
							}
						}
						// Requeries after the pick so any newly saved numbers appear.
						refreshLists();
					}
				}
				break;
		}
	}

	/**
	 * The first argument serves only as the parent for the two lookups. A selected option gets the
	 * primary background, a filled radio icon and the accent tint; an unselected one gets the
	 * plain background, an empty icon and the unselected tint.
	 */
	public final void setRadioOption(View whitelistModeExceptions, int activeLayoutId, int accessibleActive,  boolean selected) {
		View layout = whitelistModeExceptions.findViewById(activeLayoutId);
		if (layout != null) {
			layout.setBackgroundResource(selected ? R.drawable.action_option_primary_background : R.drawable.action_option_background);
		}
		ImageView icon = whitelistModeExceptions.findViewById(accessibleActive);
		if (icon != null) {
			icon.setImageResource(selected ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
			int tint = c0().getColor(selected ? R.color.onboarding_accent : R.color.onboarding_indicator_unselected);
			icon.setColorFilter(tint);
		}
	}

	/**
	 * Only 2 selects only mode; any other value selects exceptions mode. If the stored flag
	 * already matches, only the UI is resynced, with no analytics or dialog. For example, 2 while
	 * the flag is false writes true, logs ACTIVATE_WHITELIST_ONLY and shows the warning. apply
	 * updates the in-memory value at once, so the refreshLists that follows requeries Sublist 1.
	 */
	public final void setWhitelistMode(SharedPreferences prefs, int whitelistModeOnly) {
		boolean onlyMode = whitelistModeOnly == 2;
		if (prefs.getBoolean("Whitelist_only", false) == onlyMode) {
			refreshWhitelistUi();
			return;
		}
		prefs.edit().putBoolean("Whitelist_only", onlyMode).apply();
		if (onlyMode) {
			MainActivity.analytics.a(null, "ACTIVATE_WHITELIST_ONLY");
			if(m()!=null) {
				o_2 builder = new o_2(m(), R.style.RoundedBorderAlertDialog);
				((DialogParams) builder.c).iconId = R.drawable.ic_warning_triangle;
				builder.o(R.string.AllowListModeOnly);
				builder.j(R.string.Whitelist_warning);
				builder.m(R.string.OK, null);
				builder.p();
			}
		} else {
			MainActivity.analytics.a(null, "DEACTIVATE_WHITELIST_ONLY");
		}
		refreshLists();
		refreshWhitelistUi();
	}

	/**
	 * The switch is synced with its listener detached, as in refreshLists. A mode button is
	 * checked only while the list is active, and both are disabled at 0.4 alpha when it is off.
	 * The hint picks one of three texts and turns opaque red in only mode. The list dims to 0.15
	 * alpha and its add buttons to 0.35.
	 */
	public final void refreshWhitelistUi() {
		if (rootView == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean listActive = prefs.getBoolean("Activat_whitelist", false);
		boolean onlyMode = prefs.getBoolean("Whitelist_only", false);

		// Top switch
		SwitchCompat switchWhitelist = rootView.findViewById(R.id.switchWhitelistActive);
		if (switchWhitelist != null) {
			switchWhitelist.setOnCheckedChangeListener(null);
			switchWhitelist.setChecked(listActive);
			switchWhitelist.setOnCheckedChangeListener(
					new PrefToggleListener(this, prefs, 1));
		}

		// Mode selector: sync the checked state and alpha.
		MaterialButton btnExceptions = rootView.findViewById(R.id.whitelistModeExceptions);
		MaterialButton btnOnly       = rootView.findViewById(R.id.whitelistModeOnly);
		if (btnExceptions != null) {
			btnExceptions.setChecked(listActive && !onlyMode);
			btnExceptions.setEnabled(listActive);
			btnExceptions.setAlpha(listActive ? 1f : 0.4f);
		}
		if (btnOnly != null) {
			btnOnly.setChecked(listActive && onlyMode);
			btnOnly.setEnabled(listActive);
			btnOnly.setAlpha(listActive ? 1f : 0.4f);
		}

		// Hint text
		TextView hintText = rootView.findViewById(R.id.textViewWhitelistHint);
		if (hintText != null) {
			if (!listActive) {
				hintText.setText(R.string.AllowListDisabledHint);
			} else if (onlyMode) {
				hintText.setText(R.string.AllowListOnlyHint);
			} else {
				hintText.setText(R.string.AllowListExceptionsHint);
			}
			hintText.setTextColor(listActive && onlyMode ? 0xFFEF5350
					: context.getColor(R.color.onboarding_text_body));
		}

		// Dim disabled list
		if (whitelistView != null) {
			whitelistView.setAlpha(listActive ? 1.0f : 0.15f);
		}

		// Dim/restore the whitelist add buttons
		setSectionButtonsAlpha(false, listActive);
	}

	/**
	 * blacklistActive is updated before the rootView check, so ensureBlacklistOn sees the new
	 * state even with no view. The allow-list call passes false and leaves the field alone. Only
	 * alpha changes here; the buttons remain clickable.
	 */
	public final void setSectionButtonsAlpha(boolean isBlacklist, boolean active) {
		if (isBlacklist) blacklistActive = active;
		if (rootView == null) return;
		int[] ids = isBlacklist
				? new int[]{ R.id.buttonAddNumberHeaderBlacklist,
				R.id.buttonGotoAdd1, R.id.buttonAreaCodeHeaderBlacklist }
				: new int[]{ R.id.buttonAddNumberHeaderWhitelist,
				R.id.buttonGotoAdd2 };
		for (int id : ids) {
			View v = rootView.findViewById(id);
			if (v != null) v.setAlpha(active ? 1.0f : 0.35f);
		}
	}


}
