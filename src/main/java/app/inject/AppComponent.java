/*
 * Builds the application's provider graph once, in the constructor. Module objects become
 * providers, nearly all of them wrapped with DoubleCheck.of, and earlier providers are passed into
 * later ones. The public fields expose the results, which SwitchingProvider reads and casts by
 * index. Later providers read earlier final fields, so the assignment order must stay top-down.
 */
package app.inject;

import app.di.DoubleCheck;
import app.di.InstanceProvider;
import app.di.Provider;

import app.modules.ContextModule;
import app.modules.DispatcherModule;

import app.brivivan.ui.FallbackToNetworkModule;
import app.brivivan.ui.NetworkConfigModule;
import app.brivivan.ui.RepositoryModule;
import app.brivivan.ui.SharedHelper;
import app.brivivan.ui.SponsoredNetworkModule;

import app.analytics.CombinedProvider;
import app.analytics.DataMapperProvider;
import app.analytics.LinkedProvider;

import app.ui.ConfigModule;
import app.ui.MultiDelegate;

import app.providers.ConfigProvider;
import app.providers.DelegateProvider;
import app.providers.DispatcherProvider;
import app.providers.ModuleProvider;
import app.providers.RepositoryProvider;

import app.cache.ClockProvider;

public final class AppComponent {

    /**
     * Built from contextModule and reused by store, flowable, tracker and the three
     * RepositoryProvider locals, so it has to be assigned first.
     */
    public final Provider application;
    public final Provider store;
    public final Provider httpClient;
    public final Provider timeSource;
    public final Provider clock;
    public final Provider mapper;
    public final Provider flowable;
    public final Provider flowableHelper;
    public final Provider converter;
    public final Provider preferences;
    public final Provider repository;
    public final Provider cacheStore;
    /**
     * Kept as its concrete ModuleProvider type and, alone among the fields, not passed through
     * DoubleCheck.of; tracker and dataMapper share this one instance.
     */
    public final ModuleProvider wildcardFactory;
    public final Provider tracker;
    public final Provider remoteSource;
    public final Provider dataMapper;
    public final Provider dbHelper;
    public final Provider backgroundExecutor;
    public final Provider ioExecutor;

    /**
     * FallbackToNetworkModule and SponsoredNetworkModule each arrive twice and are kept apart by
     * parameter: timeSource, clock and mapperSource read fallbackToNetworkModule, while repository
     * reads preferenceModule.
     */
    public AppComponent(
            NetworkConfigModule networkConfigModule,
            FallbackToNetworkModule fallbackToNetworkModule,
            ContextModule contextModule,
            SponsoredNetworkModule sponsoredNetworkModule,
            MultiDelegate dispatcherModule,
            FallbackToNetworkModule preferenceModule,
            RepositoryModule driverModule,
            SponsoredNetworkModule repositoryModule,
            SharedHelper providerModule,
            ConfigModule dispatcherFactory,
            DispatcherModule bindingModule) {
        this.application = DoubleCheck.of(new InstanceProvider(2, contextModule));
        this.store = DoubleCheck.of(new LinkedProvider(application, 2));

        Provider networkConfig = DoubleCheck.of(new InstanceProvider(3, networkConfigModule));
        this.httpClient = DoubleCheck.of(new LinkedProvider(networkConfigModule, networkConfig, 7));

        // timeSource, clock and mapperSource differ only in the index given to ModuleProvider over
        // the same module, and all three feed mapper.
        this.timeSource = DoubleCheck.of(new ModuleProvider(1, fallbackToNetworkModule));

        this.clock = DoubleCheck.of(new ModuleProvider(0, fallbackToNetworkModule));

        Provider mapperSource = DoubleCheck.of(new ModuleProvider(2, fallbackToNetworkModule));

        this.mapper = DoubleCheck.of(new CombinedProvider(timeSource, clock, mapperSource, 1));

        // Pairs sponsoredNetworkModule with application, so the other SponsoredNetworkModule
        // argument, repositoryModule, only reaches wildcardFactory.
        this.flowable = DoubleCheck.of(new LinkedProvider(sponsoredNetworkModule, application, 6));

        this.flowableHelper = DoubleCheck.of(new DelegateProvider(dispatcherModule, 0));

        this.converter = DoubleCheck.of(new DelegateProvider(dispatcherModule, 1));

        this.preferences = DoubleCheck.of(new ConfigProvider(dispatcherFactory, 0));

        // Reads preferences, so it must follow that assignment.
        this.repository = DoubleCheck.of(new LinkedProvider(preferenceModule, preferences, 4));

        DoubleCheck.of(new LinkedProvider(preferenceModule, repository, 3));

        this.cacheStore = DoubleCheck.of(new ConfigProvider(dispatcherFactory, 1));

        // tableHelper, localSource and remoteCacheManager are RepositoryProvider indices 0, 1 and
        // 2 over driverModule and application; they stay local and surface through tracker,
        // remoteSource and dataMapper.
        Provider tableHelper = DoubleCheck.of(new RepositoryProvider(driverModule, application, 0));

        this.wildcardFactory = new ModuleProvider(3, repositoryModule);

        this.tracker = DoubleCheck.of(new CombinedProvider(tableHelper, application, wildcardFactory, 0));

        Provider localSource = DoubleCheck.of(new RepositoryProvider(driverModule, application, 1));

        this.remoteSource = DoubleCheck.of(new LinkedProvider(localSource, 1));

        DoubleCheck.of(ClockProvider.INSTANCE);

        Provider remoteCacheManager = DoubleCheck.of(new RepositoryProvider(driverModule, application, 2));

        this.dataMapper = DoubleCheck.of(new DataMapperProvider(remoteCacheManager, wildcardFactory));

        // Index 0 of bindingModule, used only by dbHelper below; indices 2 and 1 become
        // backgroundExecutor and ioExecutor.
        Provider helperConverter = DoubleCheck.of(new DispatcherProvider(bindingModule, 0));

        this.dbHelper = DoubleCheck.of(new LinkedProvider(contextModule, helperConverter, 5));

        this.backgroundExecutor = DoubleCheck.of(new DispatcherProvider(bindingModule, 2));
        this.ioExecutor = DoubleCheck.of(new DispatcherProvider(bindingModule, 1));
    }
}
