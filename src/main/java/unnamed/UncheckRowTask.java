/*
 * Runnable that passes one database row id to the blacklist database's markLogUploaded and logs
 * any failure instead of letting it escape the thread that runs it.
 */
package unnamed;

import android.util.Log;

import obvovia.brivivan.MainActivity;

/**
 * Tarea que desmarca una fila de la base de datos.
 *
 * <p>Implementa la interfaz {@link Runnable}, lo que permite su ejecución por parte de un
 * {@link java.util.concurrent.Executor} u otro gestor de hilos.
 */
public final class UncheckRowTask implements Runnable {
    /** Identificador de la fila en la base de datos que se desea desmarcar. */
    public final long rowId;

    /**
     * Construye una nueva instancia de la tarea.
     *
     * @param id El ID de la fila en la base de datos que debe ser desmarcada.
     */
    public UncheckRowTask(long id) {
        // Fixed at construction, so a task always acts on the same row no matter how often it is
        // run.
        this.rowId = id;
    }

    /**
     * Desmarca la fila en la base de datos.
     *
     * <p>Cualquier error se captura y solo se registra en el log.
     */
    @Override
    public final void run() {
        try {
            // Reads the static MainActivity.blacklistDatabase at run time; if it is still null,
            // the NullPointerException is caught and logged below like any other failure.
            MainActivity.blacklistDatabase.markLogUploaded(rowId);
        } catch (Throwable t) {
            Log.w("SpamServer", "no se ha podido desmarcar la fila " + rowId, t);
        }
    }
}
