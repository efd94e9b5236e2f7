/*
 * Epoxy list model for a row showing a bonus count, held as a String and bound through a
 * TitleHolder with a fixed layout. Its single setter flags a mutation, stores the text through the
 * superclass and returns the model. Equality and the hash compare the text by value, with null
 * equal only to null. Epoxy's bind checks use the hash to spot edits made after the model was
 * added to a controller.
 */
package app.bonus.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.melrano.syrovel.R;

public class TelvaRioSpendBonusesModel extends BonusCountModel implements GeneratedModel<TitleHolder>, TelvaRioSpendBonusesModelBuilder {

    @Override
    public TelvaRioSpendBonusesModel bonusCount(String bonusCount) {
        onMutation();
        // The count stays a String, so "100" and "0100" are different values here and produce
        // unequal models.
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
    public void handlePreBind(EpoxyViewHolder boundAfterAdded, TitleHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TelvaRioSpendBonusesModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TelvaRioSpendBonusesModel)) return false;
        if (!super.equals(o)) return false;
        TelvaRioSpendBonusesModel that = (TelvaRioSpendBonusesModel) o;
        // Null-safe comparison: two null counts are equal, while a null count never equals a
        // non-null one.
        if (getBonusCount() != null ? !getBonusCount().equals(that.getBonusCount()) : that.getBonusCount() != null)
            return false;
        return true;
    }

    @Override
    public TelvaRioSpendBonusesModel id(CharSequence idx) {
        super.id(idx);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TitleHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitleHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // After the super hash is scaled by 923521, the String's own hash is added, or 0 when the
        // count is null.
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
        // Snapshot taken after the superclass add, so changing the count afterwards trips the
        // pre-bind check.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_disconnection_main_spend_bonuses_es;
    }

    @Override
    public String toString() {
        return "TelvaRioSpendBonusesESModel_{" +
                "bonusCount=" + getBonusCount() +
                "}" + super.toString();
    }
}
