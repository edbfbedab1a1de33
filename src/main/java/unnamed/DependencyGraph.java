/*
 * Builds the wiring for one request scope and exposes only two results, counterProvider and
 * loaderProvider. The constructor reads shared providers and factories from the AppComponent and
 * per-request settings from the AdModule and ConfigSource, wraps them in small factories, and
 * combines them. The results flow into a set of signal sources, which goes into a LoaderFactory,
 * which feeds the final loader provider. Many locals are reused by several later factories, so the
 * order of statements matters: each value must exist before any factory that takes it is built.
 * Nothing is produced outside the constructor, and no field is reassigned afterwards.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfqc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class DependencyGraph {

    /**
     * Wraps a CounterFactory over the component's request counter. It is assigned partway through
     * the constructor because sourcesBuilder reads it.
     */
    public final Provider2 counterProvider;
    /**
     * The top-level result of the graph. It combines the shared signal source, the scope combiner,
     * the loader factory and the list of result providers.
     */
    public final Provider2 loaderProvider;

    /**
     * Every argument is dereferenced right away (appComponent.contextFactory, new
     * ModuleFactory(module, ...), new SignalsFactory(configSource, ...)). A null appComponent
     * fails on the first line, while null module or configSource values are passed on to those
     * factories. The byte arguments that run through the whole body pick a variant inside each
     * factory class and are passed exactly as written.
     */
    public DependencyGraph(AppComponent appComponent, AdModule module, ConfigSource configSource) {
        InstanceFactory contextFactory = appComponent.contextFactory;
        // contextOpener is used twice, here for the assembler and later as an input to
        // loaderFactory. Both therefore take the same Opener instance.
        Opener contextOpener = new Opener(contextFactory, (byte) 13);
        // ModuleFactory is built three times over the same module with variants 0, 1 and 2 (see
        // settingsModuleProvider and thirdModuleProvider). Each is a separate provider, not a
        // shared one.
        Provider2 moduleProvider = Provider2.of(new ModuleFactory(module, (byte) 0));
        Provider2 collectionProvider = Provider2.of(CollectionUtils.INSTANCE);
        InstanceFactory versionInfoFactory = appComponent.versionInfoFactory;
        // The assembler joins the context, version info, module and collection providers. It then
        // becomes the first input of keyedFactory together with the keyed map built below.
        Provider2 assemblerProvider = Provider2.of(new Assembler(contextFactory, contextOpener, versionInfoFactory, moduleProvider, collectionProvider));
        Provider2 signalsKeyProvider = Provider2.of(Keys.INSTANCE);
        Provider2 rendererKeyProvider = Provider2.of(Checks2.INSTANCE);
        int mapDefaultSize = MapBuilder.DEFAULT_SIZE;
        // A LinkedHashMap keeps insertion order, so SIGNALS is always iterated before RENDERER
        // when keyedMap walks its entries.
        LinkedHashMap map = CollectionUtils.newLinkedHashMap(2);
        map.put(zzfqc.SIGNALS, signalsKeyProvider);
        map.put(zzfqc.RENDERER, rendererKeyProvider);
        MapBuilder keyedMap = new MapBuilder(map);
        ChainedFactory keyedFactory = new ChainedFactory(assemblerProvider, keyedMap, (byte) 19);
        Builder keyedBuilder = new Builder(keyedFactory, (byte) 20);
        Provider2 keyedProvider = Provider2.of(keyedBuilder);
        // This single SignalsFactory instance is passed to more than a dozen later factories,
        // including the renderer, native, adapter, cache, version and loader factories. Replacing
        // it changes all of them at once.
        SignalsFactory signalsFactory = new SignalsFactory(configSource, (byte) 3);
        Factory2 signalsWrapper = new Factory2(signalsFactory, (byte) 2);
        Provider2 signalsProvider = Provider2.of(signalsWrapper);
        Provider2 settingsModuleProvider = Provider2.of(new ModuleFactory(module, (byte) 1));
        InstanceFactory contextFactory2 = appComponent.contextFactory;
        Provider2 settingsProvider = appComponent.settingsProvider;
        ConfigSupplier configSupplier = appComponent.configSupplier;
        Provider2 sdkSettingsProvider = appComponent.sdkSettingsProvider;
        Provider2 clockProvider = appComponent.clockProvider;
        // rendererProvider is shared: besides consentCombiner it also feeds nativeSource,
        // callbackProvider and managerProvider further down.
        InterstitialRendererFactory rendererFactory = new InterstitialRendererFactory(contextFactory2, settingsProvider, configSupplier, signalsFactory, signalsProvider, settingsModuleProvider, sdkSettingsProvider, clockProvider);
        Provider2 rendererProvider = Provider2.of(rendererFactory);
        int listDefaultSize = ImmutableList2.DEFAULT_SIZE;
        List list = new ArrayList<>(2);
        List list1 = Collections.EMPTY_LIST;
        list.add(ConsentKeys.INSTANCE);
        list.add(ConsentValues.INSTANCE);
        // ImmutableList2 takes two lists. Here the first holds the two consent entries and the
        // second is empty.
        ImmutableList2 consentList = new ImmutableList2(list, list1);
        Provider2 scheduledExecutorProvider = appComponent.scheduledExecutorProvider;
        CombinerFactory consentCombiner = new CombinerFactory(rendererProvider, consentList, scheduledExecutorProvider, (byte) 13);
        Provider2 combinedProvider = Provider2.of(consentCombiner);
        // The gate wraps the consent combiner provider. gateProvider then becomes one of the two
        // entries in the first list of signalList.
        GateFactory gateFactory = new GateFactory(combinedProvider, (byte) 26);
        Provider2 gateProvider = Provider2.of(gateFactory);
        Provider2 packageInfoProvider = appComponent.packageInfoProvider;
        InstanceSource appStateSource = appComponent.appStateSource;
        ListenerFactory listenerFactory = new ListenerFactory(packageInfoProvider, appStateSource, (byte) 2);
        Provider2 listenerProvider = Provider2.of(listenerFactory);
        ProviderMapper listenerMapper = new ProviderMapper(listenerProvider, (byte) 7);
        Provider2 clockInstanceProvider = Provider2.of(Clock.INSTANCE);
        InstanceFactory contextFactory3 = appComponent.contextFactory;
        Opener timeoutOpener = new Opener(contextFactory3, (byte) 16);
        Provider2 timeoutProvider = appComponent.timeoutProvider;
        // The timeout chain is nested: timeoutOpener plus timeoutProvider, then that result plus
        // flagSupplier, then clockInstanceProvider in front of it. clockBuilder wraps the
        // outermost ChainedFactory.
        ChainedFactory timeoutFactory = new ChainedFactory(timeoutOpener, timeoutProvider, (byte) 24);
        ConfigSupplier flagSupplier = appComponent.flagSupplier;
        ChainedFactory flagFactory = new ChainedFactory(timeoutFactory, flagSupplier, (byte) 26);
        ChainedFactory clockFactory = new ChainedFactory(clockInstanceProvider, flagFactory, (byte) 27);
        Builder clockBuilder = new Builder(clockFactory, (byte) 23);
        Provider2 clockBuilderProvider = Provider2.of(clockBuilder);
        List list2 = new ArrayList<>(2);
        List list3 = new ArrayList<>(2);
        // The adds are interleaved, but each list keeps its own order. list2 ends as
        // [gateProvider, clockBuilderProvider] and list3 as [keyedProvider, listenerMapper].
        list3.add(keyedProvider);
        list2.add(gateProvider);
        list3.add(listenerMapper);
        list2.add(clockBuilderProvider);
        ImmutableList2 signalList = new ImmutableList2(list2, list3);
        ListProvider signalListProvider = new ListProvider(signalList, (byte) 25);
        Provider2 executorProvider = appComponent.executorProvider;
        // signalSourceProvider is used three times: by pairFactory, by loaderFactory and directly
        // by loaderProvider. All three receive the same Provider2 instance.
        BannerFactory signalBanner = new BannerFactory(executorProvider, signalListProvider, (byte) 15);
        Provider2 signalSourceProvider = Provider2.of(signalBanner);
        InstanceFactory contextFactory4 = appComponent.contextFactory;
        Opener scopeOpener = new Opener(contextFactory4, (byte) 14);
        AppScope appScope = appComponent.appScope;
        Builder scopeBuilder = new Builder(appScope, (byte) 22);
        Tracker2 eventTracker = appComponent.eventTracker;
        Provider2 sessionProvider = appComponent.sessionProvider;
        Provider2 requestCounterProvider = appComponent.requestCounterProvider;
        Provider2 consentProvider = appComponent.consentProvider;
        InstanceFactory sharedContext;
        // The assignment inside the argument list makes sharedContext the same reference as
        // contextFactory4. Every later factory that takes sharedContext therefore gets
        // appComponent.contextFactory.
        Channel channel = new Channel(sharedContext = contextFactory4, eventTracker, scopeBuilder, sessionProvider, requestCounterProvider, consentProvider, (byte) 4);
        CombinerFactory scopeCombiner = new CombinerFactory(executorProvider, scopeOpener, channel, (byte) 16);
        Builder scopeCombinerBuilder = new Builder(scopeCombiner, (byte) 0);
        // configFactory pairs the ConfigSource with the shared context. Its provider feeds both
        // pairFactory and accountSource.
        ChainedFactory configFactory = new ChainedFactory(configSource, sharedContext, (byte) 10);
        Provider2 configProvider = Provider2.of(configFactory);
        PairFactory pairFactory = new PairFactory(signalSourceProvider, configProvider, (byte) 21);
        Provider2 pairProvider = Provider2.of(pairFactory);
        Provider2 deviceInfoProvider = appComponent.deviceInfoProvider;
        Provider2 locationProvider = appComponent.locationProvider;
        // deviceInfoProvider appears twice among the sources. Here it goes through NativeFactory
        // with signals, context and location, and below it is paired directly with the executor as
        // deviceInfoSource.
        NativeFactory deviceFactory = new NativeFactory(deviceInfoProvider, signalsFactory, sharedContext, locationProvider);
        // Most single sources follow one pattern: an inner factory wrapped in a BannerFactory with
        // executorProvider. Each wrapper gets a different byte tag, and the tag is what sets the
        // wrappers apart when the inner type repeats.
        BannerFactory deviceSource = new BannerFactory(deviceFactory, executorProvider, (byte) 0);
        Opener displayOpener = new Opener(sharedContext, (byte) 26);
        BannerFactory displaySource = new BannerFactory(displayOpener, executorProvider, (byte) 9);
        Provider2 networkProvider = appComponent.networkProvider;
        Provider2 storageProvider = appComponent.storageProvider;
        Provider2 userAgentProvider = appComponent.userAgentProvider;
        CallbackFactory networkCallbackFactory = new CallbackFactory(networkProvider, storageProvider, userAgentProvider, (byte) 2);
        BannerFactory networkSource = new BannerFactory(networkCallbackFactory, executorProvider, (byte) 1);
        Opener storageOpener = new Opener(sharedContext, (byte) 24);
        BannerFactory storageSource = new BannerFactory(storageOpener, executorProvider, (byte) 5);
        ManagerFactory cacheManagerFactory = appComponent.cacheManagerFactory;
        Provider2 cacheProvider = appComponent.cacheProvider;
        Provider2 backgroundExecutorProvider = appComponent.backgroundExecutorProvider;
        // The Collector and AdFactory sources take backgroundExecutorProvider, aliased as
        // sharedExecutor from the next statement on. The AdFactory sources also take the main
        // executorProvider.
        Collector cacheCollector = new Collector(cacheManagerFactory, cacheProvider, backgroundExecutorProvider, (byte) 1);
        Opener batteryOpener = appComponent.batteryOpener;
        Provider2 batteryProvider = appComponent.batteryProvider;
        AdFactory batterySource = new AdFactory(batteryOpener, batteryProvider, backgroundExecutorProvider, executorProvider, (byte) 17);
        Provider2 sharedExecutor = backgroundExecutorProvider;
        Builder2 audioBuilder = appComponent.audioBuilder;
        Provider2 audioProvider = appComponent.audioProvider;
        AdFactory audioSource = new AdFactory(audioBuilder, audioProvider, sharedExecutor, executorProvider, (byte) 19);
        PairFactory deviceInfoSource = new PairFactory(deviceInfoProvider, executorProvider, (byte) 27);
        Opener screenOpener = appComponent.screenOpener;
        Provider2 screenProvider = appComponent.screenProvider;
        AdFactory screenSource = new AdFactory(screenOpener, screenProvider, sharedExecutor, executorProvider, (byte) 20);
        Provider2 memoryProvider = appComponent.memoryProvider;
        PairFactory memorySource = new PairFactory(memoryProvider, executorProvider, (byte) 26);
        Provider2 appSetIdProvider = appComponent.appSetIdProvider;
        CallbackFactory appSetIdSource = new CallbackFactory(appSetIdProvider, sharedExecutor, executorProvider, (byte) 3);
        // The advertising ID source goes through a ProviderMapper before the BannerFactory
        // wrapper, unlike the Opener-based sources, which wrap the Opener directly.
        Provider2 adIdProvider = appComponent.adIdProvider;
        ProviderMapper adIdMapper = new ProviderMapper(adIdProvider, (byte) 23);
        BannerFactory adIdSource = new BannerFactory(adIdMapper, executorProvider, (byte) 10);
        Provider2 installReferrerProvider = appComponent.installReferrerProvider;
        AppScope installReferrerScope = new AppScope(installReferrerProvider, sharedContext, (byte) 7);
        BannerFactory installReferrerSource = new BannerFactory(installReferrerScope, executorProvider, (byte) 12);
        ProviderMapper executorMapper = new ProviderMapper(executorProvider, (byte) 20);
        Provider2 webViewProvider = appComponent.webViewProvider;
        ProviderMapper webViewMapper = new ProviderMapper(webViewProvider, (byte) 22);
        BannerFactory webViewSource = new BannerFactory(webViewMapper, executorProvider, (byte) 8);
        ProviderMapper telephonyMapper = appComponent.telephonyMapper;
        Provider2 telephonyProvider = appComponent.telephonyProvider;
        AdFactory telephonySource = new AdFactory(telephonyMapper, telephonyProvider, sharedExecutor, executorProvider, (byte) 15);
        Opener packageOpener = new Opener(sharedContext, (byte) 27);
        BannerFactory packageSource = new BannerFactory(packageOpener, executorProvider, (byte) 13);
        // InstanceSource.EMPTY is used twice, through SimpleFactory variants 1 and 2, giving two
        // separate entries in the source set.
        InstanceSource emptySource = InstanceSource.EMPTY;
        SimpleFactory emptyFactory = new SimpleFactory(emptySource, (byte) 1);
        BannerFactory emptyFactorySource = new BannerFactory(emptyFactory, executorProvider, (byte) 3);
        Provider2 adapterProvider = appComponent.adapterProvider;
        CombinerFactory adapterCombiner = new CombinerFactory(adapterProvider, signalsFactory, settingsModuleProvider, (byte) 18);
        BannerFactory adapterSource = new BannerFactory(adapterCombiner, executorProvider, (byte) 4);
        com.google.android.gms.internal.ads.m3 adsExecutorSource = new com.google.android.gms.internal.ads.m3(executorProvider, (byte) 5);
        Provider2 mediationProvider = appComponent.mediationProvider;
        ProviderMapper mediationMapper = new ProviderMapper(mediationProvider, (byte) 21);
        BannerFactory mediationSource = new BannerFactory(mediationMapper, executorProvider, (byte) 7);
        Factory2 signalsVariant = new Factory2(signalsFactory, (byte) 4);
        BannerFactory signalsSource = new BannerFactory(signalsVariant, executorProvider, (byte) 6);
        Provider2 signalCacheProvider = appComponent.signalCacheProvider;
        // signalCache combines the shared signals factory with the component's signal cache
        // provider. It is then chained with the executor rather than wrapped in a BannerFactory.
        Cache signalCache = new Cache(signalsFactory, signalCacheProvider);
        ChainedFactory signalCacheFactory = new ChainedFactory(signalCache, executorProvider, (byte) 29);
        Opener sensorOpener = appComponent.sensorOpener;
        Provider2 sensorProvider = appComponent.sensorProvider;
        Collector2 sensorCollector = new Collector2(sensorOpener, sensorProvider, sharedExecutor, (byte) 1);
        InstanceFactory versionInfoFactory2 = appComponent.versionInfoFactory;
        Builder2 versionBuilder = new Builder2(sharedContext, signalsFactory, versionInfoFactory2, (byte) 0);
        BannerFactory versionSource = new BannerFactory(versionBuilder, executorProvider, (byte) 11);
        Loader localeLoader = appComponent.localeLoader;
        Provider2 localeProvider = appComponent.localeProvider;
        AdFactory localeSource = new AdFactory(localeLoader, localeProvider, sharedExecutor, executorProvider, (byte) 16);
        Opener appOpener = new Opener(sharedContext, (byte) 25);
        com.google.android.gms.internal.ads.d4 appSource = new com.google.android.gms.internal.ads.d4(appOpener, sharedContext);
        AppScope rendererScope = appComponent.rendererScope;
        Provider2 rendererInfoProvider = appComponent.rendererInfoProvider;
        AdFactory rendererSource = new AdFactory(rendererScope, rendererInfoProvider, sharedExecutor, executorProvider, (byte) 18);
        Opener settingsOpener = new Opener(sharedContext, (byte) 21);
        BannerFactory settingsSource = new BannerFactory(settingsOpener, executorProvider, (byte) 2);
        ConfigSupplier configSupplier2 = appComponent.configSupplier;
        // The config chain is built in layers. configCombiner is paired with the scheduled
        // executor, that pair is filtered, and both the filter and the raw pair provider go into
        // nativeSource along with configBannerProvider.
        CombinerFactory configCombiner = new CombinerFactory(scheduledExecutorProvider, configSupplier2, signalsFactory, (byte) 3);
        Provider2 configCombinerProvider = Provider2.of(configCombiner);
        PairFactory configPair = new PairFactory(scheduledExecutorProvider, configCombinerProvider, (byte) 8);
        Provider2 configPairProvider = Provider2.of(configPair);
        Filter3 configFilter = new Filter3(configPairProvider, (byte) 21);
        BannerFactory configBanner = new BannerFactory(sharedContext, configSupplier2, (byte) 14);
        Provider2 configBannerProvider = Provider2.of(configBanner);
        Provider2 adLoaderProvider = appComponent.adLoaderProvider;
        Provider2 adConfigurationProvider = appComponent.adConfigurationProvider;
        Provider2 uiExecutorProvider = appComponent.uiExecutorProvider;
        NativeFactory2 nativeSource = new NativeFactory2(sharedContext, configFilter, adLoaderProvider, configPairProvider, configBannerProvider, signalsFactory, rendererProvider, adConfigurationProvider, uiExecutorProvider);
        ConfigFactory uiConfigSource = new ConfigFactory(scheduledExecutorProvider, signalsFactory, uiExecutorProvider, (byte) 1);
        Provider2 thirdModuleProvider = Provider2.of(new ModuleFactory(module, (byte) 2));
        SimpleFactory moduleSource = new SimpleFactory(thirdModuleProvider, (byte) 0);
        SignalsFactory baseSignalsFactory = new SignalsFactory(configSource, (byte) 0);
        Builder baseSignalsBuilder = new Builder(baseSignalsFactory, (byte) 24);
        SimpleFactory secondEmptyFactory = new SimpleFactory(emptySource, (byte) 2);
        ChainedFactory signalsConfigFactory = new ChainedFactory(signalsFactory, configSupplier2, (byte) 28);
        Provider2 sdkSettingsProvider2 = appComponent.sdkSettingsProvider;
        NativeFactory sdkNativeFactory = new NativeFactory(sdkSettingsProvider2, sharedContext, signalsFactory, uiExecutorProvider);
        Provider2 sdkNativeProvider = Provider2.of(sdkNativeFactory);
        PairFactory sdkSource = new PairFactory(sdkNativeProvider, executorProvider, (byte) 23);
        ProviderMapper networkMapper = new ProviderMapper(networkProvider, (byte) 17);
        Provider2 networkMapperProvider = Provider2.of(networkMapper);
        Provider2 accountProvider = appComponent.accountProvider;
        Provider2 permissionProvider = appComponent.permissionProvider;
        // accountSource reuses the InterstitialRendererFactory type with a different argument list
        // than rendererFactory above. It mixes the network provider with its mapped form
        // networkMapperProvider.
        InterstitialRendererFactory accountSource = new InterstitialRendererFactory(executorProvider, settingsModuleProvider, accountProvider, configProvider, signalsFactory, networkMapperProvider, networkProvider, permissionProvider);
        ProviderMapper signalsMapper = new ProviderMapper(signalsProvider, (byte) 24);
        ManagerFactory locationManagerFactory = new ManagerFactory(sharedContext, locationProvider, executorProvider, (byte) 2);
        Opener flagOpener = new Opener(sharedContext, (byte) 19);
        ConfigSupplier flagSupplier2 = appComponent.flagSupplier;
        Channel flagChannel = new Channel(flagSupplier2, sharedContext, executorProvider, flagOpener, signalsFactory, versionInfoFactory2, (byte) 9);
        // collects every signal source into one set
        ItemClickDispatcher setBuilder = new ItemClickDispatcher(39, 2);
        setBuilder.add(deviceSource);
        setBuilder.add(displaySource);
        setBuilder.add(networkSource);
        setBuilder.add(storageSource);
        setBuilder.add(cacheCollector);
        setBuilder.add(batterySource);
        setBuilder.add(audioSource);
        setBuilder.add(deviceInfoSource);
        setBuilder.add(screenSource);
        setBuilder.add(memorySource);
        setBuilder.add(appSetIdSource);
        setBuilder.add(adIdSource);
        setBuilder.add(installReferrerSource);
        setBuilder.add(executorMapper);
        setBuilder.add(webViewSource);
        setBuilder.add(telephonySource);
        setBuilder.add(packageSource);
        setBuilder.add(emptyFactorySource);
        setBuilder.add(adapterSource);
        // adsExecutorSource and appSource are the two entries passed through addCollection instead
        // of add. They are the two counted by the second constructor argument.
        setBuilder.addCollection(adsExecutorSource);
        setBuilder.add(mediationSource);
        setBuilder.add(signalsSource);
        setBuilder.add(signalCacheFactory);
        setBuilder.add(sensorCollector);
        setBuilder.add(versionSource);
        setBuilder.add(localeSource);
        setBuilder.addCollection(appSource);
        setBuilder.add(rendererSource);
        setBuilder.add(settingsSource);
        setBuilder.add(nativeSource);
        setBuilder.add(uiConfigSource);
        setBuilder.add(moduleSource);
        setBuilder.add(baseSignalsBuilder);
        setBuilder.add(secondEmptyFactory);
        setBuilder.add(signalsConfigFactory);
        setBuilder.add(sdkSource);
        // The component's extraSignalSource is the only entry taken straight from appComponent
        // without a local wrapper.
        setBuilder.add(appComponent.extraSignalSource);
        setBuilder.add(accountSource);
        setBuilder.add(signalsMapper);
        setBuilder.add(locationManagerFactory);
        setBuilder.add(flagChannel);
        // sourceList holds every source collected above. It reaches the loader only through
        // sourcesBuilder.
        ImmutableList2 sourceList = setBuilder.build();
        Provider2 requestCounterProvider2 = appComponent.requestCounterProvider;
        CounterFactory counterFactory = new CounterFactory(requestCounterProvider2, (byte) 1);
        this.counterProvider = Provider2.of(counterFactory);
        // sourcesBuilder reads this.counterProvider, so the field must be assigned on the line
        // above. Java rejects reading a blank final field before it is assigned.
        Builder2 sourcesBuilder = new Builder2(contextFactory3, sourceList, this.counterProvider, (byte) 2);
        Provider2 adConfigurationProvider2 = appComponent.adConfigurationProvider;
        AdFactory adFactory = new AdFactory(scheduledExecutorProvider, adConfigurationProvider2, signalsFactory, signalsProvider, (byte) 5);
        Provider2 adFactoryProvider = Provider2.of(adFactory);
        com.google.android.gms.internal.ads.m3 adsSource = new com.google.android.gms.internal.ads.m3(adFactoryProvider, (byte) 2);
        Provider2 adsSourceProvider = Provider2.of(adsSource);
        List list4 = Collections.EMPTY_LIST;
        List list5 = new ArrayList<>(1);
        list5.add(adsSourceProvider);
        // This list is the reverse of consentList: the first list is empty and the second holds
        // the single ads provider.
        ImmutableList2 adsList = new ImmutableList2(list4, list5);
        ListProvider listProvider = new ListProvider(adsList, (byte) 16);
        Provider2 listSourceProvider = Provider2.of(listProvider);
        InstanceFactory versionInfoFactory3 = appComponent.versionInfoFactory;
        Provider2 adRequestProvider = appComponent.adRequestProvider;
        Provider2 sdkVersionProvider = appComponent.sdkVersionProvider;
        ConfigSupplier flagSupplier3 = appComponent.flagSupplier;
        // LoaderFactory gathers eleven inputs. Among them are the signal source, pairProvider,
        // contextOpener, collectionProvider, sourcesBuilder and the shared signals factory, so
        // those locals must all be built before this line.
        LoaderFactory loaderFactory = new LoaderFactory(signalSourceProvider, versionInfoFactory3, adRequestProvider, contextOpener, sdkVersionProvider, pairProvider, flagSupplier3, collectionProvider, sourcesBuilder, signalsFactory, listSourceProvider);
        Provider2 eventListenerProvider = appComponent.eventListenerProvider;
        Provider2 callbackProvider = Provider2.of(new CallbackFactory(rendererProvider, eventListenerProvider, signalsProvider, (byte) 15));
        Provider2 callbackConfigProvider = Provider2.of(new ConfigSupplier(callbackProvider, (byte) 0));
        InstanceFactory contextFactory5 = appComponent.contextFactory;
        Provider2 storageProvider2 = appComponent.storageProvider;
        Provider2 requestCounterProvider3 = appComponent.requestCounterProvider;
        Provider2 mediationProvider2 = appComponent.mediationProvider;
        Provider2 environmentProvider = Provider2.of(new EnvironmentFactory(contextFactory5, signalsFactory, versionInfoFactory3, flagSupplier3, storageProvider2, requestCounterProvider3, mediationProvider2));
        // The environment, video and app-info results are each wrapped once more (Filter3,
        // Filter3, ProviderMapper) before joining resultList. The manager result goes through a
        // GateFactory instead.
        Provider2 environmentFilterProvider = Provider2.of(new Filter3(environmentProvider, (byte) 19));
        Provider2 videoProvider = appComponent.videoProvider;
        Provider2 videoFilterProvider = Provider2.of(new Filter3(videoProvider, (byte) 17));
        Provider2 settingsProvider2 = appComponent.settingsProvider;
        Provider2 managerProvider = Provider2.of(new ManagerFactory(rendererProvider, settingsProvider2, contextFactory5, (byte) 1));
        Provider2 managerGateProvider = Provider2.of(new GateFactory(managerProvider, (byte) 25));
        Provider2 appInfoProvider = appComponent.appInfoProvider;
        Provider2 appInfoScopeProvider = Provider2.of(new AppScope(contextFactory5, appInfoProvider, (byte) 4));
        Provider2 appInfoMapperProvider = Provider2.of(new ProviderMapper(appInfoScopeProvider, (byte) 13));
        List list6 = new ArrayList<>(5);
        List list7 = Collections.EMPTY_LIST;
        list6.add(callbackConfigProvider);
        list6.add(environmentFilterProvider);
        list6.add(videoFilterProvider);
        list6.add(managerGateProvider);
        list6.add(appInfoMapperProvider);
        // All five result providers sit in the first list and the second list is empty. Insertion
        // order is callback, environment, video, manager, app info.
        ImmutableList2 resultList = new ImmutableList2(list6, list7);
        Provider2 resultProvider = Provider2.of(new ListProvider(resultList, (byte) 23));
        this.loaderProvider = Provider2.of(new AdFactory(signalSourceProvider, scopeCombinerBuilder, loaderFactory, resultProvider, (byte) 0));
    }
}
