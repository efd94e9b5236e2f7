/*
 * Writes the given OperationsAdapter into an OperationsESFragment's operationsAdapter field
 * through the static injectNavigator method, storing the value as given.
 */
package app.ui.operations;

import members.MembersInjector;

import app.operations.adapter.OperationsAdapter;

public final class ContinueGameMembersInjector implements MembersInjector<OperationsESFragment> {

  public static void injectNavigator(
      OperationsESFragment instance, OperationsAdapter operationsAdapter) {
    instance.operationsAdapter = operationsAdapter;
  }
}
