/*
 * Pairs a source sequence with a unary function and picks the iterator by kind: kind 0 gives a
 * SequenceIterator that yields source elements while the function returns true and stops at the
 * first false, so the function must return a Boolean. Any other kind returns a k0_2 built over
 * this sequence. Each call makes a new iterator.
 */
package app.sequence;

import androidx.core.view.k0_2;

import function.UnaryFunction;

import java.util.Iterator;

public final class TransformedSequence implements Sequence {

    public final int kind;
    public final Sequence source;
    public final UnaryFunction transform;

    public TransformedSequence(Sequence sequence, UnaryFunction transform, int kind) {
        this.kind = kind;
        this.source = sequence;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SequenceIterator(this);
            default:
                return new k0_2(this);
        }
    }
}
