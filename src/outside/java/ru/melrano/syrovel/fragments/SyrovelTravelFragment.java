/*
 * A screen with two tabs, tickets and hotels, each showing its own panel. Only one panel is
 * visible at a time, and the isHotel flag records which one it is. Building the view also changes
 * the host activity, not just this fragment: it sets the action bar title and background and, on
 * newer systems, the status and navigation bar colors. Each panel has a button that opens a web
 * address through an app chooser.
 */
package ru.melrano.syrovel.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.utils.TypefaceManager;

public class SyrovelTravelFragment extends Fragment {

    private TextView mTickets;
    private TextView mHotels;
    private View mTicketView;
    private View mHotelView;

    /**
     * Starts as false, so the tickets tab counts as selected at first. Both tab listeners read and
     * flip this flag, and it is what makes a tap on the tab that is already selected do nothing.
     */
    private boolean isHotel = false;

    public static SyrovelTravelFragment newInstance() {
        SyrovelTravelFragment fragment = new SyrovelTravelFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_syrovel_travel, container, false);


        // Assumes the host activity has a framework action bar; the same action bar gets a new
        // background further down.
        getActivity().getActionBar().setTitle(R.string.title_syrovel_travel);

        mTicketView = view.findViewById(R.id.avia_view);
        mHotelView = view.findViewById(R.id.hotel_view);

        ((TextView) view.findViewById(R.id.to_hotel)).setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        ((TextView) view.findViewById(R.id.to_avia)).setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        ((TextView) view.findViewById(R.id.description)).setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        ((TextView) view.findViewById(R.id.how_works)).setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        ((TextView) view.findViewById(R.id.how_works)).setAlpha(0.6f);

        // Window.setNavigationBarColor and setStatusBarColor only exist from Lollipop (API 21), so
        // older devices keep their default bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.bar_partners));
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bar_partners_status));
        }

        getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_partners)));

        mTickets = (TextView) view.findViewById(R.id.avia);
        mTickets.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        mTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when switching away from hotels. Text color, backgrounds, panel
                // visibility and the flag change together so the tabs stay consistent with the
                // panel on screen.
                if (isHotel) {

                    mTickets.setTextColor(getResources().getColor(android.R.color.white));
                    mHotels.setTextColor(getResources().getColor(R.color.bar_actions));
                    mTickets.setBackgroundResource(R.drawable.item_travel);
                    mHotels.setBackgroundResource(R.drawable.item_travel_hotel_press);

                    mTicketView.setVisibility(View.VISIBLE);
                    mHotelView.setVisibility(View.GONE);
                    isHotel = false;
                }
            }
        });

        mHotels = (TextView) view.findViewById(R.id.hotel);
        mHotels.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        mHotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirror of the tickets handler: it selects hotels only when tickets is the
                // current tab, then swaps the colors, backgrounds and visible panel and sets the
                // flag.
                if (!isHotel) {

                    mHotels.setTextColor(getResources().getColor(android.R.color.white));


                    mTickets.setTextColor(getResources().getColor(R.color.bar_actions));
                    mHotels.setBackgroundResource(R.drawable.item_travel_hotel);
                    mTickets.setBackgroundResource(R.drawable.item_travel_press);

                    mHotelView.setVisibility(View.VISIBLE);
                    mTicketView.setVisibility(View.GONE);
                    isHotel = true;
                }
            }
        });

        view.findViewById(R.id.to_avia_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String site = "https://trips-portal.example/?utm_source=mp&utm_medium=buttonclick&utm_campaign=android";
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));

                // Wrapping the intent in a chooser with a null title lets the user pick which app
                // opens the page each time, instead of a remembered default.
                startActivity(Intent.createChooser(viewIntent, null));
            }
        });


        view.findViewById(R.id.to_hotel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same address as the tickets button, with a fragment added that points to the
                // hotels section.
                String site = "https://trips-portal.example/?utm_source=mp&utm_medium=buttonclick&utm_campaign=android#/hotels";
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));

                startActivity(Intent.createChooser(viewIntent, null));
            }
        });

        return view;
    }
}
