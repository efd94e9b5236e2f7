/*
 * Wraps one private preferences file with typed get and set helpers. Each write goes through a
 * synchronous commit, and each read supplies its own default: 0, 1, 300000, false, true or the
 * empty string. Public accessors pair one key with one helper. Favorites are parsed on every read
 * and rewritten whole on every change. NewPartner and NewPersonalAction keep their state here as
 * string sets. The class also registers crash reporting and sends analytics events built from
 * string resources.
 */
package ru.melrano.syrovel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.StringRes;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.SyrovelApp_;
import ru.melrano.syrovel.model.Action;
import ru.melrano.syrovel.model.Partner;

/**
 * Static access to values in the "SYROVEL" preferences file, analytics events, and favorite
 * partners and actions stored as JSON array strings.
 */
public class Settings {

	/**
	 * Keys in the one preferences file; renaming a key string leaves values saved under the old
	 * name unread.
	 */
	private static final String KEY_EMAIL = "email";
	private static final String KEY_ALREADY_RATED = "already_rated";
	private static final String KEY_SET_SITY = "set_city_new";
	/**
	 * File name passed to getSharedPreferences, not a key.
	 */
	private static final String KEYSTORE_NAME = "SYROVEL";
	private static final String KEY_BALANCE_HISTORY_FILTER = "balance_history_filter";
	private static final String KEY_ACTION = "action_filter";
	private static final String FILTER_PARTNER = "FILTER_PARTNER";
	private static final String WELCOME = "welcome";
	private static final String TOKEN = "token";
	private static final String GCM = "GCM";
	private static final String APP_VERSION = "app_version";
	private static final String KEY_PARTNERS = "PARTNERS";
	private static final String KEY_ACTIONS = "ACTIONS";
	private static final String NEW_PARTNERS = "new_partners";
	private static final String NEW_PERSONAL_ACTIONS = "new_personal_actions";
	/**
	 * Held as a String, so an unset count reads as the empty string, not zero.
	 */
	private static final String PERSONAL_ACTIONS_COUNT = "per_actions";

	
	


	/**
	 * Регистрация менеджера сбоев HockeyApp с автоматической отправкой отчётов
	 */
	public static void checkForCrashes(final Context context) {
		// The app key is read from the hockeyAppKey string resource on each call.
		CrashManager.register(context, context.getString(R.string.hockeyAppKey), new CrashManagerListener() {
		  @Override
		  public boolean shouldAutoUploadCrashes() {
		    return true;
		  }
		});
	}

	/**
	 * States passed to onEventAction; getStringState turns each one into its event label.
	 */
	public static enum ActionState {
		ACTIONS, PARTNERS, BALANCE
	}

