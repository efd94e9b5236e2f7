// Stand-in: Cicerone 5 (ru.terrakok.cicerone, served by no registry), written from its callers.
// Holds the navigator; commands sent while none is set wait and are applied once one is set.
package ru.terrakok.cicerone;

import java.util.LinkedList;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

class CommandBuffer implements ru.terrakok.cicerone.NavigatorHolder {

    private Navigator navigator;
    private final Queue<Command[]> pendingCommands = new LinkedList<>();

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pendingCommands.isEmpty()) {
            if (this.navigator == null) {
                break;
            }
            executeCommands(pendingCommands.poll());
        }
    }

    @Override
    public void removeNavigator() {
        this.navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pendingCommands.add(commands);
        }
    }
}
