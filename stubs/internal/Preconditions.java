// Stand-in: alias spelling of dagger.internal.Preconditions (package internal); hands on to it.
package internal;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) { return dagger.internal.Preconditions.checkNotNull(reference); }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
