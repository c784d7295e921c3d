package com.garritia.smart.xc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garritia.smart.R;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.activities.XCLiveActivity;
import com.garritia.smart.xc.activities.XCLiveActivityCategoryFunction;
import com.garritia.smart.xc.activities.XCMoviePlayerActivity;
import com.garritia.smart.xc.adapter.CatchUpEpgRecyclerAdapter;
import com.garritia.smart.xc.model.CatchUpEpg;
import com.garritia.smart.xc.model.CatchUpEpgResponse;

import java.util.ArrayList;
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
        adapter = new CatchUpEpgRecyclerAdapter(getContext(), new ArrayList<>(), new XCLiveActivityCategoryFunction(this, 7));
        recycler_epg.setAdapter(adapter);
        RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_full_epg(preferenceHelper.getSharedPreferenceUsername(), preferenceHelper.getSharedPreferencePassword(), stream_id).enqueue(new Callback<CatchUpEpgResponse>() {
            @Override
            public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
                List<CatchUpEpg> archived = new ArrayList<>();
                if (response.body() != null && response.body().getEpg_listings() != null) {
                    for (CatchUpEpg epg : response.body().getEpg_listings()) if (epg.getHas_archive() == 1) archived.add(epg);
                }
                adapter.setEpgList(archived);
                if (archived.isEmpty()) txt_description.setText("No EPG");
            }

            @Override
            public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
                txt_description.setText("No EPG");
            }
        });
        return view;
    }

    // Programme callback: focus shows its description, a click plays its archive.
    public static Unit $r8$lambda$aZJAtulOPB0Q0IbaP5KgJYHt3uo(XCCatchUpDetailFragment fragment, CatchUpEpg epg, Integer pos, Boolean isClick) {
        if (isClick) {
            Intent intent = new Intent(fragment.getContext(), XCMoviePlayerActivity.class);
            intent.putExtra("url", XCLiveActivity.getArchiveUrl(fragment.preferenceHelper, fragment.stream_id, epg));
            intent.putExtra("name", fragment.name + " - " + Utils.decode64String(epg.getTitle()));
            fragment.startActivity(intent);
        } else {
            fragment.txt_description.setText(Utils.decode64String(epg.getDescription()));
        }
        return null;
    }
}
