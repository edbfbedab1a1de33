/*
 * Abstract subclass of AbstractDecoder that adds nothing, so subclasses inherit its behaviour
 * unchanged.
 */
package app.sequence;

import app.spamcheck.AbstractDecoder;

public abstract class BaseSequence extends AbstractDecoder {
}
