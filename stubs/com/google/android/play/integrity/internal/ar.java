/* Stands in for the immutable list that Play Integrity bundles (a shaded Guava ImmutableList): an indexed, read-only list. */
package com.google.android.play.integrity.internal;

import java.util.AbstractList;

public abstract class ar extends AbstractList {
}
