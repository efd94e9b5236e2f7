/*
 * Turns screen-level requests for promotions ("actions"), partners, categories, favourites, likes
 * and help-desk messages into calls on one shared Retrofit TransportService, and hands back the
 * parsed responses. Each call reads the current city code, the chosen sort order, the device
 * position and the PartnerFilter singleton at the moment it runs, so changing those settings
 * affects the next request without any reset. The many partner loaders pick one of several service
 * overloads from the filter flags, so each filter combination goes out with a different set of
 * arguments. Almost every method catches any exception, prints it and returns null, 0 or nothing,
 * so callers must treat null as "request failed". loadActionsPersonal also writes the
 * personal-action count into Settings and passes the results to NewPersonalAction.
 */
package ru.melrano.syrovel.server;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.mime.TypedFile;

import ru.melrano.syrovel.SyrovelApp_;
import ru.melrano.syrovel.activities.settings.CitySettings;
import ru.melrano.syrovel.helpers.MapUtils;
import ru.melrano.syrovel.helpers.PositionManager;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.model.NewCategory;
import ru.melrano.syrovel.model.NewPartner;
import ru.melrano.syrovel.model.PartnerFilter;
import ru.melrano.syrovel.server.model.request.ChangeEmailRequest;
import ru.melrano.syrovel.server.model.request.HelpDeskRequest;
import ru.melrano.syrovel.server.model.response.ChangeEmailResponse;
import ru.melrano.syrovel.server.model.response.GetActionsResponse;
import ru.melrano.syrovel.server.model.response.GetAttachmentResponse;
import ru.melrano.syrovel.server.model.response.GetHelpdeskResponse;
import ru.melrano.syrovel.server.model.response.GetPartnersLocationsResponse;
import ru.melrano.syrovel.server.model.response.GetPartnersResponse;
import ru.melrano.syrovel.server.model.response.SearchResponse;
import ru.melrano.syrovel.utils.NewPersonalAction;
import ru.melrano.syrovel.utils.Settings;

/**
 * Process-wide wrapper around the transport service. Each public method returns only after the
 * service call returns, because it hands back the parsed result directly.
 */
public class RequestManager {
    /**
     * Created on first use inside getInstance and kept for the rest of the process.
     */
    private static RequestManager mInstance = null;
    /**
     * Taken from TransportHolder once in the constructor. Every request in this class goes through
     * this one service object.
     */
    private final Transport.TransportService mService;

    /**
     * Page size for actions and for paged partner lists. Map and favourite loaders pass 100
     * instead, and location lookups per partner pass 1000.
     */
    public final static int ACTIONS_PAGE_SIZE = 60;

    private RequestManager() {
        mService = TransportHolder.getServiceInstance();
    }

    /**
     * Two threads that both call this first still get the same object, because the null check and
     * the creation run under the class lock.
     */
    public static RequestManager getInstance() {
        synchronized (RequestManager.class) {
            if (mInstance == null)
                mInstance = new RequestManager();
        }
        return mInstance;
    }

