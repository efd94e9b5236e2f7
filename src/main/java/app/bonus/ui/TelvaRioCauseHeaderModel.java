/*
 * Epoxy list model for a header row whose title and description are given as resource ids and
 * drawn with a fixed layout. Its builder-style setters mark the model as mutated before storing a
 * value, then return the model for chaining. equals and hashCode cover the superclass state plus
 * the two ids. Epoxy uses that hash to notice edits made between adding the model to a controller
 * and binding it, or during the bind.
 */
package app.bonus.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.melrano.syrovel.R;

public class TelvaRioCauseHeaderModel extends ResourceTitleDescriptionModel implements GeneratedModel<TitleDescriptionHolder>, TelvaRioCauseHeaderModelBuilder {

    @Override
    protected TitleDescriptionHolder createNewHolder() {
        return new TitleDescriptionHolder();
    }

    @Override
    public TelvaRioCauseHeaderModel titleRes(int titleRes) {
        // onMutation runs before the value changes, so Epoxy can fail an edit made after the model
        // was added to a controller before the stored id moves.
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public void handlePostBind(TitleDescriptionHolder holder, int position) {
        // Recomputes the hash and compares it with the one recorded at addTo; a change made inside
        // bind, such as a new titleRes, is reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundAfterAdded, TitleDescriptionHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TelvaRioCauseHeaderModel)) return false;
        if (!super.equals(o)) return false;
        TelvaRioCauseHeaderModel that = (TelvaRioCauseHeaderModel) o;
        if (getTitleRes() != that.getTitleRes()) return false;
        if (getDescriptionRes() != that.getDescriptionRes()) return false;
        return true;
    }

    @Override
    public TelvaRioCauseHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TelvaRioCauseHeaderModel id(CharSequence idx) {
        super.id(idx);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TitleDescriptionHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The four bare multiplications add no field and only scale the superclass hash, so a
        // super hash of 1 becomes 31^4 = 923521 before the ids are mixed in; int overflow wraps
        // silently.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + getTitleRes();
        result = 31 * result + getDescriptionRes();
        return result;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitleDescriptionHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TelvaRioCauseHeaderModel descriptionRes(int descriptionRes) {
        onMutation();
        super.setDescriptionRes(descriptionRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state after the superclass add, and the pre- and post-bind checks
        // compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(TitleDescriptionHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_disconnection_main_cause_header_es;
    }

    @Override
    public String toString() {
        return "TelvaRioCauseHeaderESModel_{" +
                "titleRes=" + getTitleRes() +
                ", descriptionRes=" + getDescriptionRes() +
                "}" + super.toString();
    }
}
