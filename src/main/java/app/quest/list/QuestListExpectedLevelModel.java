/*
 * The quest list's expected-level row model. It stores an ExpectedLevel in the expected field and
 * an ErrorMessage through the ExpectedLevelModel setter, and each setter calls onMutation first
 * and returns this. addTo adds the model to the controller and then sets up debug validation. The
 * pre-bind and post-bind hooks reject changes made after that point, so both setters must run
 * before addTo. equals and hashCode compare exactly these two values on top of the superclass
 * state, and Epoxy uses that comparison to decide whether the row must be rebound.
 */
package app.quest.list;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.melrano.syrovel.R;

public class QuestListExpectedLevelModel
        extends ExpectedLevelModel
        implements GeneratedModel<ExpectedLevelHolder>, QuestListExpectedLevelModelBuilder {

    @Override
    protected ExpectedLevelHolder createNewHolder() {
        return new ExpectedLevelHolder();
    }

    @Override
    public QuestListExpectedLevelModel errorMessage(ErrorMessage errorMessage) {
        this.onMutation();
        super.setErrorMessage(errorMessage);
        return this;
    }

    @Override
    public QuestListExpectedLevelModel expectedLevel(ExpectedLevel expectedLevel) {
        this.onMutation();
        // The value goes to the field named expected, which equals, hashCode and toString read
        // directly.
        this.expected = expectedLevel;
        return this;
    }

    @Override
    public void handlePostBind(ExpectedLevelHolder object, int position) {
        // Runs after binding and reports any setter call made while this row was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ExpectedLevelHolder object, int position) {
        // Runs before binding and reports a setter call made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public QuestListExpectedLevelModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public QuestListExpectedLevelModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExpectedLevelHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QuestListExpectedLevelModel)) return false;
        if (!super.equals(o)) return false;
        QuestListExpectedLevelModel that = (QuestListExpectedLevelModel) o;
        // Null-safe comparison: both null counts as equal, and a single null makes the models
        // differ.
        if (expected != null ? !expected.equals(that.expected) : that.expected != null)
            return false;
        // The negated test returns true only when both error messages are null or are equal.
        return !(getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These four lines only multiply the running hash by 31 and add nothing.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (expected != null ? expected.hashCode() : 0);
        // The error message hash is folded in last, in the same order equals checks the fields.
        result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ExpectedLevelHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(ExpectedLevelHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass adds the model first, then debug validation records the state that the
        // bind hooks check against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // This is the layout inflated for this row when no other layout is set.
        return R.layout.item_list_quest_list_expected_level;
    }

    @Override
    public String toString() {
        return "QuestListExpectedLevelModel_{" +
                "expected=" + expected +
                ", errorMessage=" + getErrorMessage() +
                "}" + super.toString();
    }
}