    /**
     * Fire-and-forget pattern shared by the like, dislike and favourite methods below. Any failure
     * is printed and swallowed, so the caller gets no signal that the server did not record the
     * change.
     */
    public void addFavoriteAction(String actionId) {
        try {
            mService.addFavoriteAction(actionId, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same swallow-and-print handling as addFavoriteAction. The delete variants take only the id,
     * with no second argument.
     */
    public void deleteFavoriteAction(String actionId) {
        try {
            mService.deleteFavoriteAction(actionId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Personal-action counterpart of addFavoriteAction. It hits a separate service endpoint with
     * the same argument shape.
     */
    public void addFavoriteActionPersonal(String actionId) {
        try {
            mService.addFavoriteActionPersonal(actionId, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deleteFavoriteActionPersonal(String actionId) {
        try {
            mService.deleteFavoriteActionPersonal(actionId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void likeAction(String actionId) {
        try {
            mService.likeAction(actionId, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Failures are printed and ignored, as in likeAction.
     */
    public void disLikeAction(String actionId)
    {
        try {
            mService.disLikeAction(actionId);
        } catch (Exception ex) {ex.printStackTrace();}
    }

    public void likeActionPersonal(String actionId) {
        try {
            mService.likeActionPersonal(actionId, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike its neighbours, this method has no try/catch, so any exception thrown by the service
     * call reaches the caller.
     */
    public void acceptAction(String actionId) {
        mService.acceptAction(actionId, "");
    }

    public void disLikeActionPersonal(String actionId) {
        try {
            mService.disLikeActionPersonal(actionId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Partner favourites follow the same pattern as action favourites: an add with a second empty
     * argument, and a delete with only the id.
     */
    public void addFavoritePartner(String partnerId) {
        try {
            mService.addFavoritePartner(partnerId, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deleteFavoritePartner(String partnerId) {
        try {
            mService.deleteFavoritePartner(partnerId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void likePartner(String partnerId) {
        try {
            mService.likePartner(partnerId, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void disLikePartner(String partnerId) {
        try {
            mService.disLikePartner(partnerId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first element of the response's results. It returns null when the call throws,
     * when results is null (NullPointerException), or when the list is empty
     * (IndexOutOfBoundsException), because all of these are caught.
     */
    public NewAction getAction(String actionId) {
        NewAction result = null;
        try {
            GetActionsResponse response = mService.getAction(actionId);
            result = response.results.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Same first-result extraction as getAction, but against the personal-action endpoint.
     */
    public NewAction getActionPersonal(String actionId) {
        NewAction result = null;
        try {
            GetActionsResponse response = mService.getActionPersonal(actionId);
            result = response.results.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Fetches one page of actions for the selected city. The sort key comes from the stored filter
     * index, mapped by getFilTerFromInt. For example, page 2 with stored filter 1 sends page=2,
     * size 60 and sort "-start_date".
     */
    public GetActionsResponse loadActions(int page) {
        GetActionsResponse response = null;
        try {
            response = mService.loadActions(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), getFilTerFromInt(Settings.getFilterActions(SyrovelApp_.getInstance().getApplicationContext())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Loads all actions of one partner in a single call, with no paging, city or sort argument.
     * Returns null on failure.
     */
    public GetActionsResponse loadActionsPartner(String partnerId) {
        GetActionsResponse response = null;
        try {
            response = mService.getActions(partnerId);
        }  catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Sends the search text together with the position from getLocation. Unlike the partner
     * loaders, it does not check the auto-city setting, so it always prefers the device position.
     */
    public SearchResponse search(String searchText) {
        SearchResponse response = null;
        try {
            response = mService.search(searchText, getLocation(SyrovelApp_.getInstance().getApplicationContext()));
        }  catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Same request as loadActions(int) with an extra title argument, passed through unchanged to
     * the title-taking overload.
     */
    public GetActionsResponse loadActions(int page, String title) {
        GetActionsResponse response = null;
        try {
            response = mService.loadActions(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), getFilTerFromInt(Settings.getFilterActions(SyrovelApp_.getInstance().getApplicationContext())), title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * A null location makes the three-argument overload choose the position from the auto-city
     * setting.
     */
    public GetPartnersLocationsResponse loadPartnersMap(String category) {
      return  loadPartnersMap(category, (Location) null);
    }

    public GetPartnersLocationsResponse loadPartnersMap(String category, Location location) {
        GetPartnersLocationsResponse response = null;
        try {
            // Position precedence is: an explicit location formatted to six decimals, then
            // getLocation when auto-city is on, then the stored city location string.
            String geoLatLng = "";

            if (location != null)
                geoLatLng = geoPointToLocation(location);
            else if (Settings.getAutoCity())
                geoLatLng = getLocation(SyrovelApp_.getInstance().getApplicationContext());
            else
                geoLatLng = CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext());

            // A purchase type of -1 means none is selected, and the lower branch then calls
            // overloads that omit it. Every branch asks for page 1 with 100 entries sorted by
            // "distance".
            if (PartnerFilter.getInstance().getPurchaseType() != -1)
            {
                // When acceptPoints is false, only givesPoints is sent, whatever its value. For
                // example, purchase type 3 with accept=false and gives=true sends type 3 and
                // gives=true.
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartnersLocationsMap(1, 100, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), "distance", geoLatLng, PartnerFilter.getInstance().getPurchaseType(), category, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    // When acceptPoints is true, acceptPoints is always sent and givesPoints is
                    // added only if it is also true. So accept=true and gives=false sends accept
                    // plus the purchase type, with no gives argument.
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartnersLocationsMap(1, 100, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), "distance", geoLatLng, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().getPurchaseType(), category, "20000");
                    else
                        response =  mService.loadPartnersLocationsMap(1, 100, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), "distance", geoLatLng, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), PartnerFilter.getInstance().getPurchaseType(), category, "20000");
                }
            }
            else
            {
                // This is the same accept/gives selection as the branch above, minus the purchase
                // type argument.
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartnersLocationsMap(1, 100, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), "distance", geoLatLng, category, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartnersLocationsMap(1, 100, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), "distance", geoLatLng, PartnerFilter.getInstance().isAcceptPoints(), category, "20000");
                    else
                        response =  mService.loadPartnersLocationsMap(1, 100, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), "distance", geoLatLng, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), category, "20000");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Text variant of the map loader. A null location again defers the position choice to the
     * settings.
     */
    public GetPartnersLocationsResponse loadPartnersMap(String category, String text) {
       return loadPartnersMap(category, text, (Location) null);
    }

       /**
        * Resolves the position with the same three-step precedence as loadPartnersMap(String,
        * Location).
        */
       public GetPartnersLocationsResponse loadPartnersMap(String category, String text, Location location) {
        GetPartnersLocationsResponse response = null;
        try {
            String geoLatLng = "";
            if (location != null)
                geoLatLng = geoPointToLocation(location);
            else if (Settings.getAutoCity())
                geoLatLng = getLocation(SyrovelApp_.getInstance().getApplicationContext());
            else
                geoLatLng = CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext());

                // Unlike the other map loader, this one uses a single overload that always sends
                // acceptPoints, givesPoints and the purchase type, including when the purchase
                // type is -1.
                response =  mService.loadPartnersLocations(1, 100, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), geoLatLng, "distance", category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), PartnerFilter.getInstance().getPurchaseType(), text, "20000");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Loads one page of partner locations. The sort comes from PartnerFilter.getSortingFilter().
     * The position is getLocation when auto-city is on, otherwise the stored city location. The
     * overload choice follows the same accept/gives rules as loadPartnersMap.
     */
    public GetPartnersLocationsResponse loadPartners(int page, String category) {
        GetPartnersLocationsResponse response = null;
        try {
            if (PartnerFilter.getInstance().getPurchaseType() != -1)
            {
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartnersLocations(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilter() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().getPurchaseType(), PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartnersLocations(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilter() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().getPurchaseType(), "20000");
                    else
                        response =  mService.loadPartnersLocations(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilter() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), PartnerFilter.getInstance().getPurchaseType(), "20000");
                }
            }
            else
            {
                // This is the only case that uses the "Gives" endpoint: no purchase type is
                // selected and acceptPoints is false.
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartnersLocationsGives(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilter() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartnersLocations(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilter() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(), "20000");
                    else
                        response =  mService.loadPartnersLocations(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilter() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), "20000");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * List counterpart of loadPartners(int, String). It returns GetPartnersResponse, sorts by
     * getSortingFilterList(), and calls loadPartners/loadPartnersGives with the same branch rules.
     */
    public GetPartnersResponse loadPartnersList(int page, String category) {
        GetPartnersResponse response = null;
        try {
            if (PartnerFilter.getInstance().getPurchaseType() != -1)
            {
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartners(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilterList() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().getPurchaseType(), PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartners(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilterList() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().getPurchaseType(), "20000");
                    else
                        response =  mService.loadPartners(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilterList() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), PartnerFilter.getInstance().getPurchaseType(), "20000");
                }
            }
            else
            {
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartnersGives(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilterList() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartners(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilterList() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(),  "20000");
                    else
                        response =  mService.loadPartners(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getSortingFilterList() , Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), "20000");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Text-filtered first page (page fixed at 1) of partner locations. In these overloads the
     * position argument comes before the sort argument, the reverse of the paged loader, so
     * argument order must match each overload exactly.
     */
    public GetPartnersLocationsResponse loadPartners(String category, String text) {
        GetPartnersLocationsResponse response = null;
        try {
            if (PartnerFilter.getInstance().getPurchaseType() != -1)
            {
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartnersLocations(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilter(), category, PartnerFilter.getInstance().getPurchaseType(), text, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartnersLocations(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilter(), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().getPurchaseType(), text, "20000");
                    else
                        response =  mService.loadPartnersLocations(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilter(), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), PartnerFilter.getInstance().getPurchaseType(), text, "20000");
                }
            }
            else
            {
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartnersLocations(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilter() , category, text, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartnersLocations(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilter(), category, PartnerFilter.getInstance().isAcceptPoints(), text, "20000");
                    else
                        response =  mService.loadPartnersLocations(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilter(), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), text, "20000");
                }
            }
        } catch (Exception ex) {
            // A failure at any step leaves response null.
            ex.printStackTrace();}
            return response;
    }

    /**
     * List counterpart of loadPartners(String, String). It uses the list sort and always requests
     * page 1.
     */
    public GetPartnersResponse loadPartnersList(String category, String text) {
        GetPartnersResponse response = null;
        try {
            if (PartnerFilter.getInstance().getPurchaseType() != -1)
            {
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartners(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilterList(), category, PartnerFilter.getInstance().getPurchaseType(), text, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartners(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilterList(), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().getPurchaseType(), text, "20000");
                    else
                        response =  mService.loadPartners(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilterList(), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), PartnerFilter.getInstance().getPurchaseType(), text, "20000");
                }
            }
            else
            {
                if(!PartnerFilter.getInstance().isAcceptPoints())
                    response =  mService.loadPartners(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilterList() , category, text, PartnerFilter.getInstance().isGivesPoints(), "20000");
                else
                {
                    if(!PartnerFilter.getInstance().isGivesPoints())
                        response =  mService.loadPartners(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilterList(), category, PartnerFilter.getInstance().isAcceptPoints(), text, "20000");
                    else
                        response =  mService.loadPartners(1, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), Settings.getAutoCity() ? getLocation(SyrovelApp_.getInstance().getApplicationContext()) : CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()), PartnerFilter.getInstance().getSortingFilterList(), category, PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), text, "20000");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Besides returning the page, this stores the number of results as a string in Settings and
     * passes the results to NewPersonalAction.
     */
    public GetActionsResponse loadActionsPersonal(int page) {
        GetActionsResponse response = null;
        try {
            response = mService.loadActionsPersonal(page, ACTIONS_PAGE_SIZE, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), getFilTerFromInt(Settings.getFilterActions(SyrovelApp_.getInstance().getApplicationContext())));
            // A null results list is stored as "0". The list is still passed on as null in the
            // next step.
            if (response.results != null)
                Settings.setPersonalActionsCount(SyrovelApp_.getInstance().getApplicationContext(), String.valueOf(response.results.size()));
            else
                Settings.setPersonalActionsCount(SyrovelApp_.getInstance().getApplicationContext(), "0");
            // This runs only after the count has been stored, so an exception here leaves the new
            // count saved while the method still returns null.
            NewPersonalAction.updateNewPersonalActions(SyrovelApp_.getInstance().getApplicationContext(), response.results);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception in the request or in the bookkeeping discards the response, so callers
            // never receive a page whose side effects did not complete.
            response = null;
        }
            return response;
    }

    /**
     * Always uses getLocation for the position, with no auto-city check. Returns the first partner
     * in the response, or null on any failure, including an empty results list.
     */
    public NewPartner getPartner(String partnerId) {
        NewPartner result = null;
        try {
            GetPartnersResponse response = mService.getPartner(partnerId, String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), getLocation(SyrovelApp_.getInstance().getApplicationContext()), "20000");
            result = response.results.get(0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return  result;
    }

    /**
     * The count is the size of a single response's results list. It is 0 both when the partner has
     * no locations and when the request fails, so the two cases look the same to the caller.
     */
    public int getPartnerLocationsCount(String partnerId, String location) {
        int result = 0;
        try {
            // The location string is supplied by the caller here, whereas getPartnerLocations
            // resolves it with getLocation.
            GetPartnersLocationsResponse response = mService.loadPartnersLocations(String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), partnerId, location, "20000", 1000);

            result = response.results.size();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return  result;
    }

    /**
     * Same request as getPartnerLocationsCount, but the position comes from getLocation and the
     * whole response is returned, or null on failure.
     */
    public GetPartnersLocationsResponse getPartnerLocations(String partnerId) {
        GetPartnersLocationsResponse result = null;
        try {
            result = mService.loadPartnersLocations(String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), partnerId, getLocation(SyrovelApp_.getInstance().getApplicationContext()), "20000", 1000);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return  result;
    }

    /**
     * Fetches the categories for the selected city under the current partner filter, then keeps
     * only those with at least one partner. Returns null if the request or the filtering throws.
     */
    public ArrayList<NewCategory> loadCategories() {
        ArrayList<NewCategory> result = null;
        try {
            ArrayList<NewCategory> response = new ArrayList<NewCategory>();
            // Unlike the partner loaders, there is no -1 check here, so the purchase type is sent
            // in every branch. The accept/gives selection matches the other loaders.
            if(!PartnerFilter.getInstance().isAcceptPoints())
                response =  mService.getCategories(String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().getPurchaseType(), PartnerFilter.getInstance().isGivesPoints());
            else
            {
                if(!PartnerFilter.getInstance().isGivesPoints())
                    response =  mService.getCategories(String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().getPurchaseType());
                else
                    response =  mService.getCategories(String.valueOf(CitySettings.getCityCode(SyrovelApp_.getInstance().getApplicationContext())), PartnerFilter.getInstance().isAcceptPoints(), PartnerFilter.getInstance().isGivesPoints(), PartnerFilter.getInstance().getPurchaseType());}

            // A fresh list is built so the caller receives only the filtered entries. It is empty,
            // not null, when no category has partners.
            result = new ArrayList<NewCategory>();
            for (NewCategory iter: response) {
                // Categories with a partner count of 0 or less are dropped. For example, counts 3,
                // 0 and 5 leave two categories.
                if (iter.total_partners_count > 0) {
                    result.add(iter);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return  result;
    }

    /**
     * Only the first 100 favourites are fetched. Later entries would need another page, which this
     * method does not request.
     */
    public GetActionsResponse loadFavoriteActions() {
        GetActionsResponse response = null;
        try {
            response = mService.loadFavoriteAction(1, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Personal-action favourites, limited to page 1 and 100 entries like loadFavoriteActions.
     */
    public GetActionsResponse loadFavoriteActionsPersonal() {
        GetActionsResponse response = null;
        try {
            response = mService.loadFavoriteActionPersonal(1, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Favourite partners, also fixed at page 1 and 100 entries.
     */
    public GetPartnersResponse loadFavoritePartners() {
        GetPartnersResponse response = null;
        try {
            response = mService.loadFavoritePartner(1, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Passes the agree flag straight through. Failures are printed and ignored.
     */
    public void agreeAction(String actionId, boolean agree) {
        try {
            mService.agryAction(actionId, agree);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uploads the given file as a multipart TypedFile and returns the service's response, or null
     * on failure.
     */
    public GetAttachmentResponse getAttachID(TypedFile attachment) {
        GetAttachmentResponse response = null;
        try {
            response = mService.getAttachID(attachment);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return  response;
    }

    /**
     * Wraps the fields into a HelpDeskRequest body. The files array is passed as-is, and null on
     * failure.
     */
    public GetHelpdeskResponse helpDeskMessage(String name, String email, String subject, String message, int[] files) {
        GetHelpdeskResponse response = null;
        try {
            response = mService.helpDeskMessage(new HelpDeskRequest(name,  email, subject, message, files));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return response;
    }

    /**
     * Sends the new address in a ChangeEmailRequest body. Returns null on failure.
     */
    public ChangeEmailResponse changeEmail(String email) {
        ChangeEmailResponse response = null;
        try {
            response = mService.changeEmail(new ChangeEmailRequest(email));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Maps the stored sort index to the sort string sent with action lists.
     */
    private String getFilTerFromInt(int filter) {
        // Used for any index other than 0–4. For example, 7 or -1 yields "start_date".
        String result = "start_date";
        switch (filter) {
            case 0:
               result = "end_date";
                break;
            case 1:
                result = "-start_date";
                break;
            case 2:
                // Index 2 becomes "-rate". The leading minus is kept as part of the string sent to
                // the server.
                result = "-rate";
                break;
            case 3:
                result = "partner__title";
                break;
            case 4:
                result = "-partner__like";
                break;
        }
        return result;
    }

    // Tracked position, then last known provider fix, then the selected city's location.
    private String getLocation(Context context){

        // Each fallback runs only when the previous step produced null.
        Location lastLocation = null;
        // The first choice is the position held by the PositionManager singleton for this context.
        lastLocation = PositionManager.getInstance(context).getLocation();

        if (lastLocation == null) {
            // The second choice is the last fix cached by any enabled system provider.
            lastLocation = getLastKnownLocation(context);
        }

        if (lastLocation == null){
            // The last resort parses the stored city location string into a Location.
            lastLocation = MapUtils.parseLocation2(CitySettings.getCityLocation(SyrovelApp_.getInstance().getApplicationContext()));
        }

        // %s prints each double via its default string form, with no locale and no fixed
        // precision. For example, 12.5 and -3.25 become "12.5,-3.25", unlike the six-decimal
        // output of geoPointToLocation.
        return String.format("%s,%s", lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    public String geoPointToLocation(Location location) {
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, so the
        // comma stays the only separator between the coordinates. For example, 12.5 and -3.25
        // become "12.500000,-3.250000".
        return String.format(Locale.ENGLISH, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
    }

    private Location getLastKnownLocation(Context context){
        // Reads cached fixes from the platform LocationManager and does not request a new
        // position.
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        // true limits the list to enabled providers. When none is enabled, the method returns
        // null.
        List<String> providers = locationManager.getProviders(true);
        // Each non-null fix replaces the previous one, so the result comes from the last provider
        // in the list that has a fix, not from the most recent or most accurate one.
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }
}
