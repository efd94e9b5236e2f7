/*
 * Epoxy model for one checkable cause row, holding a Reason and two optional callbacks that are
 * set through chained builder methods. Each setter calls onMutation first so Epoxy can reject
 * changes once the model sits in a controller. addTo registers the model for debug validation,
 * which later compares hashCode at bind time with the value recorded when the model was added. For
 * that reason equals and hashCode drive both Epoxy's diffing and that validation.
 */
package app.disconnection.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Reason;
import ru.melrano.syrovel.R;

/**
 * Model for a checkable disconnection cause item.
 */
public class CauseCheckableModel extends CauseModel implements GeneratedModel<CauseHolder>, CauseModelBuilder {

    @Override
    protected CauseHolder createNewHolder() {
        return new CauseHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_disconnection_main_chackable;
    }

    @Override
    public CauseCheckableModel cause(Reason cause) {
        // The check runs before the field is written, so a rejected mutation leaves the model
        // unchanged.
        onMutation();
        this.cause = cause;
        return this;
    }

    @Override
    public CauseCheckableModel setOnCauseClick(Consumer<Reason> onCauseClick) {
        onMutation();
        onCauseClicks = onCauseClick;
        return this;
    }

    @Override
    public CauseCheckableModel onExplanationChanged(Consumer<String> onExplanationChanged) {
        onMutation();
        this.onExplanationChanged = onExplanationChanged;
        return this;
    }

    @Override
    public CauseCheckableModel setIdentifier(CharSequence key) {
        // Delegates to Epoxy's id(CharSequence), which turns the key into the model's id. It
        // returns this as the concrete model so that chained calls keep access to every setter.
        super.id(key);
        return this;
    }

    @Override
    public CauseCheckableModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(CauseHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, CauseHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(CauseHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base add comes first. addWithDebugValidation then records this model's state for the
        // pre-bind and post-bind checks above.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, CauseHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CauseHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CauseCheckableModel)) return false;
        if (!super.equals(o)) return false;

        CauseModel that = (CauseCheckableModel) o;

        if (cause != null ? !cause.equals(that.cause) : that.cause != null) return false;
        // Callbacks are compared only by whether they are set. Replacing one non-null Consumer
        // with another therefore keeps two models equal, and Epoxy sees no change.
        if ((onCauseClicks == null) != (that.onCauseClicks == null)) return false;
        return (onExplanationChanged == null) == (that.onExplanationChanged == null);
    }

    @Override
    public int hashCode() {
        // Example with a super hash of 1, no cause and both callbacks set: the value is 923521
        // after the four empty slots, 28629151 after cause, 887503682 after the click callback,
        // and 27512614143 after the last step, which wraps to 1742810367 in int arithmetic.
        int result = super.hashCode();
        // Four always-empty slots.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (cause != null ? cause.hashCode() : 0);
        result = 31 * result + (onCauseClicks != null ? 1 : 0);
        result = 31 * result + (onExplanationChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TelvaRioCauseModel_{" +
                "cause=" + cause +
                ", onCauseClicks=" + onCauseClicks +
                ", onExplanationChanged=" + onExplanationChanged +
                "}" + super.toString();
    }
}
