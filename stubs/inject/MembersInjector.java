// Stand-in: alias spelling of dagger.MembersInjector (package inject), like xd.a_2 without methods.
package inject;

public interface MembersInjector<T> extends xd.a_2<T> {
}
