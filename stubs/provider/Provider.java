// Stand-in: alias spelling of javax.inject.Provider (package provider); if_.a_2 is a subtype of it.
package provider;

public interface Provider<T> extends javax.inject.Provider<T> {
}
