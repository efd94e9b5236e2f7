// Stand-in: alias name of RxRelay 2's PublishRelay for click streams (ClickSubject.create()); the ic stand-in.
package subjects

typealias ClickSubject<T> = ic.c_2<T>
