// Stand-in: alias spelling of dagger.internal.Factory (package daggerinternal); an ae.d_2.
package daggerinternal;

public interface Factory<T> extends ae.d_2<T> {
}
