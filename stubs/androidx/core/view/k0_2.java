/* Stands in for Kotlin's TransformingSequence iterator under an obfuscated name: each element of the
 * source, passed through transform. */
package androidx.core.view;

import java.util.Iterator;

import app.sequence.TransformedSequence;

public final class k0_2 implements Iterator {
    public final TransformedSequence sequence;
    public final Iterator iterator;

    public k0_2(TransformedSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return sequence.transform.invoke(iterator.next());
    }
}
