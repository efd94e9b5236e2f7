// Stand-in: alias spelling of dagger.internal.Factory (package j.b); an ae.d_2.
package j.b;

public interface d<T> extends ae.d_2<T> {
}
