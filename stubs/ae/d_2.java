// Stand-in: minified name of dagger.internal.Factory: a Factory that is an if_.a_2 (Provider).
package ae;

public interface d_2<T> extends dagger.internal.Factory<T>, if_.a_2<T> {
}
