package ru.cynetro.syrovel.data.remote.error;

import ae.d_2;

import if_.a_2;

/**
 * Each get() asks msgFactoryProvider for a value and wraps it in a fresh ErrorParser.
 */
public final class ErrorParser_Factory implements d_2<ErrorParser> {
  private final a_2<ErrorMessageTextFactory> msgFactoryProvider;

  public ErrorParser_Factory(a_2<ErrorMessageTextFactory> msgFactoryProvider) {
    this.msgFactoryProvider = msgFactoryProvider;
  }

  public static ErrorParser_Factory create(a_2<ErrorMessageTextFactory> msgFactoryProvider) {
    return new ErrorParser_Factory(msgFactoryProvider);
  }

  /**
   * Skips the provider, for callers that already hold the dependency.
   */
  public static ErrorParser newInstance(ErrorMessageTextFactory msgFactory) {
    return new ErrorParser(msgFactory);
  }

  @Override
  public ErrorParser get() {
    return newInstance(msgFactoryProvider.get());
  }
}
