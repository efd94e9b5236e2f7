// Stand-in: alias name of dagger-android's AndroidSupportInjection under package zd.
package zd

typealias Injector = dagger.android.support.AndroidSupportInjection
