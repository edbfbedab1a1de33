/*
 * Describes a pooled array type by kind: kind 0 means byte arrays with one byte per element, and
 * any other kind means int arrays with four bytes per element.
 */
package unnamed;

public final class ArrayPoolKind {

    public final byte kind;

    public ArrayPoolKind(byte kind) {
        this.kind = kind;
    }


    public int getLength(Object arr) {
        return switch (kind) {
            case 0 -> ((byte[]) arr).length;
            // Passing an array of the other type throws ClassCastException.
            default -> ((int[]) arr).length;
        };
    }

    public int getElementSize() {
        return switch (kind) {
            case 0 -> 1;
            default -> 4;
        };
    }

    public String getName() {
        return switch (kind) {
            case 0 -> "ByteArrayPool";
            default -> "IntegerArrayPool";
        };
    }


}
