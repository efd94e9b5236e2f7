/*
 * Plain data holder for an action; callers read and write its public fields directly, and small
 * helpers derive the partner site, acceptance state and rate type.
 */
package ru.melrano.syrovel.model;

public class NewAction {

    public enum RATE_TYPE_CHOICES {
        RATE_TYPE_SIMPLE,
        RATE_TYPE_FROM,
        RATE_TYPE_TO;
    }
    
    public int id;
    public NewPartner partner;
    public String rate;
    public String description;
    public String url;
    public String start_date;
    public String image;
    public boolean is_liked;
    public String short_description;
    public String title;
    public boolean want_agree;
    public int like;
    public String view_type;
    public boolean personal;
    public String end_date;
    public boolean is_favorite;
    public boolean action_agreement;
    public Integer accept_action_user_status;
    public int rate_type;
    public boolean rate_is_percent;
    public boolean is_accept;
    
    /**
     * Yields null instead of throwing when partner is unset.
     */
    public String getPartnerSite() {
        return partner == null ? null : partner.web_site;
    }

    public boolean isAccepted() {
        // Null and 0 both mean not accepted; any other status, e.g. 1, means accepted.
        return accept_action_user_status != null && accept_action_user_status != 0;
    }
    
    /**
     * The code comes in as an argument; 0, 1 and 2 map in declaration order, and any other value,
     * e.g. 3, returns null.
     */
    public RATE_TYPE_CHOICES getRateType (int type) {
        RATE_TYPE_CHOICES result = null;
        switch (type) {
        case 0:
            result = RATE_TYPE_CHOICES.RATE_TYPE_SIMPLE;
            break;
        case 1:
            result = RATE_TYPE_CHOICES.RATE_TYPE_FROM;
            break;
        case 2:
            result = RATE_TYPE_CHOICES.RATE_TYPE_TO;
            break;
            
        }
        return result;
    }
    
}
