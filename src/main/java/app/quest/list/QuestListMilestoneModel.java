/*
 * The quest list's milestone row model. It holds a Milestone plus two click sinks, a
 * PublishRelay<String> and a Consumer<String>, and each setter calls onMutation before writing a
 * field and then returns this. addTo adds the model and sets up debug validation. The bind hooks
 * reject changes made after that, so every setter must run before addTo. Unlike the description
 * row, equals compares both click sinks with their own equals, and hashCode mixes them in the same
 * order.
 */
package app.quest.list;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.melrano.syrovel.R;
import io.reactivex.functions.Consumer;

public class QuestListMilestoneModel
        extends MilestoneModel
        implements GeneratedModel<MilestoneHolder>, QuestListMilestoneModelBuilder {

    @Override
    protected MilestoneHolder createNewHolder() {
        return new MilestoneHolder();
    }

    @Override
    public void handlePostBind(MilestoneHolder object, int position) {
        // Runs after binding and reports any setter call made during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MilestoneHolder object, int position) {
        // Runs before binding and reports a setter call made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public QuestListMilestoneModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public QuestListMilestoneModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QuestListMilestoneModel)) return false;
        if (!super.equals(o)) return false;
        QuestListMilestoneModel that = (QuestListMilestoneModel) o;
        if (milestone != null ? !milestone.equals(that.milestone) : that.milestone != null)
            return false;
        // The relay is compared with its own equals. Passing a different relay instance on the
        // next build can make the models differ and the row rebind.
        if (urlClicks != null ? !urlClicks.equals(that.urlClicks) : that.urlClicks != null)
            return false;
        // The negated test returns true only when both consumers are null or are equal. A new
        // lambda on every build would usually count as a change.
        return !(questInfoClicks != null ? !questInfoClicks.equals(that.questInfoClicks) : that.questInfoClicks != null);
    }

    @Override
    public QuestListMilestoneModel milestone(Milestone milestone) {
        this.onMutation();
        this.milestone = milestone;

        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MilestoneHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MilestoneHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These four steps only multiply the running hash by 31.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Milestone, relay and consumer are folded in the same order that equals checks them, with
        // 0 standing in for null.
        result = 31 * result + (milestone != null ? milestone.hashCode() : 0);
        result = 31 * result + (urlClicks != null ? urlClicks.hashCode() : 0);
        result = 31 * result + (questInfoClicks != null ? questInfoClicks.hashCode() : 0);
        return result;
    }

    @Override
    public QuestListMilestoneModel questInfoClicks(Consumer<String> questInfoClicks) {
        this.onMutation();
        // The consumer is stored in a field only; whatever reads it at bind time is in
        // MilestoneModel.
        this.questInfoClicks = questInfoClicks;
        return this;
    }

    @Override
    public void unbind(MilestoneHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass adds the model first, then debug validation records the state that the
        // bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public QuestListMilestoneModel urlClicks(com.jakewharton.rxrelay2.PublishRelay<String> urlClicks) {
        this.onMutation();
        this.urlClicks = urlClicks;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This is the layout inflated for this row when no other layout is set.
        return R.layout.item_list_quest_list_milestone;
    }

    @Override
    public String toString() {
        return "QuestListMilestoneModel_{" +
                "milestone=" + milestone +
                ", urlClicks=" + urlClicks +
                ", questInfoClicks=" + questInfoClicks +
                "}" + super.toString();
    }
}
