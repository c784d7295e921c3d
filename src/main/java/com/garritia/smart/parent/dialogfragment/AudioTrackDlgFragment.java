/*
 * The subtitle track dialog's list and selection, reused with the header set to the audio string.
 * Its own listener type is adapted to the parent's listener field.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garritia.smart.R;

import java.util.List;

// The track dialog headed "Audio", with its own listener type.
public class AudioTrackDlgFragment extends SubtitleTrackDlgFragment {

  public static AudioTrackDlgFragment newInstance(Context context, List<String> formatStrings, int pos, ItemPositionListener listener) {
    AudioTrackDlgFragment fragment = new AudioTrackDlgFragment();
    fragment.context = context;
    fragment.formatStrings = formatStrings;
    fragment.selected_position = pos;
    // The method reference wraps the caller's listener in the parent's listener type, so the
    // parent's selection reaches onItemPosition.
    fragment.listener = listener::onItemPosition;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Runs after the parent has built the view.
    txt_header.setText(R.string.audio);
    return view;
  }

  public interface ItemPositionListener {
    void onItemPosition(int position);
  }
}
