// Stand-in: minified name of RxJava 2's PublishSubject (final there, so this hands on to one): an
// ie.k_2 and an ie.p_2 (Observer). b1 = create.
package hf;

import ie.k_2;
import ie.p_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class b_2<T> extends k_2<T> implements p_2<T> {

    private final PublishSubject<T> subject = PublishSubject.create();

    public static <T> b_2<T> b1() {
        return new b_2<>();
    }

    public static <T> b_2<T> create() {
        return new b_2<>();
    }

    @Override
    protected void F0(p_2<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override public void onSubscribe(Disposable d) { subject.onSubscribe(d); }

    @Override public void onNext(T t) { subject.onNext(t); }

    @Override public void onError(Throwable e) { subject.onError(e); }

    @Override public void onComplete() { subject.onComplete(); }

    public boolean hasObservers() { return subject.hasObservers(); }
}
