/*
 * Declares the chained setters for a change-categories button item: title, hint flag, string key
 * and a Unit click relay, each returning the builder.
 */
package ru.cynetro.syrovel.presentation.levels;

import com.jakewharton.rxrelay2.Relay;

import kotlin.Unit;

public interface ChangeCategoriesButtonModelBuilder {
    ChangeCategoriesButtonModelBuilder blockTitle(String blockTitle);

    ChangeCategoriesButtonModelBuilder showHaveCategoriesHint(boolean showHaveCategoriesHint);

    ChangeCategoriesButtonModelBuilder id(CharSequence key);

    ChangeCategoriesButtonModelBuilder changeBonusCategoriesClicks(Relay<Unit> relay);
}
