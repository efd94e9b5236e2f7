/*
 * Builds a new SmartBannerPrefs from the Context taken from contextProvider on every get call;
 * create is a static shorthand for the constructor.
 */
package app.prefs;

import ae.d_2;

import android.content.Context;

import if_.a_2;

public final class ContextFactory implements d_2<SmartBannerPrefs> {
    private final a_2<Context> contextProvider;

    public ContextFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(a_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    @Override
    public SmartBannerPrefs get() {
        return new SmartBannerPrefs(contextProvider.get());
    }
}
