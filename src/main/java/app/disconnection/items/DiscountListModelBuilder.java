package app.disconnection.items;

import java.util.List;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Discount;

/**
 * A builder interface to set attributes on a
 * {@link DiscountListGroupModel}.
 */
public interface DiscountListModelBuilder {

    /**
     * Sets the callback typed on String and returns the builder for chaining.
     */
    DiscountListModelBuilder setOnDiscountClick(Consumer<String> onDiscountClick);

    DiscountListModelBuilder setIdentifier(CharSequence key);

    /**
     * Sets the discounts for the list model and returns the builder for chaining.
     */
    DiscountListModelBuilder discounts(List<Discount> discounts);

}
