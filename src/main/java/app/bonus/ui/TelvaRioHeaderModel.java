/*
 * Epoxy list model for a simpler title-and-description header that takes both texts as resource
 * ids and binds them through a TitleDescriptionSimpleHolder with a fixed layout. Its setters flag
 * a mutation first, then store the id and return the model. Equality and the hash combine the
 * superclass state with the two ids. The bind hooks compare that hash with the one taken at addTo
 * to catch edits made after the model was added.
 */
package app.bonus.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.melrano.syrovel.R;

public class TelvaRioHeaderModel extends ResourceTitleDescriptionSimpleModel implements GeneratedModel<TitleDescriptionSimpleHolder>, TelvaRioHeaderModelBuilder {

    @Override
    protected TitleDescriptionSimpleHolder createNewHolder() {
        return new TitleDescriptionSimpleHolder();
    }

    @Override
    public TelvaRioHeaderModel titleRes(int titleRes) {
        // Flagging first means that, if Epoxy rejects the edit, it fails before the stored id
        // changes.
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public void handlePostBind(TitleDescriptionSimpleHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public TelvaRioHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundAfterAdded, TitleDescriptionSimpleHolder holder, int position) {
        // Runs when an added model is about to be bound; a hash that differs from the addTo
        // snapshot means the model was edited in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TelvaRioHeaderModel)) return false;
        if (!super.equals(o)) return false;
        TelvaRioHeaderModel that = (TelvaRioHeaderModel) o;
        if (getTitleRes() != that.getTitleRes()) return false;
        if (getDescriptionRes() != that.getDescriptionRes()) return false;
        return true;
    }

    @Override
    public TelvaRioHeaderModel id(CharSequence idx) {
        super.id(idx);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TitleDescriptionSimpleHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitleDescriptionSimpleHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Scaling gives 31^4 times the super hash, then titleRes and descriptionRes are mixed in
        // with a factor of 31 each; for example, a super hash of 0, titleRes 5 and descriptionRes
        // 7 give 5*31+7 = 162.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + getTitleRes();
        result = 31 * result + getDescriptionRes();
        return result;
    }

    @Override
    public TelvaRioHeaderModel descriptionRes(int descriptionRes) {
        onMutation();
        super.setDescriptionRes(descriptionRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(TitleDescriptionSimpleHolder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout resource inflated for this row when no other layout is set on the model.
        return R.layout.item_disconnected_main_header_es;
    }

    @Override
    public String toString() {
        return "TelvaRioHeaderESModel_{" +
                "titleRes=" + getTitleRes() +
                ", descriptionRes=" + getDescriptionRes() +
                "}" + super.toString();
    }
}
