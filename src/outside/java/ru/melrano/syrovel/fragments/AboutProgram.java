/*
 * Builds the about screen. It inflates the layout, sets the action bar title, gives every label
 * the book or demi typeface, and wires four rows and a site link to click handlers. Each handler
 * first records an event through Settings.onEventActionCustom with its own string resource. It
 * then starts an activity, or opens the site in whatever app handles web links. switchFragment
 * swaps the host's content only when the host is a SlideMenuActivity.
 */
package ru.melrano.syrovel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.ActivityHowToBeMember;
import ru.melrano.syrovel.activities.ActivityWelcome;
import ru.melrano.syrovel.activities.HowToScratchActivity;
import ru.melrano.syrovel.activities.HowToSpendActivity;
import ru.melrano.syrovel.activities.SlideMenuActivity;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class AboutProgram extends Fragment
{

    /**
     * Empty public constructor, which the fragment framework needs in order to re-create the
     * fragment after a configuration change or process death.
     */
    public AboutProgram()
    {

    }

    /**
     * Creates the fragment with no arguments, since onCreateView reads none.
     */
    public static AboutProgram newInstance()
    {
        AboutProgram fragment = new AboutProgram();
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.about_fragment_new, container, false);

        // Uses the framework action bar from getActionBar, so the host activity must have one or
        // this line throws.
        getActivity().getActionBar().setTitle(R.string.item_about);

        TextView label_register = (TextView) view.findViewById(R.id.label_register);
        // TypefaceManager.getInstance is called once per label with the activity as context. Only
        // the title gets the demi face; every other label gets the book face.
        label_register.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        TextView get_label = (TextView) view.findViewById(R.id.get_label);
        get_label.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        TextView spend_label = (TextView) view.findViewById(R.id.spend_label);
        spend_label.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        TextView description = (TextView) view.findViewById(R.id.description);
        description.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        TextView site_label = (TextView) view.findViewById(R.id.site_label);
        site_label.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        TextView site_url = (TextView) view.findViewById(R.id.site_url);
        site_url.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        // The site row builds a view intent for the portal URL, so the link opens in an app the
        // system picks.
        view.findViewById(R.id.site_la).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Any exception here is caught and ignored, such as the one thrown when no
                // installed app can handle the view intent. A tap then does nothing beyond the
                // logged event.
                try {
                    Settings.onEventActionCustom(getActivity(), R.string.ga25);
                    String url = "http://bonus-portal.example/";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                catch (Exception e) {

                }
            }
        });

        // The three how-to rows share one pattern: log their own event resource, then start the
        // matching explanation activity with an explicit intent.
        view.findViewById(R.id.layout_register).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Settings.onEventActionCustom(getActivity(), R.string.ga23_1);
                startActivity(new Intent(getActivity(), ActivityHowToBeMember.class));

            }
        });

        view.findViewById(R.id.layout_spent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Settings.onEventActionCustom(getActivity(), R.string.ga23_2);
                startActivity(new Intent(getActivity(), HowToScratchActivity.class));

            }
        });

        view.findViewById(R.id.layout_how_to_spend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Settings.onEventActionCustom(getActivity(), R.string.ga23_3);
                startActivity(new Intent(getActivity(), HowToSpendActivity.class));

            }
        });

        TextView intro = (TextView) view.findViewById(R.id.intro);
        LinearLayout about_app = (LinearLayout)view.findViewById(R.id.about_app);

        // Tapping the about row logs its event and opens the welcome screen again.
        about_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Settings.onEventActionCustom(getActivity(), R.string.ga24);
                Intent i = new Intent(getActivity(), ActivityWelcome.class);
                startActivity(i);
            }
        });
        intro.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        return view;
    }

    /**
     * Works only while the fragment is attached to a SlideMenuActivity. With no activity, or with
     * any other host, the call returns without changing anything.
     */
    public void switchFragment(Fragment fragment)
    {
        if (getActivity() == null || !(getActivity() instanceof SlideMenuActivity))
        {
            return;
        }

        SlideMenuActivity slideMenu = (SlideMenuActivity) getActivity();
        slideMenu.switchContent(fragment);
    }

}
