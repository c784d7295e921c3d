/*
 * Lists the programmes of one channel that can be replayed, and plays the chosen one. The portal
 * type stored in preferences picks the source. An Xtream server returns the whole guide in one
 * reply, which is filtered to archived rows. A Stalker portal is walked date by date and page by
 * page through getStalkerEpg, and its archived rows are converted into CatchUpEpg so one adapter
 * shows both. Both paths fill the shared archived list and finish in showArchived, and a click
 * builds a stream link and starts the player through play.
 */
package com.garritia.smart.xc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.BaseActivity;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.remote.APIService;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.stalker.model.EPGDateModel;
import com.garritia.smart.stalker.model.EPGDateResponse;
import com.garritia.smart.stalker.model.StalkerEpgData;
import com.garritia.smart.stalker.model.StalkerEpgModel;
import com.garritia.smart.stalker.model.StalkerEpgResponse;
import com.garritia.smart.xc.activities.XCLiveActivity;
import com.garritia.smart.xc.activities.XCLiveActivityCategoryFunction;
import com.garritia.smart.xc.activities.XCMoviePlayerActivity;
import com.garritia.smart.xc.adapter.CatchUpEpgRecyclerAdapter;
import com.garritia.smart.xc.model.CatchUpEpg;
import com.garritia.smart.xc.model.CatchUpEpgResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XCCatchUpDetailFragment extends Fragment {
    public String stream_id, name;
    public PreferenceHelper preferenceHelper;
    public TextView txt_name, txt_description;
    public LiveVerticalGridView recycler_epg;
    public CatchUpEpgRecyclerAdapter adapter;
    // The archived programmes gathered; Stalker: the portal's headers, the week's dates, and read counts the date's rows so far.
    public String[] portal;
    public List<EPGDateModel> dates;
    public List<CatchUpEpg> archived = new ArrayList<>();
    public int read;

    /**
     * stream_id and name are read by onCreateView and by playback, so the fragment must be created
     * through this factory.
     */
    public static XCCatchUpDetailFragment newInstance(String stream_id, String name) {
        XCCatchUpDetailFragment fragment = new XCCatchUpDetailFragment();
        fragment.stream_id = stream_id;
        fragment.name = name;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catch_up_detail, container, false);
        preferenceHelper = new PreferenceHelper(getContext());
        txt_name = view.findViewById(R.id.txt_name);
        txt_description = view.findViewById(R.id.txt_description);
        recycler_epg = view.findViewById(R.id.recycler_epg);
        txt_name.setText(name);
        // The adapter starts empty and is filled only once showArchived runs.
        adapter = new CatchUpEpgRecyclerAdapter(getContext(), new ArrayList<>(), new XCLiveActivityCategoryFunction(this, 7));
        recycler_epg.setAdapter(adapter);
        if (preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("stalker")) {
            // portal is set only on this path, so a non-null portal later marks Stalker mode for
            // the programme callback.
            portal = BaseActivity.portalHeaders(preferenceHelper);
            // Starts at the first date, page 1; this first call fetches the dates before any
            // programmes.
            getStalkerEpg(0, 1);
            return view;
        }
        RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_full_epg(preferenceHelper.getSharedPreferenceUsername(), preferenceHelper.getSharedPreferencePassword(), stream_id).enqueue(new Callback<CatchUpEpgResponse>() {
            @Override
            public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
                if (response.body() != null && response.body().getEpg_listings() != null) {
                    // Only programmes whose has_archive is 1 are kept; a missing body or listing
                    // leaves the list empty, and showArchived then shows "No EPG".
                    for (CatchUpEpg epg : response.body().getEpg_listings()) if (epg.getHas_archive() == 1) archived.add(epg);
                }
                showArchived();
            }

            @Override
            public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
                // On failure the list stays empty and the adapter keeps its initial empty list.
                txt_description.setText("No EPG");
            }
        });
        return view;
    }

    // The archived programmes gathered, or "No EPG" when there are none.
    public void showArchived() {
        // setEpgList keeps this same list object and redraws all rows.
        adapter.setEpgList(archived);
        if (archived.isEmpty()) txt_description.setText("No EPG");
    }

    // Stalker: the week's dates up to today, then each date's programmes page by page; the archived ones are listed.
    public void getStalkerEpg(int day, int page) {
        APIService api = RetroClass.getAPIService(portal[0]);
        String token = BaseActivity.bearer(preferenceHelper.getSharedPreferenceStalkerToken());
        // Dates are fetched once; when they arrive, the walk restarts at day 0, page 1 with dates
        // set.
        if (dates == null) {
            api.get_epg_date(token, portal[1], portal[2]).enqueue(new Callback<EPGDateResponse>() {
                @Override
                public void onResponse(Call<EPGDateResponse> call, Response<EPGDateResponse> response) {
                    // A missing body or js gives an empty list, which the next call ends at once
                    // because day 0 equals size 0.
                    dates = response.body() == null || response.body().getJs() == null ? new ArrayList<>() : response.body().getJs();
                    getStalkerEpg(0, 1);
                }

                @Override
                public void onFailure(Call<EPGDateResponse> call, Throwable t) {
                    txt_description.setText("No EPG");
                }
            });
        } else if (day == dates.size() || day > 0 && dates.get(day - 1).getToday() == 1) {
            showArchived();
        } else {
            // stream_id must be numeric in Stalker mode, or parseInt throws; the date's f_mysql
            // value is sent as the day.
            api.get_catch_epg(Integer.parseInt(stream_id), dates.get(day).getF_mysql(), page, token, portal[1], portal[2]).enqueue(new Callback<StalkerEpgResponse>() {
                @Override
                public void onResponse(Call<StalkerEpgResponse> call, Response<StalkerEpgResponse> response) {
                    StalkerEpgData data = response.body() == null ? null : response.body().getStalkerEpgData();
                    List<StalkerEpgModel> rows = data == null || data.getData() == null ? new ArrayList<>() : data.getData();
                    for (StalkerEpgModel row : rows) {
                        if (row.getMark_archive() != 1) continue;
                        // As an Xtream programme (base64 texts); the id carries the archive's cmd.
                        CatchUpEpg epg = new CatchUpEpg();
                        epg.id = "auto /media/" + row.getId() + ".mpg";
                        epg.title = Base64.getEncoder().encodeToString(row.getName().getBytes(StandardCharsets.UTF_8));
                        // String.valueOf turns a null description into the text "null" instead of
                        // throwing.
                        epg.description = Base64.getEncoder().encodeToString(String.valueOf(row.getDescr()).getBytes(StandardCharsets.UTF_8));
                        epg.start = row.getTime();
                        epg.end = row.getTime_to();
                        epg.start_timestamp = row.getStart_timestamp();
                        epg.stop_timestamp = row.getStop_timestamp();
                        // Set to 1 so the adapter treats these rows as archived, like Xtream rows
                        // that passed the filter.
                        epg.has_archive = 1;
                        archived.add(epg);
                    }
                    // read counts the current date's rows across pages. With total_items 25 and
                    // pages of 10, it goes 10, 20, 25, requesting pages 2 and 3 and then the next
                    // date at page 1.
                    read += rows.size();
                    // An empty page ends the date even if fewer rows than the total have been
                    // read; data is non-null whenever rows is non-empty.
                    boolean more = !rows.isEmpty() && read < data.getTotal_items();
                    // Reset so the next date's count starts from zero.
                    if (!more) read = 0;
                    getStalkerEpg(more ? day : day + 1, more ? page + 1 : 1);
                }

                @Override
                public void onFailure(Call<StalkerEpgResponse> call, Throwable t) {
                    // A failed page skips the rest of that date and continues with the next one at
                    // page 1.
                    getStalkerEpg(day + 1, 1);
                }
            });
        }
    }

    public void play(String url, CatchUpEpg epg) {
        Intent intent = new Intent(getContext(), XCMoviePlayerActivity.class);
        intent.putExtra("url", url);
        // The title is decoded from base64 for the player's name extra: channel "News" and
        // programme "Late" give "News - Late".
        intent.putExtra("name", name + " - " + Utils.decode64String(epg.getTitle()));
        startActivity(intent);
    }

    // Programme callback: focus shows its description, a click plays its archive (Stalker: the link the portal makes of its cmd).
    public static Unit $r8$lambda$aZJAtulOPB0Q0IbaP5KgJYHt3uo(XCCatchUpDetailFragment fragment, CatchUpEpg epg, Integer pos, Boolean isClick) {
        if (isClick && fragment.portal != null) {
            String[] portal = fragment.portal;
            String token = BaseActivity.bearer(fragment.preferenceHelper.getSharedPreferenceStalkerToken());
            APIService api = RetroClass.getAPIService(portal[0]);
            // The request is get_catch_url_html when portal[1] contains "stalker_portal",
            // otherwise get_catch_url; the link it yields goes to play with the same programme.
            XCMoviePlayerActivity.onLink(portal[1].contains("stalker_portal") ? api.get_catch_url_html(epg.getId(), token, portal[1], portal[2])
                    : api.get_catch_url(epg.getId(), token, portal[1], portal[2]), link -> fragment.play(link, epg));
        } else if (isClick) {
            // For Xtream, XCLiveActivity.getArchiveUrl builds the URL from the stored preferences,
            // the channel's stream_id and the programme.
            fragment.play(XCLiveActivity.getArchiveUrl(fragment.preferenceHelper, fragment.stream_id, epg), epg);
        } else {
            fragment.txt_description.setText(Utils.decode64String(epg.getDescription()));
        }
        return null;
    }
}
