/*
 * The quest list's description row model. Each fluent setter calls onMutation, stores its value
 * through a SeasonOfMonthModel setter or directly in a field, and returns this so calls can be
 * chained. addTo registers the model with an EpoxyController and then sets up debug validation.
 * handlePreBind and handlePostBind then check that the state has not changed since the model was
 * added, so every setter must run before addTo. equals and hashCode cover the values these setters
 * store, and Epoxy uses them to tell whether the row differs from the previous build.
 */
package app.quest.list;

import java.util.List;

import app.levels.MonthListAdapter;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import ru.cynetro.syrovel.domain.entities.ErrorMessage;
import ru.cynetro.syrovel.domain.entities.ExpectedLevel;
import ru.cynetro.syrovel.domain.entities.Milestone;
import ru.cynetro.syrovel.domain.entities.QuestLog;
import ru.melrano.syrovel.R;
import io.reactivex.functions.Consumer;

/**
 * The view holder is SeasonOfMonthHolder. Stored values go through SeasonOfMonthModel accessors,
 * except expectedLevel and currentMonthItemChanges, which are assigned to fields directly.
 */
public class QuestListDescriptionModel
        extends SeasonOfMonthModel
        implements GeneratedModel<SeasonOfMonthHolder>, QuestListBodyModelBuilderBase {

    /**
     * The earned milestone is kept as the current milestone, which getCurrentMilestone reads back
     * for equals and hashCode.
     */
    @Override
    public QuestListDescriptionModel earnedLevelMilestone(Milestone earnedLevelMilestone) {
        // Every setter in this class calls onMutation before it writes, so Epoxy is told of the
        // change while the old value is still in place.
        this.onMutation();
        this.setCurrentMilestone(earnedLevelMilestone);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SeasonOfMonthHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SeasonOfMonthHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public QuestListDescriptionModel seasonOfMonthData(List<QuestLog> questLogList) {
        this.onMutation();
        super.setSeasonOfMonthData(questLogList);
        return this;
    }

    @Override
    public void unbind(SeasonOfMonthHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QuestListDescriptionModel)) return false;
        if (!super.equals(o)) return false;
        QuestListDescriptionModel that = (QuestListDescriptionModel) o;
        // Each check here is null-safe: two nulls are equal, and a single null makes the models
        // differ.
        if (getCurrentMilestone() != null ? !getCurrentMilestone().equals(that.getCurrentMilestone()) : that.getCurrentMilestone() != null)
            return false;
        if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null)
            return false;
        if (getNextMilestone() != null ? !getNextMilestone().equals(that.getNextMilestone()) : that.getNextMilestone() != null)
            return false;
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null)
            return false;
        if (expectedLevel != null ? !expectedLevel.equals(that.expectedLevel) : that.expectedLevel != null)
            return false;
        if (getSeasonOfMonthData() != null ? !getSeasonOfMonthData().equals(that.getSeasonOfMonthData()) : that.getSeasonOfMonthData() != null)
            return false;
        if (getCurrentMonthIndex() != null ? !getCurrentMonthIndex().equals(that.getCurrentMonthIndex()) : that.getCurrentMonthIndex() != null)
            return false;
        // The listener is compared only by whether it is null. Two different non-null consumers
        // count as equal, so replacing just the callback does not make the model differ.
        return (currentMonthItemChanges == null) == (that.currentMonthItemChanges == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These four steps only multiply the running value by 31. For a super hash of 1 they yield
        // 31^4 = 923521.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getCurrentMilestone() != null ? getCurrentMilestone().hashCode() : 0);
        result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
        result = 31 * result + (getNextMilestone() != null ? getNextMilestone().hashCode() : 0);
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (expectedLevel != null ? expectedLevel.hashCode() : 0);
        result = 31 * result + (getSeasonOfMonthData() != null ? getSeasonOfMonthData().hashCode() : 0);
        result = 31 * result + (getCurrentMonthIndex() != null ? getCurrentMonthIndex().hashCode() : 0);
        // The listener adds 1 when it is non-null and 0 when it is null, matching the null-only
        // test in equals. Models that are equal therefore also share a hash.
        result = 31 * result + (currentMonthItemChanges != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first and debug validation is set up afterwards; the pre-bind and
        // post-bind checks compare against that validation state.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public QuestListDescriptionModel clickedMonthItemIndex(Integer clickedMonthItemIndex) {
        this.onMutation();
        super.setCurrentMonthIndex(clickedMonthItemIndex);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This is the layout Epoxy inflates for this row when no other layout is set.
        return R.layout.item_list_quest_list_description;
    }

    @Override
    protected SeasonOfMonthHolder createNewHolder() {
        return new SeasonOfMonthHolder();
    }

    @Override
    public QuestListDescriptionModel currentMonth(String currentMonth) {
        this.onMutation();
        super.setSubtitle(currentMonth);
        return this;
    }

    @Override
    public QuestListDescriptionModel currentMonthItemChanges(Consumer<MonthListAdapter.WrapMonthItem> currentMonthItemChanges) {
        this.onMutation();
        this.currentMonthItemChanges = currentMonthItemChanges;
        return this;
    }

    @Override
    public QuestListDescriptionModel nextLevelMilestone(Milestone nextMilestone) {
        this.onMutation();
        super.setNextMilestone(nextMilestone);
        return this;
    }

    @Override
    public String toString() {
        return "QuestListDescriptionModel_{" +
                "nextLevelMilestone=" + getCurrentMilestone() +
                ", errorMessage=" + getErrorMessage() +
                ", earnedLevelMilestone=" + getNextMilestone() +
                ", currentMonth=" + getSubtitle() +
                ", expectedLevel=" + expectedLevel +
                ", seasonOfMonthData=" + getSeasonOfMonthData() +
                ", clickedMonthItemIndex=" + getCurrentMonthIndex() +
                ", currentMonthItemChanges=" + currentMonthItemChanges +
                "}" + super.toString();
    }

    @Override
    public QuestListDescriptionModel errorMessage(ErrorMessage errorMessage) {
        this.onMutation();
        super.setErrorMessage(errorMessage);
        return this;
    }

    @Override
    public QuestListDescriptionModel expectedLevel(ExpectedLevel expectedLevel) {
        this.onMutation();
        this.expectedLevel = expectedLevel;
        return this;
    }

    @Override
    public void handlePostBind(SeasonOfMonthHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SeasonOfMonthHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public QuestListDescriptionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public QuestListDescriptionModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
