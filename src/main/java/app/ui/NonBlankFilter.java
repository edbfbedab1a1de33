package app.ui;

import java.util.function.Predicate;

/** Accepts strings longer than one character that are not blank. */
public final class NonBlankFilter implements Predicate<Object> {
    @Override
    public final boolean test(Object s) {
        String n = (String) s;
        // "7" fails for length, "  " fails for blankness, and " 7" passes.
        return n != null && n.length() > 1 && n.trim().length() != 0;
    }
}
