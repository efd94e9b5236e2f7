package app.di2;

import app.di.profile.GameAdapter;
import app.di.profile.ProfileFragment;
import app.di.profile.StoryAdapter;
import xd.a_2;

/**
 * Members injector of ProfileFragment's two adapters; each static method writes one field.
 */
public final class ProfileFragmentInjector implements a_2<ProfileFragment> {
  public static void injectStoryAdapter(ProfileFragment instance, StoryAdapter storyAdapter) {
    instance.storyAdapter = storyAdapter;
  }

  public static void injectGameAdapter(ProfileFragment instance, GameAdapter gameAdapter) {
    instance.gameAdapter = gameAdapter;
  }
}
