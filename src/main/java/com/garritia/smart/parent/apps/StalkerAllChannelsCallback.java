/*
 * Handles the response to the full channel request. Each channel becomes an EPGChannel, marked
 * favorite or locked when its name matches an entry in the given lists, and all rows are stored in
 * Realm. Next it starts page 1 of the first entry in Constants.xxx_live_categories through
 * getStalkerAdultChannel, or goes to the VOD genres when that list is empty. This chains the two
 * callbacks into one loading sequence. An empty body skips storage and goes straight to the VOD
 * genres.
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

class StalkerAllChannelsCallback implements Callback<ChannelResponse> {

    public final BaseActivity activity;
    /**
     * Both lists hold Strings compared case-insensitively with channel names. Neither may be null,
     * since size() is called on each for every channel.
     */
    public final List liveFavorites;
    public final List lockChannels;
    public final String token;

    public StalkerAllChannelsCallback(BaseActivity activity, List liveFavorites, List lockChannels, String token) {
        this.activity = activity;
        this.liveFavorites = liveFavorites;
        this.lockChannels = lockChannels;
        this.token = token;
    }

    @Override
    public void onFailure(Call<ChannelResponse> call, Throwable t) {
        // onFailed_count is shared with other requests. After giving up, loading still moves on to the VOD genres.
        activity.retry(() -> activity.getStalkerAllChannel(token), () -> activity.getStalkerVodGenre(token));
    }

    @Override
    public void onResponse(Call<ChannelResponse> call, Response<ChannelResponse> response) {
        BaseActivity.liveOnFailure(activity);
        // A total of zero counts as empty even when the data list has entries, so nothing is
        // stored in that case.
        if (response.body() == null || response.body().toString().isEmpty() || response.body().getChannelData() == null ||
                response.body().getChannelData().getTotal_items() == 0) {
            if (!activity.is_stop) {
                activity.getStalkerVodGenre(token);
            }
            return;
        }
        List<Channel> channels = response.body().getChannelData().getData();
        List<EPGChannel> epgChannels = new ArrayList<>();
        for (Channel channel : channels) {
            EPGChannel epgChannel = new EPGChannel();
            epgChannel.setNum(Integer.parseInt(channel.getNumber()));
            epgChannel.setName(channel.getName());
            epgChannel.setCmd(channel.getCmd());
            epgChannel.setStream_id(channel.getId());
            epgChannel.setStream_icon(channel.getLogo());
            epgChannel.setEpg_channel_id(channel.getXmltv_id());
            epgChannel.setCategory_id(channel.getTv_genre_id());
            epgChannel.setCategory_name(activity.liveCategoryName(channel.getTv_genre_id()));
            epgChannel.setTv_archive(channel.getArchive());
            // The first case-insensitive match sets the flag and stops the scan, so a name listed
            // twice has no extra effect.
            if (liveFavorites.size() > 0) {
                for (Object s : liveFavorites) {
                    if (((String) s).equalsIgnoreCase(channel.getName())) {
                        epgChannel.setIs_favorite(true);
                        break;
                    }
                }
            }

            if (lockChannels.size() > 0) {
                for (Object s : lockChannels) {
                    if (((String) s).equalsIgnoreCase(channel.getName())) {
                        epgChannel.setIs_lock(true);
                        break;
                    }
                }
            }
            epgChannels.add(epgChannel);
        }
        // Id 1 routes to the static method at the end of this class, which writes the whole
        // response with one insertOrUpdate call.
        activity.realm.executeTransaction(new ListTransaction(epgChannels, 1));
        if (!activity.is_stop) {
            // Only the first category is started, at page 1. The adult callback then pages through
            // that category and ends in the VOD genres.
            if (Constants.xxx_live_categories.size() > 0) {
                activity.getStalkerAdultChannel(token, Constants.xxx_live_categories.get(0), 1);
            } else {
                activity.getStalkerVodGenre(token);
            }
        }
    }

    // Stores the fetched channels; used by ListTransaction
    public static void $r8$lambda$DzPsb104Xv6k6Q_nctwPlyGPN4U(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }
}
