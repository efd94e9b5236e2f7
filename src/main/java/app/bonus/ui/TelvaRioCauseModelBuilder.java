/*
 * Builder view of TelvaRioCauseModel, with chained setters for the id, the Reason shown and the
 * two callbacks; each setter returns the builder for further calls.
 */
package app.bonus.ui;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason;

/**
 * A builder interface to generate {@link TelvaRioCauseModel}.
 *
 */
public interface TelvaRioCauseModelBuilder
{

  TelvaRioCauseModelBuilder id(CharSequence key);

  TelvaRioCauseModelBuilder cause(Reason cause);

  TelvaRioCauseModelBuilder onCauseClicks(Consumer<Reason> onCauseClicks);

  TelvaRioCauseModelBuilder onExplanationChanged(Consumer<String> onExplanationChanged);
}
