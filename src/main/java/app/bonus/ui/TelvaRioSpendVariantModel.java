/*
 * Epoxy list model for one bonus spend option, holding a BonusSpendVariant and a Relay typed to
 * take BonusSpendVariant values. Both setters flag a mutation, assign the field directly and
 * return the model. Unlike the cause model, equality compares the relay with equals rather than
 * only by presence, so a relay that is not equal to the old one makes a rebuilt model count as
 * changed. hashCode mirrors this, and the bind hooks compare it with the snapshot taken at addTo.
 */
package app.bonus.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.jakewharton.rxrelay2.Relay;

import ru.melrano.syrovel.R;

public class TelvaRioSpendVariantModel extends BonusSpendVariantModel implements GeneratedModel<BonusSpendVariantHolder>, TelvaRioSpendVariantModelBuilder {

    @Override
    public void unbind(BonusSpendVariantHolder holder) {
        super.unbind(holder);
    }

    @Override
    public TelvaRioSpendVariantModel bonusSpendVariant(BonusSpendVariant bonusSpendVariant) {
        onMutation();
        this.bonusSpendVariant = bonusSpendVariant;
        return this;
    }

    @Override
    protected BonusSpendVariantHolder createNewHolder() {
        return new BonusSpendVariantHolder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TelvaRioSpendVariantModel)) return false;
        if (!super.equals(o)) return false;
        TelvaRioSpendVariantModel that = (TelvaRioSpendVariantModel) o;
        // Each field is compared null-safely: null matches only null, and otherwise the field's
        // own equals decides.
        if (bonusSpendVariant != null ? !bonusSpendVariant.equals(that.bonusSpendVariant) : that.bonusSpendVariant != null)
            return false;
        if (itemClicks != null ? !itemClicks.equals(that.itemClicks) : that.itemClicks != null)
            return false;
        return true;
    }

    @Override
    public void handlePostBind(BonusSpendVariantHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundAfterAdded, BonusSpendVariantHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TelvaRioSpendVariantModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (bonusSpendVariant != null ? bonusSpendVariant.hashCode() : 0);
        // The relay's own hashCode is used, so the hash tracks which relay is attached and not
        // just whether one is.
        result = 31 * result + (itemClicks != null ? itemClicks.hashCode() : 0);
        return result;
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used for this row when none is set on the model.
        return R.layout.item_disconnection_spend_variant_es;
    }

    @Override
    public TelvaRioSpendVariantModel id(CharSequence idx) {
        super.id(idx);
        return this;
    }

    @Override
    public TelvaRioSpendVariantModel itemClicks(Relay<BonusSpendVariant> itemClicks) {
        onMutation();
        // Replacing the relay after the model was added counts as a mutation, just like changing
        // the variant.
        this.itemClicks = itemClicks;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BonusSpendVariantHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BonusSpendVariantHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "TelvaRioSpendVariantESModel_{" +
                "bonusSpendVariant=" + bonusSpendVariant +
                ", itemClicks=" + itemClicks +
                "}" + super.toString();
    }
}
