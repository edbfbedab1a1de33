/*
 * Sequence that also hands out sub-sequences by int index.
 */
package app.sequence;

public interface IndexedSequence extends Sequence {
    Sequence getSequence(int index);
}
