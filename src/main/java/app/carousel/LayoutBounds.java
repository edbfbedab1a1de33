/*
 * Base for objects that report layout bounds through five abstract getters. Each also carries an
 * int of bit flags and a type that controls toString(). Subclasses fix the type in their
 * constructor, and type 1 prints the flags as four characters.
 */
package app.carousel;

public abstract class LayoutBounds {
    public int value;
    public final int type;

    /**
     * Leaves value at 0 and sets type 2, so toString() uses Object's form.
     */
    public LayoutBounds(){
        this.type = 2;
    }
    public LayoutBounds(int initialValue, int type){
        this.type = type;
        this.value = initialValue;
    }
    public boolean isActive(){
        return this.hasFlag(1);
    }
    /**
     * True only when every bit of flag is set in value, so hasFlag(0) is always true.
     */
    public boolean hasFlag(int flag){
        return ((this.value & flag) == flag);
    }
    public abstract int getStartBound();
    public abstract int getStartMargin();
    public abstract int getEndBound();

    public abstract int getEndMargin();

    public abstract int getScrollOffset();

    /**
     * Renders the four bytes of the value, high byte first, as characters.
     */
    public static String toFourCharString(int i) {
        // Masking with 255 after each shift drops the sign extension, so -1 yields four characters
        // of code 255.
        char first = (char) ((i >> 24) & 255);
        int firstLength = String.valueOf(first).length();
        char second = (char) ((i >> 16) & 255);
        int secondLength = String.valueOf(second).length();
        char third = (char) ((i >> 8) & 255);
        int thirdLength = String.valueOf(third).length();
        char fourth = (char) (i & 255);
        int fourthLength = String.valueOf(fourth).length();
        return new StringBuilder(android.support.v4.media.session.a_2.b(firstLength, secondLength, thirdLength, fourthLength)).append(first).append(second).append(third).append(fourth).toString();
    }
    @Override
    public String toString(){
        switch (this.type) {
            case 1: {
                return toFourCharString(value);
            }
            default: {
                return super.toString();
            }
        }
    }
}
