/*
 * Merges five RxJava streams into one stream of Quintuple values. Nothing is emitted until every
 * source has emitted at least once. After that, each new item from any source yields a tuple
 * holding the latest value of all five.
 */
package app.support

import io.reactivex.Observable

fun <A : Any, B : Any, C : Any, D : Any, E : Any> combineLatest2(firstObservable: Observable<A>,
                                                                  secondObservable: Observable<B>,
                                                                  thirdObservable: Observable<C>,
                                                                  fourthObservable: Observable<D>,
                                                                  fifthObservable: Observable<E>): Observable<Quintuple<A, B, C, D, E>> =
    Observable.combineLatest(
        firstObservable,
        secondObservable,
        thirdObservable,
        fourthObservable,
        fifthObservable
    ) { first, second, third, fourth, fifth -> Quintuple(first, second, third, fourth, fifth) }
