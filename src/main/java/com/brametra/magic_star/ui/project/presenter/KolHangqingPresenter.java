package com.brametra.magic_star.ui.project.presenter;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolLineData;
import com.brametra.magic_star.model.TokenInfo;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.ui.project.fragment.KolHangqingFragment;
import com.brametra.magic_star.utils.NumberUtils;
import com.github.mikephil.charting.data.Entry;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class KolHangqingPresenter extends AbsPresenter<KolHangqingFragment> {

    /**
     * Both values are in seconds: hourSeconds is 3600 and daySeconds is 86400.
     */
    private final int hourSeconds;
    private final int daySeconds;

    public KolHangqingPresenter() {
        hourSeconds = 60 * 60;
        daySeconds = 24 * hourSeconds;
    }

    /**
     * Turns line data into chart entries. For a null or empty list it builds ten flat points at
     * the current token price, 60 s apart, starting one day ago, x counted from
     * KolLineData.TIME_ORIGIN as for the line data. With no view or no token info, it returns an
     * empty list.
     */
    public List<Entry> buildEntries(List<KolLineData> list) {
        List<Entry> entries = new ArrayList<Entry>();
        if (list == null || list.size() == 0) {
            // No line data: draw a flat line at the current token price
            TokenInfo tokenInfo = null;
            if (view != null) {
                tokenInfo = view.getTokenInfo();
            }
            if (entries.size() == 0 && tokenInfo != null) {
                long start = System.currentTimeMillis() / 1000 - daySeconds;
                for (int i = 0; i < 10; i++) {
                    entries.add(new Entry(start + i * 60 - KolLineData.TIME_ORIGIN, (float) NumberUtils.parseDouble(tokenInfo.getPrice())));
                }
            }
        } else {
            for (KolLineData data : list) {
                entries.add(data.getEntry());
            }
        }
        return entries;
    }

    /**
     * Requests the last days of line data. For example, days = 7 gives begin_time = now - 604,800.
     * days * daySeconds is computed in int, so days must stay at or below 24,855.
     */
    public void loadLineData(int coin_id, int days) {
        long current = System.currentTimeMillis() / 1000;
        ListRequest request = new ListRequest(ApiUrls.fameTradeKLineUrl, RequestMethod.POST, KolLineData.class);
        request.add("coin_id", coin_id);
        request.add("begin_time", current - days * daySeconds);
        request.add("end_time", current);
        request(0, request, new MsgCallback<List<KolLineData>>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<List<KolLineData>>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // Non-200 codes and failures leave the chart untouched and show nothing to the
                    // user.
                    view.updateChart(result.content.data);
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<List<KolLineData>>> result) {
                super.onFailure(i, result);
            }
        });
    }
}
