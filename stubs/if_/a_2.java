// Stand-in: minified name of javax.inject.Provider (get). A subtype of the real Provider and of the
// inject.Provider / provider.Provider / m.a.a_2 / vh.a_2 spellings, so it goes where any of them is asked for.
package if_;

public interface a_2<T> extends inject.Provider<T>, provider.Provider<T>, m.a.a_2<T>, vh.a_2<T> {
}
