/*
 * Builds a report for one phone call and writes it to the Firebase Realtime Database at
 * NumbersCalling/<lower-case country>/<digits-only number>/<creation time in milliseconds>. The
 * constructor fixes the time key, and sendToServer does the rest in one pass. It looks up the
 * country and user id and gets the database instance. It then takes over a warning remembered for
 * the same number and builds a CallNumberToReport, which it writes under the call's path. Two
 * pieces of static state are shared with other code: MainActivity.remoteConfig, and the
 * RateHelper.lastValue/lastTag/lastUpdateMillis fields, which are read and cleared only under the
 * lock RateHelper.updateLast takes.
 */
package obvovia.brivivan.reportcall;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.TimeZone;

import app.device.DeviceInfo;
import app.verification.VerificationHelper;

import obvovia.brivivan.MainActivity;

import rating.RateHelper;

import unnamed.RemoteConfig;

public class NumberCall implements Serializable {
    public String country = null, userId = null;
    public Boolean isSpamNumberFeedback = null;
    public String number;
    public Long hangupTime, blockingTime;
    public UseCase useCase;
    public Long time;
    public Context context;


    public NumberCall(Context context, String number, UseCase useCase, Long hangupTime, Long blockingTime, Boolean isSpamNumberFeedback) {
        this.number = number;
        this.hangupTime = hangupTime;
        this.blockingTime = blockingTime;
        this.useCase = useCase;
        // Taken once at construction and later used as the last path key, so two reports for the
        // same number made in the same millisecond go to one location and the later write replaces
        // the earlier.
        this.time= Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        this.context = context;
        this.isSpamNumberFeedback=isSpamNumberFeedback;
    }

    /**
     * Send this call to the Firebase database under NumbersCalling/country/number/time
     * when reporting is enabled in the remote config.
     */
    public final void sendToServer() {
        country = DeviceInfo.getInstance(context).getCountryCode();
        userId = DeviceInfo.getInstance(context).getAndroidId();
        // toString lists every declared field through reflection, so this log line shows the
        // country and user id just resolved.
        Log.v("reportNumberCall", this.toString());

        RemoteConfig firebaseRemoteConfig = MainActivity.remoteConfig;
        //initialize remote config if needed
        if (firebaseRemoteConfig==null) {
            firebaseRemoteConfig = RemoteConfig.getInstance();
            MainActivity.remoteConfig = firebaseRemoteConfig;
        }
            // If the country or the number is null, or the remote flag is off, the method returns
            // without sending anything and without throwing.
            if(country!=null&&number!=null&&firebaseRemoteConfig.getBoolean("REPORT_NUMBERCALLS_TO_SERVER")) {
                //Start FirebaseDB
                FirebaseDatabase dbinstance = FirebaseDatabase.getInstance();

                //convert phoneNumber into a proper format
                String phoneNumberTEL=VerificationHelper.getInstance(context).formatNumber(number,country).replaceAll("[^a-zA-Z0-9]","");
                //call the child method
                DatabaseReference ref = dbinstance.getReference("NumbersCalling/");

                String oldWarnedNumber = null;
                // take over the warning remembered for this number if it is not older than six hours
                synchronized (RateHelper.Companion) {
                    String lastCallInternal = RateHelper.lastValue;
                    if (lastCallInternal != null && number != null) {
                        // 21600000 ms is six hours; an older entry is cleared and its warning is
                        // not used.
                        if (System.currentTimeMillis() - RateHelper.lastUpdateMillis > 21600000L) {
                            RateHelper.lastValue = null;
                            RateHelper.lastTag = null;
                            RateHelper.lastUpdateMillis = 0L;
                        } else {
                            String currentCall = RateHelper.digitsOnly(number);
                            String lastCall = RateHelper.digitsOnly(lastCallInternal);
                            // Numbers match when they are equal after digitsOnly, or when
                            // both are longer than six characters and one ends with the other's
                            // last seven. Example: the cached 34612345678 and the current
                            // 612345678 match, because the current number's last seven characters
                            // are 2345678.
                            if (!currentCall.isEmpty() && !lastCall.isEmpty() && (lastCall.equals(currentCall) || (lastCall.length() > 6 && currentCall.length() > 6 &&
                                    (lastCall.endsWith(currentCall.substring(currentCall.length() - 7)) || currentCall.endsWith(lastCall.substring(lastCall.length() - 7)))))) {
                                // On a match the warning is moved into this report and the cache
                                // is cleared, so a remembered warning is attached to one report
                                // only.
                                oldWarnedNumber = RateHelper.lastTag;
                                RateHelper.lastValue = null;
                                RateHelper.lastTag = null;
                                RateHelper.lastUpdateMillis = 0L;
                            }
                        }
                    }
                }
                CallNumberToReport report=new CallNumberToReport(userId,useCase,hangupTime,blockingTime,isSpamNumberFeedback,oldWarnedNumber);
                String countrytoLowerCase= country.toLowerCase();
                String timeStamp=time.toString();
                // The write is queued and not waited on, so write failures do not reach the caller.
                ref.child(countrytoLowerCase).child(phoneNumberTEL).child(timeStamp).setValue(report);
            }
        }


    @Override
    public final String toString() {
        String s = "";
        for(Field field : this.getClass().getDeclaredFields()){
            String s1="";
            if(!field.getType().getSimpleName().equals("ArrayList")){
                try {
                    s1 = String.format("%s %s %s: %s%n", Modifier.toString(field.getModifiers()), field.getType().getSimpleName(), field.getName(), String.valueOf(field.get(this)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                s=s+s1;
            }else{
                s = s + String.format("%s %s %s: ArrayList<>%n", Modifier.toString(field.getModifiers()), field.getType().getSimpleName(), field.getName());
            }

        }
        return s;
    }




}
