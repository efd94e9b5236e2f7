// Stand-in: minified name of Cicerone's NavigatorHolder: a = setNavigator, b = removeNavigator.
// Every holder a Cicerone gives out is one.
package pt;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

public interface e_2 extends NavigatorHolder {

    default void a(Navigator navigator) { setNavigator(navigator); }

    default void b() { removeNavigator(); }
}
