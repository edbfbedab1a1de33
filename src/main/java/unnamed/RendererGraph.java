/*
 * Builds a fixed graph of provider objects for ad rendering in one constructor pass, then
 * publishes the results as final fields. It takes the app component's shared providers and the
 * constructor arguments, wraps chosen factories with Provider2.cached, and hands each wrapped
 * object to several consumers. It groups them into ordered lists and string-keyed maps. Data moves
 * from window, worker and config sources through banner, adapter, gate and mapper wrappers into
 * three aggregates: a 42-entry renderer list behind rendererHub, a six-entry named renderer map
 * behind dispatcher2Holder, and pipelineFactory, which joins the signal engine, setter maps, ad
 * loader and network chain. Each object is built only from objects created above it, so statement
 * order is dependency order.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfqc;

import java.util.LinkedHashMap;

/**
 * Wires the renderer, signal and setter providers of the ad component.
 */
public final class RendererGraph {
    /**
     * Field initializers run before the constructor body, so selfRef already holds this instance
     * when the body starts; it is the same object later wrapped by InstanceHolder.of(this).
     */
    public final RendererGraph selfRef = this;
    /**
     * The four constructor inputs stored here are assigned first, before any provider is built;
     * config feeds every ContextHolder, and host is the ConfigSource behind every Binder2.
     */
    public final AppComponent component;
    public final Config config;
    public final ConfigSource host;
    public final AppContext scheduler;
    /**
     * Binder2 over the ConfigSource with tag 3; it is passed to more factories than any other
     * object, so it is assigned before the first provider that needs it.
     */
    public final Binder2 holder;
    /**
     * Cached Factory2 over holder; also read by interstitialRenderer, inlineFactory,
     * configuratorAd, viewFactory and adRendererMapper, which all share this one wrapped instance.
     */
    public final Provider2 adRenderer;
    public final Provider2 rendererFactory;
    public final Provider2 inlineFactory;
    public final Provider2 bannerFactory;
    /**
     * One-element list holding Pool.sharedProvider; it is kept as a field and also feeds
     * bundleCombiner and bundleGate.
     */
    public final ImmutableList2 bundleSet;
    public final Provider2 timeoutPolicy;
    public final Provider2 nativeFactory;
    public final Provider2 eventFactory;
    public final Provider2 viewFactory;
    public final Provider2 interstitialFactory;
    public final Provider2 queryProvider;
    /**
     * Built from Context2 with tag 2 and not wrapped with Provider2.cached, unlike the two
     * Dispatcher2 objects with tags 0 and 1 made from the same Context2; firstPartyHub and
     * recursiveRenderer share this instance.
     */
    public final Dispatcher2 dispatcher;
    /**
     * Cached Builder over the six-entry named renderer map; rendererChannel and adLoader both read
     * it, so it must be assigned before they are constructed.
     */
    public final Provider2 dispatcher2Holder;
    /**
     * Top-level aggregate that pulls together the signal engine, setter maps, ad loader, network
     * chain and rendererHub; it is assigned after every part it needs.
     */
    public final Provider2 pipelineFactory;
    public final ProviderMapper urlResolver;
    /**
     * Most BooleanProvider fields are built from a single byte (20, 22, 23, 24, 25, 26 or 27);
     * idHolder is the exception and is built from config.
     */
    public final BooleanProvider batchProvider;
    public final ConfigSupplier sessionInit;
    public final GateFactory gateFactory;
    /**
     * Every ContextHolder field wraps the same Config and differs only by its byte, and no two
     * ContextHolders in the constructor share a byte.
     */
    public final ContextHolder pacer;
    public final Binder2 callbackBinder;
    public final ContextHolder throttle;
    public final ConfigSupplier eventGate;
    public final Provider2 originProvider;
    public final ProviderMapper manifestProvider;
    public final ContextHolder batchKeyer;
    public final ConfigSupplier logGate;
    public final Provider2 overlayFactory;
    public final ProviderMapper loaderProvider;
    public final ContextHolder clockProvider;
    public final BooleanProvider tracker;
    public final BooleanProvider countHolder;
    public final ContextHolder expiry;
    public final Provider2 assetProvider;
    public final Provider2 errorProvider;
    public final Provider2 metaProvider;
    public final Provider2 urlProvider;
    public final Provider2 wrapperProvider;
    public final Provider2 renderProvider;
    public final ContextHolder queryHolder;
    public final BooleanProvider sequence;
    public final Provider2 compositeFactory;
    public final ContextHolder stateHolder;
    public final BooleanProvider counter;
    public final ContextHolder flagHolder;
    /**
     * sessionHolder and cacheProvider are AppContextFactory objects over the same AppContext with
     * bytes 0 and 2; byte 1 is used only for recursiveContext inside the recursive renderer.
     */
    public final AppContextFactory sessionHolder;
    public final ProviderMapper mapResolver;
    public final ContextHolder quotaGate;
    public final BooleanProvider idHolder;
    public final ContextHolder keyGate;
    public final ContextHolder linkGate;
    public final ProviderMapper pathResolver;
    public final AppContextFactory cacheProvider;
    public final Provider2 configRegistry;
    public final BooleanProvider ruleHolder;
    public final BooleanProvider blockHolder;

