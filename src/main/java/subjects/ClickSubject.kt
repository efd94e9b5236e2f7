// Stand-in: alias name of RxRelay 2's PublishRelay for click streams (ClickSubject.create()).
package subjects

typealias ClickSubject<T> = com.jakewharton.rxrelay2.PublishRelay<T>
