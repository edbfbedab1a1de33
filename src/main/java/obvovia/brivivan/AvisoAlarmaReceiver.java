/*
 * Accepts only the four aviso actions and ignores every other broadcast before doing any work.
 */
package obvovia.brivivan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmNotificationTask;
import unnamed.LogUtils;

/**
 * Receptor de las alarmas de los avisos: atiende cada una en su propio hilo.
 */
public class AvisoAlarmaReceiver extends BroadcastReceiver {

    public static final int UNSET_CODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((context == null) || (intent == null)) return;
        String action = intent.getAction();
        boolean w1 = "obvovia.brivivan.AVISO_D1".equals(action);
        boolean w4 = "obvovia.brivivan.AVISO_4H".equals(action);
        boolean fin = "obvovia.brivivan.AVISO_FIN_PRUEBA".equals(action);
        boolean ren = "obvovia.brivivan.AVISO_RENOVACION".equals(action);
        // A null context or intent, or an unknown action, returns before goAsync, so no
        // PendingResult is opened for ignored broadcasts.
        if (!w1 && !w4 && !fin && !ren) return;
        final Context app = context.getApplicationContext();
        // goAsync keeps the broadcast alive after onReceive returns; the task receives the
        // PendingResult and must call finish on it. The renewal case gets no flag of its own, so
        // the task sees it only through action.
        final PendingResult res = goAsync();
        new Thread(new AlarmNotificationTask(w1, app, w4, fin, action, res), LogUtils.concat("aviso-", action)).start();
    }

}
