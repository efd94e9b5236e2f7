package ru.cynetro.syrovel.presentation.levels;

import ic.d_2;

import kotlin.Unit;

/**
 * Fluent setup for the change-categories button model. Each setter returns the builder, so calls
 * can be chained.
 */
public interface ChangeCategoriesButtonModelBuilder {
    ChangeCategoriesButtonModelBuilder setBlockTitle(String blockTitle);

    ChangeCategoriesButtonModelBuilder setShowHaveCategoriesHint(boolean showHaveCategoriesHint);

    ChangeCategoriesButtonModelBuilder id(CharSequence charSequence);

    ChangeCategoriesButtonModelBuilder setChangeBonusCategoriesClicks(d_2<Unit> relay);
}
