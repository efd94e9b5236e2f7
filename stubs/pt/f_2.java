// Stand-in: minified name of Cicerone's Router (its members under their minified names only, so that
// subclasses can declare navigateTo and the like themselves): a = executeCommands, c = backTo,
// d = exit, e = navigateTo, f = newChain, g = newRootChain, h = newRootScreen, i = replaceScreen.
package pt;

import ru.terrakok.cicerone.BaseRouter;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Command;

public class f_2 extends BaseRouter {

    // The command lists are Router's own; this one builds them and hands them on here.
    private final Router commands = new Router() {
        @Override
        protected void executeCommands(Command... list) {
            f_2.this.executeCommands(list);
        }
    };

    protected void a(Command... list) { executeCommands(list); }

    public void c(Screen screen) { commands.backTo(screen); }

    public void d() { commands.exit(); }

    public void e(Screen screen) { commands.navigateTo(screen); }

    public void f(Screen... screens) { commands.newChain(screens); }

    public void g(Screen... screens) { commands.newRootChain(screens); }

    public void h(Screen screen) { commands.newRootScreen(screen); }

    public void i(Screen screen) { commands.replaceScreen(screen); }
}
