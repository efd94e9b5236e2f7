/*
 * Epoxy model for a row that shows a list of Discount entries and passes clicks through a Consumer
 * of String. Setters guard with onMutation and return the concrete type for chaining. addTo adds
 * the model and turns on Epoxy's debug validation, whose pre-bind and post-bind checks compare
 * hashCode with the value captured when the model was added. Unlike CauseCheckableModel, equality
 * here calls equals on both the list and the click handler.
 */
package app.disconnection.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Discount;
import ru.melrano.syrovel.R;

/**
 * Model for the list of discounts.
 */
public class DiscountListGroupModel extends DiscountListModel implements GeneratedModel<DiscountListHolder>,
        DiscountListModelBuilder {

    @Override
    protected DiscountListHolder createNewHolder() {
        return new DiscountListHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_list_disconnection_main_discount;
    }

    @Override
    public DiscountListGroupModel discounts(List<Discount> discounts) {
        onMutation();
        // The list reference is stored as given. equals and hashCode later use List.equals and
        // List.hashCode, so contents decide equality, and changing the list's contents after the
        // model is added alters its hash and trips the bind checks.
        this.discounts = discounts;
        return this;
    }

    @Override
    public DiscountListGroupModel setOnDiscountClick(Consumer<String> onDiscountClick) {
        onMutation();
        // Stored in itemClicks, which equals compares with equals, so a new Consumer that is not
        // equal to the old one makes otherwise identical models differ.
        itemClicks = onDiscountClick;
        return this;
    }

    @Override
    public DiscountListGroupModel setIdentifier(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DiscountListGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(DiscountListHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DiscountListHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(DiscountListHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DiscountListHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DiscountListHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DiscountListGroupModel)) return false;
        if (!super.equals(o)) return false;

        DiscountListModel that = (DiscountListGroupModel) o;

        if (discounts != null ? !discounts.equals(that.discounts) : that.discounts != null)
            return false;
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
        // A null list contributes 0, while an empty list contributes 1, the hash of any empty
        // List, so the two cases hash differently.
        result = 31 * result + (discounts != null ? discounts.hashCode() : 0);
        result = 31 * result + (itemClicks != null ? itemClicks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TelvaRioDiscountListModel_{" +
                "discounts=" + discounts +
                ", itemClicks=" + itemClicks +
                "}" + super.toString();
    }
}
