/*
 * Renders balance history rows: date, time, title and the absolute cash amount. Each row also
 * shows the bonus as a signed amount and, when cash is non-zero, the bonus as a percentage of
 * cash. Items come from ArrayAdapter's own storage. getView also styles the whole list as one
 * card: row 0 shows a header with a link to the history filter screen, rows alternate white and
 * grey, and the first and last rows get rounded corners. Recycled views are reused without a
 * holder, so every view is looked up and every visibility and background is set again on each
 * call.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.BalanceHistoryFilter;
import ru.melrano.syrovel.model.History;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class HistoryAdapter extends ArrayAdapter<History> {
    private LayoutInflater mInflater;

    /**
     * Layout id 0 is unused because getView inflates row_history itself.
     */
    public HistoryAdapter(Context context) {
        super(context, 0);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View itemView, final ViewGroup parent) {

        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.row_history, parent, false);
        }

        // Cash is shown without its sign; the row's sign and colour come from the bonus amount
        // further down.
        History history = getItem(position);

        ((TextView) itemView.findViewById(R.id.update_date)).setText(history.getFormattedDate() + " ");
        ((TextView) itemView.findViewById(R.id.update_time)).setText(history.getFormattedTime());

        ((TextView) itemView.findViewById(R.id.title)).setText(history.getTitle());
        ((TextView) itemView.findViewById(R.id.balance)).setText(String.valueOf(String.format("%.2f",Math.abs(history.getCach()))));

        // Zero cash hides the percentage instead of computing a ratio with a zero divisor.
        // Otherwise percent is the absolute bonus-to-cash ratio times 100. Bonus 15 on cash 300
        // gives 5.0, a whole number, shown as "5%". Bonus 10 on cash 300 gives 3.33, shown with
        // one decimal as "3.3%".
        if(history.getCach() == 0) {
            itemView.findViewById(R.id.percent).setVisibility(View.INVISIBLE);
        } else {
            itemView.findViewById(R.id.percent).setVisibility(View.VISIBLE);
            double percent =  Math.abs(history.getBonus()/history.getCach() * 100);

            if(percent == (int)percent)
                ((TextView) itemView.findViewById(R.id.percent)).setText(String.format("%.0f",percent) + "%");
            else
                ((TextView) itemView.findViewById(R.id.percent)).setText(String.format("%.1f",percent) + "%");
        }

        ((TextView) itemView.findViewById(R.id.update_date)).setTypeface(TypefaceManager.getInstance(getContext()).getBook());
        ((TextView) itemView.findViewById(R.id.update_time)).setTypeface(TypefaceManager.getInstance(getContext()).getBook());
        ((TextView) itemView.findViewById(R.id.title)).setTypeface(TypefaceManager.getInstance(getContext()).getDemi());
        ((TextView) itemView.findViewById(R.id.balance)).setTypeface(TypefaceManager.getInstance(getContext()).getDemi());
        ((TextView) itemView.findViewById(R.id.percent)).setTypeface(TypefaceManager.getInstance(getContext()).getBook());

        // The header is part of every row layout but is made visible only on row 0, further below.
        ViewGroup label_history_layout = (ViewGroup) itemView.findViewById(R.id.label_history_layout);
        TextView history_label = (TextView) itemView.findViewById(R.id.label_history);

        history_label.setTypeface(TypefaceManager.getInstance(getContext()).getDemi());

        // The click listener is set again on every bind. Tapping the link logs a custom event and
        // then opens the filter screen.
        itemView.findViewById(R.id.balance_history_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.onEventActionCustom(getContext(), R.string.ga4);
                getContext().startActivity(new Intent(getContext(), BalanceHistoryFilter.class));
            }
        });

        TextView amount = (TextView) itemView.findViewById(R.id.amount);
        amount.setTypeface(TypefaceManager.getInstance(getContext()).getDemi());

        // Positive entries get the menu_press colour and an explicit plus sign, so a bonus of 12.5
        // becomes "+12.50". Other entries get no prefix, so a negative bonus keeps the minus sign
        // produced by the format.
        if (history.isPositive()) {
            amount.setTextColor(getContext().getResources().getColor(R.color.menu_press));
            amount.setText("+" + String.format("%.2f", history.getBonus()));
        } else {
            amount.setTextColor(getContext().getResources().getColor(R.color.bar_partners));
            amount.setText(String.format("%.2f", history.getBonus()));
        }

        TextView ruble = (TextView) itemView.findViewById(R.id.ruble);
        ruble.setTypeface(TypefaceManager.getInstance(getContext()).getDemi());



        // Alternate row backgrounds; the last row gets rounded bottom corners
        if (position == 0 || position % 2 == 0) {
            // A background is set in every case because recycled views keep the previous row's
            // background. The last-row drawable matches the colour the row would otherwise get:
            // white for even positions, grey for odd ones.
            itemView.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
            if (position == getCount()-1) {
                itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_conner_balance_last_white));
            }
        } else {
            itemView.setBackgroundColor(getContext().getResources().getColor(R.color.balance_bg));
            if (position == getCount()-1) {
                itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_conner_balance_last_gray));
            }
        }

        // Row 0 always ends up with the top-corner drawable, even when it is also the last row,
        // because this step runs after the last-row check.
        if (position == 0) {
            itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_conner_balance));
            label_history_layout.setVisibility(View.VISIBLE);

        } else {
            label_history_layout.setVisibility(View.GONE);
        }

        return itemView;
    }
}
