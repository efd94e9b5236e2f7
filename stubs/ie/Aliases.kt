// Stand-in: alias names of RxJava 2 types under package ie: typealiases to io.reactivex (and k for k_2).
package ie

typealias k<T> = k_2<T>
