// Stand-in: Cicerone 5 (ru.terrakok.cicerone, served by no registry), written from its callers.
package ru.terrakok.cicerone.commands;

/** Goes back one screen. */
public class Back implements Command {
}
