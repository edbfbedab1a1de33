/*
 * Provider that builds a new ComponentFactory on every get call from seven injected providers.
 * Each get pulls a value from every provider, casts it to the type it expects, and passes the
 * values in the constructor's parameter order along with two newly created KindHolder instances.
 * Nothing is cached here, so whether instances are shared between factories depends only on what
 * the injected providers return.
 */
package unnamed;

import android.app.Application;

import java.util.Map;

public final class ViewModelProviderFactory implements Provider {
   public final Provider configProvider;
   public final Provider4 cacheMap;
   public final Provider initializerProvider;
   public final Provider4 validatorProvider;
   public final Provider4 applicationProvider;
   public final Provider4 executorProvider;
   public final Provider registryProvider;

   public ViewModelProviderFactory(Provider configProvider, Provider4 cacheMap, Provider initializerProvider, Provider4 validatorProvider, Provider4 applicationProvider, Provider4 executorProvider, Provider registryProvider) {

      this.configProvider = configProvider;
      this.cacheMap = cacheMap;
      this.initializerProvider = initializerProvider;
      this.validatorProvider = validatorProvider;
      this.applicationProvider = applicationProvider;
      this.executorProvider = executorProvider;
      this.registryProvider = registryProvider;

   }

   
   @Override
   public Object get() {

      // A provider that yields the wrong type makes these casts throw ClassCastException, and no
      // factory is built.
      ComponentConfig configProvider = (ComponentConfig) this.configProvider.get();
      Map cacheMap = (Map) this.cacheMap.get();
      ComponentInitializer initializer = (ComponentInitializer) this.initializerProvider.get();
      // Two separate holders are created, so the factory never gets the same instance in both
      // slots.
      KindHolder firstHolder = new KindHolder((byte) 21, false);
      KindHolder secondHolder = new KindHolder((byte) 21, false);
      ComponentValidator validator = (ComponentValidator) this.validatorProvider.get();
      Application application = (Application) this.applicationProvider.get();
      ComponentExecutor executor = (ComponentExecutor) this.executorProvider.get();
      ComponentRegistry registry = (ComponentRegistry) this.registryProvider.get();
      return new ComponentFactory(configProvider, cacheMap, initializer, firstHolder, secondHolder, validator, application, executor,
              registry);

   }

}
