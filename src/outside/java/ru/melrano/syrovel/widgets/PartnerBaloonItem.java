/*
 * A map balloon for one partner location: it inflates syrovel_info_window, shows the location's
 * title and address, and registers itself as its own balloon listener so that a tap on the balloon
 * view opens the partner screen for that location's partner.
 */
package ru.melrano.syrovel.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.partners.ViewPartnersActivity_;
import ru.melrano.syrovel.model.PartnerLocation;
import ru.yandex.yandexmapkit.overlay.balloon.BalloonItem;
import ru.yandex.yandexmapkit.overlay.balloon.OnBalloonListener;
import ru.yandex.yandexmapkit.utils.GeoPoint;

public class PartnerBaloonItem extends BalloonItem implements OnBalloonListener {

    private Context mContext;
    private ImageView mIcon;
    private TextView mTitleView;
    private TextView mSnippetView;

    private PartnerLocation mLocation;

    /**
     * Конструктор
     *
     * @param context  Контекст
     * @param geoPoint Координаты помещаемого на карту баллуна
     */
    public PartnerBaloonItem(Context context, GeoPoint geoPoint, PartnerLocation location) {
        super(context, geoPoint);
        mContext = context;
        mLocation = location;
        // The view fields have no initializers, so they keep whatever inflateView assigned during
        // the base constructor; they must already hold the inflated views here.
        mTitleView.setText(mLocation.getTitle());
        mSnippetView.setText(mLocation.getAddress());
        setOnBalloonListener(this);
    }


    @Override
    public void inflateView(Context context) {        
        // Assigns the inherited model with no parent; the three child views are then looked up
        // inside it.
        model = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.syrovel_info_window, null);

        mIcon = (ImageView) model.findViewById(R.id.badge);
        mTitleView = (TextView) model.findViewById(R.id.title);
        mSnippetView = (TextView) model.findViewById(R.id.snippet);
    }

    public void loadImage(String url) {
    }

    public void setTitle(CharSequence titleText) {
        mTitleView.setText(titleText);
    }

    public void setSnippet(CharSequence snipText) {
        mSnippetView.setText(snipText);
    }

    @Override
    public void onBalloonAnimationEnd(BalloonItem item) {

    }

    @Override
    public void onBalloonAnimationStart(BalloonItem item) {

    }

    @Override
    public void onBalloonHide(BalloonItem item) {

    }

    @Override
    public void onBalloonShow(BalloonItem item) {

    }

    @Override
    public void onBalloonViewClick(BalloonItem item, View view) {
        // Passes the partner id as a String under the key "id", so id 42 is sent as "42".
        ViewPartnersActivity_.intent(mContext).extra("id", String.valueOf(mLocation.getPartner().getId())).start();
    }
}
