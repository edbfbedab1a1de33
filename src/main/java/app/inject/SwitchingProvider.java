/*
 * Resolves one binding from the AppComponent graph, chosen by an index fixed at construction. Each
 * get call reads the matching component field, casts the result to its expected type, passes it to
 * Helpers.checkNotNull and returns it. The component field is read on every call, not cached here.
 */
package app.inject;

import android.app.Application;

import app.di.Provider;

import io.reactivex.internal.operators.flowable.t_2;

import java.util.concurrent.Executor;

import app.analytics.Repository;
import app.analytics.Tracker;
import app.analytics.DbHelper;
import app.analytics.RemoteSource;
import app.analytics.Converter;
import app.analytics.DataMapper;
import app.analytics.Mapper;
import app.analytics.StoreHolder;
import app.store.CacheStore;
import app.network.HttpClient;
import app.prefs.Preferences;

import app.torrifen.Helpers;

public final class SwitchingProvider implements Provider {

    public final AppComponent component;
    /**
     * Values 0 to 14 select a named binding; any other value, negative or larger, falls through to
     * mapper.
     */
    public final int providerIndex;

    public SwitchingProvider(AppComponent component, int providerIndex) {
        this.component = component;
        this.providerIndex = providerIndex;
    }

    @Override
    public final Object get() {
        // Indices do not follow AppComponent's field order: 0 is preferences, 3 is application and
        // 13 is store, so callers must use these numbers rather than field positions.
        switch (providerIndex) {
            case 0: {
                // The cast comes before the null check, so a provider returning the wrong type
                // fails here with ClassCastException, while null passes the cast and reaches
                // Helpers.checkNotNull.
                Preferences preferences = (Preferences) component.preferences.get();
                Helpers.checkNotNull(preferences);
                return preferences;
            }
            case 1: {
                Repository repository = (Repository) component.repository.get();
                Helpers.checkNotNull(repository);
                return repository;
            }
            case 2: {
                // Cases 2 and 11 both yield t_2, from flowable and flowableHelper respectively, so
                // only the index decides which instance a caller gets.
                t_2 flowable = (t_2) component.flowable.get();
                Helpers.checkNotNull(flowable);
                return flowable;
            }
            case 3: {
                Application application = (Application) component.application.get();
                Helpers.checkNotNull(application);
                return application;
            }
            case 4: {
                // Cases 4 and 10 both return an Executor: 4 reads ioExecutor, 10 reads
                // backgroundExecutor.
                Executor ioExecutor = (Executor) component.ioExecutor.get();
                Helpers.checkNotNull(ioExecutor);
                return ioExecutor;
            }
            case 5: {
                Tracker tracker = (Tracker) component.tracker.get();
                Helpers.checkNotNull(tracker);
                return tracker;
            }
            case 6: {
                DbHelper dbHelper = (DbHelper) component.dbHelper.get();
                Helpers.checkNotNull(dbHelper);
                return dbHelper;
            }
            case 7: {
                CacheStore cacheStore = (CacheStore) component.cacheStore.get();
                Helpers.checkNotNull(cacheStore);
                return cacheStore;
            }
            case 8: {
                HttpClient httpClient = (HttpClient) component.httpClient.get();
                Helpers.checkNotNull(httpClient);
                return httpClient;
            }
            case 9: {
                RemoteSource remoteSource = (RemoteSource) component.remoteSource.get();
                Helpers.checkNotNull(remoteSource);
                return remoteSource;
            }
            case 10: {
                Executor backgroundExecutor = (Executor) component.backgroundExecutor.get();
                Helpers.checkNotNull(backgroundExecutor);
                return backgroundExecutor;
            }
            case 11: {
                t_2 flowableHelper = (t_2) component.flowableHelper.get();
                Helpers.checkNotNull(flowableHelper);
                return flowableHelper;
            }
            case 12: {
                Converter converter = (Converter) component.converter.get();
                Helpers.checkNotNull(converter);
                return converter;
            }
            case 13: {
                // Returns the store provider, which is built from the application provider.
                StoreHolder store = (StoreHolder) component.store.get();
                Helpers.checkNotNull(store);
                return store;
            }
            case 14: {
                DataMapper dataMapper = (DataMapper) component.dataMapper.get();
                Helpers.checkNotNull(dataMapper);
                return dataMapper;
            }
            // Covers 15 and every unlisted index, returning the mapper combined from timeSource,
            // clock and mapperSource.
            default: {
                Mapper mapper = (Mapper) component.mapper.get();
                Helpers.checkNotNull(mapper);
                return mapper;
            }
        }
    }
}
