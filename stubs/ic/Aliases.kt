// Stand-in: alias names of RxRelay 2 classes under package ic: the ic stand-ins under their real names.
package ic

typealias Relay<T> = d_2<T>
typealias PublishRelay<T> = c_2<T>
typealias BehaviorRelay<T> = b_2<T>
