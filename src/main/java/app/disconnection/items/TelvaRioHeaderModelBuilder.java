/*
 * Chainable setters for a header row's title, description resource id and title resource id.
 */
package app.disconnection.items;

public interface TelvaRioHeaderModelBuilder {
  TelvaRioHeaderModelBuilder setTitle(CharSequence title);
  TelvaRioHeaderModelBuilder descriptionRes(int descriptionRes);
  TelvaRioHeaderModelBuilder titleRes(int titleRes);
}
