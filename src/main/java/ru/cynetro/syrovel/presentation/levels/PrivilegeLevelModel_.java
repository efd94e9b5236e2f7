/*
 * Builds an Epoxy list item for the item_list_level layout from a privilege level, a BrivoZo level
 * status, a card height and five click consumers, all stored in fields inherited from
 * PrivilegeLevelModel. A controller fills values through the chained setters and then calls addTo,
 * which records the model's state. handlePreBind and handlePostBind compare the current hashCode
 * with that record and fail if anything changed in between. equals and hashCode compare each value
 * through its own equals and hashCode, so a consumer counts as changed whenever a different
 * instance is supplied.
 */
package ru.cynetro.syrovel.presentation.levels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel;
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelStatus;
import ru.melrano.syrovel.R;

/**
 * Model for item_list_level. Every setter calls onMutation() before storing its value and returns this.
 * All eight values set here take part in equals, hashCode and toString.
 */
public class PrivilegeLevelModel_ extends PrivilegeLevelModel implements GeneratedModel<LevelViewHolder2>, PrivilegeLevelModelBuilder {

    @Override
    public void handlePostBind(LevelViewHolder2 levelViewHolder2, int position) {
        // Throws through the parent if the bind call altered any value that feeds hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LevelViewHolder2 levelViewHolder2, int position) {
        // Catches a setter call made after addTo but before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Both id overloads return this so chaining continues with this model's setters.
     */
    @Override
    public PrivilegeLevelModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PrivilegeLevelModel_ id(Number... ids) {
        // The numbers go to the parent's id(Number...), which combines them into a single id.
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LevelViewHolder2 levelViewHolder2) {
        // The visibility hooks and unbind pass straight to the parent.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, levelViewHolder2);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LevelViewHolder2 levelViewHolder2) {
        super.onVisibilityStateChanged(visibilityState, levelViewHolder2);
    }

    @Override
    public PrivilegeLevelModel_ partnerSberbankClicks(Consumer<Long> consumer) {
        // Each setter calls onMutation first, so a model already added to a controller rejects the
        // change before any field moves.
        onMutation();
        this.partnerSberbankClicks = consumer;
        return this;
    }

    @Override
    public PrivilegeLevelModel_ partnersAndOffersClicks(Consumer<Unit> consumer) {
        onMutation();
        this.partnersAndOffersClicks = consumer;
        return this;
    }

    @Override
    public PrivilegeLevelModel_ privilegeLevel(PrivilegeLevel privilegeLevel) {
        onMutation();
        this.privilegeLevel = privilegeLevel;
        return this;
    }

    @Override
    public PrivilegeLevelModel_ brivoZoInsteadCategoriesClicks(Consumer<Boolean> consumer) {
        onMutation();
        this.brivoZoInsteadCategoriesClicks = consumer;
        return this;
    }

    @Override
    public PrivilegeLevelModel_ brivoZoLevelStatus(BrivoZoLevelStatus brivoZoLevelStatus) {
        // The same mutation guard applies here, before the status is handed to the parent.
        onMutation();
        // The status is kept through the parent's setBrivoZoLevelStatus. equals and hashCode
        // read it back through getBrivoZoLevelStatus().
        super.setBrivoZoLevelStatus(brivoZoLevelStatus);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PrivilegeLevelModel_)) {
            return false;
        }
        // The parent's state, such as the id, is compared before any local value.
        if (!super.equals(obj)) {
            return false;
        }
        PrivilegeLevelModel_ privilegeLevelModel_ = (PrivilegeLevelModel_) obj;
        PrivilegeLevel privilegeLevel = this.privilegeLevel;
        // For each value, null matches only null; otherwise that value's equals decides.
        if (privilegeLevel == null ? privilegeLevelModel_.privilegeLevel != null : !privilegeLevel.equals(privilegeLevelModel_.privilegeLevel)) {
            return false;
        }
        Consumer<Unit> consumer = this.partnersAndOffersClicks;
        // A lambda or method reference keeps identity equality, so creating a fresh one for every
        // build makes otherwise identical models unequal, and Epoxy then rebinds the item.
        if (consumer == null ? privilegeLevelModel_.partnersAndOffersClicks != null : !consumer.equals(privilegeLevelModel_.partnersAndOffersClicks)) {
            return false;
        }
        Consumer<Unit> consumer2 = this.exchangeClicks;
        if (consumer2 == null ? privilegeLevelModel_.exchangeClicks != null : !consumer2.equals(privilegeLevelModel_.exchangeClicks)) {
            return false;
        }
        Consumer<Long> consumer3 = this.partnerSberbankClicks;
        if (consumer3 == null ? privilegeLevelModel_.partnerSberbankClicks != null : !consumer3.equals(privilegeLevelModel_.partnerSberbankClicks)) {
            return false;
        }
        Consumer<Unit> consumer4 = this.categoriesWithExtraBonusesClicks;
        if (consumer4 == null ? privilegeLevelModel_.categoriesWithExtraBonusesClicks != null : !consumer4.equals(privilegeLevelModel_.categoriesWithExtraBonusesClicks)) {
            return false;
        }
        // Equality assumes that getBrivoZoLevelStatus returns the same value on each of these
        // calls.
        if (getBrivoZoLevelStatus() == null ? privilegeLevelModel_.getBrivoZoLevelStatus() != null : !getBrivoZoLevelStatus().equals(privilegeLevelModel_.getBrivoZoLevelStatus())) {
            return false;
        }
        Consumer<Boolean> consumer5 = this.brivoZoInsteadCategoriesClicks;
        if (consumer5 == null ? privilegeLevelModel_.brivoZoInsteadCategoriesClicks != null : !consumer5.equals(privilegeLevelModel_.brivoZoInsteadCategoriesClicks)) {
            return false;
        }
        Number number = this.cardHeight;
        Number number2 = privilegeLevelModel_.cardHeight;
        // Number.equals also checks the boxed type: Integer 48 and Long 48 are unequal, although
        // both hash to 48.
        return number == null ? number2 == null : number.equals(number2);
    }

    @Override
    protected LevelViewHolder2 createNewHolder() {
        // Returns a new holder on every call.
        return new LevelViewHolder2();
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash multiplied by 31 five times, with four zero terms in
        // between. Each value then adds its hash, or 0 for null, before the next multiply, in the
        // same order as equals.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        PrivilegeLevel privilegeLevel = this.privilegeLevel;
        int hashCode2 = (hashCode + (privilegeLevel != null ? privilegeLevel.hashCode() : 0)) * 31;
        Consumer<Unit> consumer = this.partnersAndOffersClicks;
        int hashCode3 = (hashCode2 + (consumer != null ? consumer.hashCode() : 0)) * 31;
        Consumer<Unit> consumer2 = this.exchangeClicks;
        int hashCode4 = (hashCode3 + (consumer2 != null ? consumer2.hashCode() : 0)) * 31;
        Consumer<Long> consumer3 = this.partnerSberbankClicks;
        int hashCode5 = (hashCode4 + (consumer3 != null ? consumer3.hashCode() : 0)) * 31;
        Consumer<Unit> consumer4 = this.categoriesWithExtraBonusesClicks;
        // Here the status term is added after the multiply and hashCode7 multiplies first, so each
        // value still gets its own power of 31.
        int hashCode6 = ((hashCode5 + (consumer4 != null ? consumer4.hashCode() : 0)) * 31) + (getBrivoZoLevelStatus() != null ? getBrivoZoLevelStatus().hashCode() : 0);
        Consumer<Boolean> consumer5 = this.brivoZoInsteadCategoriesClicks;
        int hashCode7 = ((hashCode6 * 31) + (consumer5 != null ? consumer5.hashCode() : 0)) * 31;
        Number number = this.cardHeight;
        // cardHeight is added last, with no multiply after it.
        return hashCode7 + (number != null ? number.hashCode() : 0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the recorded state is the one the model was added with.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout used when no other layout is set.
        return R.layout.item_list_level;
    }

    @Override
    public void unbind(LevelViewHolder2 levelViewHolder2) {
        super.unbind(levelViewHolder2);
    }

    @Override
    public PrivilegeLevelModel_ cardHeight(Number number) {
        // Any Number subtype is accepted; equals later treats different boxed types as different
        // heights.
        onMutation();
        this.cardHeight = number;
        return this;
    }

    @Override
    public PrivilegeLevelModel_ categoriesWithExtraBonusesClicks(Consumer<Unit> consumer) {
        onMutation();
        this.categoriesWithExtraBonusesClicks = consumer;
        return this;
    }

    @Override
    public PrivilegeLevelModel_ exchangeClicks(Consumer<Unit> consumer) {
        onMutation();
        this.exchangeClicks = consumer;
        return this;
    }

    @Override
    public String toString() {
        // Lists all eight values, reading the status through its getter, then appends the parent's
        // string.
        return "PrivilegeLevelModel_{privilegeLevel=" + this.privilegeLevel + ", partnersAndOffersClicks=" + this.partnersAndOffersClicks + ", exchangeClicks=" + this.exchangeClicks + ", partnerSberbankClicks=" + this.partnerSberbankClicks + ", categoriesWithExtraBonusesClicks=" + this.categoriesWithExtraBonusesClicks + ", brivoZoLevelStatus=" + getBrivoZoLevelStatus() + ", brivoZoInsteadCategoriesClicks=" + this.brivoZoInsteadCategoriesClicks + ", cardHeight=" + this.cardHeight + "}" + super.toString();
    }
}
