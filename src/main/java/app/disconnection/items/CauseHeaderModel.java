/*
 * Epoxy model for a header row with a title and a description, both stored as integer resource ids
 * in the base TitleDescriptionModel. Its builder setters call onMutation before storing a value.
 * addTo enables the debug checks that run in handlePreBind and handlePostBind. equals and hashCode
 * compare only the two ids on top of the base model's fields.
 */
package app.disconnection.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.melrano.syrovel.R;

/**
 * Model for plain title and description header.
 */
public class CauseHeaderModel extends TitleDescriptionModel implements GeneratedModel<TitleDescriptionHolder>,
        CauseHeaderModelBuilder {

    @Override
    protected TitleDescriptionHolder createNewHolder() {
        return new TitleDescriptionHolder();
    }

    @Override
    public CauseHeaderModel descriptionRes(int descriptionRes) {
        onMutation();
        // Stored through the base setter rather than a local field, so the value lives in
        // TitleDescriptionModel and is read back with getDescriptionRes.
        super.setDescriptionRes(descriptionRes);
        return this;
    }

    @Override
    public void handlePostBind(TitleDescriptionHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TitleDescriptionHolder holder, int position) {
        // Throws if the hash differs from the one taken when the model was added; this is what
        // catches a setter called after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CauseHeaderModel)) return false;
        if (!super.equals(o)) return false;

        TitleDescriptionModel that = (CauseHeaderModel) o;

        // Resource ids are plain ints compared by value, so two separately built headers that
        // point at the same resources are equal.
        if (getTitleRes() != that.getTitleRes()) return false;
        return getDescriptionRes() == that.getDescriptionRes();
    }

    @Override
    public CauseHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CauseHeaderModel setIdentifier(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, TitleDescriptionHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Four always-empty slots.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // Raw resource ids are added directly. With a super hash of 0 and both ids 0, every step
        // stays 0, so such a model hashes to 0.
        result = 31 * result + getTitleRes();
        result = 31 * result + getDescriptionRes();
        return result;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitleDescriptionHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public CauseHeaderModel titleRes(int titleRes) {
        // Same mutation check as descriptionRes, before the title id is stored.
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(TitleDescriptionHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_disconnection_main_cause_header;
    }

    @Override
    public String toString() {
        return "TelvaRioCauseHeaderModel_{" +
                "titleRes=" + getTitleRes() +
                ", descriptionRes=" + getDescriptionRes() +
                "}" + super.toString();
    }
}
