// Stand-in: minified name of Cicerone's Screen: a = getScreenKey.
package pt;

import ru.terrakok.cicerone.Screen;

public abstract class g_2 extends Screen {

    public String a() { return getScreenKey(); }
}
