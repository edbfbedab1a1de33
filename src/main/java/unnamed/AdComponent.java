/*
 * Builds, entirely inside one constructor, the object graph that loads, bids on and renders ads
 * for one component scope, and exposes three results of it through the AdComponentApi methods.
 * Inputs come from two places: the constructor arguments, chiefly the ConfigSource and Config, and
 * the many shared providers and openers on the parent AppComponent. Those inputs are wrapped step
 * by step in small factory objects, ordered ImmutableList2 lists and string-keyed maps until they
 * meet in the RendererHub stored in pipelineProvider. Every public final field is assigned exactly
 * once during construction, so any object must exist before the lines that pass it on. Nothing is
 * rebuilt after the constructor returns; the getters only read what it stored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfqc;

import java.util.LinkedHashMap;

/**
 * The constructor does all the wiring; the three overridden getters just read pipelineProvider,
 * contextProvider and moduleProvider.
 */
public final class AdComponent implements AdComponentApi {
    /**
     * Feeds every Binder2 built here, whose instances differ only in their byte argument, and is
     * the object getSettings reads adSettings from.
     */
    public final ConfigSource contextProvider;
    /**
     * Holds a reference to this same component, assigned before any other field.
     */
    public final AdComponent self;
    /**
     * Source of the shared scopes, executors, flags and per-feature providers the constructor
     * reads; none of them are created here.
     */
    public final AppComponent parent;
    /**
     * Passed to every ContextHolder and to lockFactory, and getConfig returns its moduleConfig at
     * call time rather than a copy taken during construction.
     */
    public final Config moduleProvider;
    /**
     * Memoized Factory2 over serviceFactory; it is an input to the interstitial renderer factory,
     * rendererRegistry, settingsProvider and the AdFactory stored as adapterProviderFactory.
     */
    public final Provider2 adapterProvider;
    public final Provider2 bannerProvider;
    /**
     * BooleanProvider fields other than lockFactory are built from a byte argument alone, with no
     * input from the graph.
     */
    public final BooleanProvider booleanProvider;
    /**
     * One of several ProviderMapper fields built on the same listenerProvider2 local; they differ
     * only in the byte passed with it.
     */
    public final ProviderMapper bridgeFactory;
    public final Provider2 cacheProvider;
    public final ContextHolder clockHolder;
    public final GateFactory emptyProvider;
    public final BooleanProvider enabledProvider;
    public final ProviderMapper eventFactory;
    public final Provider2 eventProvider;
    public final Factory2 providerFactory;
    public final Factory2 secondaryProviderFactory;
    public final BooleanProvider countFactory;
    public final Provider2 defaultSignals;
    public final Provider2 delayedProvider;
    public final ContextHolder handlerHolder;
    public final BooleanProvider flagHolder2;
    public final BooleanProvider flagProvider;
    public final BooleanProvider flagFactory;
    public final Binder2 contextFactory;
    public final ContextHolder contextHolder;
    /**
     * The most widely shared dependency in the graph: it is passed into Factory2, the renderer
     * factories, the aggregator, the engine and most request and pipeline factories below.
     */
    public final Binder2 serviceFactory;
    public final GateFactory listenerFactory;
    public final Provider2 lazyInitializer;
    public final Provider2 loaderProvider;
    public final ProviderMapper callbackFactory;
    public final Provider2 networkProvider;
    public final Provider2 nullableProvider;
    /**
     * Memoized RendererHub that combines the engine, service maps, loader factory and the other
     * large aggregates; getAdRenderer reads it.
     */
    public final Provider2 pipelineProvider;
    public final Provider2 policyProvider;
    public final Provider2 rendererProvider;
    public final ContextHolder queueFactory;
    public final Provider2 rendererRegistry;
    public final Provider2 scheduleProvider;
    public final Provider2 sessionProvider;
    /**
     * Memoized ChainedFactory of contextProvider and the parent's appScope; it feeds the cookie
     * supplier, several signal and bidding factories and the first-party render pipeline.
     */
    public final Provider2 signalProvider;
    public final ConfigSupplier configSupplier;
    public final ConfigSupplier stringFactory;
    public final ConfigSupplier valueFactory;
    /**
     * Single-entry list holding providerFactory, wrapped by a ListenerFactory2 inside the large
     * loader list.
     */
    public final ImmutableList2 rendererList;
    public final ProviderMapper keyMapper;
    /**
     * Memoized ChainedFactory of contextProvider and adapterProvider, shared by the Assembler, one
     * Channel, the ad loader factory and the final pipeline.
     */
    public final Provider2 settingsProvider;
    public final ContextHolder sourceHolder;
    public final BooleanProvider tokenFactory;
    public final ContextHolder statusHolder;
    public final Provider2 tagProvider;
    public final ContextHolder appHolder;
    public final Provider2 trackerProvider;
    public final BooleanProvider lockFactory;
    public final ContextHolder timerHolder;
    public final Provider2 ruleProvider;

