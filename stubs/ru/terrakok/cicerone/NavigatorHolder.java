// Stand-in: Cicerone 5 (ru.terrakok.cicerone, served by no registry), written from its callers.
package ru.terrakok.cicerone;

public interface NavigatorHolder {

    void setNavigator(Navigator navigator);

    void removeNavigator();
}
