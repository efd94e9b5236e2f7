// Stand-in: another minified spelling of RxJava 2's Observable under package ie: k is ie.k_2.
package ie

typealias k<T> = k_2<T>
