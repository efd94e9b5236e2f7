// Stand-in: another minified spelling of RxJava 2's Observable (package l.a): k_2 is ie.k_2.
package l.a

typealias k_2<T> = ie.k_2<T>
