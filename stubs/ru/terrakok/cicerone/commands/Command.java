// Stand-in: Cicerone 5 (ru.terrakok.cicerone, served by no registry), written from its callers.
package ru.terrakok.cicerone.commands;

/** One navigation step, applied by a Navigator. */
public interface Command {
}