    /**
     * clock, keyProtoParser, adapterFactory, objectWrapper and context2 are not stored; they reach
     * the graph only through the factories built from them. settings2 and consentSource pass
     * through InstanceHolder.ofNullable, the same call used later with a literal null, so they may
     * be null. The compiler requires every final field to be assigned exactly once before return,
     * so any new field needs an assignment in this body.
     */
    public RendererGraph(AppComponent appComponent, ClockProvider clock, AppContext appContext, KeyProtoParser keyProtoParser, Config config, ConfigSource componentSourcePolicy, AdapterFactory adapterFactory, ObjectWrapper2 objectWrapper, Context2 context2, Settings2 settings2, ConsentSource consentSource) {
        this.component = appComponent;
        this.config = config;
        this.host = componentSourcePolicy;
        this.scheduler = appContext;
        // windowProvider is the most widely shared input: almost every Opener and many factories
        // below take it.
        WindowProvider2 windowProvider = appComponent.windowProvider;
        ConfigSupplier configSupplier = appComponent.configSupplier;
        // Cached once and shared by bannerMapper and the Controller, so both see the same wrapped
        // BannerFactory.
        Provider2 bannerSource = Provider2.cached(new BannerFactory(windowProvider, configSupplier, (byte) 14));
        ProviderMapper bannerMapper = new ProviderMapper(bannerSource, (byte) 28);
        Opener windowOpener = new Opener(windowProvider, (byte) 13);
        // listProvider is shared by assembler and rendererHub.
        Provider2 listProvider = Provider2.cached(CollectionUtils.listFactory);
        WindowProvider2 windowSource = appComponent.windowSource;
        BooleanProvider defaultFlag = Flags.defaultProvider;
        // This cached Assembler is reused by listenerSource, assemblerChain and firstPartyHub.
        Provider2 assembler = Provider2.cached(new Assembler(windowProvider, windowOpener, windowSource, defaultFlag, listProvider));
        // settingsInstance is shared by listenerSource and settingsGate, so a null settings2
        // reaches both in the same form.
        InstanceHolder settingsInstance = InstanceHolder.ofNullable(settings2);
        // listenerSource feeds six GateFactory wrappers (bytes 16 to 21), all of which read this
        // one cached instance.
        Provider2 listenerSource = Provider2.cached(new ListenerFactory(assembler, settingsInstance, (byte) 1));
        Provider2 assemblerGate = Provider2.cached(new GateFactory(listenerSource, (byte) 17));
        // Must stay ahead of every read of this.holder below; the next statement already uses it.
        this.holder = new Binder2(componentSourcePolicy, (byte) 3);
        this.adRenderer = Provider2.cached(new Factory2(this.holder, (byte) 2));
        Provider2 trackerSource = appComponent.trackerProvider;
        BooleanProvider sharedFlag = Pool.sharedProvider;
        // interstitialRenderer is shared by manager, interstitialCombiner, controller,
        // signalEngine, adLoader and firstPartyRenderer.
        Provider2 interstitialRenderer = Provider2.cached(new InterstitialRendererFactory(windowProvider, trackerSource, configSupplier, this.holder, this.adRenderer, sharedFlag, appComponent.combinerProvider, appComponent.mapProvider));
        // manager backs three GateFactory wrappers with bytes 22, 23 and 24: managerSignalGate,
        // managerGate and the urlProvider field.
        Provider2 manager = Provider2.cached(new ManagerFactory(interstitialRenderer, trackerSource, windowProvider, (byte) 1));
        Provider2 managerGate = Provider2.cached(new GateFactory(manager, (byte) 23));
        // rendererFactory feeds ProviderMappers with bytes 0 to 7, except 2, plus gateFactory and
        // mapResolver, all sharing this cached instance.
        this.rendererFactory = Provider2.cached(new ListenerFactory(appComponent.channelProvider, appComponent.clientInstance, (byte) 2));
        ProviderMapper rendererMapper = new ProviderMapper(this.rendererFactory, (byte) 0);
        ContextHolder configHolder = new ContextHolder(config, (byte) 2);
        Provider2 debugSettings = appComponent.debugSettingsProvider;
        this.inlineFactory = Provider2.cached(new ConfigFactory(debugSettings, this.holder, this.adRenderer, (byte) 0));
        ProviderMapper inlineMapper = new ProviderMapper(this.inlineFactory, (byte) 10);
        Provider2 signalKeys = Provider2.cached(Keys.factory);
        DefaultChecks defaultChecks = Checks2.defaultChecks;
        Provider2 rendererChecks = Provider2.cached(defaultChecks);
        int sizeHint = MapBuilder.sizeHint;
        // A LinkedHashMap iterates in insertion order, so SIGNALS comes before RENDERER; the
        // capacity 2 matches the two puts.
        LinkedHashMap rendererMap = CollectionUtils.newLinkedHashMap(2);
        rendererMap.put(zzfqc.SIGNALS, signalKeys);
        rendererMap.put(zzfqc.RENDERER, rendererChecks);
        MapBuilder rendererProviders = new MapBuilder(rendererMap);
        ChainedFactory assemblerChain = new ChainedFactory(assembler, rendererProviders, (byte) 19);
        Provider2 assemblerBuilder = Provider2.cached(new Builder(assemblerChain, (byte) 20));
        // Each ImmutableList2.builder call here gets the number of add calls, then the number of
        // addAll calls, that follow; this one has two adds and no addAll.
        ListBuilder consentBuilder = ImmutableList2.builder(2, 0);
        consentBuilder.add(ConsentKeys.provider);
        consentBuilder.add(ConsentValues.provider);
        ImmutableList2 consentSet = consentBuilder.build();
        Provider2 workerProvider = appComponent.workerProvider;
        Provider2 interstitialCombiner = Provider2.cached(new CombinerFactory(interstitialRenderer, consentSet, workerProvider, (byte) 13));
        Provider2 combinerGate = Provider2.cached(new GateFactory(interstitialCombiner, (byte) 26));
        ProviderMapper rendererListMapper = new ProviderMapper(this.rendererFactory, (byte) 7);
        Provider2 clockFactory = Provider2.cached(Clock.factory);
        Opener ruleOpener = new Opener(windowProvider, (byte) 16);
        // ruleChain is used both in the clock chain and later in hubAssembler, so the two paths
        // share one object.
        ChainedFactory ruleChain = new ChainedFactory(ruleOpener, appComponent.ruleSetsProvider, (byte) 24);
        ConfigSupplier signalSupplier = appComponent.signalSupplier;
        ChainedFactory signalChain = new ChainedFactory(ruleChain, signalSupplier, (byte) 26);
        ChainedFactory clockChain = new ChainedFactory(clockFactory, signalChain, (byte) 27);
        Provider2 clockBuilder = Provider2.cached(new Builder(clockChain, (byte) 23));
        // Two adds (combinerGate, clockBuilder) and two addAll calls (assemblerBuilder,
        // rendererListMapper), matching the arguments 2 and 2.
        ListBuilder sourceBuilder = ImmutableList2.builder(2, 2);
        sourceBuilder.addAll(assemblerBuilder);
        sourceBuilder.add(combinerGate);
        sourceBuilder.addAll(rendererListMapper);
        sourceBuilder.add(clockBuilder);
        ImmutableList2 sourceSet = sourceBuilder.build();
        ListProvider sourceList = new ListProvider(sourceSet, (byte) 25);
        Provider2 bannerProvider = appComponent.bannerProvider;
        // sourceBanner is one of the most reused objects: sourceAdapter, rendererHub, rtbRenderer,
        // thirdPartyRenderer, customRenderer, adLoader and pipelineFactory all take it.
        Provider2 sourceBanner = Provider2.cached(new BannerFactory(bannerProvider, sourceList, (byte) 15));
        // Assigned here because sourceAdapter on the next line reads it; many later renderer
        // factories also take it.
        this.bannerFactory = Provider2.cached(new ChainedFactory(componentSourcePolicy, windowProvider, (byte) 10));
        Provider2 sourceAdapter = Provider2.cached(new AdapterFactory2(sourceBanner, this.bannerFactory, (byte) 21));
        // clockSource is not cached, yet the same instance is shared by clockCombiner,
        // bundleCombiner and recursiveRenderer.
        Builder clockSource = new Builder(clock, (byte) 4);
        CombinerFactory clockCombiner = new CombinerFactory(windowProvider, this.holder, clockSource, (byte) 17);
        ChainedFactory clockBanner = new ChainedFactory(clockCombiner, bannerProvider, (byte) 4);
        Factory2 holderFactory = new Factory2(this.holder, (byte) 3);
        ChainedFactory holderBanner = new ChainedFactory(holderFactory, bannerProvider, (byte) 5);
        // One add and no addAll, matching the arguments 1 and 0.
        ListBuilder bundleBuilder = ImmutableList2.builder(1, 0);
        bundleBuilder.add(sharedFlag);
        this.bundleSet = bundleBuilder.build();
        CombinerFactory bundleCombiner = new CombinerFactory(clockSource, this.bannerFactory, this.bundleSet, (byte) 28);
        ChainedFactory bundleBanner = new ChainedFactory(bundleCombiner, bannerProvider, (byte) 6);
        Provider2 factoryProvider = appComponent.factoryProvider;
        Provider2 nativeSource = appComponent.nativeSourceProvider;
        // Unlike most factories here, NativeFactory takes four providers and no byte.
        NativeFactory nativeSourceFactory = new NativeFactory(factoryProvider, this.holder, windowProvider, nativeSource);
        BannerFactory nativeBanner = new BannerFactory(nativeSourceFactory, bannerProvider, (byte) 0);
        Opener bannerOpener = new Opener(windowProvider, (byte) 26);
        BannerFactory openerBanner = new BannerFactory(bannerOpener, bannerProvider, (byte) 9);
        Provider2 callbackProvider = appComponent.callbackProvider;
        CallbackFactory profileCallback = new CallbackFactory(callbackProvider, appComponent.loggerProvider, appComponent.profileProvider, (byte) 2);
        BannerFactory callbackBanner = new BannerFactory(profileCallback, bannerProvider, (byte) 1);
        Opener listOpener = new Opener(windowProvider, (byte) 24);
        BannerFactory listOpenerBanner = new BannerFactory(listOpener, bannerProvider, (byte) 5);
        ManagerFactory stateManager = new ManagerFactory(appComponent.settingsProvider, appComponent.stateManagerProvider, windowProvider, (byte) 3);
        Provider2 commonAdProvider = appComponent.commonAdProvider;
        ProcessorFactory stateProcessor = new ProcessorFactory(stateManager, appComponent.processorProvider, commonAdProvider, (byte) 1);
        Opener negotiationOpener = new Opener(windowProvider, (byte) 22);
        AdFactory negotiationAd = new AdFactory(negotiationOpener, appComponent.negotiatorProvider, commonAdProvider, bannerProvider, (byte) 17);
        Builder2 windowBuilder = new Builder2(windowProvider, windowSource, appComponent.defaultOpener);
        AdFactory correlatorAd = new AdFactory(windowBuilder, appComponent.correlatorProvider, commonAdProvider, bannerProvider, (byte) 19);
        AdapterFactory2 factoryAdapter = new AdapterFactory2(factoryProvider, bannerProvider, (byte) 27);
        Opener initOpener = new Opener(windowProvider, (byte) 29);
        AdFactory initAd = new AdFactory(initOpener, appComponent.rendererInitializerProvider, commonAdProvider, bannerProvider, (byte) 20);
        AdapterFactory2 loaderAdapter = new AdapterFactory2(appComponent.loaderSourceProvider, bannerProvider, (byte) 26);
        CallbackFactory sourceCallback = new CallbackFactory(appComponent.callbackSourceProvider, commonAdProvider, bannerProvider, (byte) 3);
        ProviderMapper mapperEntry = new ProviderMapper(appComponent.mapperProvider, (byte) 23);
        BannerFactory mapperBanner = new BannerFactory(mapperEntry, bannerProvider, (byte) 10);
        Provider2 urlSource = appComponent.urlProvider;
        EventFactory urlEvents = new EventFactory(urlSource, windowProvider, (byte) 7);
        BannerFactory urlBanner = new BannerFactory(urlEvents, bannerProvider, (byte) 12);
        // Added to the renderer list as it is, without a BannerFactory around it.
        ProviderMapper executorMapper = new ProviderMapper(bannerProvider, (byte) 20);
        Provider2 browserRender = appComponent.browserRenderProvider;
        ProviderMapper browserMapper = new ProviderMapper(browserRender, (byte) 22);
        BannerFactory browserBanner = new BannerFactory(browserMapper, bannerProvider, (byte) 8);
        ProviderMapper nativeSourceMapper = new ProviderMapper(nativeSource, (byte) 19);
        AdFactory nativeSourceAd = new AdFactory(nativeSourceMapper, appComponent.mapperSourceProvider, commonAdProvider, bannerProvider, (byte) 15);
        Opener extraOpener = new Opener(windowProvider, (byte) 27);
        BannerFactory extraBanner = new BannerFactory(extraOpener, bannerProvider, (byte) 13);
        InstanceHolder consentInstance = InstanceHolder.ofNullable(consentSource);
        // Built from consentInstance, which wraps consentSource through ofNullable, so a null
        // consentSource still produces a gate.
        GateFactoryHolder consentGate = new GateFactoryHolder(consentInstance, (byte) 1);
        BannerFactory consentBanner = new BannerFactory(consentGate, bannerProvider, (byte) 3);
        CombinerFactory sourceCombiner = new CombinerFactory(appComponent.combinerSourceProvider, this.holder, sharedFlag, (byte) 18);
        BannerFactory combinerBanner = new BannerFactory(sourceCombiner, bannerProvider, (byte) 4);
        com.google.android.gms.internal.ads.m3 executorWrapper = new com.google.android.gms.internal.ads.m3(bannerProvider, (byte) 5);
        ProviderMapper debugMapper = new ProviderMapper(debugSettings, (byte) 21);
        BannerFactory debugBanner = new BannerFactory(debugMapper, bannerProvider, (byte) 7);
        Factory2 holderSource = new Factory2(this.holder, (byte) 4);
        BannerFactory holderSourceBanner = new BannerFactory(holderSource, bannerProvider, (byte) 6);
        Cache messageCache = new Cache(this.holder, appComponent.messageProvider);
        ChainedFactory cacheChain = new ChainedFactory(messageCache, bannerProvider, (byte) 29);
        Opener bufferOpener = new Opener(windowProvider, (byte) 20);
        Collector bufferCollector = new Collector(bufferOpener, appComponent.jsBufferProvider, commonAdProvider, (byte) 1);
        Builder2 holderBuilder = new Builder2(windowProvider, this.holder, windowSource, (byte) 0);
        BannerFactory holderBuilderBanner = new BannerFactory(holderBuilder, bannerProvider, (byte) 11);
        Loader windowLoader = new Loader(windowSource, (byte) 1);
        AdFactory loaderAd = new AdFactory(windowLoader, appComponent.channelSourceProvider, commonAdProvider, bannerProvider, (byte) 16);
        Opener wrapperOpener = new Opener(windowProvider, (byte) 25);
        com.google.android.gms.internal.ads.d4 openerWrapper = new com.google.android.gms.internal.ads.d4(wrapperOpener, windowProvider);
        EventFactory sourceEvents = new EventFactory(windowProvider, appComponent.eventSourceProvider, (byte) 6);
        AdFactory eventsAd = new AdFactory(sourceEvents, appComponent.adSourceProvider, commonAdProvider, bannerProvider, (byte) 18);
        Opener trailingOpener = new Opener(windowProvider, (byte) 21);
        BannerFactory trailingBanner = new BannerFactory(trailingOpener, bannerProvider, (byte) 2);
        // workerCombiner is read only by workerAdapter.
        Provider2 workerCombiner = Provider2.cached(new CombinerFactory(workerProvider, configSupplier, this.holder, (byte) 3));
        // workerAdapter fans out to adapterFilter, the Controller, and ConfigSuppliers with bytes
        // 22 to 27.
        Provider2 workerAdapter = Provider2.cached(new AdapterFactory2(workerProvider, workerCombiner, (byte) 8));
        // adapterFilter is shared by the Controller built next and by interstitialFactory.
        Filter3 adapterFilter = new Filter3(workerAdapter, (byte) 21);
        Provider2 adapterTracker = appComponent.adapterTrackerProvider;
        // The same Controller class is used again for interstitialFactory with a different set of
        // nine inputs.
        Controller controller = new Controller(windowProvider, adapterFilter, appComponent.authProvider, workerAdapter, bannerSource, this.holder, interstitialRenderer, appComponent.configuratorProvider, adapterTracker);
        ConfigFactory trackerConfig = new ConfigFactory(workerProvider, this.holder, adapterTracker, (byte) 1);
        GateFactoryHolder bundleGate = new GateFactoryHolder(this.bundleSet, (byte) 0);
        Binder2 hostBinder = new Binder2(componentSourcePolicy, (byte) 0);
        Builder hostBuilder = new Builder(hostBinder, (byte) 24);
        GateFactoryHolder settingsGate = new GateFactoryHolder(settingsInstance, (byte) 2);
        ChainedFactory holderChain = new ChainedFactory(this.holder, configSupplier, (byte) 28);
        Provider2 combinerNative = Provider2.cached(new NativeFactory(appComponent.combinerProvider, windowProvider, this.holder, adapterTracker));
        AdapterFactory2 nativeAdapter = new AdapterFactory2(combinerNative, bannerProvider, (byte) 23);
        // Cached so callRenderer and callbackAdapter read the same ProviderMapper.
        Provider2 callbackMapper = Provider2.cached(new ProviderMapper(callbackProvider, (byte) 17));
        InterstitialRendererFactory callRenderer = new InterstitialRendererFactory(bannerProvider, sharedFlag, appComponent.historicalBidProvider, this.bannerFactory, this.holder, callbackMapper, callbackProvider, appComponent.callHolderProvider);
        ProviderMapper adRendererMapper = new ProviderMapper(this.adRenderer, (byte) 24);
        ManagerFactory nativeManager = new ManagerFactory(windowProvider, nativeSource, bannerProvider, (byte) 2);
        // topicsOpener is shared by signalChannel and the topicsBuilder setter registered later.
        Opener topicsOpener = new Opener(windowProvider, (byte) 19);
        Channel signalChannel = new Channel(signalSupplier, windowProvider, bannerProvider, topicsOpener, this.holder, windowSource, (byte) 9);
        // Sized for 42 add calls and 2 addAll calls (executorWrapper and openerWrapper); a new
        // entry here needs the matching count raised.
        ListBuilder rendererBuilder = ImmutableList2.builder(42, 2);
        rendererBuilder.add(clockBanner);
        rendererBuilder.add(holderBanner);
        rendererBuilder.add(bundleBanner);
        rendererBuilder.add(nativeBanner);
        rendererBuilder.add(openerBanner);
        rendererBuilder.add(callbackBanner);
        rendererBuilder.add(listOpenerBanner);
        rendererBuilder.add(stateProcessor);
        rendererBuilder.add(negotiationAd);
        rendererBuilder.add(correlatorAd);
        rendererBuilder.add(factoryAdapter);
        rendererBuilder.add(initAd);
        rendererBuilder.add(loaderAdapter);
        rendererBuilder.add(sourceCallback);
        rendererBuilder.add(mapperBanner);
        rendererBuilder.add(urlBanner);
        rendererBuilder.add(executorMapper);
        rendererBuilder.add(browserBanner);
        rendererBuilder.add(nativeSourceAd);
        rendererBuilder.add(extraBanner);
        rendererBuilder.add(consentBanner);
        rendererBuilder.add(combinerBanner);
        // Goes through addAll rather than add, so it counts toward the second builder argument.
        rendererBuilder.addAll(executorWrapper);
        rendererBuilder.add(debugBanner);
        rendererBuilder.add(holderSourceBanner);
        rendererBuilder.add(cacheChain);
        rendererBuilder.add(bufferCollector);
        rendererBuilder.add(holderBuilderBanner);
        rendererBuilder.add(loaderAd);
        rendererBuilder.addAll(openerWrapper);
        rendererBuilder.add(eventsAd);
        rendererBuilder.add(trailingBanner);
        rendererBuilder.add(controller);
        rendererBuilder.add(trackerConfig);
        rendererBuilder.add(bundleGate);
        rendererBuilder.add(hostBuilder);
        rendererBuilder.add(settingsGate);
        rendererBuilder.add(holderChain);
        rendererBuilder.add(nativeAdapter);
        // Taken straight from the component without any wrapper.
        rendererBuilder.add(appComponent.stateHolderProvider);
        rendererBuilder.add(callRenderer);
        rendererBuilder.add(adRendererMapper);
        rendererBuilder.add(nativeManager);
        rendererBuilder.add(signalChannel);
        // rendererSet is read only by rendererSetBuilder, which feeds rendererHub.
        ImmutableList2 rendererSet = rendererBuilder.build();
        // Assigned just before its first read in rendererSetBuilder; signalEngine, queryProvider,
        // rendererChannel, adLoader and networkLoader also read this field.
        this.timeoutPolicy = Provider2.cached(new SignalsFactory(appComponent.signalsSourceProvider, (byte) 2));
        Builder2 rendererSetBuilder = new Builder2(windowProvider, rendererSet, this.timeoutPolicy, (byte) 2);
        // configuratorAd is cached and shared by configuratorWrapper and the errorProvider field.
        Provider2 configuratorAd = Provider2.cached(new AdFactory(workerProvider, appComponent.configuratorProvider, this.holder, this.adRenderer, (byte) 5));
        Provider2 configuratorWrapper = Provider2.cached(new com.google.android.gms.internal.ads.m3(configuratorAd, (byte) 2));
        // No add and one addAll, matching the arguments 0 and 1.
        ListBuilder wrapperBuilder = ImmutableList2.builder(0, 1);
        wrapperBuilder.addAll(configuratorWrapper);
        ImmutableList2 wrapperSet = wrapperBuilder.build();
        Provider2 wrapperList = Provider2.cached(new ListProvider(wrapperSet, (byte) 16));
        // rendererHub is not cached, yet the same instance goes into hubAssembler and
        // pipelineFactory.
        RendererHub rendererHub = new RendererHub(sourceBanner, windowSource, appComponent.settingsProvider, windowOpener, appComponent.stateManagerProvider, sourceAdapter, signalSupplier, listProvider, rendererSetBuilder, this.holder, wrapperList);
        Assembler hubAssembler = new Assembler(windowProvider, rendererHub, clockFactory, ruleChain, signalSupplier, (byte) 8);
        // hubChain is shared by hubMapper and the renderProvider field.
        Provider2 hubChain = Provider2.cached(new ChainedFactory(hubAssembler, signalSupplier, (byte) 25));
        Provider2 hubMapper = Provider2.cached(new ProviderMapper(hubChain, (byte) 15));
        // Five adds (bannerMapper, assemblerGate, managerGate, inlineMapper, hubMapper) and two
        // addAll calls (rendererMapper, configHolder).
        ListBuilder nativeBuilder = ImmutableList2.builder(5, 2);
        nativeBuilder.add(bannerMapper);
        nativeBuilder.add(assemblerGate);
        nativeBuilder.add(managerGate);
        nativeBuilder.addAll(rendererMapper);
        nativeBuilder.addAll(configHolder);
        nativeBuilder.add(inlineMapper);
        nativeBuilder.add(hubMapper);
        ImmutableList2 nativeSet = nativeBuilder.build();
        // nativeFactory is read by adLoader, so it must exist before the ad loader is built.
        this.nativeFactory = Provider2.cached(new ChainedFactory(config, nativeSet, (byte) 11));
        ConfigSupplier adapterSupplier = new ConfigSupplier(workerAdapter, (byte) 26);
        Provider2 listenerGate = Provider2.cached(new GateFactory(listenerSource, (byte) 21));
        Provider2 rendererBinding = Provider2.cached(new RendererBinding(windowProvider, this.holder, windowSource, signalSupplier, appComponent.loggerProvider, appComponent.signalsSourceProvider, debugSettings));
        Provider2 bindingFilter = Provider2.cached(new Filter3(rendererBinding, (byte) 18));
        Provider2 sourceFilter = Provider2.cached(new Filter3(appComponent.filterProvider, (byte) 16));
        Provider2 managerSignalGate = Provider2.cached(new GateFactory(manager, (byte) 22));
        ProviderMapper rendererSignalMapper = new ProviderMapper(this.rendererFactory, (byte) 3);
        ContextHolder signalConfigHolder = new ContextHolder(config, (byte) 11);
        ProviderMapper inlineSignalMapper = new ProviderMapper(this.inlineFactory, (byte) 9);
        EventFactory urlSignalEvents = new EventFactory(windowProvider, urlSource, (byte) 5);
        Provider2 urlSignalBuilder = Provider2.cached(new Builder(urlSignalEvents, (byte) 21));
        Provider2 eventsProvider = appComponent.eventsProvider;
        // Assigned before eventMapper reads it; the wrapperProvider field wraps the same instance
        // with byte 11.
        this.eventFactory = Provider2.cached(new EventFactory(windowProvider, eventsProvider, (byte) 4));
        Provider2 eventMapper = Provider2.cached(new ProviderMapper(this.eventFactory, (byte) 12));
        Provider2 contextDispatcher = Provider2.cached(new Dispatcher2(context2, (byte) 0));
        // Nine adds and two addAll calls (rendererSignalMapper, signalConfigHolder), matching the
        // arguments 9 and 2.
        ListBuilder signalBuilder = ImmutableList2.builder(9, 2);
        signalBuilder.add(adapterSupplier);
        signalBuilder.add(listenerGate);
        signalBuilder.add(bindingFilter);
        signalBuilder.add(sourceFilter);
        signalBuilder.add(managerSignalGate);
        signalBuilder.addAll(rendererSignalMapper);
        signalBuilder.addAll(signalConfigHolder);
        signalBuilder.add(inlineSignalMapper);
        signalBuilder.add(urlSignalBuilder);
        signalBuilder.add(eventMapper);
        signalBuilder.add(contextDispatcher);
        ImmutableList2 signalSet = signalBuilder.build();
        // signalList is shared by signalEngine and networkSignals, so both paths use the same
        // signal list.
        ListProvider signalList = new ListProvider(signalSet, (byte) 11);
        // Pool.sharedProvider is passed directly here; it is the same object held in sharedFlag.
        Engine signalEngine = new Engine(appComponent.clientInstance, windowProvider, windowSource, this.holder, Pool.sharedProvider, this.timeoutPolicy, interstitialRenderer, bannerProvider, appComponent.adInfoProvider, signalList);
        Builder measurementBuilder = new Builder(appComponent.measurementOpener, (byte) 3);
        ConfigSupplier inspectorServerSetter = new ConfigSupplier(debugSettings, (byte) 8);
        ConfigSupplier deviceTierSetter = new ConfigSupplier(appComponent.mapProvider, (byte) 9);
        // Sized for the three named setters put below.
        ProviderMapBuilder firstSetterBuilder = MapBuilder.builder(3);
        firstSetterBuilder.put("setAppMeasurementNPA", measurementBuilder);
        firstSetterBuilder.put("setInspectorServerData", inspectorServerSetter);
        firstSetterBuilder.put("SetDeviceTier", deviceTierSetter);
        MapBuilder firstSetters = firstSetterBuilder.build();
        ConfigSupplier cookieSetter = new ConfigSupplier(this.bannerFactory, (byte) 11);
        ConfigSupplier renderInBrowserSetter = new ConfigSupplier(browserRender, (byte) 10);
        // Only this SetterFactory is wrapped with Provider2.cached; the ones with bytes 1, 2 and 3
        // over the same signalSupplier are not.
        Provider2 contentUrlSetter = Provider2.cached(new SetterFactory(signalSupplier, (byte) 0));
        SetterFactory contentVerticalSetter = new SetterFactory(signalSupplier, (byte) 1);
        Opener consentConfigOpener = new Opener(windowProvider, (byte) 9);
        ConfigSupplier inspectorGestureSetter = new ConfigSupplier(debugSettings, (byte) 7);
        ConfigSupplier testModeSetter = new ConfigSupplier(debugSettings, (byte) 12);
        // Built only from a static instance, so this setter does not depend on any constructor
        // argument.
        InstanceProvider privacyConsentSetter = Nonce.create(DefaultOption.instance);
        Builder topicsBuilder = new Builder(topicsOpener, (byte) 2);
        SetterFactory inflightLimitSetter = new SetterFactory(signalSupplier, (byte) 3);
        SetterFactory queueCapacitySetter = new SetterFactory(signalSupplier, (byte) 2);
        // Sized for the eleven setters put below.
        ProviderMapBuilder setterBuilder = MapBuilder.builder(11);
        setterBuilder.put("setCookie", cookieSetter);
        setterBuilder.put("setRenderInBrowser", renderInBrowserSetter);
        setterBuilder.put("contentUrlOptedOutSetting", contentUrlSetter);
        setterBuilder.put("contentVerticalOptedOutSetting", contentVerticalSetter);
        setterBuilder.put("setAppMeasurementConsentConfig", consentConfigOpener);
        setterBuilder.put("setInspectorGesture", inspectorGestureSetter);
        setterBuilder.put("setTestMode", testModeSetter);
        setterBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetter);
        setterBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsBuilder);
        setterBuilder.put("setZenithTotalInflightAdLimit", inflightLimitSetter);
        setterBuilder.put("setZenithDefaultQueueCapacity", queueCapacitySetter);
        MapBuilder setters = setterBuilder.build();
        // Joins the three-entry and eleven-entry setter maps into one chain, which pipelineFactory
        // consumes.
        ChainedFactory setterChain = new ChainedFactory(firstSetters, setters, (byte) 1);
        CallbackFactory reportingCallback = new CallbackFactory(appComponent.reportingProvider, appComponent.queueProvider, eventsProvider, (byte) 1);
        // Must be assigned before adapterAssembler on the next line, and before recursiveRenderer,
        // adLoader and pipelineFactory read it.
        this.viewFactory = Provider2.cached(new ChainedFactory(componentSourcePolicy, this.adRenderer, (byte) 9));
        // adapterAssembler is shared by interstitialFactory, recursiveRenderer, rendererChannel
        // and adLoader.
        Provider2 adapterAssembler = Provider2.cached(new Assembler(adapterFactory, workerProvider, reportingCallback, this.viewFactory, appComponent.adInfoProvider, (byte) 11));
        Binder2 viewBinder = new Binder2(componentSourcePolicy, (byte) 2);
        Provider2 rendererDefaults = Provider2.cached(RendererDefaults.factory);
        this.interstitialFactory = Provider2.cached(new Controller(adapterAssembler, windowSource, adapterFilter, appComponent.authProvider, windowProvider, viewBinder, rendererDefaults, workerProvider, appComponent.combinerProvider));
        // This hands the instance out before construction ends: queryProvider, dispatcher,
        // dispatcher2Holder, pipelineFactory and every field assigned after them are still null
        // here, so consumers may read fields through selfInstance only after the constructor
        // returns. bannerListener, firstPartyRenderer, thirdPartySignals and customRenderer take
        // it.
        InstanceHolder selfInstance = InstanceHolder.of(this);
        ListenerFactory bannerListener = new ListenerFactory(this.bannerFactory, selfInstance, (byte) 5);
        AdapterFactory2 callbackAdapter = new AdapterFactory2(callbackMapper, callbackProvider, (byte) 22);
        Provider2 rendererSupport = appComponent.rendererSupportProvider;
        AdFactory rtbRenderer = new AdFactory(sourceBanner, rendererSupport, bannerListener, callbackAdapter, (byte) 3);
        // Assigned before firstPartyHub, which reads it on the next statements.
        this.queryProvider = Provider2.cached(new ManagerFactory(windowProvider, bannerProvider, this.timeoutPolicy, (byte) 0));
        this.dispatcher = new Dispatcher2(context2, (byte) 2);
        Provider2 firstPartyHub = Provider2.cached(new RendererHub(this.bannerFactory, appComponent.combinerProvider, this.queryProvider, windowSource, appComponent.bannerBuilder, assembler, this.dispatcher, appComponent.primaryRenderProvider, appComponent.secondaryRenderProvider, eventsProvider, appComponent.sessionProvider, (byte) 5));
        Provider2 firstPartyCombiner = Provider2.cached(new CombinerFactory(this.bannerFactory, windowSource, this.holder, (byte) 4));
        Provider2 appContextProvider = appComponent.appContextProvider;
        // Reads selfInstance as well as firstPartyHub and firstPartyCombiner, so the first-party
        // path depends on both this graph and the shared holder.
        RendererBinding firstPartyRenderer = new RendererBinding(selfInstance, this.bannerFactory, appContextProvider, firstPartyHub, this.holder, firstPartyCombiner, interstitialRenderer, (byte) 3);
        Builder firstPartyBanner = new Builder(firstPartyRenderer, (byte) 8);
        Binder2 recursiveBinder = new Binder2(componentSourcePolicy, (byte) 4);
        WrapperFactory recursiveWrapper = new WrapperFactory(objectWrapper, (byte) 1);
        ContextHolder recursiveConfig = new ContextHolder(config, (byte) 14);
        AppContextFactory recursiveContext = new AppContextFactory(appContext, (byte) 1);
        Provider2 recursiveDispatcher = Provider2.cached(new Dispatcher2(context2, (byte) 1));
        // recursiveRenderer mixes fresh tagged objects built just above with shared ones:
        // dispatcher, clockSource, adapterAssembler and viewFactory.
        Engine recursiveRenderer = new Engine(appComponent.clientInstance, recursiveBinder, recursiveWrapper, recursiveConfig, recursiveContext, this.dispatcher, clockSource, recursiveDispatcher, adapterAssembler, this.viewFactory);
        SignalFactory thirdPartySignals = new SignalFactory(this.bannerFactory, selfInstance, appContextProvider, (byte) 0);
        AdFactory thirdPartyRenderer = new AdFactory(sourceBanner, rendererSupport, appComponent.thirdPartyProvider, thirdPartySignals, (byte) 13);
        // Wraps the same recursiveRenderer and thirdPartyRenderer instances that are also
        // registered under their own keys, so three map entries share two objects.
        ChainedFactory rendererSwitcher = new ChainedFactory(recursiveRenderer, thirdPartyRenderer, (byte) 7);
        WrapperFactory customWrapper = new WrapperFactory(objectWrapper, (byte) 0);
        Assembler customRenderer = new Assembler(this.bannerFactory, selfInstance, sourceBanner, rendererSupport, customWrapper);
        // Sized for the six named renderers put below.
        ProviderMapBuilder rendererMapBuilder = MapBuilder.builder(6);
        rendererMapBuilder.put("RtbRendererBanner", rtbRenderer);
        rendererMapBuilder.put("FirstPartyRendererBanner", firstPartyBanner);
        rendererMapBuilder.put("RecursiveRendererSwitcher", rendererSwitcher);
        rendererMapBuilder.put("ThirdPartyRendererBanner", thirdPartyRenderer);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("RecursiveRendererBanner", recursiveRenderer);
        MapBuilder renderers = rendererMapBuilder.build();
        // Must precede rendererChannel and adLoader, which both read this field.
        this.dispatcher2Holder = Provider2.cached(new Builder(renderers, (byte) 10));
        Channel rendererChannel = new Channel(windowProvider, this.timeoutPolicy, bannerProvider, this.dispatcher2Holder, adapterAssembler, this.interstitialFactory);
        // adLoader takes rendererChannel, which already holds dispatcher2Holder, adapterAssembler
        // and interstitialFactory, and it also receives those three directly.
        AdLoaderFactory adLoader = new AdLoaderFactory(windowProvider, sourceBanner, adapterAssembler, this.nativeFactory, this.interstitialFactory, appComponent.adInfoProvider, this.dispatcher2Holder, bannerProvider, this.viewFactory, this.timeoutPolicy, rendererChannel, interstitialRenderer);
        ConfigSupplier pipelineSupplier = new ConfigSupplier(workerAdapter, (byte) 27);
        Provider2 pipelineGate = Provider2.cached(new GateFactory(listenerSource, (byte) 19));
        // Two adds and no addAll, matching the arguments 2 and 0.
        ListBuilder pipelineBuilder = ImmutableList2.builder(2, 0);
        pipelineBuilder.add(pipelineSupplier);
        pipelineBuilder.add(pipelineGate);
        ImmutableList2 pipelineSet = pipelineBuilder.build();
        Provider2 pipelineList = Provider2.cached(new ListProvider(pipelineSet, (byte) 15));
        // Always built from a literal null here; pipelineFactory receives it as its seventh input.
        InstanceHolder emptyInstance = InstanceHolder.ofNullable(null);
        Opener networkOpener = new Opener(windowProvider, (byte) 15);
        Builder networkEvents = new Builder(appComponent.networkEventFactory, (byte) 22);
        // networkChannel is shared by networkChain and bannerNetworkChain.
        Channel networkChannel = new Channel(windowProvider, appComponent.componentInfo, networkEvents, appComponent.networkProvider, appComponent.signalsSourceProvider, appComponent.networkConfigProvider, (byte) 4);
        ChainedFactory networkChain = new ChainedFactory(networkOpener, networkChannel, (byte) 23);
        ProviderMapper bannerNetworkMapper = new ProviderMapper(this.bannerFactory, (byte) 14);
        ChainedFactory bannerNetworkChain = new ChainedFactory(bannerNetworkMapper, networkChannel, (byte) 21);
        Channel networkLoader = new Channel(windowProvider, this.holder, bannerNetworkChain, bannerProvider, clockFactory, this.timeoutPolicy, (byte) 3);
        // One-entry insertion-ordered map whose only key is "Network".
        LinkedHashMap networkMap = CollectionUtils.newLinkedHashMap(1);
        networkMap.put("Network", networkLoader);
        NamedProviderMap networkProviders = new NamedProviderMap(networkMap);
        ChainedFactory networkSignals = new ChainedFactory(networkProviders, signalList, (byte) 22);
        // Built last among the aggregates because every input, from signalEngine to viewFactory,
        // must already exist.
        this.pipelineFactory = Provider2.cached(new RendererHub(signalEngine, this.holder, sourceBanner, setterChain, adLoader, pipelineList, emptyInstance, networkChain, rendererHub, networkSignals, this.viewFactory));
        // The remaining assignments read only locals and fields assigned above, never each other,
        // so their order among themselves can change without effect.
        this.urlResolver = new ProviderMapper(this.rendererFactory, (byte) 1);
        this.batchProvider = new BooleanProvider((byte) 20);
        this.sessionInit = new ConfigSupplier(workerAdapter, (byte) 23);
        this.gateFactory = new GateFactory(this.rendererFactory, (byte) 29);
        this.pacer = new ContextHolder(config, (byte) 5);
        this.callbackBinder = new Binder2(componentSourcePolicy, (byte) 1);
        this.throttle = new ContextHolder(config, (byte) 10);
        this.eventGate = new ConfigSupplier(workerAdapter, (byte) 22);
        // originProvider, overlayFactory and metaProvider are cached GateFactory wrappers over the
        // same listenerSource, with bytes 16, 18 and 20.
        this.originProvider = Provider2.cached(new GateFactory(listenerSource, (byte) 16));
        this.manifestProvider = new ProviderMapper(this.rendererFactory, (byte) 5);
        this.batchKeyer = new ContextHolder(config, (byte) 1);
        this.logGate = new ConfigSupplier(workerAdapter, (byte) 24);
        this.overlayFactory = Provider2.cached(new GateFactory(listenerSource, (byte) 18));
        this.loaderProvider = new ProviderMapper(this.rendererFactory, (byte) 6);
        this.clockProvider = new ContextHolder(config, (byte) 4);
        this.tracker = new BooleanProvider((byte) 24);
        this.countHolder = new BooleanProvider((byte) 26);
        this.expiry = new ContextHolder(config, (byte) 13);
        // Cached, unlike sessionInit, eventGate and logGate, which wrap the same workerAdapter
        // without caching.
        this.assetProvider = Provider2.cached(new ConfigSupplier(workerAdapter, (byte) 25));
        this.errorProvider = Provider2.cached(new com.google.android.gms.internal.ads.m3(configuratorAd, (byte) 1));
        this.metaProvider = Provider2.cached(new GateFactory(listenerSource, (byte) 20));
        this.urlProvider = Provider2.cached(new GateFactory(manager, (byte) 24));
        this.wrapperProvider = Provider2.cached(new ProviderMapper(this.eventFactory, (byte) 11));
        this.renderProvider = Provider2.cached(new ProviderMapper(hubChain, (byte) 16));
        this.queryHolder = new ContextHolder(config, (byte) 9);
        this.sequence = new BooleanProvider((byte) 22);
        ProviderMapper compositeMapper = new ProviderMapper(this.rendererFactory, (byte) 4);
        ContextHolder compositeConfig = new ContextHolder(config, (byte) 12);
        // No add and two addAll calls, matching the arguments 0 and 2.
        ListBuilder compositeBuilder = ImmutableList2.builder(0, 2);
        compositeBuilder.addAll(compositeMapper);
        compositeBuilder.addAll(compositeConfig);
        ImmutableList2 compositeSet = compositeBuilder.build();
        this.compositeFactory = Provider2.cached(new ListProvider(compositeSet, (byte) 14));
        this.stateHolder = new ContextHolder(config, (byte) 0);
        this.counter = new BooleanProvider((byte) 27);
        this.flagHolder = new ContextHolder(config, (byte) 3);
        this.sessionHolder = new AppContextFactory(appContext, (byte) 0);
        // Uses the two-argument form that takes keyProtoParser and rendererFactory, not a byte.
        this.mapResolver = new ProviderMapper(keyProtoParser, this.rendererFactory);
        this.quotaGate = new ContextHolder(config, (byte) 6);
        // The only BooleanProvider built from config instead of a byte.
        this.idHolder = new BooleanProvider(config);
        this.keyGate = new ContextHolder(config, (byte) 15);
        this.linkGate = new ContextHolder(config, (byte) 7);
        this.pathResolver = new ProviderMapper(this.inlineFactory, (byte) 8);
        this.cacheProvider = new AppContextFactory(appContext, (byte) 2);
        ContextHolder registryConfig = new ContextHolder(config, (byte) 8);
        // One addAll and no add, matching the arguments 0 and 1.
        ListBuilder registryBuilder = ImmutableList2.builder(0, 1);
        registryBuilder.addAll(registryConfig);
        ImmutableList2 registrySet = registryBuilder.build();
        this.configRegistry = Provider2.cached(new ListProvider(registrySet, (byte) 7));
        this.ruleHolder = new BooleanProvider((byte) 25);
        // Last final field assigned; from here every field holds its object.
        this.blockHolder = new BooleanProvider((byte) 23);
    }
}
