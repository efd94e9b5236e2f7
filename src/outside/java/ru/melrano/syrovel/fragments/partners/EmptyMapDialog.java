/*
 * A title-less dialog in the EmptyDialog style whose only content is the fragment_empty_map
 * layout; newInstance creates it with no arguments, and MapHelper keeps a field of this type to
 * dismiss it.
 */
package ru.melrano.syrovel.fragments.partners;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.melrano.syrovel.R;

public class EmptyMapDialog extends DialogFragment {
  public static final String TAG = EmptyMapDialog.class.getSimpleName();

  public static final EmptyMapDialog newInstance() {
    EmptyMapDialog f = new EmptyMapDialog();
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EmptyDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_empty_map, container, false);
    return rootView;
  }
}
