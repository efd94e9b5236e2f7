// Stand-in: alias spelling of dagger.MembersInjector (package members), like xd.a_2 without methods.
package members;

public interface MembersInjector<T> extends xd.a_2<T> {
}
