// Stand-in for com.google.firebase.database.logging.Logger (its Level enum; Firebase Database internals).
package com.google.firebase.database.logging;

public interface Logger {
    enum Level {
        DEBUG, INFO, WARN, ERROR, NONE
    }
}
