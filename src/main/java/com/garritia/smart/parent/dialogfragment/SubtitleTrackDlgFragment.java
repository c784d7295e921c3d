/*
 * Shows a full-screen dialog that lists the given strings with one row marked, and reports the row
 * the user picks. newInstance stores the list, the start position and the callback in fields, and
 * onCreateView reads them to build a LiveSortRecyclerAdapter. The adapter calls back into
 * onItemPositionSelected, which closes the dialog and passes the index on to the
 * ItemPositionListener.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.adapter.LiveSortRecyclerAdapter;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.parentmodel.WordModels;

import java.util.List;

import kotlin.Unit;

public class SubtitleTrackDlgFragment extends DialogFragment {

  public Context context;
  public List<String> formatStrings;
  public ItemPositionListener listener;
  public WordModels wordModels = new WordModels();
  public TextView txt_header;
  public LiveSortRecyclerAdapter adapter;
  public int selected_position = 0;
  public RecyclerView recyclerTimes;

  /**
   * Use this factory rather than the constructor, because onCreateView reads context,
   * formatStrings and selected_position, and a confirmed pick calls listener.
   */
  public static SubtitleTrackDlgFragment newInstance(Context context, List<String> formatStrings, int pos, ItemPositionListener listener) {
    SubtitleTrackDlgFragment fragment = new SubtitleTrackDlgFragment();
    fragment.context = context;
    fragment.formatStrings = formatStrings;
    fragment.selected_position = pos;
    fragment.listener = listener;
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_subtitle_track, container, false);

    // The header text comes from the word model loaded with the context given to newInstance, not
    // from getContext().
    wordModels = GetSharedInfo.getWordModel(context);

    txt_header = view.findViewById(R.id.txt_header);
    recyclerTimes = view.findViewById(R.id.recyclerGroups);

    txt_header.setText(wordModels.getSubtitle());
    adapter = new LiveSortRecyclerAdapter(getContext(), formatStrings, selected_position, this::onItemPositionSelected);

    recyclerTimes.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerTimes.setAdapter(adapter);
    // Scrolls so the preselected row is visible when the list opens, then gives the list focus for
    // D-pad use.
    recyclerTimes.scrollToPosition(selected_position);
    recyclerTimes.requestFocus();

    return view;
  }

  /**
   * Acts only when is_selected is true: it dismisses the dialog, saves the index and passes it on.
   * Other callbacks are ignored. Returns null because the adapter expects a Kotlin Unit result.
   */
  private Unit onItemPositionSelected(Integer position, Boolean is_selected) {

    if(is_selected) {
      dismiss();
      selected_position = position;
      listener.onItemPosition(selected_position);
    }
    return null;
  }

  public interface ItemPositionListener {
    void onItemPosition(int position);
  }


}
