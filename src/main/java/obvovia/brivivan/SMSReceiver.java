/*
 * Handles incoming SMS broadcasts when the Activat_blacklist preference is on. It takes the sender
 * from the message PDUs and looks it up in BlacklistDatabase's static blockedNumbers map. For
 * senders of block type 3, it logs an analytics event, records the block and aborts the broadcast.
 */
package obvovia.brivivan;

import app.verification.VerificationHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.BlacklistDatabase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;

import java.util.Map;
import java.util.Set;

public class SMSReceiver extends BroadcastReceiver
{

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Activat_blacklist",false)) {

            // The instance is discarded; the code below uses only the static blockedNumbers map
            // and getBlockType.
            new BlacklistDatabase(context);

            //Obtenció número entrant

            BaseBundle bundle = intent.getExtras();
            String number = bundle.getString("incoming_number");

            Object[] pdusObj = (Object[]) bundle.get("pdus");

            SmsMessage[] messages = new SmsMessage[pdusObj.length];
            // With several PDUs, the last part's originating address wins; with none, the
            // incoming_number extra stays as the sender.
            for(int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[])pdusObj[i]);
                number = messages[i].getOriginatingAddress();
            }

            if (BlacklistDatabase.blockedNumbers.containsKey(number)) {
                int cat = BlacklistDatabase.getBlockType(number);

                // Only category 3 blocks SMS; any other category lets the message through
                // untouched.
                if (cat == 3){

                    // the SMS can start the process before any MainActivity set this
                    if (MainActivity.analytics == null) {
                        MainActivity.analytics = FirebaseAnalytics.getInstance(context);
                    }
                    MainActivity.analytics.logEvent("SMS_BLOCKED", null);

                    // The exact-key lookup above gates this loop, which compares the number with
                    // every blocked entry through VerificationHelper; each entry that counts as
                    // equal logs a block and aborts.
                    for (Map.Entry entry : (Set<Map.Entry>) BlacklistDatabase.blockedNumbers.entrySet())
                    {
                        String blocked = (String) entry.getKey();
                        if (VerificationHelper.getInstance(context).arePhoneNumbersEqual(number,blocked,true)){

                            BlacklistDatabase.logBlockedCall(number,cat,context,false,true,null);
                            // Aborting only takes effect on an ordered broadcast, where it keeps
                            // lower-priority receivers from getting the SMS.
                            this.abortBroadcast();

                        }
                    }
                }
            }

        }

    }

}
