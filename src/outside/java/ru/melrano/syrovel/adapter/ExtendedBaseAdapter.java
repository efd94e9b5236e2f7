/*
 * Base for the adapters the endless pagers wrap; they only need addAll to append each page.
 */
package ru.melrano.syrovel.adapter;

import android.widget.BaseAdapter;

import java.util.Collection;

public abstract class ExtendedBaseAdapter<T>  extends BaseAdapter {
	public abstract void addAll(Collection<? extends T> values);
}
