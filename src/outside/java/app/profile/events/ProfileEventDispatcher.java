/*
 * Hands profile events to a sink obtained while building, and can push an extra callback onto an
 * interceptor list for the length of one delivery. Builder collects the context, getters, URL,
 * cache policy and verbosity. build assembles a client configuration from these unless a client is
 * already set. It then wraps the client and context in a fetcher and keeps that fetcher's sink for
 * the dispatcher.
 */
package app.profile.events;

import android.content.Context;

import app.state.ChangeRelay;
import app.state.MapStore;

import analytics.e_2;

import java.util.ArrayList;
import java.util.List;

public class ProfileEventDispatcher implements ProfileEventListener {

    private final ct.a_2 sink;
    private final List<EventCallback> interceptors;

    @Override
    public void onEvent(e_2 event) {
        publishTo(event, null);
    }

    /**
     * A null interceptor skips the list. Otherwise it is appended before delivery and removed in
     * finally even if the sink throws. lastIndexOf means a callback added again by a nested call
     * loses only the copy that this call added.
     */
    public void publishTo(e_2 event, EventCallback interceptor) {
        if (interceptor == null) {
            sink.a(event);
            return;
        }
        interceptors.add(interceptor);
        try {
            sink.a(event);
        } finally {
            interceptors.remove(interceptors.lastIndexOf(interceptor));
        }
    }

    private ProfileEventDispatcher(List<EventCallback> interceptors, ct.a_2 sink) {
        // The builder's list is copied, so later changes to it do not reach this dispatcher.
        this.interceptors = new ArrayList<>();
        this.interceptors.addAll(interceptors);
        this.sink = sink;
    }

    public static class Builder {

        private static final ws.c_2 defaultCachePolicy = new ws.b_2();

        private final Context context;
        private ChangeRelay profileGetter;
        private MapStore metaGetter;
        private rs.a_2 client;
        private ws.c_2 cachePolicy;
        private final List<EventCallback> interceptors;
        private final List<String> urlFilters;
        private String url;
        private boolean verbose;

        public Builder(Context c) {
            context = ot.c_2.a(c);
            cachePolicy = defaultCachePolicy;
            this.interceptors = new ArrayList<>();
            this.urlFilters = new ArrayList<>();
        }

        public ProfileEventListener build() {
            // Configuration is built only while client is still null, and config.o is called only
            // when a URL was set.
            if (client == null) {
                rs.c_2 config = new rs.c_2();
                config.j(metaGetter, profileGetter);

                if (url != null) {
                    config.o(url);
                }

                config.m(cachePolicy.a());
                config.k(new EmptyInterceptor());
                config.l(verbose);
                config.n(urlFilters);

                client = new rs.b_2(config);
            }

            ws.e_2 fetcher = new ws.e_2(client, context);
            return new ProfileEventDispatcher(interceptors, fetcher.d());
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder setProfileGetters(MapStore metaGetter, ChangeRelay profileGetter) {
            this.metaGetter = ot.c_2.b(metaGetter, "Meta getter can't be null!");
            this.profileGetter = ot.c_2.b(profileGetter, "Profile getter can't be null!");
            return this;
        }

        public Builder setUrl(String url) {
            this.url = ot.c_2.b(url, "Url can't be null!");
            return this;
        }

        public Builder setCachePolicy(ws.c_2 cachePolicy) {
            // Null restores the shared default policy, so cachePolicy is never null when build
            // reads it.
            if (cachePolicy == null) {
                cachePolicy = defaultCachePolicy;
            }

            this.cachePolicy = cachePolicy;
            return this;
        }
    }
}
