/*
 * Loads trade-line points for one star over a chosen number of days and turns them into chart
 * entries. loadTrendData asks for the window that ends now and starts days × 86,400 seconds
 * earlier. On a 200 reply it passes the raw KolLineData list to the fragment's setChartData.
 * toEntries is the separate step that maps such a list to MPAndroidChart Entry objects. Failures
 * and non-200 replies leave the chart unchanged.
 */
package com.brametra.magic_star.twophase.ui.gift.presenter;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolLineData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.ui.gift.fragment.TrendChartFragment;
import com.github.mikephil.charting.data.Entry;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class TrendChartPresenter extends AbsPresenter<TrendChartFragment> {

    private final int hourSeconds = 60 * 60;
    /**
     * Seconds in one day, which is multiplied by the requested day count to find the start of the
     * window.
     */
    private final int daySeconds = 24 * 60 * 60;

    public TrendChartPresenter() {

    }

    /**
     * Maps each point through getEntry and keeps the order. Null or empty input returns an empty
     * list and also calls registerTransitionListener on the view if one is attached.
     */
    public List<Entry> toEntries(List<KolLineData> data) {
        List<Entry> entries = new ArrayList<>();
        if (data == null || data.size() == 0) {
            if (view != null) {
                view.registerTransitionListener();
            }
            return entries;
        }
        for (KolLineData d: data) {
            entries.add(d.getEntry());
        }
        return entries;
    }

    /**
     * 加载趋势图
     * @param starId 明星id
     * @param days 天数
     */
    public void loadTrendData(int starId, int days) {
        // Converts the clock to whole epoch seconds, the unit used for begin_time and end_time.
        long now = System.currentTimeMillis() / 1000;
        ListRequest<KolLineData> request = new ListRequest<>(ApiUrls.fameTradeKLineUrl, RequestMethod.POST, KolLineData.class);
        request.add("coin_id", starId);
        // Example: days = 7 gives begin_time = now − 604,800. The product is computed in int, so
        // days must stay below about 24,855 to fit.
        request.add("begin_time", now - daySeconds * days);
        request.add("end_time", now);
        int what = 0;
        request(what, request, new MsgCallback<List<KolLineData>>(){
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<KolLineData>>> content) {
                super.onSuccess(what, content);
                if (view == null) {
                    return;
                }
                if (content.content.code == 200) {
                    // The list is handed over unconverted. Turning it into entries is left to
                    // toEntries.
                    view.setChartData(content.content.data);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<KolLineData>>> content) {
                super.onFailure(what, content);
            }
        });
    }

}
