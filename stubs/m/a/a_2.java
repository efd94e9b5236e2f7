// Stand-in: another minified spelling of javax.inject.Provider (package m.a); if_.a_2 is a subtype of it.
package m.a;

public interface a_2<T> extends javax.inject.Provider<T> {
}
