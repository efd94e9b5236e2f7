/*
 * Builds an Epoxy list item for the item_list_change_bonus_categories layout from a title, a hint
 * flag and a click relay set through chained setters. A controller calls addTo during its build,
 * which records the model's state. handlePreBind and handlePostBind later compare the current
 * hashCode with that record and fail on any difference, so every setter must run before addTo.
 * equals and hashCode feed both that check and Epoxy's diffing, and they see the relay only as
 * present or absent.
 */
package ru.cynetro.syrovel.presentation.levels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.jakewharton.rxrelay2.Relay;

import kotlin.Unit;

import ru.melrano.syrovel.R;

/**
 * Button model for item_list_change_bonus_categories. The title and hint flag are kept in the
 * parent's text and visibility properties, which toString reports as blockTitle and
 * showHaveCategoriesHint. Every setter calls onMutation() before it writes.
 */
public class ChangeCategoriesButtonModel_ extends BonusCategoryModel implements GeneratedModel<CategoriesHolder>, ChangeCategoriesButtonModelBuilder {

    /**
     * Runs after the holder is bound and throws through the parent if binding changed the hashCode
     * from the value recorded when the model was added.
     */
    @Override
    public void handlePostBind(CategoriesHolder categoriesHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The same check before binding, catching a setter called after addTo but before the view is
     * bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, CategoriesHolder categoriesHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Both id overloads defer to the parent and return this, so a chain can go on with this
     * model's own setters.
     */
    @Override
    public ChangeCategoriesButtonModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChangeCategoriesButtonModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The visibility hooks and unbind add nothing to the parent's behaviour beyond naming the
     * CategoriesHolder type.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoriesHolder categoriesHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, categoriesHolder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the state it records is the state the model was added with,
        // which the bind hooks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CategoriesHolder categoriesHolder) {
        super.onVisibilityStateChanged(visibilityState, categoriesHolder);
    }

    @Override
    public ChangeCategoriesButtonModel_ blockTitle(String blockTitle) {
        // onMutation comes before the write, so a model already added to a controller fails before
        // its title changes.
        onMutation();
        super.setText(blockTitle);
        return this;
    }

    @Override
    public ChangeCategoriesButtonModel_ showHaveCategoriesHint(boolean showHaveCategoriesHint) {
        onMutation();
        super.setVisible(showHaveCategoriesHint);
        return this;
    }

    @Override
    public void unbind(CategoriesHolder categoriesHolder) {
        super.unbind(categoriesHolder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChangeCategoriesButtonModel_)) {
            return false;
        }
        // The parent's state, such as the id, is compared first, so models with different ids are
        // unequal whatever their title.
        if (!super.equals(obj)) {
            return false;
        }
        ChangeCategoriesButtonModel_ changeCategoriesButtonModel_ = (ChangeCategoriesButtonModel_) obj;
        // Null-safe title check: two null titles match, while null against any string does not.
        if (getText() != null) {
            if (!getText().equals(changeCategoriesButtonModel_.getText())) {
                return false;
            }
        } else if (changeCategoriesButtonModel_.getText() != null) {
            return false;
        }
        // Only the presence of the click relay takes part in equality
        if (getVisible() != changeCategoriesButtonModel_.getVisible() || (this.changeBonusCategoriesClicks == null) != (changeCategoriesButtonModel_.changeBonusCategoriesClicks == null)) {
            return false;
        }
        // Example: the same title, both hints shown, each holding a different non-null relay;
        // these are equal, so a diff that relies on equals sees no change after the relay is
        // swapped.
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_list_change_bonus_categories;
    }

    @Override
    protected CategoriesHolder createNewHolder() {
        return new CategoriesHolder();
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the four zero terms only add multiply steps, the title adds its hash or
        // 0, and the flag and relay add 1 or 0. The result is h*31^7 + t*31^2 + v*31 + r with int
        // wrap-around, so a null title, a shown hint and a set relay give h*31^7 + 32.
        return (((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getText() != null ? getText().hashCode() : 0)) * 31) + (getVisible() ? 1 : 0)) * 31) + (this.changeBonusCategoriesClicks != null ? 1 : 0);
    }

    @Override
    public ChangeCategoriesButtonModel_ changeBonusCategoriesClicks(Relay<Unit> relay) {
        onMutation();
        // Replacing one non-null relay with another leaves hashCode unchanged, so the bind checks
        // do not catch that change.
        this.changeBonusCategoriesClicks = relay;
        return this;
    }

    @Override
    public String toString() {
        // Prints the title and the flag under the setter names, then appends the parent's own
        // string.
        return "ChangeCategoriesButtonModel_{blockTitle=" + getText() + ", showHaveCategoriesHint=" + getVisible() + ", changeBonusCategoriesClicks=" + this.changeBonusCategoriesClicks + "}" + super.toString();
    }
}
