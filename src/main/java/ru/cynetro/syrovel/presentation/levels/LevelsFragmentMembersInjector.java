package ru.cynetro.syrovel.presentation.levels;

import xd.a_2;

/**
 * Each static method sets one injected field of the given LevelsFragment.
 */
public final class LevelsFragmentMembersInjector implements a_2<LevelsFragment> {
  public static void injectController(LevelsFragment instance, LevelsController levelsController) {
    instance.levelsController = levelsController;
  }
}
