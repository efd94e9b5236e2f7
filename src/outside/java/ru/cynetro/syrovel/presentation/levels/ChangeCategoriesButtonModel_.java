package ru.cynetro.syrovel.presentation.levels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ic.d_2;

import kotlin.Unit;

import ru.melrano.syrovel.R;

/**
 * Button model for item_list_change_bonus_categories. The title and hint flag are kept in the
 * parent's text and visibility properties, which toString reports as blockTitle and
 * showHaveCategoriesHint. Every setter calls D0() before it writes.
 */
public class ChangeCategoriesButtonModel_ extends BonusCategoryModel implements GeneratedModel<CategoriesHolder>, ChangeCategoriesButtonModelBuilder {

    @Override
    public void handlePostBind(CategoriesHolder categoriesHolder, int i) {
        L0("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, CategoriesHolder categoriesHolder, int i) {
        L0("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ChangeCategoriesButtonModel_ x0(long j) {
        super.x0(j);
        return this;
    }

    @Override
    public ChangeCategoriesButtonModel_ id(CharSequence charSequence) {
        super.y0(charSequence);
        return this;
    }

    @Override
    public void G0(float f2, float f3, int i, int i2, CategoriesHolder categoriesHolder) {
        super.G0(f2, f3, i, i2, categoriesHolder);
    }

    @Override
    public void k0(EpoxyController controller) {
        super.k0(controller);
        l0(controller);
    }

    @Override
    public void H0(int i, CategoriesHolder categoriesHolder) {
        super.H0(i, categoriesHolder);
    }

    @Override
    public ChangeCategoriesButtonModel_ setBlockTitle(String str) {
        D0();
        super.setText2(str);
        return this;
    }

    @Override
    public ChangeCategoriesButtonModel_ setShowHaveCategoriesHint(boolean z) {
        D0();
        super.setVisible(z);
        return this;
    }

    @Override
    public void K0(CategoriesHolder categoriesHolder) {
        super.K0(categoriesHolder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChangeCategoriesButtonModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChangeCategoriesButtonModel_ changeCategoriesButtonModel_ = (ChangeCategoriesButtonModel_) obj;
        // Null-safe title comparison: two null titles match, while null against non-null does not.
        if (getText() != null) {
            if (!getText().equals(changeCategoriesButtonModel_.getText())) {
                return false;
            }
        } else if (changeCategoriesButtonModel_.getText() != null) {
            return false;
        }
        // Only the presence of the click relay takes part in equality
        if (isVisible() != changeCategoriesButtonModel_.isVisible() || (this.changeBonusCategoriesClicks == null) != (changeCategoriesButtonModel_.changeBonusCategoriesClicks == null)) {
            return false;
        }
        return true;
    }

    @Override
    protected int q0() {
        return R.layout.item_list_change_bonus_categories;
    }

    @Override
    protected CategoriesHolder P0() {
        return new CategoriesHolder();
    }

    @Override
    public int hashCode() {
        // Hashes the same facts equals compares: title, hint flag, and only whether the relay is
        // set. With a null title, a visible hint and a relay, this gives super.hashCode() * 31^7 +
        // 31 + 1.
        return (((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getText() != null ? getText().hashCode() : 0)) * 31) + (isVisible() ? 1 : 0)) * 31) + (this.changeBonusCategoriesClicks != null ? 1 : 0);
    }

    @Override
    public ChangeCategoriesButtonModel_ setChangeBonusCategoriesClicks(d_2<Unit> relay) {
        // Only whether the relay is null counts in equals and hashCode. Replacing one non-null
        // relay with another leaves the model equal to its previous state.
        D0();
        this.changeBonusCategoriesClicks = relay;
        return this;
    }

    @Override
    public String toString() {
        return "ChangeCategoriesButtonModel_{blockTitle=" + getText() + ", showHaveCategoriesHint=" + isVisible() + ", changeBonusCategoriesClicks=" + this.changeBonusCategoriesClicks + "}" + super.toString();
    }
}
