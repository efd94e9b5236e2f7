/*
 * Shows a title-less dialog that offers Facebook, VK and Odnoklassniki as places to publish one
 * ShareData. If the device is offline when the view is created, it shows a no-connection layout
 * instead. The data and a partners flag travel in the fragment arguments and are read back in
 * onCreate, so they survive recreation. A click on Facebook or Odnoklassniki opens a share web
 * page through an ACTION_VIEW intent, while a click on VK hands the data to a headless VkFragment.
 * When the partners flag is set, each network click first reports an event through Settings, and
 * the dialog dismisses itself after every click.
 */
package ru.melrano.syrovel.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.ConnectionDetector;
import ru.melrano.syrovel.model.ShareData;
import ru.melrano.syrovel.utils.Settings;

/**
 * Фрагмент диалога выбора сети, в которую следует осуществить публикацию.
 */
public class ChooseSocialNetworkFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = ChooseSocialNetworkFragment.class.getSimpleName();
    /**
     * Arguments key for the ShareData, also used by VkFragment and OdnoklassnikiFragment for their
     * own arguments.
     */
    public static final String EXTRA_DATA = "ru.melrano.syrovel.EXTRA_DATA";

    /**
     * Tag of the headless share fragment; onClick looks it up so that a previous one is removed
     * before a new one is added.
     */
    private static final String TAG_SHARE = "tag_share";
    /**
     * Placeholders are filled with String.format in the order they appear, with the values
     * URL-encoded before insertion.
     */
    private static final String FB_SHARE = "https://www.facebook.com/sharer/sharer.php?src=sp&u=%s";
    private static final String VK_SHARE = "https://vk.com/share.php?url=%s&title=%s&description=%s&image=%s&noparse=true";
    private static final String OD_SHARE = "http://www.odnoklassniki.ru/dk?st.cmd=addShare&st.s=1&st.comments=%s&st._surl=%s";
    /**
     * Arguments key that keeps the partners flag across recreation; only setRunnedFromPartners
     * writes it.
     */
    private static final String EXTRA_FROM_PARTNERS = "ru.melrano.syrovel.EXTRA_FROM_PARTNERS";

    private ShareData mData;
    /**
     * Set through setRunnedFromPartners and restored from the arguments in onCreate; defaults to
     * false.
     */
    private boolean runnedFromPartners = false;

    /**
     * Создание нового фрагмента для отображения диалога публикации.
     *
     * @param data данные, необходимые для публикации.
     * @return новый фрагмент дилога.
     */
    public static ChooseSocialNetworkFragment newInstance(ShareData data) {
        ChooseSocialNetworkFragment fragment = new ChooseSocialNetworkFragment();
        // Capacity 1 only sizes the bundle; setRunnedFromPartners may still add the flag to it
        // later.
        Bundle argss = new Bundle(1);
        argss.putParcelable(EXTRA_DATA, data);
        fragment.setArguments(argss);
        return fragment;
    }

    /**
     * Stores the flag in the field for immediate use and in the arguments so onCreate restores it
     * after recreation; without arguments, as with a fragment not built by newInstance, only the
     * field changes.
     */
    public void setRunnedFromPartners(boolean runnedFromPartners) {
        this.runnedFromPartners = runnedFromPartners;
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean(EXTRA_FROM_PARTNERS, runnedFromPartners);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style and theme must be set here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EmptyDialog);

        Bundle args = getArguments();
        if (args != null) {
            mData = args.getParcelable(EXTRA_DATA);
            // Falls back to the field's current value when the arguments carry no flag, which
            // happens when setRunnedFromPartners was never called.
            runnedFromPartners = args.getBoolean(EXTRA_FROM_PARTNERS, runnedFromPartners);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Connectivity is checked only when the view is created; the offline layout wires no
        // listeners, so onClick is never reached from it.
        if (ConnectionDetector.isConnectedToInternet(getActivity())) {
            view = inflater.inflate(R.layout.fragment_share, container, false);
            view.findViewById(R.id.share_facebook).setOnClickListener(this);
            view.findViewById(R.id.share_vk).setOnClickListener(this);
            view.findViewById(R.id.share_odnoklassniki).setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.fragment_no_connection, container, false);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the VK branch sets this, and only a non-null value triggers the fragment
        // transaction below.
        Fragment fragment = null;

        if (v.getId() == R.id.share_facebook) {
            // Публикация в facebook.
            if (runnedFromPartners) {
                Settings.onEventActionCustom(getActivity(), R.string.ga18_fb);
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(String.format(FB_SHARE, Uri.encode(mData.getUrl()))));
            startActivity(i);

        } else if (v.getId() == R.id.share_vk) {
            // Публикация в вконтакте.
            if (runnedFromPartners) {
                Settings.onEventActionCustom(getActivity(), R.string.ga18_vk);
            }
            // VK posting may need a token and an authorization screen first, so it is delegated to
            // VkFragment instead of a browser page.
            fragment = VkFragment.newInstance(mData);

        } else if (v.getId() == R.id.share_odnoklassniki) {
            // Публикация в одноклассниках.
            if (runnedFromPartners) {
                Settings.onEventActionCustom(getActivity(), R.string.ga18_ok);
            }

            Intent i = new Intent(Intent.ACTION_VIEW);
            // The description fills st.comments and the URL fills st._surl, matching the order of
            // the placeholders in OD_SHARE.
            i.setData(Uri.parse(String.format(OD_SHARE, Uri.encode(mData.getDescription()), Uri.encode(mData.getUrl()))));
            startActivity(i);
        }

        if (fragment != null) {
            // This is the manager holding the dialog, so the added fragment stays attached after
            // dismiss removes the dialog.
            FragmentManager fm = getFragmentManager();
            Fragment oldFragment = fm.findFragmentByTag(TAG_SHARE);

            FragmentTransaction ft = fm.beginTransaction();
            if (oldFragment != null) {
                // Removing an earlier share fragment in the same transaction leaves only the new
                // one under TAG_SHARE.
                ft.remove(oldFragment);
            }
            ft.add(fragment, TAG_SHARE).commit();
        }

        // Reached on every click, including one whose id matches no branch.
        dismiss();
    }

}
