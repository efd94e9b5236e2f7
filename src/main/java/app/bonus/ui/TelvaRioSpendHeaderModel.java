/*
 * Epoxy list model for a header row with a single title given as a resource id, bound through a
 * TitleOnlyHolder and a fixed layout. Its only setter flags a mutation before storing the id and
 * returns the model for chaining. Equality and the hash depend on the superclass state and that
 * one id. The pre- and post-bind hooks compare the hash with the one recorded at addTo.
 */
package app.bonus.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.melrano.syrovel.R;

public class TelvaRioSpendHeaderModel extends TitleResModel implements GeneratedModel<TitleOnlyHolder>, TelvaRioSpendHeaderModelBuilder {

    @Override
    protected TitleOnlyHolder createNewHolder() {
        return new TitleOnlyHolder();
    }

    @Override
    public void handlePostBind(TitleOnlyHolder holder, int position) {
        // Runs after binding; if the bind code changed the title id itself, the hash no longer
        // matches and this message is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundAfterAdded, TitleOnlyHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TelvaRioSpendHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TitleOnlyHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TelvaRioSpendHeaderModel)) return false;
        if (!super.equals(o)) return false;
        TelvaRioSpendHeaderModel that = (TelvaRioSpendHeaderModel) o;
        // One int comparison covers this class's own state, because the title id is the only field
        // it adds to equality.
        if (getTitleRes() != that.getTitleRes()) return false;
        return true;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitleOnlyHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TelvaRioSpendHeaderModel titleRes(int titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public void unbind(TitleOnlyHolder holder) {
        super.unbind(holder);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // For example, a super hash of 2 and titleRes 3 give 2*923521*31 + 3 = 57258305.
        result = 31 * result + getTitleRes();
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TelvaRioSpendHeaderModel id(CharSequence idx) {
        super.id(idx);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used for this row when none is set on the model.
        return R.layout.item_disconnection_main_spend_header_es;
    }

    @Override
    public String toString() {
        return "TelvaRioSpendHeaderESModel_{" +
                "titleRes=" + getTitleRes() +
                "}" + super.toString();
    }
}