	/**
	 * Maps each state to an English event label; a null state throws NullPointerException at the
	 * switch rather than reaching default.
	 */
	private static String getStringState(ActionState state) {
		String ret = "";
		switch (state) {
		case ACTIONS:
			ret = "Actions";
			break;
		case PARTNERS:
			ret = "Partners";
			break;
		case BALANCE:
			ret = "Balance";
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Sends category "Android", with the action_screen text plus a space plus the label as the
	 * action, and the label itself; for PARTNERS the label is "Partners".
	 */
	public static void onEventAction(Context context, ActionState screen) {
		EasyTracker easyTracker = EasyTracker.getInstance(context);
		easyTracker.send(
				MapBuilder.createEvent("Android", context.getString(R.string.action_screen) + " " + getStringState(screen),
						getStringState(screen), null).build());
	}
	
	/**
	 * -1 is the sentinel for no label; the int overload below turns it into a null label.
	 */
	public static void onEventActionCustom(Context context, @StringRes int messageResId) {
		onEventActionCustom(context, messageResId, -1);
	}
	
	public static void onEventActionCustom(Context context, @StringRes int messageResId, String customLabel) {
		String message = context.getString(messageResId);
		onEventActionCustom(context, message, customLabel);
	}

	/**
	 * Any id other than -1 is resolved with getString, so it must be a real string resource.
	 */
	public static void onEventActionCustom(Context context, @StringRes int messageResId, @StringRes int labelResId) {
		String message = context.getString(messageResId);
		String label = null;
		if (labelResId != -1) {
			label = context.getString(labelResId);
		}
		onEventActionCustom(context, message, label);
	}

	private static void onEventActionCustom(Context context, String message, String label) {
		// A null context is logged and the event is dropped before it reaches EasyTracker.
		if (context == null){
			Log.e(Settings.class.getName(), " can't send event in google, context is null");
			return;
		}

		String tag = "ga-action";
		// The if has no braces, so it guards only the debug log; the event below is sent whether
		// or not label is null.
		if (label == null)
			Log.d(tag, " try to send action, message:" + message + "  label:" + label);
		EasyTracker easyTracker = EasyTracker.getInstance(context);
		// The message serves as both category and action; the value is left null.
		Map<String, String> eventMap = MapBuilder.createEvent(message, message, label, null).build();
		easyTracker.send(eventMap);
	}

	public static void setAppVersion(Context context, int app_version) {
		setInt(context, APP_VERSION, app_version);
	}

	public static int getAppVersion(Context context) {
		return getInt(context, APP_VERSION);
	}

	/**
	 * Uses getIntThree, so an unset partner filter reads as 1, while the other int settings read
	 * as 0.
	 */
	public static int getPartnerFilter(Context context) {
		return getIntThree(context, FILTER_PARTNER);
	}

	public static void setPartnerFilter(Context context, int filt) {
		setInt(context, FILTER_PARTNER, filt);
	}

	/**
	 * Unset reads as true, so the welcome flag stays on until it is set to false.
	 */
	public static boolean getWelcome(Context context) {
		return getBooleanTrue(context, WELCOME);
	}

	public static void setWelcome(Context context, boolean filt) {
		setBoolean(context, WELCOME, filt);
	}

	/**
	 * Unset reads as false.
	 */
	public static boolean isCitySet(Context context) {
		return getBoolean(context, KEY_SET_SITY);
	}

	public static void setCitySet(Context context, boolean filt) {
		setBoolean(context, KEY_SET_SITY, filt);
	}

	public static boolean isAlreadyRated(Context context) {
		return getBoolean(context, KEY_ALREADY_RATED);
	}

	public static void setAlreadyRated(Context context, boolean filt) {
		setBoolean(context, KEY_ALREADY_RATED, filt);
	}

	public static String getEmail(Context context) {
		return getString(context, KEY_EMAIL);
	}

	public static void setEmail(Context context, String filt) {
		setString(context, KEY_EMAIL, filt);
	}

	public static String getPersonalActionsCount(Context context) {
		return getString(context, PERSONAL_ACTIONS_COUNT);
	}

	public static void setPersonalActionsCount(Context context, String personalActionsCount) {
		setString(context, PERSONAL_ACTIONS_COUNT, personalActionsCount);
	}

	/**
	 * Reads a separate file, "general", through the application instance, so it needs no Context
	 * and ignores KEYSTORE_NAME; unset means true.
	 */
	public static boolean getAutoCity() {
		return SyrovelApp_.getInstance().getApplicationContext().getSharedPreferences("general", Context.MODE_PRIVATE).getBoolean("set_city", true);
	}

	public static String getToken(Context context) {
		return getString(context, TOKEN);
	}

	public static void setToken(Context context, String filt) {
		setString(context, TOKEN, filt);
	}

	public static String getGcm(Context context) {
		return getString(context, GCM);
	}

	public static void setGcm(Context context, String filt) {
		setString(context, GCM, filt);
	}

	public static int getFilterActions(Context context) {
		return getInt(context, KEY_ACTION);
	}

	public static void setFilterAction(Context context, int filt) {
		setInt(context, KEY_ACTION, filt);
	}

	public static int getFilterBalanceHistory(Context context) {
		return getInt(context, KEY_BALANCE_HISTORY_FILTER);
	}

	public static void setFilterBalanceHistory(Context context, int filt) {
		setInt(context, KEY_BALANCE_HISTORY_FILTER, filt);
	}

	/**
	 * commit writes synchronously on the calling thread; its success result is ignored.
	 */
	private static void setString(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Unset keys read as the empty string, which the favorites readers cannot parse as a JSON
	 * array.
	 */
	private static String getString(Context context, String key) {
		String ret = "";
		SharedPreferences settings = context.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		ret = settings.getString(key, "");
		return ret;
	}

	/**
	 * Heloper method, for store by key Integer value
	 * 
	 * @param content
	 * @param key
	 * @param value
	 */
	private static void setInt(Context content, String key, int value) {
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Heloper method, for get by key Integer value
	 * 
	 * @param content
	 * @param key
	 */
	private static int getInt(Context content, String key) {
		int ret = 0;
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		ret = settings.getInt(key, 0);
		return ret;
	}

	private static int getIntThree(Context content, String key) {
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		int ret = settings.getInt(key, 1);
		return ret;
	}

	/**
	 * Heloper method, for store by key Long value
	 * 
	 * @param content
	 * @param key
	 * @param value
	 */
	private static void setLong(Context content, String key, long value) {
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Heloper method, for get by key Long value
	 * 
	 * @param content
	 * @param key
	 */
	private static long getLong(Context content, String key) {
		// An unset long reads as 300000, not 0.
		long ret = 300000;
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		ret = settings.getLong(key, ret);
		return ret;
	}

	private static void setBoolean(Context content, String key, boolean value) {
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private static boolean getBoolean(Context content, String key) {
		boolean ret = false;
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		ret = settings.getBoolean(key, ret);
		return ret;
	}

	private static boolean getBooleanTrue(Context content, String key) {
		boolean ret = true;
		SharedPreferences settings = content.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		ret = settings.getBoolean(key, true);
		return ret;
	}

	/**
	 * Skips the write when a stored partner already has the same id. When the parsed list is
	 * empty, including when nothing is stored or the stored text fails to parse, a fresh
	 * one-element array replaces the stored string; otherwise the stored text is parsed again and
	 * the partner appended.
	 */
	public static void addPartner(Context context, Partner partner) {
		List<Partner> partners = getFavoritePartners(context);
		if (partners.size() > 0) {
			for (Partner part : partners) {
				if (part.getId() == partner.getId()) {
					return;
				}
			}
			JSONArray araay;
			try {
				// Appends to the raw stored array rather than reserializing the parsed Partner
				// list, so existing entries stay exactly as saved.
				araay = new JSONArray(getString(context, KEY_PARTNERS));
				araay.put(partner.toJson());
				setString(context, KEY_PARTNERS, araay.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			JSONArray array = new JSONArray();
			array.put(partner.toJson());
			setString(context, KEY_PARTNERS, array.toString());
		}
	}

	/**
	 * Rebuilds the array without every entry whose "id" matches, so duplicates are removed too. If
	 * the stored text does not parse, or an element is not an object or lacks "id", the exception
	 * is printed and nothing is written.
	 */
	public static void removeAction(Context context, Action partner) {
		JSONArray araay;
		try {
			araay = new JSONArray(getString(context, KEY_ACTIONS));
			JSONArray arayFinal = new JSONArray();
			for (int i = 0; i < araay.length(); i++) {
				if (araay.getJSONObject(i).getLong("id") != partner.getId()) {
					arayFinal.put(araay.get(i));
				}
			}
			setString(context, KEY_ACTIONS, arayFinal.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same filtering as removeAction, applied to the partners key.
	 */
	public static void removePartner(Context context, Partner partner) {
		JSONArray araay;
		try {
			araay = new JSONArray(getString(context, KEY_PARTNERS));
			JSONArray arayFinal = new JSONArray();
			for (int i = 0; i < araay.length(); i++) {
				if (araay.getJSONObject(i).getLong("id") != partner.getId()) {
					arayFinal.put(araay.get(i));
				}
			}
			setString(context, KEY_PARTNERS, arayFinal.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as addPartner for actions: a duplicate id is skipped, and an empty parsed list
	 * means the stored string is replaced.
	 */
	public static void addAction(Context context, Action partner) {
		List<Action> partners = getFavoriteActions(context);
		if (partners.size() > 0) {
			for (Action part : partners) {
				if (part.getId() == partner.getId()) {
					return;
				}
			}
			JSONArray araay;
			try {
				araay = new JSONArray(getString(context, KEY_ACTIONS));
				araay.put(partner.toJson());
				setString(context, KEY_ACTIONS, araay.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			JSONArray array = new JSONArray();
			array.put(partner.toJson());
			setString(context, KEY_ACTIONS, array.toString());
		}
	}

	/**
	 * Parses the whole stored list on each call, then scans it linearly for the id; a parse
	 * failure reads as not favorite.
	 */
	public static boolean isPartnerFavorite(Context context, long id) {
		List<Partner> partners = getFavoritePartners(context);
		if (partners.size() > 0) {
			for (Partner part : partners) {
				if (part.getId() == id) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isActionFavorite(Context context, long id) {
		List<Action> partners = getFavoriteActions(context);
		if (partners.size() > 0) {
			for (Action part : partners) {
				if (part.getId() == id) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A JSON error, including an unset key, yields an empty list after the stack trace is printed.
	 */
	public static List<Partner> getFavoritePartners(Context context) {
		List<Partner> partners = new ArrayList<Partner>();
		try {
			partners = Partner.valueOf(new JSONArray(getString(context, KEY_PARTNERS)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return partners;
	}

	public static List<Action> getFavoriteActions(Context context) {
		List<Action> partners = new ArrayList<Action>();
		try {
			// Copies each element into a List<JSONObject> for Action.valueOf; one non-object
			// element makes getJSONObject throw, so the whole result is then empty.
			List<JSONObject> array = new ArrayList<JSONObject>();
			JSONArray arrayAction = new JSONArray(getString(context, KEY_ACTIONS));
			for (int i=0; i < arrayAction.length(); i++){
				array.add(arrayAction.getJSONObject(i));
			}

			partners = Action.valueOf(array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return partners;
	}

	public static List<NewPartner> getNewPartners(Context context) {
		SharedPreferences settings = context.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		// The set from getStringSet is only iterated, never modified, as Android requires; a
		// missing key gives an empty set.
		Set<String> value = settings.getStringSet(NEW_PARTNERS, new HashSet<String>());
		List<NewPartner> newPartners = new ArrayList<NewPartner>();
		for (String string : value) {
			// fromString returns null for a malformed string, and that null is added to the list
			// as it is.
			newPartners.add(NewPartner.fromString(string));
		}
		return newPartners;
	}
	
	/**
	 * Replaces the whole stored set, so callers pass the complete, rewritten set.
	 */
	public static void setNewPartners(Context context, Set<String> value) {
		SharedPreferences settings = context.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putStringSet(NEW_PARTNERS, value);
		editor.commit();
	}
	
	
	public static List<NewPersonalAction> getNewPersonalActions(Context context) {
		SharedPreferences settings = context.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		Set<String> value = settings.getStringSet(NEW_PERSONAL_ACTIONS, new HashSet<String>());
		List<NewPersonalAction> newPersonalActions = new ArrayList<NewPersonalAction>();
		for (String string : value) {
			// A malformed string likewise becomes a null element.
			newPersonalActions.add(NewPersonalAction.fromString(string));
		}
		return newPersonalActions;
	}
	
	public static void setNewPersonalActions(Context context, Set<String> value) {
		SharedPreferences settings = context.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putStringSet(NEW_PERSONAL_ACTIONS, value);
		editor.commit();
	}

	/**
	 * Stores an empty set rather than removing the key; readers see an empty list either way.
	 */
	public static void clearNewPersonalActions(Context context) {
		SharedPreferences settings = context.getSharedPreferences(KEYSTORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Set<String> value = new HashSet<String>();
		editor.putStringSet(NEW_PERSONAL_ACTIONS, value);
		editor.commit();

	}
}
