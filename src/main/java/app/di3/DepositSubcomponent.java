package app.di3;

import app.ui.operations.OperationDetailsBottomSheet;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a OperationDetailsBottomSheet.
 */
public interface DepositSubcomponent extends AndroidInjector<OperationDetailsBottomSheet> {

    interface Builder extends AndroidInjector.Factory<OperationDetailsBottomSheet> {
    }
}
