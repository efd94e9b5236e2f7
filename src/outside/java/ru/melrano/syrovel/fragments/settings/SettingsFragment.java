/*
 * Settings screen that builds switches for push notifications, automatic city, and a secure code,
 * plus a button that clears registration and a label with the app version. The views kept in
 * fields are found in onCreateView and used later by the click, checked-change and activity-result
 * callbacks, so those callbacks depend on onCreateView having run first. A secure-code change
 * starts an activity in onCheckedChanged, and its result is applied in onActivityResult. onResume
 * then sets the switch again from the stored is_secured flag.
 */
package ru.melrano.syrovel.fragments.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.EnterSecureCodeActivity;
import ru.melrano.syrovel.activities.SecureCodeActivity;
import ru.melrano.syrovel.activities.settings.CitySettings;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.services.LocationService;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the three flows apart
     * by these distinct values.
     */
    private static final int SET_SECURE_CODE_CODE = 1;

	private static final int ENTER_SECURE_CODE_CODE = 2;

	private static final int CITY_REQUEST_CODE = 0;
	/**
	 * Whenever code changes this switch's state, its listener is detached first, so
	 * onCheckedChanged only reacts to the user.
	 */
	private Switch mSecureCodeView;
	private View mLabelFirst;
	private View mCityView;
	
	public static SettingsFragment newInstance() {
		final SettingsFragment instance = new SettingsFragment();
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final View view = inflater.inflate(R.layout.fragment_settings, container, false);
		getActivity().getActionBar().setTitle(R.string.item_settings);
		
		mCityView = view.findViewById(R.id.city);
		mLabelFirst = view.findViewById(R.id.label_first);
        Switch ctv = (Switch)view.findViewById(R.id.push_notification);
        // The state is read from the "general" preferences, defaulting to false. It is set before
        // the listener is attached, so building the view does not start or stop the service.
        ctv.setChecked(getActivity().getSharedPreferences("general", 0).getBoolean("push_turned_on", false));
        ctv.setOnCheckedChangeListener(mPushNotitficationClickListner);

        Switch setCityView = (Switch)view.findViewById(R.id.set_city);
        boolean setCity = Settings.getAutoCity();
        setCityView.setChecked(setCity);
        setCityView.setOnCheckedChangeListener(mSetSityClickListner);

		mCityView.setOnClickListener(this);
		// This visibility rule is repeated in mSetSityClickListner; with auto city on, the manual
		// city row and its label are hidden.
		if(setCity){
			mLabelFirst.setVisibility(View.GONE);
			mCityView.setVisibility(View.GONE);
		}else{
			mLabelFirst.setVisibility(View.VISIBLE);
			mCityView.setVisibility(View.VISIBLE);
		}

		final String cityTitle = CitySettings.getCityTitle(getActivity());
		((TextView)view.findViewById(R.id.city_description)).setText(cityTitle);
		
		// No listener is attached here; onResume sets the checked state first and then attaches
		// this fragment as listener.
		mSecureCodeView = (Switch) view.findViewById(R.id.enable_secure_code);
        final View secureCodeLaId = view.findViewById(R.id.secret_code_la);

        final PreferencesStorage preferencesStorage = PreferencesStorage.getInstance();

		final View auth_clear = view.findViewById(R.id.auth_clear);
		final PreferencesStorage preferencesStorage1 = PreferencesStorage.getInstance();

		// The clear button is visible only for a registered user.
		if (preferencesStorage1.getBoolean("is_registered"))
		{
			auth_clear.setVisibility(View.VISIBLE);
		}else
		{
			auth_clear.setVisibility(View.GONE);
		}

		auth_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resets both registration flags and deletes the secure-code entries. The
				// visibility check below then reads back the flag just written to hide the button.
				PreferencesStorage.getInstance().putBoolean("is_registered", false);
				PreferencesStorage.getInstance().putBoolean("is_sms_confirmed", false);
				PreferencesStorage.getInstance().removeByKey("is_secured");
				PreferencesStorage.getInstance().removeByKey("secure_code");

				if (preferencesStorage1.getBoolean("is_registered"))
				{
					auth_clear.setVisibility(View.VISIBLE);
				}else
				{
					auth_clear.setVisibility(View.GONE);
				}
				Settings.clearNewPersonalActions(getActivity());
			}
		});

		setAboutAppView(view);

		return view;
	}

	/**
	 * Shows the installed version name through the about_app_version format string. If the package
	 * lookup fails, the trace is printed and the label keeps its layout text.
	 */
	void setAboutAppView(View view) {
		final TypefaceManager instance = TypefaceManager.getInstance(getActivity());
		instance.getBook();
		try {
			PackageInfo packageInfo = getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0);

			TextView versionView = (TextView) view.findViewById(R.id.about_app);
			versionView.setText(getString(R.string.about_app_version, packageInfo.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		final PreferencesStorage preferencesStorage = PreferencesStorage.getInstance();
		// Without detaching, setChecked would call onCheckedChanged and launch a secure-code
		// activity during every resume.
		mSecureCodeView.setOnCheckedChangeListener(null);
		mSecureCodeView.setChecked(preferencesStorage.getBoolean("is_secured"));
		mSecureCodeView.setOnCheckedChangeListener(this);

		// Refreshes the city title each time the screen resumes, so a change made on another
		// screen shows up here.
		final String cityTitle = CitySettings.getCityTitle(getActivity());
		final TextView cityTitleView = (TextView)mCityView.findViewById(R.id.city_description);
		cityTitleView.setText(cityTitle);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.city)
		{
			Intent intent = CitySettings.getLaunchIntent(getActivity());
	 		startActivityForResult(intent, CITY_REQUEST_CODE);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean b) {
		// isChecked already holds the new state. Unchecked means the user is turning the code off,
		// which first requires entering the existing code. Checked means a new code is being set.
		if (view.getId() == R.id.enable_secure_code) {
			final PreferencesStorage preferencesStorage = PreferencesStorage.getInstance();
			if (preferencesStorage.getBoolean("is_registered"))
			{
				if(!mSecureCodeView.isChecked())
				{
					Intent intent = EnterSecureCodeActivity.getLaunchIntent(getActivity());
					startActivityForResult(intent, ENTER_SECURE_CODE_CODE);
				}else
				{
                    Settings.onEventActionCustom(getActivity(), R.string.ga22);
					Intent intent = SecureCodeActivity.getLaunchIntent(getActivity());
					startActivityForResult(intent, SET_SECURE_CODE_CODE);
				}
			}else
			{
				// reset without re-entering this listener, so the alert is shown once
				mSecureCodeView.setOnCheckedChangeListener(null);
				mSecureCodeView.setChecked(false);
				mSecureCodeView.setOnCheckedChangeListener(this);
				showLogOnAlert();
			}
		
		}
	}
	
	/**
	 * The OK handler is empty, so the button only dismisses the dialog. Any exception while
	 * building or showing the dialog is logged instead of thrown.
	 */
	private void showLogOnAlert() {
		try {
			
			final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			alert.setTitle(null);
			alert.setMessage(R.string.not_auth_pin_alert_city);
			alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
			
				}
			});
			alert.create().show();
		} catch (Exception e) {
			Log.d("", e.toString());
		}
		
	}


    /**
     * Sends either the start or the stop action to LocationService through startService, choosing
     * by the switch's new state.
     */
    private final CompoundButton.OnCheckedChangeListener mPushNotitficationClickListner
            = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton cb, boolean b) {
            Switch ctv = (Switch) cb;
            Intent intent = new Intent(getActivity(), LocationService.class);
            if (ctv.isChecked())
                intent.setAction("ru.melrano.syrovel.action.START_SERVICE");
            else
                intent.setAction("ru.melrano.syrovel.action.STOP_SERVICE");
            getActivity().startService(intent);
            // An analytics event is recorded only when notifications are turned off.
            if (!ctv.isChecked()) Settings.onEventActionCustom(getActivity(),R.string.ga20);
        }
    };
    private final CompoundButton.OnCheckedChangeListener mSetSityClickListner
            = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton cb, boolean b) {
            Switch ctv = (Switch) cb;
            // commit writes set_city synchronously, before the warning dialog and the layout
            // change.
            final SharedPreferences personalInfo = getActivity().getSharedPreferences("general", 0);
            final SharedPreferences.Editor editor = personalInfo.edit();
            editor.putBoolean("set_city", ctv.isChecked());
            editor.commit();
            if (ctv.isChecked()) {
				AlertDialog.Builder builder;
				// Below API 11 the dialog is wrapped in popup_theme and its custom view gets a
				// white background.
				if (Build.VERSION.SDK_INT<11 ) {
					builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),R.style.popup_theme) );
				} else {
					builder = new AlertDialog.Builder(getActivity());
				}
				final View v = getActivity().getLayoutInflater().inflate(R.layout.push_warning, null);
				if (Build.VERSION.SDK_INT<11 ) v.setBackgroundColor(Color.WHITE);
				builder.setView(v);
				// A null listener makes OK simply close the dialog.
				builder.setPositiveButton("OK", null);
				builder.show();
			}

            if (ctv.isChecked()) {
                mLabelFirst.setVisibility(View.GONE);
                mCityView.setVisibility(View.GONE);
            }else
            {
                mLabelFirst.setVisibility(View.VISIBLE);
                mCityView.setVisibility(View.VISIBLE);
            }

            if (!ctv.isChecked()) {
                Settings.onEventActionCustom(getActivity(), R.string.ga21);
            }
        }
    };

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The city title comes from the returned extra; a RESULT_OK result must therefore carry
		// that extra in data.
		if(requestCode == CITY_REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			final View view = getView();
	    	final TextView cityDescription = (TextView)view.findViewById(R.id.city_description);
	    	final String cityTitle = data.getStringExtra("ru.melrano.syrovel.activities.settings.EXTRA_CITY_TITLE");
	    	cityDescription.setText(cityTitle);
			
		}else if(requestCode == ENTER_SECURE_CODE_CODE)
		{
			// A cancelled code entry changes nothing here; onResume then sets the switch back from
			// is_secured.
			if(resultCode == Activity.RESULT_OK)
			{
				// The listener is detached so the preference write does not feed back into
				// onCheckedChanged.
				mSecureCodeView.setOnCheckedChangeListener(null);
				toggleSecureView();
				mSecureCodeView.setOnCheckedChangeListener(this);
			}
			
		}else if(requestCode == SET_SECURE_CODE_CODE && resultCode == Activity.RESULT_OK)
		{
			mSecureCodeView.setOnCheckedChangeListener(null);
			// Flips the switch's current state without starting another secure-code flow.
			mSecureCodeView.toggle();
			mSecureCodeView.setOnCheckedChangeListener(this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Stores the switch's current state as is_secured and always deletes secure_code. For example,
	 * after a successful entry to turn the code off, the switch is unchecked, so is_secured
	 * becomes false and the stored code is removed.
	 */
	private void toggleSecureView() {
		final PreferencesStorage preferencesStorage = PreferencesStorage.getInstance();
		preferencesStorage.putBoolean("is_secured", mSecureCodeView.isChecked());
		preferencesStorage.removeByKey("secure_code");
	}

}
