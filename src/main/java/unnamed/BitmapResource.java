/*
 * Resource that holds either a raw Bitmap with its BitmapPool (kind 0) or Resources plus a wrapped
 * bitmap Resource, which it exposes as a BitmapDrawable (kind 1). Each constructor fixes kind, and
 * every method switches on it to decide how to prepare, recycle, size and produce the value. The
 * value and target fields change meaning with kind, so the casts in each branch rely on that
 * pairing.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource implements Resource, Initializable {

    public final Object value;
    public final Object target;
    public final byte kind;

    public BitmapResource(Resources resources, Resource resourceSize) {

        this.kind = 1;

        ArgumentChecks.checkNotNull(resources, "Argument must not be null");
        value = resources;
        ArgumentChecks.checkNotNull(resourceSize, "Argument must not be null");
        target = resourceSize;

    }

    public BitmapResource(BitmapPool bitmapPool, Bitmap bitmap) {

        this.kind = 0;

        ArgumentChecks.checkNotNull(bitmap, "Bitmap must not be null");
        value = bitmap;
        ArgumentChecks.checkNotNull(bitmapPool, "BitmapPool must not be null");
        target = bitmapPool;

    }
   
   @Override
   public void prepare() {
      switch(this.kind) {
         case 0:
            ((Bitmap)this.value).prepareToDraw();
            break;
         default:
            Object wrapped = this.target;
            // Prepare is forwarded only when the wrapped resource implements Initializable;
            // otherwise the call does nothing.
            if (wrapped instanceof Initializable) {
               ((Initializable)wrapped).prepare();
            }
      }

   }
    @Override
    public void recycle() {
        switch (this.kind) {
            // Kind 0 hands the bitmap back to its pool instead of discarding it; kind 1 leaves
            // recycling to the wrapped resource.
            case 0 -> ((BitmapPool) this.target).put((Bitmap) this.value);
            default -> ((Resource) this.target).recycle();
        }
    }

    @Override
    public int getSize() {
        return switch (this.kind) {
            case 0 -> ConsentValues.getBitmapByteSize((Bitmap) this.value);
            // For kind 1 the reported size is the wrapped resource's size.
            default -> ((Resource) this.target).getSize();
        };
    }

    @Override
    public Class<?> getResourceClass() {
        return switch (this.kind) {
            case 0 -> Bitmap.class;
            default -> BitmapDrawable.class;
        };
    }

    @Override
    public Object get() {
        return switch (this.kind) {
            case 0 -> (Bitmap) this.value;
            // Each call builds a new BitmapDrawable around the inner resource's Bitmap and the
            // held Resources.
            default ->
                    new BitmapDrawable((Resources) this.value, (Bitmap) ((Resource) this.target).get());
        };
    }
}
