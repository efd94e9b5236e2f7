// Stand-in: alias spelling of dagger.internal.Factory (package internal); an ae.d_2.
package internal;

public interface Factory<T> extends ae.d_2<T> {
}
