/*
 * Shows a full-screen dialog for searching the live channels of one category. It lists the
 * channels from RealmController, filtered by the text in the search field, and rebuilds the list
 * on every edit. A key listener on the dialog moves D-pad focus between the field and the
 * one-column list. The list starts with focus and the field starts unfocusable. Row events come
 * back through onChannelSelected, which records the focused index. When a selection comes from the
 * remote, it hands the channel to the listener set with setSelectCurrentChannelListener and closes
 * the dialog.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.activities.XCLiveActivityChannelFunction;
import com.garritia.smart.xc.adapter.RecyclerLiveChannelAdapter;

import io.realm.RealmResults;

import kotlin.Unit;

public class XCLiveSearchDlgFragment extends DialogFragment {

  public Context context;
  public CategoryModel categoryModel;
  public SelectCurrentChannelListener listener;

  public EditText et_search;
  public LiveVerticalGridView recycler_channels;

  /**
   * Index last reported by onChannelSelected. It stays -1 until then, so the up key cannot move
   * focus to the search field until a channel reports row 0.
   */
  public int focus_channel_pos = -1;
  public boolean is_m3u;

  public static XCLiveSearchDlgFragment newInstance(Context context, CategoryModel categoryModel, boolean is_m3u) {

    XCLiveSearchDlgFragment fragment = new XCLiveSearchDlgFragment();
    fragment.context = context;
    fragment.categoryModel = categoryModel;
    fragment.is_m3u = is_m3u;
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_search, container, false);

    initView(view);

    et_search.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        // Every edit reruns the query with the whole current text and replaces the list's adapter.
        searchLiveChannels(s.toString());
      }
    });

    // Fills the list before any typing, using the same query path as the text watcher.
    searchLiveChannels("");


    // The field starts unfocusable so the list keeps the first focus. onDialogKey switches
    // focusability as it moves focus between the two.
    et_search.setFocusable(false);

    recycler_channels.requestFocus();

    getDialog().setOnKeyListener(this::onDialogKey);

    return view;
  }


  private void initView(View view) {

    et_search = view.findViewById(R.id.et_search);
    recycler_channels = view.findViewById(R.id.recycler_channels);

    recycler_channels.setNumColumns(1);
    recycler_channels.setLoop(false);
    recycler_channels.setPreserveFocusAfterLayout(true);

    // A one-element array lets the anonymous listener replace the remembered row. Each selection
    // clears the old row's selected state before marking the new one, so at most one row is
    // highlighted.
    final View[] previousSelectedView = {null};
    recycler_channels.setOnChildViewHolderSelectedListener(
      new OnChildViewHolderSelectedListener() {

        @Override
        public void onChildViewHolderSelected(@NonNull RecyclerView parent,
                                              @Nullable RecyclerView.ViewHolder child, int position,
                                              int subposition) {
          super.onChildViewHolderSelected(parent, child, position, subposition);

          if (previousSelectedView[0] != null) {
            previousSelectedView[0].setSelected(false);
          }
          if (child != null) {
            previousSelectedView[0] = child.itemView;
            previousSelectedView[0].setSelected(true);
          }
        }
      });
  }


  // Moves focus between the search field and the channel list with the D-pad.
  private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

    // Only key-down events are handled. Returning true consumes the key, while returning false
    // leaves normal focus movement to the dialog.
    if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyEvent.getKeyCode()) {
        case KeyEvent.KEYCODE_DPAD_UP:
          if(recycler_channels.hasFocus()) {
            // Up leaves the list only from row 0, as recorded in focus_channel_pos.
            if(focus_channel_pos == 0) {
              et_search.setFocusable(true);
              et_search.requestFocus();
              return true;
            }
          }
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          if(et_search.hasFocus()) {
            et_search.setFocusable(false);
            recycler_channels.requestFocus();
            return true;
          }
          break;
      }
    }
    return false;
  }

  private void searchLiveChannels(String name) {

    RealmResults<EPGChannel> channels = RealmController.with().getXCLiveChannelsByCategory(categoryModel, name, is_m3u, 0);

    // A new adapter is built on each call and replaces the previous one and its rows. This
    // fragment is handed to the channel function used for row events.
    RecyclerLiveChannelAdapter adapter = new RecyclerLiveChannelAdapter(context, channels, -1, false, new XCLiveActivityChannelFunction(this, 1));
    recycler_channels.setAdapter(adapter);
  }

  public Unit onChannelSelected(EPGChannel channel, Integer type, Boolean fromRemote, Boolean isOpenPlayer) {
    // The second argument is stored as the focused row index that the up-key check uses.
    focus_channel_pos = type;

    // Only a remote selection closes the dialog. The listener must be set through
    // setSelectCurrentChannelListener first, and it receives the channel before dismissal. Returns
    // null for the Kotlin Unit result.
    if(fromRemote) {
      listener.onSelectCurrentChannel(channel);
      dismiss();
    }

    return null;
  }

  public void setSelectCurrentChannelListener(SelectCurrentChannelListener listener) {
    this.listener = listener;
  }


  public interface SelectCurrentChannelListener {
    void onSelectCurrentChannel(EPGChannel channel);
  }
}
