/*
 * Handles one page of a paged channel request for a genre. It converts the received channels to
 * EPGChannel rows, writes them to Realm, then requests the next page or, after the last one, moves
 * on to the VOD genres. The page this response belongs to is kept in the callback's own field, and
 * each follow-up request passes page plus one. The activity's is_stop flag is checked before every
 * follow-up request, so loading can halt between pages.
 */
package com.garritia.smart.parent.apps;

import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.stalker.model.Channel;
import com.garritia.smart.stalker.model.ChannelResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StalkerAdultChannelCallback implements Callback<ChannelResponse> {

    public final BaseActivity activity;
    public final int page;
    public final String token;
    public final String genre;

    public StalkerAdultChannelCallback(BaseActivity activity, int page, String token, String genre) {
        this.activity = activity;
        this.page = page;
        this.token = token;
        this.genre = genre;
    }

    @Override
    public void onFailure(Call<ChannelResponse> call, Throwable t) {
        // retry receives two actions, one that repeats this same page and one that continues to
        // the VOD genres, and retry decides which runs.
        activity.retry(() -> activity.getStalkerAdultChannel(token, genre, page), () -> activity.getStalkerVodGenre(token));
    }

    @Override
    public void onResponse(Call<ChannelResponse> call, Response<ChannelResponse> response) {
        BaseActivity.liveOnFailure(activity);
        // An empty body stores nothing and goes on to the VOD genres.
        if (response.body() == null || response.body().toString().isEmpty() || response.body().getChannelData() == null || response.body().getChannelData().getTotal_items() == 0) {
            if (!activity.is_stop) {
                activity.getStalkerVodGenre(token);
            }
            return;
        }
        // total_items on the activity is overwritten by every page. For example, 30 items give 30
        // / 14 = 2 with remainder 2, so pageCount is 3, while 28 items give exactly 2.
        activity.total_items = response.body().getChannelData().getTotal_items();
        // Pages of 14 channels each
        int pageCount = activity.total_items % 14 == 0 ? activity.total_items / 14 :  (activity.total_items / 14) + 1;
        List<Channel> channels = response.body().getChannelData().getData();
        List<EPGChannel> epgChannels = new ArrayList<>();
        for (Channel channel : channels) {
            EPGChannel epgChannel = new EPGChannel();
            // A non-numeric channel number makes parseInt throw, which ends this response before
            // anything is stored.
            epgChannel.setNum(Integer.parseInt(channel.getNumber()));
            epgChannel.setName(channel.getName());
            epgChannel.setCmd(channel.getCmd());
            epgChannel.setStream_id(channel.getId());
            epgChannel.setStream_icon(channel.getLogo());
            epgChannel.setEpg_channel_id(channel.getXmltv_id());
            epgChannel.setCategory_id(channel.getTv_genre_id());
            epgChannel.setCategory_name(activity.liveCategoryName(channel.getTv_genre_id()));
            epgChannel.setTv_archive(channel.getArchive());
            epgChannels.add(epgChannel);
        }
        // Id 2 routes to the static method at the end of this class, so the whole page is written
        // with one insertOrUpdate call inside one transaction.
        activity.realm.executeTransaction(new ListTransaction(epgChannels, 2));
        // The chain ends on the last page, or past it when the total has shrunk meanwhile.
        if (page >= pageCount) {
            if (!activity.is_stop) {
                activity.getStalkerVodGenre(token);
            }
        } else if (!activity.is_stop) {
            activity.getStalkerAdultChannel(token, genre, page + 1);
        }
    }

    // Stores the fetched channels; used by ListTransaction
    public static void $r8$lambda$wttDXYU86Hv_KesI7UQE6CWuBBo(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }

}
