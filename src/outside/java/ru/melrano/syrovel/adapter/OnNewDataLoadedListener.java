/*
 * Callback interface that delivers loaded partners or partner locations, each with an accompanying
 * "more" string.
 */
package ru.melrano.syrovel.adapter;

import java.util.List;

import ru.melrano.syrovel.model.Partner;
import ru.melrano.syrovel.model.PartnerLocation;

public interface OnNewDataLoadedListener {
    void onNewPartnerLocationsDataLoaded(List<PartnerLocation> items, String more);

    void onNewPartnersDataLoaded(List<Partner> items, String more);
}
