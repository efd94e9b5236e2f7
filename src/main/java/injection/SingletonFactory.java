/*
 * Shared factory whose getInstance always returns the same static instance, while each get call
 * builds a new DismissalSignal.
 */
package injection;

import ae.d_2;

public final class SingletonFactory implements d_2<DismissalSignal> {
    private static final SingletonFactory instance = new SingletonFactory();

    public static SingletonFactory getInstance() {
        return instance;
    }

    @Override
    public DismissalSignal get() {
        return new DismissalSignal();
    }
}
