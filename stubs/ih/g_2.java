// Stand-in: minified name of Retrofit's RxJava2CallAdapterFactory: d = create(). Hands on to the real
// factory; service methods declared to return ie.k_2 or ie.r_2 get the real Observable or Single
// adapted to those types.
package ih;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ie.k_2;
import ie.r_2;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class g_2 extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory delegate;

    private g_2(RxJava2CallAdapterFactory delegate) {
        this.delegate = delegate;
    }

    public static g_2 d() {
        return new g_2(RxJava2CallAdapterFactory.create());
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(returnType);
        if ((raw != k_2.class && raw != r_2.class) || !(returnType instanceof ParameterizedType)) {
            return delegate.get(returnType, annotations, retrofit);
        }
        final Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Class<?> rxType = raw == k_2.class ? Observable.class : Single.class;
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>)
                delegate.get(new Parameterized(rxType, item), annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object rx = adapter.adapt(call);
                return raw == k_2.class ? k_2.adapt((Observable<Object>) rx) : r_2.adapt((Single<Object>) rx);
            }
        };
    }

    private static final class Parameterized implements ParameterizedType {

        private final Class<?> raw;
        private final Type argument;

        Parameterized(Class<?> raw, Type argument) {
            this.raw = raw;
            this.argument = argument;
        }

        @Override public Type[] getActualTypeArguments() { return new Type[] {argument}; }

        @Override public Type getRawType() { return raw; }

        @Override public Type getOwnerType() { return null; }
    }
}
