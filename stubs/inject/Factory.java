// Stand-in: alias spelling of dagger.internal.Factory (package inject); an ae.d_2.
package inject;

public interface Factory<T> extends ae.d_2<T> {
}
