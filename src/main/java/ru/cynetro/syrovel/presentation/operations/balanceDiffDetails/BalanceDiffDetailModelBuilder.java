/*
 * Declares fluent setters for a balance-difference row model; each returns a builder so calls can
 * be chained.
 */
package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails;

import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails;

import io.reactivex.subjects.PublishSubject;

public interface BalanceDiffDetailModelBuilder {

    BalanceDiffDetailModelBuilder balanceDiffDetails(BalanceDiffDetails balanceDiffDetails);

    BalanceDiffDetailModelBuilder termsClicks(PublishSubject<String> termsClickSubject);

    BalanceDiffDetailModelBuilder id(Number... ids);
}
