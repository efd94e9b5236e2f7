/*
 * Epoxy model for a row that displays a bonus count, held as a String in the base BonusCountModel.
 * bonusCount is its only data setter. Like the other models here, it calls onMutation first and
 * registers for debug validation in addTo. equals and hashCode rest on the base model's fields
 * plus that string.
 */
package app.disconnection.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.melrano.syrovel.R;

/**
 * Model for plain bonus count.
 */
public class SpendBonusesModel extends BonusCountModel implements GeneratedModel<TitleHolder>,
        SpendBonusesModelBuilder {

    @Override
    public SpendBonusesModel bonusCount(String bonusCount) {
        onMutation();
        // Written through the base setter, so getBonusCount is the single source that equals,
        // hashCode and toString read.
        super.setBonusCount(bonusCount);
        return this;
    }

    @Override
    protected TitleHolder createNewHolder() {
        return new TitleHolder();
    }

    @Override
    public void handlePostBind(TitleHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TitleHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SpendBonusesModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpendBonusesModel)) return false;
        if (!super.equals(o)) return false;

        BonusCountModel that = (SpendBonusesModel) o;

        // Strings compare by content, so "10" equals a separately built "10", while null matches
        // only null.
        return getBonusCount() != null ? getBonusCount().equals(that.getBonusCount()) : that.getBonusCount() == null;
    }

    @Override
    public SpendBonusesModel setIdentifier(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, TitleHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitleHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four always-empty slots.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // With a super hash of 2 and a null bonusCount: 2 * 923521 = 1847042 after the empty
        // slots, then 31 * 1847042 + 0 = 57258302.
        result = 31 * result + (getBonusCount() != null ? getBonusCount().hashCode() : 0);
        return result;
    }

    @Override
    public void unbind(TitleHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added first and its hash recorded afterwards, so handlePreBind and
        // handlePostBind can detect later changes.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_disconnection_main_spend_bonuses;
    }

    @Override
    public String toString() {
        return "TelvaRioSpendBonusesModel_{" +
                "bonusCount=" + getBonusCount() +
                "}" + super.toString();
    }
}
