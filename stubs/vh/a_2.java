// Stand-in: another minified spelling of javax.inject.Provider (package vh); if_.a_2 is a subtype of it.
package vh;

public interface a_2<T> extends javax.inject.Provider<T> {
}
