/*
 * Iterator whose mode is fixed by the constructor: kind 0 yields each source element that a
 * predicate rejects, kind 1 yields leading elements while a function accepts them, and kind 2
 * walks a file tree through a stack of walk states. Kinds 0 and 1 prefetch one element into next
 * and track it with state. Kind 2 keeps the stack in next and the pending file in value. hasNext
 * fetches lazily, and next consumes the fetched element and resets state so the following call
 * fetches again. No mode supports remove.
 */
package app.sequence;

import androidx.core.view.k0_2;
import androidx.room.r_2;

import filewalk.BottomUpDirectoryState;
import filewalk.DirectoryWalkState;
import filewalk.SingleFileState;
import filewalk.TopDownDirectoryState;
import filewalk.WalkState;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FileWalkDirection;

import marker.ReadOnlyMarker;

public final class SequenceIterator implements Iterator, ReadOnlyMarker {

    public final int kind;
    public final Sequence source;
    /**
     * For kinds 0 and 1 this is the source iterator; for kind 2 it is the file most recently
     * found.
     */
    public Object value;
    /**
     * Kinds 0 and 1 use -1 for nothing fetched, 0 for exhausted and 1 for an element waiting in
     * next. Kind 2 uses 0 for not yet fetched, 1 for a file waiting in value, 2 for finished and 3
     * for failed.
     */
    public int state;
    /**
     * For kinds 0 and 1 this is the element waiting to be returned; for kind 2 it is the
     * ArrayDeque of walk states, whose top is the directory being read.
     */
    public Object next;

    public SequenceIterator(ParameterizedSequence sequence) {
        this.kind = 0;
        this.source = sequence;
        // The wrapped source must be a TransformedSequence, or this cast throws.
        TransformedSequence transformedSequence = (TransformedSequence) sequence.source;
        this.value = new k0_2(transformedSequence);
        this.state = -1;
    }

    public SequenceIterator(ParameterizedSequence sequence, byte tag) {
        this.kind = 2;
        this.source = sequence;
        this.next = new ArrayDeque();
        File file = (File) sequence.source;
        // A directory starts a walk in the configured direction, and a plain file yields only
        // itself; in both cases state stays at its default 0, so the first hasNext fetches.
        if (file.isDirectory()) {
            ((ArrayDeque) this.next).push(createWalkState(file));
        } else if (file.isFile()) {
            ((ArrayDeque) this.next).push(new SingleFileState(file));
        } else {
            // neither a file nor a directory: nothing to walk
            this.state = 2;
        }
    }

    public SequenceIterator(TransformedSequence transformedSequence) {
        this.kind = 1;
        this.source = transformedSequence;
        this.value = transformedSequence.source.iterator();
        this.state = -1;
    }

    /**
     * Pulls elements until one fails the predicate held in parameter, parks it with state 1, or
     * else marks the iterator exhausted. next resets state to -1, so this runs again for every
     * element, and matching elements are skipped throughout, not only in a leading run. Example:
     * with the predicate x > 2 over 1, 5, 2, 7 it yields 1, then 2.
     */
    public void advanceDropWhile() {
        ParameterizedSequence sequence = (ParameterizedSequence) this.source;
        Iterator it = (Iterator) this.value;
        while (it.hasNext()) {
            Object next = it.next();
            if (!((Boolean) ((r_2) sequence.parameter).invoke(next)).booleanValue()) {
                this.next = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Checks only one element. If transform accepts it, the element waits with state 1; a rejected
     * element or an empty source sets state 0, which nothing resets, so iteration ends for good.
     * Example: with x < 3 over 1, 2, 5, 1 it yields 1 and 2 only.
     */
    public void advanceFilter() {
        if (((Iterator) this.value).hasNext()) {
            Object next = ((Iterator) this.value).next();
            if (((Boolean) ((TransformedSequence) this.source).transform.invoke(next)).booleanValue()) {
                this.state = 1;
                this.next = next;
                return;
            }
        }
        this.state = 0;
    }

    public DirectoryWalkState createWalkState(File file) {
        // FileWalkDirection ordinal 0 is top-down and 1 is bottom-up; any other ordinal throws.
        int ordinal = ((FileWalkDirection) ((ParameterizedSequence) this.source).parameter).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            return new BottomUpDirectoryState(file);
        }
        return new TopDownDirectoryState(file);
    }

    public boolean advanceFileWalk() {
        File candidate;
        // state 3 marks the walk as failed until a step completes
        this.state = 3;
        File file = null;
        // An exhausted state is popped, a subdirectory gets its own state pushed, and a state's
        // own root or any non-directory entry is returned. An empty stack ends the walk.
        while (true) {
            WalkState walkState = (WalkState) ((ArrayDeque) this.next).peek();
            if (walkState == null) {
                candidate = null;
                break;
            }
            candidate = walkState.nextFile();
            if (candidate == null) {
                ((ArrayDeque) this.next).pop();
            } else if (candidate.equals(walkState.root) || !candidate.isDirectory() || ((ArrayDeque) this.next).size() >= Integer.MAX_VALUE) {
                break;
            } else {
                ((ArrayDeque) this.next).push(createWalkState(candidate));
            }
        }
        // On success state goes from 3 to 1, and an empty stack sets 2. An exception from nextFile
        // or from building a walk state propagates and leaves state at 3.
        file = candidate;
        if (file != null) {
            this.value = file;
            this.state = 1;
        } else {
            this.state = 2;
        }
        return this.state == 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.state == -1) {
                    advanceDropWhile();
                }
                return this.state == 1;

            case 1:
                if (this.state == -1) {
                    advanceFilter();
                }
                return this.state == 1;

            default:
                // State 0 fetches, 1 and 2 answer at once, and state 3, left by an earlier
                // exception, throws.
                int current = this.state;
                if (current != 0) {
                    if (current != 1) {
                        if (current != 2) {
                            throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
                        }
                        return false;
                    }
                    return true;
                }
                return advanceFileWalk();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.state == -1) {
                    advanceDropWhile();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                // Clearing next drops the reference to the returned element, and -1 makes the
                // following call fetch afresh.
                Object result = this.next;
                this.next = null;
                this.state = -1;
                return result;

            case 1:
                if (this.state == -1) {
                    advanceFilter();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object filtered = this.next;
                this.next = null;
                this.state = -1;
                return filtered;

            default:
                // A file already fetched by hasNext is returned without a new step; otherwise one
                // step runs here, and from state 3 that step is retried.
                int current = this.state;
                if (current != 1) {
                    if (current == 2 || !advanceFileWalk()) {
                        throw new NoSuchElementException();
                    }
                }
                // Back to 0, so the next hasNext or next fetches the following file.
                this.state = 0;
                return (File) this.value;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
