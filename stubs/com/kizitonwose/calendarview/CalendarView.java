// Stand-in: CalendarView 1.x (com.kizitonwose.calendarview, served by no registry), written from its callers.
// A vertical list of months: each month is its header (app:cv_monthHeaderResource) above its weeks of
// day cells (app:cv_dayViewResource), bound through dayBinder and monthHeaderBinder.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CalendarView extends RecyclerView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int dayViewResource;
    private final int monthHeaderResource;
    private DayBinder dayBinder;
    private MonthHeaderFooterBinder monthHeaderBinder;
    private final List<CalendarMonth> months = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the attributes only as written on the view's own XML tag, so a value given through
        // a style or theme stays 0 here, while the library reads them as styled attributes.
        dayViewResource = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "cv_dayViewResource", 0);
        monthHeaderResource = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "cv_monthHeaderResource", 0);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(new MonthAdapter());
    }

    public DayBinder getDayBinder() { return dayBinder; }

    public void setDayBinder(DayBinder dayBinder) {
        this.dayBinder = dayBinder;
        notifyCalendarChanged();
    }

    public MonthHeaderFooterBinder getMonthHeaderBinder() { return monthHeaderBinder; }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        notifyCalendarChanged();
    }

    /** Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            months.add(buildMonth(month, firstDayOfWeek));
        }
        notifyCalendarChanged();
    }

    private static CalendarMonth buildMonth(YearMonth month, DayOfWeek firstDayOfWeek) {
        LocalDate first = month.atDay(1);
        int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate day = first.minusDays(offset);
        List<List<CalendarDay>> weeks = new ArrayList<>();
        while (!day.isAfter(month.atEndOfMonth())) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                YearMonth dayMonth = YearMonth.from(day);
                DayOwner owner = dayMonth.isBefore(month) ? DayOwner.PREVIOUS_MONTH
                        : dayMonth.isAfter(month) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                week.add(new CalendarDay(day, owner));
            }
            weeks.add(week);
        }
        return new CalendarMonth(month, weeks);
    }

    /** Binds every shown cell again. */
    public void notifyCalendarChanged() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToMonth(YearMonth month) {
        int index = indexOf(month);
        if (index >= 0) {
            scrollToPosition(index);
        }
    }

    public void smoothScrollToMonth(YearMonth month) {
        int index = indexOf(month);
        if (index >= 0) {
            smoothScrollToPosition(index);
        }
    }

    // Only brings the date's month to the top; the library also offsets the scroll so the date's
    // own week row is in view.
    public void scrollToDate(LocalDate date) {
        scrollToMonth(YearMonth.from(date));
    }

    private int indexOf(YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(month)) {
                return i;
            }
        }
        return -1;
    }

    private final class MonthAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return months.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout monthView = new LinearLayout(parent.getContext());
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(monthView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout monthView = (LinearLayout) holder.itemView;
            CalendarMonth month = months.get(position);
            LayoutInflater inflater = LayoutInflater.from(monthView.getContext());
            monthView.removeAllViews();
            if (monthHeaderResource != 0) {
                View header = inflater.inflate(monthHeaderResource, monthView, false);
                monthView.addView(header);
                if (monthHeaderBinder != null) {
                    monthHeaderBinder.bind(monthHeaderBinder.create(header), month);
                }
            }
            for (List<CalendarDay> week : month.getWeekDays()) {
                LinearLayout row = new LinearLayout(monthView.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                monthView.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                for (CalendarDay day : week) {
                    // With cv_dayViewResource unset this stub fills the cell with an empty View,
                    // while the library throws when that attribute has no value.
                    View dayView = dayViewResource != 0
                            ? inflater.inflate(dayViewResource, row, false) : new View(row.getContext());
                    row.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    if (dayBinder != null) {
                        // Cells are rebuilt on every bind, so create runs again each time; the
                        // library makes one container per day view and later only calls bind on
                        // it, so state kept in a container does not carry over here.
                        ViewContainer container = dayBinder.create(dayView);
                        dayBinder.bind(container, day);
                    }
                }
            }
        }
    }
}
