/*
 * Epoxy list model for one selectable cause row, holding a Reason plus two callbacks, one
 * consuming a Reason and one consuming a String. Each setter marks the model as mutated, stores
 * the value and returns the model for chaining. Equality compares the Reason by value but compares
 * the callbacks only by whether they are set, so a fresh lambda supplied on each rebuild does not
 * make the model look changed. hashCode follows the same rule, and Epoxy's bind checks use it to
 * detect edits made after the model was added.
 */
package app.bonus.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason;
import ru.melrano.syrovel.R;

public class TelvaRioCauseModel extends CauseModel implements GeneratedModel<CauseHolder>, TelvaRioCauseModelBuilder {

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TelvaRioCauseModel)) return false;
        if (!super.equals(o)) return false;
        TelvaRioCauseModel that = (TelvaRioCauseModel) o;
        // A null cause matches only another null cause; otherwise Reason.equals decides.
        if (cause != null ? !cause.equals(that.cause) : that.cause != null) return false;
        // Only presence is compared here: two models with different non-null click handlers are
        // still equal, and a model with a handler never equals one without.
        if ((onCauseClicks == null) != (that.onCauseClicks == null)) return false;
        if ((onExplanationChanged == null) != (that.onExplanationChanged == null)) return false;
        return true;
    }

    @Override
    public void unbind(CauseHolder holder) {
        super.unbind(holder);
    }

    @Override
    public TelvaRioCauseModel cause(Reason cause) {
        // The mutation is flagged before the assignment; the field is written directly rather than
        // through a setter.
        onMutation();
        this.cause = cause;
        return this;
    }

    @Override
    protected CauseHolder createNewHolder() {
        return new CauseHolder();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (cause != null ? cause.hashCode() : 0);
        // Each callback adds 1 when set and 0 when null, which matches equals so that models equal
        // here hash alike; for example, with a null cause and both callbacks set, the last three
        // terms add 0, 1 and 1 after scaling.
        result = 31 * result + (onCauseClicks != null ? 1 : 0);
        result = 31 * result + (onExplanationChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(CauseHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundAfterAdded, CauseHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Snapshot taken after the superclass add, so a later change to the cause, or to whether a
        // callback is set, trips the bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public TelvaRioCauseModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TelvaRioCauseModel id(CharSequence idx) {
        super.id(idx);
        return this;
    }

    @Override
    public TelvaRioCauseModel onCauseClicks(Consumer<Reason> onCauseClicks) {
        onMutation();
        this.onCauseClicks = onCauseClicks;
        return this;
    }

    @Override
    public TelvaRioCauseModel onExplanationChanged(Consumer<String> onExplanationChanged) {
        onMutation();
        this.onExplanationChanged = onExplanationChanged;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CauseHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CauseHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_disconnection_main_chackable_es;
    }

    @Override
    public String toString() {
        return "TelvaRioCauseESModel_{" +
                "cause=" + cause +
                ", onCauseClicks=" + onCauseClicks +
                ", onExplanationChanged=" + onExplanationChanged +
                "}" + super.toString();
    }
}
