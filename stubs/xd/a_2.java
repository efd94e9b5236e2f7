// Stand-in: minified name of dagger.MembersInjector. The generated injectors here implement no
// method (they inject through static methods), so this carries none.
package xd;

public interface a_2<T> {
}
