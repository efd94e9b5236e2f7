/*
 * Epoxy model for one bonus spend variant row, holding a BonusSpendVariant and a Relay typed to
 * BonusSpendVariant. Setters call onMutation before storing a value and return this as the
 * concrete type. addTo adds the model and enables debug validation, so the hash taken when the
 * model is added must still match at pre-bind and post-bind. equals and hashCode include both the
 * variant and the relay through their own equals and hashCode.
 */
package app.disconnection.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.jakewharton.rxrelay2.Relay;

import ru.melrano.syrovel.R;

/**
 * Model for bonus spend variant item.
 */
public class SpendVariantModel extends BonusSpendModel implements GeneratedModel<LogoVariantHolder>,
        SpendVariantModelBuilder {

    @Override
    protected LogoVariantHolder createNewHolder() {
        return new LogoVariantHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_disconnection_spend_variant;
    }

    @Override
    public SpendVariantModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpendVariantModel setSpendVariant(BonusSpendVariant spendVariant) {
        onMutation();
        // equals and hashCode call the variant's own methods, so mutating the variant object after
        // the model is added changes the hash and fails the bind check.
        bonusSpendVariant = spendVariant;
        return this;
    }

    @Override
    public SpendVariantModel setOnItemClick(Relay<BonusSpendVariant> onItemClick) {
        onMutation();
        // The relay is compared with equals. Reusing the same relay instance keeps models equal,
        // while a different relay counts as a change unless its equals says otherwise.
        itemClicks = onItemClick;
        return this;
    }

    @Override
    public SpendVariantModel setIdentifier(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void handlePostBind(LogoVariantHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LogoVariantHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(LogoVariantHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, LogoVariantHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LogoVariantHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpendVariantModel)) return false;
        if (!super.equals(o)) return false;

        BonusSpendModel that = (SpendVariantModel) o;

        if (bonusSpendVariant != null ? !bonusSpendVariant.equals(that.bonusSpendVariant) : that.bonusSpendVariant != null) return false;
        return itemClicks != null ? itemClicks.equals(that.itemClicks) : that.itemClicks == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four always-empty slots.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (bonusSpendVariant != null ? bonusSpendVariant.hashCode() : 0);
        // A null relay contributes 0 and a set one contributes its own hashCode, so reusing the
        // same relay instance across builds keeps the hash stable.
        result = 31 * result + (itemClicks != null ? itemClicks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TelvaRioSpendVariantModel_{" +
                "bonusSpendVariant=" + bonusSpendVariant +
                ", itemClicks=" + itemClicks +
                "}" + super.toString();
    }
}
