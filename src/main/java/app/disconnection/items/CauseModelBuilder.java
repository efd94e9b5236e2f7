package app.disconnection.items;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Reason;

/**
 * A builder interface to set attributes on a
 * {@link CauseCheckableModel}.
 */
public interface CauseModelBuilder {

    CauseModelBuilder cause(Reason cause);

    /**
     * Sets the callback typed on Reason and returns the builder for chaining.
     */
    CauseModelBuilder setOnCauseClick(Consumer<Reason> onCauseClickListener);

    /**
     * Sets the callback typed on String, for explanation changes as named.
     */
    CauseModelBuilder onExplanationChanged(Consumer<String> onExplanationChangedListener);

    CauseModelBuilder setIdentifier(CharSequence key);

}
