/*
 * Factory that builds a ComponentContext from the shared builder on every create call. It wraps
 * the context in a PrimaryComponent for kind 0 and in a SecondaryComponent for any other kind, so
 * each call returns a new component.
 */
package unnamed;

public final class SwitchingProvider implements Factory {
   
   public final Builder builder;

   public SwitchingProvider(Builder builder, byte kind) {

      this.kind = kind;
      this.builder = builder;

   }
   public final byte kind;
   
   @Override
   public Object create() {

      byte kind = this.kind;
      Builder creator = this.builder;
      switch (kind) {
         case 0: {
            ComponentContext built = creator.build();
            return new PrimaryComponent(built);
         }
         default: {
            ComponentContext built = creator.build();
            return new SecondaryComponent(built);
         }
      }

   }

}
