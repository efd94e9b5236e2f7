/*
 * Static helpers assign a GameAdapter and a StoryAdapter straight into a ProfileFragment's fields;
 * each call overwrites that field with no checks.
 */
package app.di.profile;

import xd.a_2;

public final class ProfileMembersInjector implements a_2<ProfileFragment> {

  public static void injectGameAdapter(ProfileFragment instance, GameAdapter gameAdapter) {
    instance.gameAdapter = gameAdapter;
  }

  public static void injectStoryAdapter(ProfileFragment instance, StoryAdapter storyAdapter) {
    instance.storyAdapter = storyAdapter;
  }
}
