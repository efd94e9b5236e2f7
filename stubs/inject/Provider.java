// Stand-in: alias spelling of javax.inject.Provider (package inject); if_.a_2 and every Dagger factory
// stand-in are subtypes of it.
package inject;

public interface Provider<T> extends javax.inject.Provider<T> {
}
