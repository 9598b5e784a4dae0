/*
 * A dialog shown near the top of the screen that lists coin markets as tabs, with one
 * CoinListFragment per market. onViewCreated wires a pager adapter to a shared fragment list and
 * requests the market list. The success callback then rebuilds the tabs and pages from the
 * response. A destroyed flag, set in onDestroyView and cleared in onViewCreated, makes a reply
 * that arrives after the view is gone do nothing.
 */
package com.brametra.magic_star.widgets.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.CoinMarket;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.callback.SimpleCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.ui.common.CoinListFragment;
import com.brametra.magic_star.ui.project.adapter.HomeVpAdapter;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import debug.log.Logger;

/**
 * 显示币种列表
 */
public class MyDialogFragment extends DialogFragment {

    /**
     * Shared with the adapter, which sees every change showCoinMarkets makes to it.
     */
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private HomeVpAdapter adapter;
    private boolean destroyed;
    private int selectedIndex=-1;
    /**
     * Nick name of the tab to open first. It is compared ignoring case, and an empty value opens
     * tab 0.
     */
    private String initialNick="";


    public MyDialogFragment() {
        fragments=new ArrayList<>();
        destroyed=false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.framedialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.dialogScaleAnim);
        View contentView = inflater.inflate(R.layout.fragment_coin_vp, container, false);
        tabLayout=contentView.findViewById(R.id.tabLayout);
        viewPager=contentView.findViewById(R.id.viewPager);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here because the same instance can receive a new view after an earlier
        // onDestroyView.
        destroyed=false;
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        adapter=new HomeVpAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        loadCoinMarkets();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        // TOP gravity with a y of 50dp places the dialog 50dp below the top edge, at full screen
        // width.
        layoutParams.y = DensityUtils.dp2px(50.0F);
        layoutParams.dimAmount = 0.2f;
        layoutParams.width = DensityUtils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed=true;
        Logger.log("this is onDestroyView");
    }

    public void loadCoinMarkets() {
        ListRequest request = new ListRequest<>(ApiUrls.coinListUrl, RequestMethod.POST, CoinMarket.class);
        // type 1 is sent as a parameter of the POST.
        request.add("type", 1);
        executeRequest(0, request, new MsgCallback<List<CoinMarket>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<CoinMarket>>> result) {
                super.onSuccess(what, result);
                showCoinMarkets(result.content.data);
            }
        });
    }

    /**
     * Unlike BaseDialogFragment, no cancel tag is set, so pending requests are not cancelled when
     * the view goes; the destroyed flag guards their replies instead.
     */
    protected <T> void executeRequest(int handleId, Request<T> request, SimpleCallback callback) {
        NetClient.getInstance().request(handleId, request, callback);
    }

    public void showCoinMarkets(List<CoinMarket> categories) {
        if (destroyed) {
            return;
        }
        // Old tabs and pages are cleared, and the adapter told, before the new set is added.
        tabLayout.removeAllTabs();
        fragments.clear();
        adapter.notifyDataSetChanged();
        int k=0;
        for (int i = 0; i < categories.size(); i++) {
            // The last match wins. For example, with initialNick "abc" and nick names XYZ, ABC,
            // the loop leaves k at 1.
            if(!TextUtils.isEmpty(initialNick)&&initialNick.toLowerCase().contentEquals(categories.get(i).getNick_name().toLowerCase())){
                k=i;
            }
            tabLayout.addTab(tabLayout.newTab());
            fragments.add(CoinListFragment.newInstance(categories.get(i).getNick_name()));
        }
        adapter.notifyDataSetChanged();
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views are attached
        // only after it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < categories.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflated without attaching; setCustomView puts it into the tab, and it shows the
            // market's getEn_name value.
            TextView tv= (TextView) getLayoutInflater().inflate(R.layout.tabview_main, tabLayout, false);
            tv.setText(categories.get(i).getEn_name());
            tab.setCustomView(tv);
        }
        // Opens the matched tab, or tab 0 when nothing matched.
        viewPager.setCurrentItem(k);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void dismiss() {
        // Dismisses the Dialog directly rather than going through DialogFragment.dismiss.
        getDialog().dismiss();
    }
}
