/*
 * Accepts only the char code of '?', the wildcard mark in numbers.
 */
package app.ui;

import java.util.function.IntPredicate;

public final class QuestionMarkPredicate implements IntPredicate {
    @Override
    public boolean test(int i) {
        return i == '?';
    }
}
