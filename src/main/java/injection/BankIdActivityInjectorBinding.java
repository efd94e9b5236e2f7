package injection;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity;

/**
 * Dagger AndroidInjector that fills the injected members of a SberbankIdActivity.
 */
public interface BankIdActivityInjectorBinding extends AndroidInjector<SberbankIdActivity> {

    interface Builder extends AndroidInjector.Factory<SberbankIdActivity> {
    }
}
