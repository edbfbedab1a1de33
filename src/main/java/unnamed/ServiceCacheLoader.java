/*
 * Cache loader for a package name: on a miss it reads that package's config row from the service's
 * database, and stores the parsed config through the service. It then returns the entry now held
 * in the service's config cache.
 */
package unnamed;

public final class ServiceCacheLoader extends CacheLoader {
   
   public final Service2 service;

   public ServiceCacheLoader(Service2 service) {
      super(20);

      this.service = service;

   }
   
   @Override
   public Object create(Object key) {
      String packageName = (String) key;

      Preconditions3.checkNotEmpty(packageName);
      // The service is initialized before its database and logger are used below.
      this.service.ensureInitialized();
      Preconditions3.checkNotEmpty(packageName);
      MeasurementDatabase storCom = service.parent.database;
      com.google.android.gms.measurement.internal.d.P(storCom);
      ConfigRow oline = storCom.getConfig(packageName);
      // A missing row makes the loader return null without storing anything.
      if (oline == null) {
         return null;
      } else {
         MeasurementLogger log = ((MeasurementRuntime) service.runtime).logger;
         MeasurementRuntime.checkInitialized(log);
         log.verbose.log(packageName, "Populate EES config from database on cache miss. appId");
         service.storeConfig(packageName, this.service.parseConfig(packageName, (byte[]) oline.data));

         // The result is read back from a cache snapshot after storeConfig, so it is whatever
         // storeConfig placed there under this package name.
         return (CachedConfig) this.service.configCache.snapshot().get(packageName);
      }
   }

}
