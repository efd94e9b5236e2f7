/*
 * Declares chainable setters for the model's details, id and terms-click subject; each returns a
 * builder so several calls can be strung together in one expression.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails;

import io.reactivex.subjects.PublishSubject;

import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails;

public  interface BalanceDiffDetailESModelBuilder {
  BalanceDiffDetailESModelBuilder balanceDiffDetails(BalanceDiffDetails balanceDiffDetails);

  BalanceDiffDetailESModelBuilder id(Number... ids);

  BalanceDiffDetailESModelBuilder termsClicks(PublishSubject<String> termsClicks);
}
