package app.disconnection.items;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Discount;

/**
 * A builder interface to set attributes on a discount model.
 */
public interface DiscountModelBuilder {

    DiscountModelBuilder setOnDiscountClick(Consumer<String> onDiscountClick);

    DiscountModelBuilder addDiscount(Discount discount);

    /**
     * Takes a numeric id for the discount and returns the builder for chaining.
     */
    DiscountModelBuilder setDiscountId(long id);

}
