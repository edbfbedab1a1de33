/*
 * Walks a list by index in both directions, reading elements from the wrapped list while add and
 * set always throw. The list size is captured once in the constructor, so hasNext compares against
 * that count rather than the list's live size.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends dp2 implements ListIterator {
   public final int size;
   public int position;
   public final com.google.android.play.integrity.internal.ar list;

   public ReadOnlyListIterator(com.google.android.play.integrity.internal.ar list, int index) {
      super((byte)1);
      this.list = list;
      int listSize = list.size();
      // Valid start indexes run from 0 to size inclusive; starting at size leaves hasNext false
      // while previous returns the last element.
      if (index < 0 || index > listSize) {
         db0.d(ls0.d(index, listSize, "index"));
         throw null;
      } else {
         this.size = listSize;
         this.position = index;
      }
   }

   @Override
   public void add(Object element) {
      throw new UnsupportedOperationException();
   }

   public final Object elementAt(int index) {
      return this.list.get(index);
   }

   @Override
   public boolean hasNext() {
      return this.position < this.size;
   }

   @Override
   public boolean hasPrevious() {
      return this.position > 0;
   }

   @Override
   public Object next() {
      Object result = null;
      if (this.hasNext()) {
         // The post-increment reads the old position, so next from 0 returns element 0 and leaves
         // position at 1.
         int current = this.position++;
         return this.elementAt(current);
      } else {
         e51.b();
         return result;
      }
   }

   @Override
   public int nextIndex() {
      return this.position;
   }

   @Override
   public Object previous() {
      if (this.hasPrevious()) {
         int index = this.position + -1;
         this.position = index;
         return this.elementAt(index);
      } else {
         e51.b();
         return null;
      }
   }

   @Override
   public int previousIndex() {
      return this.position + -1;
   }

   @Override
   public void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
