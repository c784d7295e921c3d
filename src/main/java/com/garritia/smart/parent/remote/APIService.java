/*
 * Declares the Retrofit request methods for three kinds of server. Two take a complete address and
 * parse the reply as TMDB or cast data. The XC-style calls hit player_api.php and send the
 * username and password as query parameters. The Stalker-style calls hit either /portal.php or
 * /stalker_portal/server/load.php and send Authorization, Referer and Cookie headers. The
 * handshake methods are the only Stalker calls without an Authorization header. Every other
 * Stalker request needs a token, so a session begins with a handshake. Paths start with a slash,
 * so Retrofit resolves them against the host of the base URL and drops any path the base URL
 * carries.
 */
package com.garritia.smart.parent.remote;

import com.garritia.smart.parent.parentmodel.CastResponse;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.parentmodel.TMDBResponse;
import com.garritia.smart.stalker.model.ChannelResponse;
import com.garritia.smart.stalker.model.CmdResponse;
import com.garritia.smart.stalker.model.EPGDateResponse;
import com.garritia.smart.stalker.model.GenreModelResponse;
import com.garritia.smart.stalker.model.MovieResponse;
import com.garritia.smart.stalker.model.ProfileResponse;
import com.garritia.smart.stalker.model.SeasonResponse;
import com.garritia.smart.stalker.model.StalkerAccountResponse;
import com.garritia.smart.stalker.model.StalkerEpgResponse;
import com.garritia.smart.stalker.model.StalkerMiddleAccountResponse;
import com.garritia.smart.stalker.model.TokenInfoResponse;
import com.garritia.smart.xc.model.CatchUpEpgResponse;
import com.garritia.smart.xc.model.InfoSerie;
import com.garritia.smart.xc.model.LoginResponse;
import com.garritia.smart.xc.model.MovieInfoResponse;
import com.garritia.smart.xc.model.MovieModel;
import com.garritia.smart.xc.model.SeriesModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIService {

    @GET
    Call<TMDBResponse> getTmdbInfo(@Url String url);

    /**
     * As with getTmdbInfo, the caller passes the full address. The response is parsed as a CastResponse
     * whatever host answers.
     */
    @GET
    Call<CastResponse> getCastModels(@Url String url);

    // XC Verions
    @GET("/player_api.php?")
    Call<LoginResponse> authentication(@Query("username") String username,
                                       @Query("password") String password);


    // XC CATCH UP AND EPGG

    @GET("/player_api.php?action=get_short_epg")
    Call<CatchUpEpgResponse> get_short_epg(@Query("username") String username,
                                           @Query("password") String password,
                                           @Query("stream_id") String stream_id);

    /**
     * Takes the same three arguments as get_short_epg and parses into the same CatchUpEpgResponse
     * type. Only the action differs, get_simple_data_table instead of get_short_epg, so one model
     * has to hold both reply shapes.
     */
    @GET("/player_api.php?action=get_simple_data_table")
    Call<CatchUpEpgResponse> get_full_epg(@Query("username") String username,
                                          @Query("password") String password,
                                          @Query("stream_id") String stream_id);


    // Stalker Verions
    @GET("/portal.php?action=handshake&type=stb&token=&JsHttpRequest=1-xml")
    Call<TokenInfoResponse> get_token_info(@Header("Referer") String ref,
                                           @Header("Cookie") String cookie);

    /**
     * Same three headers as the account and link calls. The Authorization value is passed through
     * unchanged, so any scheme prefix the portal expects must already be part of the string.
     */
    @GET("/portal.php?type=stb&action=get_profile&JsHttpRequest=1-xml")
    Call<ProfileResponse> get_profile(@Header("Authorization") String token,
                                      @Header("Referer") String ref,
                                      @Header("Cookie") String cookie);

    /**
     * The /portal.php account reply is parsed as StalkerAccountResponse. The load.php counterpart,
     * get_stalker_account, uses StalkerMiddleAccountResponse, so the two roots are not
     * interchangeable here.
     */
    @GET("/portal.php?type=account_info&action=get_main_info&JsHttpRequest=1-xml")
    Call<StalkerAccountResponse> get_account(@Header("Authorization") String token,
                                             @Header("Referer") String ref,
                                             @Header("Cookie") String cookie);


    /**
     * The channel's cmd string goes in a query parameter and is URL-encoded by Retrofit. The other
     * create_link flags are fixed, with series left empty and forced_storage, disable_ad, download
     * and force_ch_link_check set to 0. The resulting stream address arrives in CmdResponse.
     */
    @GET("/portal.php?type=itv&action=create_link&series=&forced_storage=0&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_cmd_info(@Query("cmd") String cmd,
                                   @Header("Authorization") String token,
                                   @Header("Referer") String ref,
                                   @Header("Cookie") String cookie);


    //Stalker catchup
    @GET("/portal.php?type=epg&action=get_simple_data_table&JsHttpRequest=1-xml")
    Call<StalkerEpgResponse> get_catch_epg(@Query("ch_id") int ch_id,
                                           @Query("date") String date,
                                           @Query("p") int p,
                                           @Header("Authorization") String token,
                                           @Header("Referer") String ref,
                                           @Header("Cookie") String cookie);

    /**
     * Takes no channel or date. The reply lists the dates the portal offers for its EPG, and those
     * are the values a caller can pass as the date argument of get_catch_epg.
     */
    @GET("/portal.php?type=epg&action=get_week&JsHttpRequest=1-xml")
    Call<EPGDateResponse> get_epg_date(@Header("Authorization") String token,
                                       @Header("Referer") String ref,
                                       @Header("Cookie") String cookie);

    /**
     * Archive (catch-up) counterpart of get_cmd_info. It uses type=tv_archive and leaves
     * forced_storage empty instead of 0, and it is parsed into the same CmdResponse.
     */
    @GET("/portal.php?type=tv_archive&action=create_link&series=&forced_storage=&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_catch_url(@Query("cmd") String cmd,
                                    @Header("Authorization") String token,
                                    @Header("Referer") String ref,
                                    @Header("Cookie") String cookie);


    /**
     * Same fixed query and arguments as get_catch_url, but on the load.php root. Servers answering
     * under /stalker_portal/server need this variant.
     */
    @GET("/stalker_portal/server/load.php?type=tv_archive&action=create_link&series=&forced_storage=&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_catch_url_html(@Query("cmd") String cmd,
                                         @Header("Authorization") String token,
                                         @Header("Referer") String ref,
                                         @Header("Cookie") String cookie);

    // live tv stalker
    @GET("/portal.php?type=itv&action=get_genres&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_live_genre(@Header("Authorization") String token,
                                            @Header("Referer") String ref,
                                            @Header("Cookie") String cookie);

    /**
     * Returns one page of channels for the genre id in the genre parameter, selected with p. The
     * server sorts by number, and fav and hd are fixed at 0. The load.php twin is
     * get_stalker_adult_channel.
     */
    @GET("/portal.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=number&hd=0&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_adult_channel(@Query("genre") String id,
                                            @Query("p") int p,
                                            @Header("Authorization") String token,
                                            @Header("Referer") String ref,
                                            @Header("Cookie") String cookie);

    /**
     * Asks for every channel in one request, with no genre or page parameter. How big the reply
     * gets depends on the portal alone.
     */
    @GET("/portal.php?type=itv&action=get_all_channels&force_ch_link_check=&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_live_channels(@Header("Authorization") String token,
                                            @Header("Referer") String ref,
                                            @Header("Cookie") String cookie);

    // vod
    @GET("/portal.php?type=vod&action=get_categories&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_genre(@Header("Authorization") String token,
                                           @Header("Referer") String ref,
                                           @Header("Cookie") String cookie);

    /**
     * The cat_alias value is fixed to * in the path, so the request never narrows to a single
     * category alias.
     */
    @GET("/portal.php?type=vod&action=get_genres_by_category_alias&cat_alias=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_by_genre(@Header("Authorization") String token,
                                              @Header("Referer") String ref,
                                              @Header("Cookie") String cookie);

    /**
     * Parsed as GenreModelResponse like the genre lists, so the alphabet entries are read into the
     * same model.
     */
    @GET("/portal.php?type=vod&action=get_abc&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_abc(@Header("Authorization") String token,
                                         @Header("Referer") String ref,
                                         @Header("Cookie") String cookie);

    /**
     * The category is fixed to *, so the years returned are not narrowed to one category.
     */
    @GET("/portal.php?type=vod&action=get_years&category=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_year(@Header("Authorization") String token,
                                          @Header("Referer") String ref,
                                          @Header("Cookie") String cookie);

    /**
     * Every filter comes from the caller. The String filters (category, sortby, abc, genre, years,
     * search) are dropped from the URL when null, but fav, hd, not_ended and p are ints and always
     * sent. For example, category "5", page 2 and all other Strings null gives a URL ending in
     * fav, hd and not_ended, then p=2, with category=5 first. The fixed movie_id, season_id,
     * episode_id and row are all 0.
     */
    @GET("/portal.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&JsHttpRequest=1-xml")
    Call<MovieResponse> get_movie_models(@Query("category") String category,
                                         @Query("sortby") String sortby,
                                         @Query("fav") int fav,
                                         @Query("hd") int hd,
                                         @Query("not_ended") int not_ended,
                                         @Query("abc") String abc,
                                         @Query("genre") String genre,
                                         @Query("years") String years,
                                         @Query("search") String search,
                                         @Query("p") int p,
                                         @Header("Authorization") String token,
                                         @Header("Referer") String ref,
                                         @Header("Cookie") String cookie);

    /**
     * Unlike the other portal calls, it carries no fixed JsHttpRequest or link flags. Only type,
     * action and the caller's cmd are sent.
     */
    @GET("/portal.php?type=vod&action=create_link")
    Call<CmdResponse> get_movie_cmd(@Query("cmd") String cmd,
                                    @Header("Authorization") String token,
                                    @Header("Referer") String ref,
                                    @Header("Cookie") String cookie);

    //Series
    @GET("/player_api.php?action=get_series&category_id=*")
    Call<List<SeriesModel>> get_series(@Query("username") String username,
                                       @Query("password") String password);

    /**
     * Series counterpart of get_vod_genre, with the same headers and reply type, only with
     * type=series.
     */
    @GET("/portal.php?type=series&action=get_categories&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_genre(@Header("Authorization") String token,
                                              @Header("Referer") String ref,
                                              @Header("Cookie") String cookie);

    /**
     * The series alphabet list is parsed into GenreModelResponse, as the VOD one is.
     */
    @GET("/portal.php?type=series&action=get_abc&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_abc(@Header("Authorization") String token,
                                            @Header("Referer") String ref,
                                            @Header("Cookie") String cookie);

    /**
     * The category is fixed to *, as in get_vod_year.
     */
    @GET("/portal.php?type=series&action=get_years&category=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_year(@Header("Authorization") String token,
                                             @Header("Referer") String ref,
                                             @Header("Cookie") String cookie);

    /**
     * The cat_alias value is fixed to *, matching get_vod_by_genre.
     */
    @GET("/portal.php?type=series&action=get_genres_by_category_alias&cat_alias=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_by_genre(@Header("Authorization") String token,
                                                 @Header("Referer") String ref,
                                                 @Header("Cookie") String cookie);

    /**
     * Takes the same argument list and null-omission behaviour as get_movie_models, with
     * type=series. Unlike the VOD query, the fixed part has no row=0. The reply is still parsed as
     * MovieResponse.
     */
    @GET("/portal.php?type=series&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&JsHttpRequest=1-xml")
    Call<MovieResponse> get_series_models(@Query("category") String category,
                                          @Query("sortby") String sortby,
                                          @Query("fav") int fav,
                                          @Query("hd") int hd,
                                          @Query("not_ended") int not_ended,
                                          @Query("abc") String abc,
                                          @Query("genre") String genre,
                                          @Query("years") String years,
                                          @Query("search") String search,
                                          @Query("p") int p,
                                          @Header("Authorization") String token,
                                          @Header("Referer") String ref,
                                          @Header("Cookie") String cookie);

    /**
     * Lists the seasons of one series. The series is chosen by movie_id and category, and the page
     * by p. The sort order (added), fav, hd and not_ended are fixed, and season_id and episode_id
     * stay 0. The reply is a SeasonResponse rather than a MovieResponse.
     */
    @GET("/portal.php?type=series&action=get_ordered_list&season_id=0&episode_id=0&fav=0&sortby=added&hd=0&not_ended=0&JsHttpRequest=1-xml")
    Call<SeasonResponse> get_season_models(@Query("movie_id") String movie_id,
                                           @Query("category") String category,
                                           @Query("p") int p,
                                           @Header("Authorization") String token,
                                           @Header("Referer") String ref,
                                           @Header("Cookie") String cookie);



    /**
     * Series episodes get their links from the vod create_link action. The series value is an int
     * query sent next to cmd, and because it is a primitive it is always present.
     */
    @GET("/portal.php?type=vod&action=create_link&forced_storage=0&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_series_cmd(@Query("cmd") String cmd,
                                     @Query("series") int series,
                                     @Header("Authorization") String token,
                                     @Header("Referer") String ref,
                                     @Header("Cookie") String cookie);


    //Stalker Middle
    @GET("/stalker_portal/server/load.php?action=handshake&type=stb&token=&JsHttpRequest=1-xml")
    Call<TokenInfoResponse> get_stalker_token_info(@Header("Referer") String ref,
                                                   @Header("Cookie") String cookie);

    /**
     * Same request as get_profile, moved under the load.php root. The reply uses the same
     * ProfileResponse type.
     */
    @GET("/stalker_portal/server/load.php?type=stb&action=get_profile&JsHttpRequest=1-xml")
    Call<ProfileResponse> get_stalker_profile(@Header("Authorization") String token,
                                              @Header("Referer") String ref,
                                              @Header("Cookie") String cookie);

    /**
     * Unlike get_account, this reply is parsed as StalkerMiddleAccountResponse, so account fields
     * are read through a different model on this root.
     */
    @GET("/stalker_portal/server/load.php?type=account_info&action=get_main_info&JsHttpRequest=1-xml")
    Call<StalkerMiddleAccountResponse> get_stalker_account(@Header("Authorization") String token,
                                                           @Header("Referer") String ref,
                                                           @Header("Cookie") String cookie);
    // live tv

    @GET("/stalker_portal/server/load.php?type=itv&action=get_genres&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_stalker_live_genre(@Header("Authorization") String token,
                                                    @Header("Referer") String ref,
                                                    @Header("Cookie") String cookie);

    /**
     * Paged genre channel list with the same fixed sort and flags as get_adult_channel, on the
     * load.php root.
     */
    @GET("/stalker_portal/server/load.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=number&hd=0&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_stalker_adult_channel(@Query("genre") String id,
                                                    @Query("p") int p,
                                                    @Header("Authorization") String token,
                                                    @Header("Referer") String ref,
                                                    @Header("Cookie") String cookie);

    /**
     * Asks for all channels at once on the load.php root, with no paging argument.
     */
    @GET("/stalker_portal/server/load.php?type=itv&action=get_all_channels&force_ch_link_check=&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_stalker_live_channels(@Header("Authorization") String token,
                                                    @Header("Referer") String ref,
                                                    @Header("Cookie") String cookie);

    //MOVIE

    @GET("/stalker_portal/server/load.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&fav=0&hd=0&not_ended=0&JsHttpRequest=1-xml")
    Call<MovieResponse> get_stalker_movie_models(@Query("category") String category,
                                                 @Query("sortby") String sortby,
                                                 @Query("fav") int fav,
                                                 @Query("hd") int hd,
                                                 @Query("not_ended") int not_ended,
                                                 @Query("abc") String abc,
                                                 @Query("genre") String genre,
                                                 @Query("years") String years,
                                                 @Query("search") String search,
                                                 @Query("p") int p,
                                                 @Header("Authorization") String token,
                                                 @Header("Referer") String ref,
                                                 @Header("Cookie") String cookie);

    /**
     * VOD category list for the load.php root. The /portal.php equivalent is get_vod_genre.
     */
    @GET("/stalker_portal/server/load.php?type=vod&action=get_categories&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_stalker_vod_genre(@Header("Authorization") String token,
                                                   @Header("Referer") String ref,
                                                   @Header("Cookie") String cookie);
    //XC

    @GET("/player_api.php?action=get_series_categories")
    Call<List<CategoryModel>> get_series_categories(@Query("username") String username,
                                                    @Query("password") String password);

    /**
     * Fetches the details of one series. The caller supplies series_id as a String, which is sent
     * as is after URL encoding.
     */
    @GET("/player_api.php?action=get_series_info")
    Call<InfoSerie> get_series_info(@Query("username") String username,
                                    @Query("password") String password,
                                    @Query("series_id") String series_id);


    /**
     * Parses straight into a List of CategoryModel, so the server must answer with a JSON array
     * rather than a wrapper object.
     */
    @GET("/player_api.php?action=get_vod_categories")
    Call<List<CategoryModel>> get_vod_categories(@Query("username") String username,
                                                 @Query("password") String password);

    /**
     * The category_id is fixed to *, and the reply is parsed as a bare array of MovieModel.
     */
    @GET("/player_api.php?action=get_vod_streams&category_id=*")
    Call<List<MovieModel>> get_vod_streams(@Query("username") String username,
                                           @Query("password") String password);

    /**
     * Fetches the details of a single VOD item chosen by vod_id, parsed into MovieInfoResponse.
     */
    @GET("/player_api.php?action=get_vod_info")
    Call<MovieInfoResponse> get_vod_info(@Query("username") String username,
                                         @Query("password") String password,
                                         @Query("vod_id") String vod_id);

    /**
     * Live categories share the CategoryModel type with the VOD and series categories.
     */
    @GET("/player_api.php?action=get_live_categories")
    Call<List<CategoryModel>> get_live_categories(@Query("username") String username,
                                                  @Query("password") String password);

    /**
     * The category_id is fixed to *, and each stream is parsed directly as an EPGChannel.
     */
    @GET("/player_api.php?action=get_live_streams&category_id=*")
    Call<List<EPGChannel>> get_live_streams(@Query("username") String username,
                                            @Query("password") String password);

    /**
     * Same credentials and reply type as get_series, but without category_id=*. The server then
     * receives no category filter.
     */
    @GET("/player_api.php?action=get_series")
    Call<List<SeriesModel>> get_second_series(@Query("username") String username,
                                              @Query("password") String password);


    /**
     * Differs from get_vod_streams only by leaving out category_id=* and is parsed into the same
     * List of MovieModel.
     */
    @GET("/player_api.php?action=get_vod_streams")
    Call<List<MovieModel>> get_second_vod_streams(@Query("username") String username,
                                                  @Query("password") String password);


    /**
     * Differs from get_live_streams only by leaving out category_id=* and returns the same List of
     * EPGChannel.
     */
    @GET("/player_api.php?action=get_live_streams")
    Call<List<EPGChannel>> get_second_live_streams(@Query("username") String username,
                                                   @Query("password") String password);



}
