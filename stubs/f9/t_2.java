// Stand-in: minified name of Guava's ImmutableMap, as Dagger's generated code uses it:
// b = builderWithExpectedSize (its builder: c = put, a = build), n = of(). Hands on to Guava.
package f9;

import com.google.common.collect.ImmutableMap;

public final class t_2 {

    private t_2() {
    }

    /** Raw, like the generated call sites, which name no type arguments. */
    @SuppressWarnings("rawtypes")
    public static Builder b(int expectedSize) {
        return new Builder<>(ImmutableMap.builderWithExpectedSize(expectedSize));
    }

    public static <K, V> ImmutableMap<K, V> n() {
        return ImmutableMap.of();
    }

    public static final class Builder<K, V> {

        private final ImmutableMap.Builder<K, V> builder;

        Builder(ImmutableMap.Builder<K, V> builder) {
            this.builder = builder;
        }

        public Builder<K, V> c(K key, V value) {
            builder.put(key, value);
            return this;
        }

        public ImmutableMap<K, V> a() {
            return builder.build();
        }
    }
}
