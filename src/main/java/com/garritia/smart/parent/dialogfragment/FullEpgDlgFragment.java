/*
 * Shows a channel's full programme guide in a full-screen dialog. newInstance stores the context,
 * stream id and name. onCreateView builds a single-column focusable grid and starts a Retrofit
 * request that uses the server URL and credentials saved in preferences. On success the events are
 * regrouped with a header row for each day, the currently airing event is selected and the
 * progress bar is hidden; on any failure the dialog dismisses itself with a toast. Picking an
 * event that has an archive dismisses the dialog and passes the grouped list and its position to
 * the registered listener.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.adapter.FullEpgRecyclerAdapter;
import com.garritia.smart.xc.model.CatchUpEpg;
import com.garritia.smart.xc.model.CatchUpEpgResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullEpgDlgFragment extends DialogFragment {
    /**
     * Set only by newInstance, not taken from the host. Used for preferences, the adapter and the
     * toasts shown from the network callbacks.
     */
    public Context context;

    public String stream_id, name;
    public LiveVerticalGridView catch_up_list;

    public FullEpgRecyclerAdapter adapter;
    public ProgressBar progressBar;

    public List<CatchUpEpg> epgEventList;
    public PreferenceHelper preferenceHelper;

    public SelectEpgListener listener;

    /**
     * Holds the grouped list, header rows included. The positions sent to the listener index into
     * this list, not into epgEventList.
     */
    public ArrayList currentEventList;


    public interface SelectEpgListener {
        /**
         * Receives the grouped list and the clicked position in it, so a header row counts toward
         * the index.
         */
        void onSelectEpg(List<CatchUpEpg> epgEventList, int selected_event_position);
    }

    public void setSelectEpgListener(SelectEpgListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the fields straight onto the new instance instead of putting them in an arguments
     * bundle.
     */
    public static FullEpgDlgFragment newInstance(Context context, String stream_id, String name) {

        FullEpgDlgFragment catchupDlgFragment = new FullEpgDlgFragment();
        catchupDlgFragment.context = context;
        catchupDlgFragment.stream_id = stream_id;
        catchupDlgFragment.name = name;

        return catchupDlgFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen style is in place before the dialog window is built.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_full_epg, container);
        preferenceHelper = new PreferenceHelper(context);
        TextView txt_name = v.findViewById(R.id.txt_name);
        txt_name.setText(name);
        catch_up_list = v.findViewById(R.id.catch_up_list);
        progressBar = v.findViewById(R.id.progress_bar);
        // The adapter starts with an empty list and is filled later by getCatchupModels. Item
        // clicks go to onEpgSelected.
        adapter = new FullEpgRecyclerAdapter(context, new ArrayList(), GetSharedInfo.getCurrentTimeFormat(context), (catchUpEpg, position) -> onEpgSelected(catchUpEpg, position));
        catch_up_list.setAdapter(adapter);
        catch_up_list.setSelectedPosition(0);
        catch_up_list.setNumColumns(1);
        catch_up_list.setPreserveFocusAfterLayout(true);
        // A one-element array lets the anonymous listener below replace the remembered row view.
        final View[] previousSelectedView = {null};
        catch_up_list.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Clears the old row's selected state first, so only the focused row draws as
                // selected.
                if (previousSelectedView[0] != null) {
                    previousSelectedView[0].setSelected(false);
                }
                if (child != null) {
                    previousSelectedView[0] = child.itemView;
                    previousSelectedView[0].setSelected(true);
                }
            }
        });
        // The request is started only after every view field above is assigned, because the
        // callbacks use progressBar, adapter and catch_up_list.
        getFullEpg();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void getFullEpg() {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<CatchUpEpgResponse> call = RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_full_epg(preferenceHelper.getSharedPreferenceUsername(), preferenceHelper.getSharedPreferencePassword(), stream_id);

            call.enqueue(new Callback<CatchUpEpgResponse>() {
                @Override
                public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
                    // A missing body or an empty listing counts as no guide. The dialog closes and
                    // shows the same toast as a network failure.
                    if (response.body() == null || response.body().getEpg_listings().size() == 0) {
                        epgEventList = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                        dismiss();
                        Toast.makeText(context, "No EPG", Toast.LENGTH_SHORT).show();
                    } else {
                        epgEventList = response.body().getEpg_listings();
                        // Grouping, selection and hiding the progress bar all happen in
                        // getCatchupModels on this path.
                        getCatchupModels(epgEventList);

                    }
                }

                @Override
                public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    dismiss();
                    Toast.makeText(context, "No EPG", Toast.LENGTH_SHORT).show();

                    epgEventList = new ArrayList<>();


                }
            });
        }
        catch (Exception e){
            // Exceptions thrown while the call is being built, before anything is queued, take the
            // same exit as a failed response.
            dismiss();
            Toast.makeText(context, "No EPG", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            epgEventList = new ArrayList<>();
        }


    }

    private void getCatchupModels(List<CatchUpEpg> epgEventList) {
        // The list is rebuilt from scratch on each response, so there are never stale headers.
        currentEventList = new ArrayList();
        String date_day = null;
        for (CatchUpEpg catchModel : epgEventList) {
            // The day key comes from the start text shifted by PurpleApp.SERVER_OFFSET, so an
            // offset of 3600000 ms moves a 23:30 start under the next day's header.
            String date = Utils.getDateFromMillisecond("yyyy-MM-dd", Utils.getDateFromString("yyyy-MM-dd HH:mm:ss", catchModel.getStart()).getTime() + PurpleApp.SERVER_OFFSET);
            // Insert a date header row before the first event and whenever the day changes
            if (date_day == null) {
                date_day = date;
                CatchUpEpg dateHeader = new CatchUpEpg();
                // A header is marked by the epg id Integer.MAX_VALUE, an empty title and
                // has_archive 0. Because of has_archive 0, onEpgSelected refuses it. It copies the
                // start, end and timestamps of the first event of its day.
                dateHeader.setEpg_id(Integer.MAX_VALUE);

                dateHeader.setTitle("");
                dateHeader.setHas_archive(0);
                dateHeader.setNow_playing(0);
                dateHeader.setStart(catchModel.getStart());
                dateHeader.setEnd(catchModel.getEnd());
                dateHeader.setStop_timestamp(catchModel.getStop_timestamp());
                dateHeader.setStart_timestamp(catchModel.getStart_timestamp());
                currentEventList.add(dateHeader);
            }
            // On the first event date_day already equals date here, so only one header is added.
            // For example, events dated 5th, 5th and 6th give five rows: header, event, event,
            // header, event.
            if (!date.equals(date_day)) {
                date_day = date;
                CatchUpEpg dateHeader = new CatchUpEpg();
                dateHeader.setEpg_id(Integer.MAX_VALUE);
                dateHeader.setTitle("");
                dateHeader.setHas_archive(0);
                dateHeader.setNow_playing(0);
                dateHeader.setStart(catchModel.getStart());
                dateHeader.setEnd(catchModel.getEnd());
                dateHeader.setStop_timestamp(catchModel.getStop_timestamp());
                dateHeader.setStart_timestamp(catchModel.getStart_timestamp());
                currentEventList.add(dateHeader);
            }
            currentEventList.add(catchModel);


        }

        adapter.setEpgList(currentEventList);
        // The "now" search runs over the grouped list, so the returned position already counts the
        // header rows.
        int position = Utils.findNowEvent(currentEventList);
        catch_up_list.setSelectedPosition(position);
        // Focus is requested after the selection is set so the remote control starts on the
        // currently airing event.
        catch_up_list.requestFocus();
        progressBar.setVisibility(View.GONE);

    }

    private Unit onEpgSelected(CatchUpEpg catchUpEpg, Integer position) {
        // Only events with has_archive equal to 1 can be played back. Headers and events without
        // an archive just show a toast.
        if (catchUpEpg.getHas_archive() == 1) {
            // The dialog is dismissed before the listener is called, so the listener runs after
            // the dialog is closed.
            dismiss();
            listener.onSelectEpg(currentEventList, position);
        } else {
            Toast.makeText(getContext(), "This program can not be play.", Toast.LENGTH_SHORT).show();

        }
        // Returns null as the Unit result that the adapter's click lambda expects.
        return null;
    }
}
