// Stand-in: another minified spelling of RxJava 2's PublishSubject (hf.b is hf.b_2).
package hf

typealias b<T> = b_2<T>