    /**
     * keyParser is read only for keyMapper and adapterFactory only by one Assembler, while
     * settings and consentSource reach the graph only through InstanceHolder.ofNullable wrappers.
     * Because fields are final and read by later steps, each field must be assigned above the
     * first line that reads it.
     */
    public AdComponent(AppComponent parent, KeyProtoParser keyParser, Config moduleProvider, ConfigSource contextProvider, AdapterFactory adapterFactory, Settings2 settings, ConsentSource consentSource) {
        // Set first so the self field is never unassigned while the rest of the graph is built.
        this.self = this;
        this.parent = parent;
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        Binder2 serviceFactory;
        // Stores the Binder2 in the field and in a local at once; every later step uses the local,
        // which is the same object.
        this.serviceFactory = serviceFactory = new Binder2(contextProvider, (byte) 3);
        this.providerFactory = new Factory2(serviceFactory, (byte) 1);
        Provider2 signalSource = parent.signalSourceProvider;
        // Built from the parent's signal source, which is also passed to the aggregator and to one
        // Channel below.
        this.rendererProvider = Provider2.memoize(new SignalsFactory(signalSource, (byte) 2));
        this.adapterProvider = Provider2.memoize(new Factory2(serviceFactory, (byte) 2));
        AppScope appScope = parent.appScope;
        Provider2 lifecycle = parent.lifecycleProvider;
        ConfigSupplier configValues = parent.configValueSupplier;
        Provider2 client = parent.clientProvider;
        Provider2 deviceTier = parent.deviceTierProvider;
        // Local copy of the field just assigned, so later arguments refer to the same memoized
        // instance.
        Provider2 rendererProvider = this.rendererProvider;
        // Combines parent scope, lifecycle, config values, client and device tier with
        // serviceFactory, adapterProvider and providerFactory; the single wrapped instance is
        // reused by managerProvider, the engine, two request factories, the combiner for consents
        // and the ad loader factory.
        Provider2 interstitialRenderer = Provider2.memoize(new InterstitialRendererFactory(appScope, lifecycle, configValues, serviceFactory, adapterProvider, providerFactory, client, deviceTier));
        Provider2 executor = parent.executorProvider;
        // The CombinerFactory here is consumed only by the AdapterFactory2 on the next line.
        Provider2 provider = Provider2.memoize(new CombinerFactory(executor, configValues, serviceFactory, (byte) 3));
        // adapterCombiner is the shared base for several ConfigSupplier instances, the Filter3
        // passed into two RequestFactory objects, and the exposed configSupplier, valueFactory,
        // stringFactory and nullableProvider fields.
        Provider2 adapterCombiner = Provider2.memoize(new AdapterFactory2(executor, provider, (byte) 8));
        ConfigSupplier adapterSupplier = new ConfigSupplier(adapterCombiner, (byte) 26);
        Opener opener = new Opener(appScope, (byte) 13);
        Factory2 secondaryProviderFactory = new Factory2(serviceFactory, (byte) 0);
        this.secondaryProviderFactory = secondaryProviderFactory;
        // One memoized default factory is shared between the Assembler below and the RendererHub
        // stored in vungleLoader.
        Provider2 sharedFactory = Provider2.memoize(CollectionUtils.DEFAULT_FACTORY);
        AppScope workerScope = parent.workerScope;
        // The same assemblerProvider instance feeds listenerProvider, the chained factory built
        // with the signals map and the renderers hub, so all three share one Assembler wrapper.
        Provider2 assemblerProvider = Provider2.memoize(new Assembler(appScope, opener, workerScope, secondaryProviderFactory, sharedFactory));
        // The holder is built even when settings is null and is reused by a ListenerFactory2 in
        // the large loader list.
        InstanceHolder settingsHolder = InstanceHolder.ofNullable(settings);
        // listenerProvider is the base for six GateFactory wrappers in this constructor, which
        // differ only in the byte argument.
        Provider2 listenerProvider = Provider2.memoize(new ListenerFactory(assemblerProvider, settingsHolder, (byte) 1));
        Provider2 gateProvider = Provider2.memoize(new GateFactory(listenerProvider, (byte) 21));
        ConfigSupplier flags = parent.flagsSupplier;
        Provider2 requests = parent.requestProvider;
        Provider2 inspector = parent.inspectorProvider;
        // The aggregator is the only consumer of requests outside the CallbackFactory built for
        // the loader list.
        Provider2 aggregatorProvider = Provider2.memoize(new Aggregator(appScope, serviceFactory, workerScope, flags, requests, signalSource, inspector));
        Provider2 filterProvider = Provider2.memoize(new Filter3(aggregatorProvider, (byte) 18));
        Provider2 eventSource = parent.eventSourceProvider;
        Provider2 filterProvider2 = Provider2.memoize(new Filter3(eventSource, (byte) 16));
        // managerProvider wraps the interstitial renderer factory and is the base for three
        // GateFactory wrappers, two of which become nativeAd and scheduleProvider.
        Provider2 managerProvider = Provider2.memoize(new ManagerFactory(interstitialRenderer, lifecycle, appScope, (byte) 1));
        Provider2 gateProvider2 = Provider2.memoize(new GateFactory(managerProvider, (byte) 22));
        Provider2 listenerSource = parent.listenerSourceProvider;
        InstanceHolder appInstance = parent.appInstance;
        // listenerProvider2 is the base for eight ProviderMapper instances, one GateFactory and
        // keyMapper; changing it changes all of them.
        Provider2 listenerProvider2 = Provider2.memoize(new ListenerFactory(listenerSource, appInstance, (byte) 2));
        ProviderMapper providerMapper = new ProviderMapper(listenerProvider2, (byte) 3);
        ContextHolder contextHolder = new ContextHolder(moduleProvider, (byte) 11);
        // Must be assigned before the two ProviderMapper instances that read it.
        this.rendererRegistry = Provider2.memoize(new ConfigFactory(inspector, serviceFactory, adapterProvider, (byte) 0));
        ProviderMapper providerMapper2 = new ProviderMapper(this.rendererRegistry, (byte) 9);
        Provider2 sdk = parent.sdkProvider;
        EventFactory eventFactory = new EventFactory(appScope, sdk, (byte) 5);
        Provider2 eventBuilder = Provider2.memoize(new Builder(eventFactory, (byte) 21));
        Provider2 metrics = parent.metricsProvider;
        // Assigned here because eventMapperProvider right below and ruleProvider near the end both
        // read it.
        this.eventProvider = Provider2.memoize(new EventFactory(appScope, metrics, (byte) 4));
        Provider2 eventMapperProvider = Provider2.memoize(new ProviderMapper(this.eventProvider, (byte) 12));
        // The two arguments equal the counts that follow: eight addProvider calls and two
        // addCollectionProvider calls. Every builder in this constructor follows the same pattern,
        // so adding or removing an entry means updating the matching count.
        ListBuilder listBuilder = ImmutableList2.builder(8, 2);
        listBuilder.addProvider(adapterSupplier);
        listBuilder.addProvider(gateProvider);
        listBuilder.addProvider(filterProvider);
        listBuilder.addProvider(filterProvider2);
        listBuilder.addProvider(gateProvider2);
        listBuilder.addCollectionProvider(providerMapper);
        listBuilder.addCollectionProvider(contextHolder);
        listBuilder.addProvider(providerMapper2);
        listBuilder.addProvider(eventBuilder);
        listBuilder.addProvider(eventMapperProvider);
        // Entries are added in a fixed order; the resulting list is wrapped once and the same
        // mediatorProvider is passed to both the engine and the ChainedFactory feeding the network
        // loaders map.
        ImmutableList2 showMediatorModules = listBuilder.build();
        ShowMediatorModuleProvider mediatorProvider = new ShowMediatorModuleProvider(showMediatorModules, (byte) 11);
        Provider2 mainExecutor = parent.mainExecutorProvider;
        Provider2 sessionInfo = parent.sessionInfoProvider;
        // The engine is not memoized here; the only reference to it is passed into the final
        // pipeline RendererHub.
        Engine engine = new Engine(appInstance, appScope, workerScope, serviceFactory, providerFactory, rendererProvider, interstitialRenderer, mainExecutor, sessionInfo, mediatorProvider);
        Provider2 keysProvider = Provider2.memoize(Keys.INSTANCE);
        Provider2 checksProvider = Provider2.memoize(Checks2.INSTANCE);
        int defaultSize = MapBuilder.DEFAULT_SIZE;
        // The capacity argument matches the two entries put below, and LinkedHashMap keeps them in
        // insertion order.
        LinkedHashMap hashMap = CollectionUtils.newLinkedHashMap(2);
        hashMap.put(zzfqc.SIGNALS, keysProvider);
        hashMap.put(zzfqc.RENDERER, checksProvider);
        MapBuilder signalsMap = new MapBuilder(hashMap);
        // Chains the shared assemblerProvider with the two-entry signals map before wrapping it in
        // a memoized Builder.
        ChainedFactory bridgeChain = new ChainedFactory(assemblerProvider, signalsMap, (byte) 19);
        Provider2 bridgeService = Provider2.memoize(new Builder(bridgeChain, (byte) 20));
        // Two fixed singleton providers, matching builder(2, 0), that the combiner below pairs
        // with the interstitial renderer factory and executor.
        ListBuilder consentBuilder = ImmutableList2.builder(2, 0);
        consentBuilder.addProvider(ConsentKeys.INSTANCE);
        consentBuilder.addProvider(ConsentValues.INSTANCE);
        ImmutableList2 consentsImmutable = consentBuilder.build();
        Provider2 combinerProvider = Provider2.memoize(new CombinerFactory(interstitialRenderer, consentsImmutable, executor, (byte) 13));
        Provider2 gateProvider3 = Provider2.memoize(new GateFactory(combinerProvider, (byte) 26));
        ProviderMapper callbackMapperProvider = new ProviderMapper(listenerProvider2, (byte) 7);
        // Memoized clock instance shared by the chained config factory, the loader-factory
        // Assembler and one Channel.
        Provider2 clockProvider = Provider2.memoize(Clock.INSTANCE);
        Opener opener2 = new Opener(appScope, (byte) 16);
        Provider2 clockSource = parent.clockSourceProvider;
        // chainedFactory2 is nested two levels deeper on the next lines but is also reused
        // directly by the loader-factory Assembler.
        ChainedFactory chainedFactory2 = new ChainedFactory(opener2, clockSource, (byte) 24);
        ChainedFactory chainedFactory3 = new ChainedFactory(chainedFactory2, flags, (byte) 26);
        ChainedFactory chainedFactory4 = new ChainedFactory(clockProvider, chainedFactory3, (byte) 27);
        // The Builder wraps the outermost chain, which nests the clock around flags around the
        // opener and clock source.
        Provider2 config = Provider2.memoize(new Builder(chainedFactory4, (byte) 23));
        // Two collection entries and two single entries, matching builder(2, 2).
        ListBuilder config2 = ImmutableList2.builder(2, 2);
        config2.addCollectionProvider(bridgeService);
        config2.addProvider(gateProvider3);
        config2.addCollectionProvider(callbackMapperProvider);
        config2.addProvider(config);
        ImmutableList2 config3 = config2.build();
        ShowMediatorModuleProvider showService = new ShowMediatorModuleProvider(config3, (byte) 25);
        // adShowListener pairs the main executor with the show module list; the same wrapped
        // instance is passed to the loader factory, two bidding AdFactory objects, a third
        // AdFactory, the ad loader factory and the final pipeline.
        Provider2 adShowListener = Provider2.memoize(new BannerFactory(mainExecutor, showService, (byte) 15));
        Opener opener3 = parent.measurementNpaOpener;
        Builder showParams = new Builder(opener3, (byte) 3);
        ConfigSupplier configInfo = new ConfigSupplier(inspector, (byte) 8);
        ConfigSupplier deviceInfo = new ConfigSupplier(deviceTier, (byte) 9);
        // Three name-keyed entries in insertion order; the capacity argument matches them.
        LinkedHashMap params = CollectionUtils.newLinkedHashMap(3);
        params.put("setAppMeasurementNPA", showParams);
        params.put("setInspectorServerData", configInfo);
        params.put("SetDeviceTier", deviceInfo);
        MapBuilder deviceInfoService = new MapBuilder(params);
        // Must be assigned before the cookie supplier on the next line and every later reader of
        // signalProvider.
        this.signalProvider = Provider2.memoize(new ChainedFactory(contextProvider, appScope, (byte) 10));
        ConfigSupplier cookieFactory = new ConfigSupplier(this.signalProvider, (byte) 11);
        Provider2 renderInBrowser = parent.renderInBrowserProvider;
        ConfigSupplier renderProvider = new ConfigSupplier(renderInBrowser, (byte) 10);
        Provider2 performanceTracker = Provider2.memoize(new SetterFactory(flags, (byte) 0));
        SetterFactory adLifecycleService = new SetterFactory(flags, (byte) 1);
        Opener adLifecycleTracker = new Opener(appScope, (byte) 9);
        ConfigSupplier diagnosticsService = new ConfigSupplier(inspector, (byte) 7);
        ConfigSupplier appMeasurementService = new ConfigSupplier(inspector, (byte) 12);
        NonceSet consentService = Nonce.of(DefaultOption.INSTANCE);
        Opener consentService2 = new Opener(appScope, (byte) 19);
        Builder consentService3 = new Builder(consentService2, (byte) 2);
        SetterFactory adapterService = new SetterFactory(flags, (byte) 3);
        SetterFactory coreService = new SetterFactory(flags, (byte) 2);
        // The constructor argument 11 matches the eleven puts below. Four SetterFactory entries
        // share the parent flags supplier and differ only in their byte argument; only
        // contentUrlOptedOutSetting's entry is memoized.
        MapBuilder2 systemService = new MapBuilder2(11);
        systemService.put("setCookie", cookieFactory);
        systemService.put("setRenderInBrowser", renderProvider);
        systemService.put("contentUrlOptedOutSetting", performanceTracker);
        systemService.put("contentVerticalOptedOutSetting", adLifecycleService);
        systemService.put("setAppMeasurementConsentConfig", adLifecycleTracker);
        systemService.put("setInspectorGesture", diagnosticsService);
        systemService.put("setTestMode", appMeasurementService);
        // Uses a NonceSet built from DefaultOption.INSTANCE rather than a graph dependency.
        systemService.put("setPrivacyPreservingApiConsent", consentService);
        // consentService2 is also passed to the Channel appended last to the large loader list, so
        // both share one Opener.
        systemService.put("invokeGetTopicsApiWithRecordObservation", consentService3);
        systemService.put("setZenithTotalInflightAdLimit", adapterService);
        systemService.put("setZenithDefaultQueueCapacity", coreService);
        MapBuilder services = systemService.build();
        // Joins the three-entry device map and the eleven-entry service map; the result reaches
        // only the final pipeline.
        ChainedFactory chainedFactory5 = new ChainedFactory(deviceInfoService, services, (byte) 1);
        Provider2 cachedSource = parent.cachedSourceProvider;
        Provider2 queue = parent.queueProvider;
        // Combines the parent's cached source, queue and metrics for the Assembler below.
        CallbackFactory callbackFactory5 = new CallbackFactory(cachedSource, queue, metrics, (byte) 1);
        // Assigned before the Assembler on the next line reads it.
        this.settingsProvider = Provider2.memoize(new ChainedFactory(contextProvider, adapterProvider, (byte) 9));
        // The only use of the adapterFactory argument; the memoized result, configService, is
        // shared by sessionProvider, two Channel objects and the ad loader factory.
        Assembler assembler = new Assembler(adapterFactory, executor, callbackFactory5, this.settingsProvider, sessionInfo, (byte) 11);
        Provider2 configService = Provider2.memoize(assembler);
        Provider2 bannerService = Provider2.memoize(new BannerFactory(appScope, configValues, (byte) 14));
        ProviderMapper bannerRequest = new ProviderMapper(bannerService, (byte) 28);
        Provider2 banner2 = Provider2.memoize(new GateFactory(listenerProvider, (byte) 17));
        Provider2 nativeAd = Provider2.memoize(new GateFactory(managerProvider, (byte) 23));
        ProviderMapper banner3 = new ProviderMapper(listenerProvider2, (byte) 0);
        ContextHolder banner3View = new ContextHolder(moduleProvider, (byte) 2);
        ProviderMapper getBanner = new ProviderMapper(this.rendererRegistry, (byte) 10);
        Provider2 adLoaderFactory = Provider2.memoize(new AdapterFactory2(adShowListener, this.signalProvider, (byte) 21));
        Provider2 nativeSource = parent.nativeSourceProvider;
        Provider2 format = parent.formatProvider;
        // The entries from here to the 39-entry list are mostly pairs of a source factory and
        // mainExecutor, so each loader in the list is built with the main executor as one of its
        // inputs.
        NativeFactory nativeFactory = new NativeFactory(nativeSource, serviceFactory, appScope, format);
        BannerFactory nativeAdLoader = new BannerFactory(nativeFactory, mainExecutor, (byte) 0);
        Opener amazonLoader = new Opener(appScope, (byte) 26);
        BannerFactory amazonRequester = new BannerFactory(amazonLoader, mainExecutor, (byte) 9);
        Provider2 requestId = parent.requestIdProvider;
        Provider2 extras = parent.extrasProvider;
        CallbackFactory bannerCallback2View2 = new CallbackFactory(requestId, requests, extras, (byte) 2);
        BannerFactory amazonLoader2 = new BannerFactory(bannerCallback2View2, mainExecutor, (byte) 1);
        Opener amazonLoader2Parser = new Opener(appScope, (byte) 24);
        BannerFactory navigationHandler = new BannerFactory(amazonLoader2Parser, mainExecutor, (byte) 5);
        ManagerFactory managerFactory = parent.managerFactory;
        Provider2 fetcher = parent.fetcherProvider;
        Provider2 scheduler = parent.schedulerProvider;
        // The parent's managerFactory, fetcher and scheduler form one entry; the scheduler also
        // goes into each AdFactory and Collector in this list.
        ProcessorFactory viewReporter = new ProcessorFactory(managerFactory, fetcher, scheduler, (byte) 1);
        Opener parserOpener = parent.parserOpener;
        Provider2 parser = parent.parserProvider;
        AdFactory asyncLifecycle = new AdFactory(parserOpener, parser, scheduler, mainExecutor, (byte) 17);
        Builder2 adLoaderBuilder = parent.loaderBuilder;
        Provider2 loaderSource = parent.loaderSourceProvider;
        AdFactory adLoader = new AdFactory(adLoaderBuilder, loaderSource, scheduler, mainExecutor, (byte) 19);
        AdapterFactory2 adapterFactory2Wrapper = new AdapterFactory2(nativeSource, mainExecutor, (byte) 27);
        Opener rewardedOpener = parent.rewardedOpener;
        Provider2 rewardedSource = parent.rewardedProvider;
        AdFactory asyncrewardedLoaderFactory = new AdFactory(rewardedOpener, rewardedSource, scheduler, mainExecutor, (byte) 20);
        Provider2 interstitialSource = parent.interstitialProvider;
        AdapterFactory2 asyncintersitialLoaderFactory = new AdapterFactory2(interstitialSource, mainExecutor, (byte) 26);
        Provider2 viewSource = parent.viewProvider;
        CallbackFactory fvFactory = new CallbackFactory(viewSource, scheduler, mainExecutor, (byte) 3);
        Provider2 fbProvider = parent.streamProvider;
        ProviderMapper fbFactory = new ProviderMapper(fbProvider, (byte) 23);
        BannerFactory streamingsdkRendererFactory = new BannerFactory(fbFactory, mainExecutor, (byte) 10);
        EventFactory unityrendererFactory = new EventFactory(sdk, appScope, (byte) 7);
        BannerFactory chartBoostMvpRewardedFactory = new BannerFactory(unityrendererFactory, mainExecutor, (byte) 12);
        ProviderMapper smaatoFetcherFactory = new ProviderMapper(mainExecutor, (byte) 20);
        ProviderMapper geminiKayzenBannerWrapper = new ProviderMapper(renderInBrowser, (byte) 22);
        BannerFactory verveBannerRenderer = new BannerFactory(geminiKayzenBannerWrapper, mainExecutor, (byte) 8);
        ProviderMapper pangleBannerLoader = parent.bannerMapper;
        Provider2 moPubInterstitialWrapper = parent.bannerSourceProvider;
        AdFactory pubmaticIntersitialfactory = new AdFactory(pangleBannerLoader, moPubInterstitialWrapper, scheduler, mainExecutor, (byte) 15);
        Opener pubmaticFetcherFactory = new Opener(appScope, (byte) 27);
        BannerFactory chartboostRequester = new BannerFactory(pubmaticFetcherFactory, mainExecutor, (byte) 13);
        ListenerFactory2 unityrequester = new ListenerFactory2(InstanceHolder.ofNullable(consentSource), (byte) 1);
        BannerFactory unityrewardedRenderer = new BannerFactory(unityrequester, mainExecutor, (byte) 3);
        Provider2 adapterInput = parent.adapterInputProvider;
        CombinerFactory unityloaderFactory = new CombinerFactory(adapterInput, serviceFactory, providerFactory, (byte) 18);
        BannerFactory mobileFuseBannerRenderer = new BannerFactory(unityloaderFactory, mainExecutor, (byte) 4);
        // Added to the list as a collection entry, one of the two counted by the second builder
        // argument.
        com.google.android.gms.internal.ads.m3 instance44 = new com.google.android.gms.internal.ads.m3(mainExecutor, (byte) 5);
        ProviderMapper placementFactory = new ProviderMapper(inspector, (byte) 21);
        BannerFactory fanLoader = new BannerFactory(placementFactory, mainExecutor, (byte) 7);
        Factory2 bannerSourceFactory = new Factory2(serviceFactory, (byte) 4);
        BannerFactory sourceBannerFactory = new BannerFactory(bannerSourceFactory, mainExecutor, (byte) 6);
        Provider2 cache = parent.cacheProvider;
        Cache fanShow = new Cache(serviceFactory, cache);
        ChainedFactory appLovinShow = new ChainedFactory(fanShow, mainExecutor, (byte) 29);
        Opener usOpener = parent.collectorOpener;
        Provider2 fillFactory = parent.collectorProvider;
        Collector amazonMvpRendererFactory = new Collector(usOpener, fillFactory, scheduler, (byte) 1);
        Builder2 amazonAdsInterstitialServiceFactory = new Builder2(appScope, serviceFactory, workerScope, (byte) 0);
        BannerFactory amazonFetcherFactory = new BannerFactory(amazonAdsInterstitialServiceFactory, mainExecutor, (byte) 11);
        Loader loader = parent.loader;
        Provider2 loaderInput = parent.loaderInputProvider;
        AdFactory amazonMvpRewardedLoaderFactory = new AdFactory(loader, loaderInput, scheduler, mainExecutor, (byte) 16);
        Opener opener20 = new Opener(appScope, (byte) 25);
        com.google.android.gms.internal.ads.d4 instance53 = new com.google.android.gms.internal.ads.d4(opener20, appScope);
        EventFactory sdkServiceCall = parent.eventFactory;
        Provider2 eventInput = parent.eventInputProvider;
        AdFactory amazonMvpLoaderV2FactoryRequestor = new AdFactory(sdkServiceCall, eventInput, scheduler, mainExecutor, (byte) 18);
        Opener amazonMvpLoaderV2FactryInterstitial = new Opener(appScope, (byte) 21);
        BannerFactory amazonInterstitialRequestor = new BannerFactory(amazonMvpLoaderV2FactryInterstitial, mainExecutor, (byte) 2);
        // This Filter3 instance is passed both to the RequestFactory on the following lines and to
        // the RequestFactory stored in sessionProvider.
        Filter3 amazonInterstitialV2RenderFactory = new Filter3(adapterCombiner, (byte) 21);
        Provider2 context = parent.contextProvider;
        Provider2 requestOptions = parent.requestOptionsProvider;
        Provider2 requestConfig = parent.requestConfigProvider;
        RequestFactory amazonAdsApiFactory = new RequestFactory(appScope, amazonInterstitialV2RenderFactory, context, adapterCombiner, bannerService, serviceFactory, interstitialRenderer, requestOptions, requestConfig);
        ConfigFactory amazonInterfaceFactory = new ConfigFactory(executor, serviceFactory, requestConfig, (byte) 1);
        // One addProvider entry, matching builder(1, 0), and assigned to rendererList before the
        // ListenerFactory2 that wraps it.
        ListBuilder adProviderServiceV2 = ImmutableList2.builder(1, 0);
        adProviderServiceV2.addProvider(providerFactory);
        this.rendererList = adProviderServiceV2.build();
        ListenerFactory2 rendererSdk = new ListenerFactory2(this.rendererList, (byte) 0);
        Binder2 unityBinder = new Binder2(contextProvider, (byte) 0);
        Builder unityBannerErrorCallback = new Builder(unityBinder, (byte) 24);
        ListenerFactory2 bannerView = new ListenerFactory2(settingsHolder, (byte) 2);
        ChainedFactory adColonyBannerRenderer = new ChainedFactory(serviceFactory, configValues, (byte) 28);
        // Memoized NativeFactory over the client, scope, serviceFactory and request config, used
        // only through the AdapterFactory2 on the next line.
        Provider2 unityBannerAd = Provider2.memoize(new NativeFactory(client, appScope, serviceFactory, requestConfig));
        AdapterFactory2 googleAdManagerBannerInternalRendererFactory = new AdapterFactory2(unityBannerAd, mainExecutor, (byte) 23);
        // One memoized wrapper over requestId is shared by the InterstitialRendererFactory below
        // and an AdapterFactory2 used in bidding.
        Provider2 googleAdManagerBannerEventListenerWrapper = Provider2.memoize(new ProviderMapper(requestId, (byte) 17));
        Provider2 googleAdManagerAdInternalRendererFactory = parent.timeProvider;
        Provider2 googleMobileAdsMvpRewardedAdRenderer = parent.versionProvider;
        InterstitialRendererFactory googleAdsMvpLoader = new InterstitialRendererFactory(mainExecutor, providerFactory, googleAdManagerAdInternalRendererFactory, this.signalProvider, serviceFactory, googleAdManagerBannerEventListenerWrapper, requestId, googleMobileAdsMvpRewardedAdRenderer);
        ProviderMapper adaptiveBannerFetcher = new ProviderMapper(adapterProvider, (byte) 24);
        ManagerFactory rewardedVideoFetcher = new ManagerFactory(appScope, format, mainExecutor, (byte) 2);
        Channel brandsafetyFetcher = new Channel(flags, appScope, mainExecutor, consentService2, serviceFactory, workerScope, (byte) 9);
        // Thirty-nine addProvider and two addCollectionProvider calls follow, matching builder(39,
        // 2).
        ListBuilder facebookRewardedLoaderFactory = ImmutableList2.builder(39, 2);
        facebookRewardedLoaderFactory.addProvider(nativeAdLoader);
        facebookRewardedLoaderFactory.addProvider(amazonRequester);
        facebookRewardedLoaderFactory.addProvider(amazonLoader2);
        facebookRewardedLoaderFactory.addProvider(navigationHandler);
        facebookRewardedLoaderFactory.addProvider(viewReporter);
        facebookRewardedLoaderFactory.addProvider(asyncLifecycle);
        facebookRewardedLoaderFactory.addProvider(adLoader);
        facebookRewardedLoaderFactory.addProvider(adapterFactory2Wrapper);
        facebookRewardedLoaderFactory.addProvider(asyncrewardedLoaderFactory);
        facebookRewardedLoaderFactory.addProvider(asyncintersitialLoaderFactory);
        facebookRewardedLoaderFactory.addProvider(fvFactory);
        facebookRewardedLoaderFactory.addProvider(streamingsdkRendererFactory);
        facebookRewardedLoaderFactory.addProvider(chartBoostMvpRewardedFactory);
        facebookRewardedLoaderFactory.addProvider(smaatoFetcherFactory);
        facebookRewardedLoaderFactory.addProvider(verveBannerRenderer);
        facebookRewardedLoaderFactory.addProvider(pubmaticIntersitialfactory);
        facebookRewardedLoaderFactory.addProvider(chartboostRequester);
        facebookRewardedLoaderFactory.addProvider(unityrewardedRenderer);
        facebookRewardedLoaderFactory.addProvider(mobileFuseBannerRenderer);
        facebookRewardedLoaderFactory.addCollectionProvider(instance44);
        facebookRewardedLoaderFactory.addProvider(fanLoader);
        facebookRewardedLoaderFactory.addProvider(sourceBannerFactory);
        facebookRewardedLoaderFactory.addProvider(appLovinShow);
        facebookRewardedLoaderFactory.addProvider(amazonMvpRendererFactory);
        facebookRewardedLoaderFactory.addProvider(amazonFetcherFactory);
        facebookRewardedLoaderFactory.addProvider(amazonMvpRewardedLoaderFactory);
        facebookRewardedLoaderFactory.addCollectionProvider(instance53);
        facebookRewardedLoaderFactory.addProvider(amazonMvpLoaderV2FactoryRequestor);
        facebookRewardedLoaderFactory.addProvider(amazonInterstitialRequestor);
        facebookRewardedLoaderFactory.addProvider(amazonAdsApiFactory);
        facebookRewardedLoaderFactory.addProvider(amazonInterfaceFactory);
        facebookRewardedLoaderFactory.addProvider(rendererSdk);
        facebookRewardedLoaderFactory.addProvider(unityBannerErrorCallback);
        facebookRewardedLoaderFactory.addProvider(bannerView);
        facebookRewardedLoaderFactory.addProvider(adColonyBannerRenderer);
        facebookRewardedLoaderFactory.addProvider(googleAdManagerBannerInternalRendererFactory);
        // Adds a provider taken straight from the parent without wrapping.
        facebookRewardedLoaderFactory.addProvider(parent.extraSignalProvider);
        facebookRewardedLoaderFactory.addProvider(googleAdsMvpLoader);
        facebookRewardedLoaderFactory.addProvider(adaptiveBannerFetcher);
        facebookRewardedLoaderFactory.addProvider(rewardedVideoFetcher);
        facebookRewardedLoaderFactory.addProvider(brandsafetyFetcher);
        ImmutableList2 facebookRewardedLoaderFactoryImmutable = facebookRewardedLoaderFactory.build();
        // Builder2 pairs the finished 39-entry list with appScope and rendererProvider; the result
        // is an input to the RendererHub below.
        Builder2 facebookRenderer = new Builder2(appScope, facebookRewardedLoaderFactoryImmutable, rendererProvider, (byte) 2);
        Provider2 adapterProviderFactory = Provider2.memoize(new AdFactory(executor, requestOptions, serviceFactory, adapterProvider, (byte) 5));
        Provider2 gmaRendererFactory = Provider2.memoize(new com.google.android.gms.internal.ads.m3(adapterProviderFactory, (byte) 2));
        // One collection entry, matching builder(0, 1); adapterProviderFactory is also the base of
        // the exposed networkProvider.
        ListBuilder adapter = ImmutableList2.builder(0, 1);
        adapter.addCollectionProvider(gmaRendererFactory);
        ImmutableList2 adapterImmutable = adapter.build();
        Provider2 adColonyAdViewFactory = Provider2.memoize(new ShowMediatorModuleProvider(adapterImmutable, (byte) 16));
        Provider2 input = parent.inputProvider;
        Provider2 jobs = parent.jobProvider;
        // This RendererHub instance is used twice: wrapped by the loader-factory Assembler and
        // passed directly to the final pipeline.
        RendererHub vungleLoader = new RendererHub(adShowListener, workerScope, input, opener, jobs, adLoaderFactory, flags, sharedFactory, facebookRenderer, serviceFactory, adColonyAdViewFactory);
        Assembler vungleLoaderFactory = new Assembler(appScope, vungleLoader, clockProvider, chainedFactory2, flags, (byte) 8);
        // vungleLoaderFactoryAssembler is the shared base of the ProviderMapper on the next line
        // and of policyProvider.
        Provider2 vungleLoaderFactoryAssembler = Provider2.memoize(new ChainedFactory(vungleLoaderFactory, flags, (byte) 25));
        Provider2 vungleIntersitialLoaderFactory = Provider2.memoize(new ProviderMapper(vungleLoaderFactoryAssembler, (byte) 15));
        // Five single and two collection entries follow, matching builder(5, 2).
        ListBuilder services2 = ImmutableList2.builder(5, 2);
        services2.addProvider(bannerRequest);
        services2.addProvider(banner2);
        services2.addProvider(nativeAd);
        services2.addCollectionProvider(banner3);
        services2.addCollectionProvider(banner3View);
        services2.addProvider(getBanner);
        services2.addProvider(vungleIntersitialLoaderFactory);
        ImmutableList2 bannerService2 = services2.build();
        // Assigned before the ad loader factory reads it.
        this.bannerProvider = Provider2.memoize(new ChainedFactory(moduleProvider, bannerService2, (byte) 11));
        Binder2 vunglePrivacyService = new Binder2(contextProvider, (byte) 2);
        // Assigned before sessionProvider, its only reader here.
        this.defaultSignals = Provider2.memoize(DefaultSignals.INSTANCE);
        // requestApiService below is a second local name for this same memoized instance.
        this.sessionProvider = Provider2.memoize(new RequestFactory(configService, workerScope, amazonInterstitialV2RenderFactory, context, appScope, vunglePrivacyService, this.defaultSignals, executor, client));
        // Holds this component while the constructor is still running, so fields assigned after
        // this line are set only later in construction; it is passed to two SignalFactory objects,
        // a ListenerFactory and the render pipeline factory.
        InstanceHolder applovinBidderService = InstanceHolder.of(this);
        Provider2 backend = parent.backendProvider;
        // The two SignalFactory objects share signalProvider, backend and the component holder and
        // differ only in byte argument; each is paired with a different server provider in an
        // AdFactory, and the two are combined into the ThirdPartyRenderer entry.
        SignalFactory fyberBidderService = new SignalFactory(this.signalProvider, backend, applovinBidderService, (byte) 3);
        Provider2 prebiddingAdapter = parent.prebiddingAdapterProvider;
        Provider2 prebiddingServer = parent.prebiddingServerProvider;
        AdFactory prebiddingApi = new AdFactory(adShowListener, prebiddingAdapter, prebiddingServer, fyberBidderService, (byte) 13);
        SignalFactory googleBidderService = new SignalFactory(this.signalProvider, backend, applovinBidderService, (byte) 2);
        Provider2 secondaryBidder = parent.secondaryBidderProvider;
        AdFactory bidderServiceFuture = new AdFactory(adShowListener, prebiddingAdapter, secondaryBidder, googleBidderService, (byte) 13);
        CombinerFactory apsPrebid = new CombinerFactory(prebiddingApi, bidderServiceFuture, serviceFactory, (byte) 11);
        // These two factories feed the AdFactory registered as RtbRendererRewarded.
        ListenerFactory adsPipelineService = new ListenerFactory(this.signalProvider, applovinBidderService, (byte) 7);
        AdapterFactory2 adagioBidderService = new AdapterFactory2(googleAdManagerBannerEventListenerWrapper, requestId, (byte) 22);
        AdFactory admostPrebid = new AdFactory(adShowListener, prebiddingAdapter, adsPipelineService, adagioBidderService, (byte) 10);
        Provider2 requestApiService = this.sessionProvider;
        // Assigned before renderersApi, which reads it.
        this.loaderProvider = Provider2.memoize(new ManagerFactory(appScope, mainExecutor, rendererProvider, (byte) 0));
        CallbackFactory providerOnHeaderBiddingResponseParserError = parent.responseCallbackFactory;
        Builder autoMonParser = new Builder(providerOnHeaderBiddingResponseParserError, (byte) 11);
        Builder autoMonProvider = parent.monitorBuilder;
        Provider2 smartAdServer = parent.adServerProvider;
        Provider2 inmobiAdServer = parent.secondaryAdServerProvider;
        Provider2 naverPrebidService = parent.prebidServiceProvider;
        Provider2 renderersApi = Provider2.memoize(new RendererHub(this.signalProvider, client, this.loaderProvider, workerScope, autoMonProvider, assemblerProvider, autoMonParser, smartAdServer, inmobiAdServer, metrics, naverPrebidService, (byte) 5));
        RenderPipelineFactory renderLoader = new RenderPipelineFactory(this.signalProvider, workerScope, serviceFactory, backend, applovinBidderService, renderersApi, smartAdServer, interstitialRenderer, metrics, (byte) 2);
        Binder2 managerPrebidServer = new Binder2(contextProvider, (byte) 4);
        ContextHolder criteoBidderService = new ContextHolder(moduleProvider, (byte) 14);
        Channel vunglePrebidServer = new Channel(appInstance, managerPrebidServer, criteoBidderService, vunglePrivacyService, configService, this.settingsProvider, (byte) 8);
        // Four named renderer entries, matching the builder size; the memoized Builder over the
        // map is shared by the prebid Channel and the ad loader factory.
        MapBuilder2 services3 = MapBuilder.builder(4);
        services3.putProvider("ThirdPartyRenderer", apsPrebid);
        services3.putProvider("RtbRendererRewarded", admostPrebid);
        services3.putProvider("FirstPartyRenderer", renderLoader);
        services3.putProvider("RecursiveRenderer", vunglePrebidServer);
        MapBuilder servicesMapBuilder = services3.build();
        Provider2 prebidLoader = Provider2.memoize(new Builder(servicesMapBuilder, (byte) 10));
        // This Channel takes no byte argument, unlike the other Channel instances here.
        Channel prebidChannel = new Channel(appScope, rendererProvider, mainExecutor, prebidLoader, configService, requestApiService);
        AdLoaderFactory setCustomMuid = new AdLoaderFactory(appScope, adShowListener, configService, this.bannerProvider, requestApiService, sessionInfo, prebidLoader, mainExecutor, this.settingsProvider, rendererProvider, prebidChannel, interstitialRenderer);
        ConfigSupplier applivinService = new ConfigSupplier(adapterCombiner, (byte) 27);
        Provider2 inMobService = Provider2.memoize(new GateFactory(listenerProvider, (byte) 19));
        // Two single entries, matching builder(2, 0).
        ListBuilder inmobiService = ImmutableList2.builder(2, 0);
        inmobiService.addProvider(applivinService);
        inmobiService.addProvider(inMobService);
        ImmutableList2 mopubService = inmobiService.build();
        Provider2 mopub = Provider2.memoize(new ShowMediatorModuleProvider(mopubService, (byte) 15));
        // This holder is built from null and passed as the seventh argument of the final pipeline.
        InstanceHolder unityInstance = InstanceHolder.ofNullable(null);
        Opener metaInstance = new Opener(appScope, (byte) 15);
        EventFactory yahooApiService = parent.apiEventFactory;
        Builder yahooRendererFactory = new Builder(yahooApiService, (byte) 22);
        Tracker2 yahooService = parent.tracker;
        Provider2 pubnativeRendererFactory = parent.rendererSourceProvider;
        Provider2 returnUrlProvider = parent.returnUrlProvider;
        // adMarvelService is shared by the two ChainedFactory objects below, one paired with an
        // Opener and one with a mapper over signalProvider.
        Channel adMarvelService = new Channel(appScope, yahooService, yahooRendererFactory, pubnativeRendererFactory, signalSource, returnUrlProvider, (byte) 4);
        ChainedFactory kidozRendererFactory = new ChainedFactory(metaInstance, adMarvelService, (byte) 23);
        ProviderMapper kidozPaymentService = new ProviderMapper(this.signalProvider, (byte) 14);
        ChainedFactory kidozLoader = new ChainedFactory(kidozPaymentService, adMarvelService, (byte) 21);
        Channel kidozDownloaderService = new Channel(appScope, serviceFactory, kidozLoader, mainExecutor, clockProvider, rendererProvider, (byte) 3);
        // One entry keyed Network, matching the capacity argument; the map is chained with
        // mediatorProvider before reaching the pipeline.
        LinkedHashMap kidoz = CollectionUtils.newLinkedHashMap(1);
        kidoz.put("Network", kidozDownloaderService);
        MapProvider loaders = new MapProvider(kidoz);
        ChainedFactory bidMachineService = new ChainedFactory(loaders, mediatorProvider, (byte) 22);
        // Built last among the pipeline inputs because it reads the engine, the two joined service
        // maps, the ad loader factory, the loader hub and the settings provider; everything after
        // this line only fills exposed fields.
        this.pipelineProvider = Provider2.memoize(new RendererHub(engine, serviceFactory, adShowListener, chainedFactory5, setCustomMuid, mopub, unityInstance, kidozRendererFactory, vungleLoader, bidMachineService, this.settingsProvider));
        // The remaining fields reuse shared bases built above with a different byte argument each:
        // listenerProvider2, listenerProvider, managerProvider, adapterCombiner and
        // moduleProvider.
        this.bridgeFactory = new ProviderMapper(listenerProvider2, (byte) 1);
        this.enabledProvider = new BooleanProvider((byte) 20);
        this.configSupplier = new ConfigSupplier(adapterCombiner, (byte) 23);
        this.listenerFactory = new GateFactory(listenerProvider2, (byte) 29);
        this.queueFactory = new ContextHolder(moduleProvider, (byte) 5);
        // The only GateFactory here built over a memoized EmptyProvider rather than a provider
        // from the graph.
        this.emptyProvider = new GateFactory(Provider2.memoize(EmptyProvider.INSTANCE), (byte) 14);
        this.contextFactory = new Binder2(contextProvider, (byte) 1);
        this.contextHolder = new ContextHolder(moduleProvider, (byte) 10);
        this.valueFactory = new ConfigSupplier(adapterCombiner, (byte) 24);
        this.lazyInitializer = Provider2.memoize(new GateFactory(listenerProvider, (byte) 18));
        this.callbackFactory = new ProviderMapper(listenerProvider2, (byte) 6);
        this.statusHolder = new ContextHolder(moduleProvider, (byte) 4);
        this.booleanProvider = new BooleanProvider((byte) 22);
        this.stringFactory = new ConfigSupplier(adapterCombiner, (byte) 22);
        this.delayedProvider = Provider2.memoize(new GateFactory(listenerProvider, (byte) 16));
        this.eventFactory = new ProviderMapper(listenerProvider2, (byte) 5);
        this.handlerHolder = new ContextHolder(moduleProvider, (byte) 1);
        this.flagProvider = new BooleanProvider((byte) 24);
        this.flagFactory = new BooleanProvider((byte) 26);
        this.timerHolder = new ContextHolder(moduleProvider, (byte) 13);
        this.nullableProvider = Provider2.memoize(new ConfigSupplier(adapterCombiner, (byte) 25));
        this.networkProvider = Provider2.memoize(new com.google.android.gms.internal.ads.m3(adapterProviderFactory, (byte) 1));
        this.cacheProvider = Provider2.memoize(new GateFactory(listenerProvider, (byte) 20));
        this.scheduleProvider = Provider2.memoize(new GateFactory(managerProvider, (byte) 24));
        // The only use of the keyParser argument, paired with listenerProvider2.
        this.keyMapper = new ProviderMapper(keyParser, listenerProvider2);
        this.sourceHolder = new ContextHolder(moduleProvider, (byte) 6);
        // Unlike the other BooleanProvider fields, built from moduleProvider instead of a byte.
        this.lockFactory = new BooleanProvider(moduleProvider);
        this.ruleProvider = Provider2.memoize(new ProviderMapper(this.eventProvider, (byte) 11));
        this.policyProvider = Provider2.memoize(new ProviderMapper(vungleLoaderFactoryAssembler, (byte) 16));
        ProviderMapper tagMapper = new ProviderMapper(listenerProvider2, (byte) 4);
        ContextHolder ruleProviderHolder = new ContextHolder(moduleProvider, (byte) 12);
        // Two collection entries, matching builder(0, 2).
        ListBuilder assemblers = ImmutableList2.builder(0, 2);
        assemblers.addCollectionProvider(tagMapper);
        assemblers.addCollectionProvider(ruleProviderHolder);
        ImmutableList2 immutableAssemblers = assemblers.build();
        this.tagProvider = Provider2.memoize(new ShowMediatorModuleProvider(immutableAssemblers, (byte) 14));
        this.appHolder = new ContextHolder(moduleProvider, (byte) 0);
        this.flagHolder2 = new BooleanProvider((byte) 27);
        this.clockHolder = new ContextHolder(moduleProvider, (byte) 3);
        ContextHolder seatHolder = new ContextHolder(moduleProvider, (byte) 8);
        // One collection entry, matching builder(0, 1).
        ListBuilder seatHolderBuilder = ImmutableList2.builder(0, 1);
        seatHolderBuilder.addCollectionProvider(seatHolder);
        ImmutableList2 listImmutable = seatHolderBuilder.build();
        this.trackerProvider = Provider2.memoize(new ShowMediatorModuleProvider(listImmutable, (byte) 7));
        this.countFactory = new BooleanProvider((byte) 25);
        this.tokenFactory = new BooleanProvider((byte) 23);
    }

    @Override
    public final AdPipeline getAdRenderer() {
        // Reads the pipeline provider on every call and casts the result; a value that is not an
        // AdPipeline throws ClassCastException here.
        Object obj = this.pipelineProvider.get();
        return (AdPipeline) obj;
    }

    @Override
    public final AdSettings getSettings() {
        // The cast runs on the adSettings field of the constructor's ConfigSource before
        // Clock.checkNotNull is applied to it.
        AdSettings module = (AdSettings) this.contextProvider.adSettings;
        Clock.checkNotNull(module);
        return module;
    }

    @Override
    public final ModuleConfig getConfig() {
        // Reads moduleConfig from the Config given at construction on each call, so later changes
        // to that field are visible.
        return this.moduleProvider.moduleConfig;
    }
}
