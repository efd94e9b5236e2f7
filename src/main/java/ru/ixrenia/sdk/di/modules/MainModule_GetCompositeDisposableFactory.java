/*
 * Supplies a CompositeDisposable from MainModule.getCompositeDisposable and fails on null. Each
 * get() calls the module anew, so sharing one container across the SDK depends on the DoubleCheck
 * wrapper added by the component.
 */
package ru.ixrenia.sdk.di.modules;

import daggerinternal.Factory;
import daggerinternal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class MainModule_GetCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final MainModule module;

  public MainModule_GetCompositeDisposableFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return getCompositeDisposable(module);
  }

  public static MainModule_GetCompositeDisposableFactory create(MainModule module) {
    return new MainModule_GetCompositeDisposableFactory(module);
  }

  public static CompositeDisposable getCompositeDisposable(MainModule instance) {
    return Preconditions.checkNotNull(instance.getCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
