/*
 * Shows how to become a member: three option rows whose detail texts expand one at a time, plus
 * links to a program site and to the rules page. Each row click passes a fixed number to onTap,
 * which keeps the open row in select_position, so tapping that row again collapses all details.
 * Fonts are applied to the texts by hand from TypefaceManager.
 */
package ru.melrano.syrovel.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.utils.TypefaceManager;

public class ActivityHowToBeMember extends Activity {

    /**
     * Detail texts of the bank, online and mobile rows, kept as fields because onTap toggles them
     * after onCreate.
     */
    TextView info_bank, info_online, info_mobile;

    /**
     * Number of the open row, 1 to 3, or -1 when no row is recorded as open.
     */
    int select_position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_be_member);
        getActionBar().setTitle(R.string.how_to_become_a_member);
        // Looks up the platform's action bar title view by name to give it the app font; it may
        // not be found, hence the null check.
        int titleId =
                getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        Typeface book = TypefaceManager.getInstance(getApplicationContext()).getBook();
        Typeface demi = TypefaceManager.getInstance(getApplicationContext()).getDemi();
        TextView title_member = (TextView) findViewById(R.id.title_member);
        TextView desr_member = (TextView) findViewById(R.id.desr_member);
        TextView info = (TextView) findViewById(R.id.info);
        TextView title_bank = (TextView) findViewById(R.id.title_bank);
        TextView title_online = (TextView) findViewById(R.id.title_online);
        TextView title_mobile = (TextView) findViewById(R.id.title_mobile);
        info_bank = (TextView) findViewById(R.id.info_bank);
        info_online = (TextView) findViewById(R.id.info_online);
        info_mobile = (TextView) findViewById(R.id.info_mobile);
        title_member.setTypeface(demi);
        desr_member.setTypeface(book);
        info.setTypeface(book);
        title_bank.setTypeface(book);
        title_online.setTypeface(book);
        title_mobile.setTypeface(book);
        info_bank.setTypeface(book);
        info_online.setTypeface(book);
        info_mobile.setTypeface(book);
        TextView site_label = (TextView) findViewById(R.id.site_label);
        site_label.setTypeface(book);
        TextView site_url = (TextView) findViewById(R.id.site_url);
        site_url.setTypeface(book);
        // Opens a fixed site address in a browser via ACTION_VIEW; any failure, such as no app to
        // handle it, is silently ignored.
        findViewById(R.id.site_la).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                try{
                    String url = "http://loyalty.example/";
                    final Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }catch(Exception e){
                }
            }
        });
        final View bank_la = findViewById(R.id.bank_la);
        bank_la.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Rows map to onTap numbers: 1 bank, 2 online, 3 mobile.
                onTap(1);
            }
        });
        final View online_la = findViewById(R.id.online_la);
        online_la.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onTap(2);
            }
        });
        final View mobile_la = findViewById(R.id.mobile_la);
        mobile_la.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onTap(3);
            }
        });

        TextView rules_label = (TextView) findViewById(R.id.rules_label);
        rules_label.setTypeface(book);
        findViewById(R.id.rules_la).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                try{
                    // The rules address comes from a string resource and opens the same way as the
                    // site link, with errors ignored.
                    String url = getString(R.string.programm_rules_url);
                    final Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }catch(Exception e){
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Accordion toggle: a tap on the open row hides all three details and resets to -1, and any
     * other tap shows only that row's detail. For example, from -1, onTap(2) shows info_online and
     * stores 2, then onTap(1) swaps to info_bank and stores 1, and onTap(1) again hides
     * everything.
     */
    void onTap(int position){

        if(position==select_position){
            info_bank.setVisibility(View.GONE);
            info_online.setVisibility(View.GONE);
            info_mobile.setVisibility(View.GONE);
            select_position = -1;
        }else{

            switch (position) {
                case 1:
                    info_online.setVisibility(View.GONE);
                    info_mobile.setVisibility(View.GONE);
                    info_bank.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    info_bank.setVisibility(View.GONE);
                    info_mobile.setVisibility(View.GONE);
                    info_online.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    info_bank.setVisibility(View.GONE);
                    info_online.setVisibility(View.GONE);
                    info_mobile.setVisibility(View.VISIBLE);
                default:
                    break;
            }
            // Stored even for numbers outside 1 to 3, which change no visibility.
            select_position=position;
        }
    }

}
