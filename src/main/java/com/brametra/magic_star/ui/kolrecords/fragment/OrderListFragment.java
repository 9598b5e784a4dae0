/*
 * Shows a paged, lazily loaded list of OrderModel entries filtered by a radio group, and opens a
 * detail page when a row is tapped. onViewInit reads the order type and status from the arguments
 * and checks the matching radio button. onLazyLoad then installs the change listener and loads the
 * first page, and loadPage forwards the current orderType, orderStatus and opt to
 * OrderListPresenter.loadOrders. Event code 42 redraws a changed row in place.
 */
package com.brametra.magic_star.ui.kolrecords.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.OrderListDataModel;
import com.brametra.magic_star.model.OrderModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderDetailFragment;
import com.brametra.magic_star.ui.common.BaseListPageLazyFragment;
import com.brametra.magic_star.ui.kolrecords.adapter.OrderListAdapter;
import com.brametra.magic_star.ui.kolrecords.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseListPageLazyFragment<OrderListPresenter,OrderListDataModel> {

    private RadioGroup radioGroup;
    /**
     * Passed to OrderListAdapter in createAdapter; onListItemClick and the event handler index
     * into it directly by data position.
     */
    private List<OrderModel> orders = new ArrayList<>();
    private View headerMenuView;
    /**
     * 类型 10、20 或 all（全部）
     */
    private String orderType = "10";
    /**
     * Status sent to the server; stays "50" only when there are no arguments.
     */
    private String orderStatus = "50";

    /**
     * Paired with orderType by the radio listener: 10 for the "10" and "20" buttons, 20 and 30 for
     * the two "all" buttons.
     */
    private int opt = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderlist_recyle;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        Bundle bundle = getArguments();
        if(bundle != null){
            // With a bundle present, missing keys become "all", not the "10" and "50" used when
            // there is no bundle.
            orderType = bundle.getString("EXTRA_ORDER_TYPE_KEY","all");
            orderStatus = bundle.getString("EXTRA_ORDER_STATUS_KEY","all");
        }
        headerMenuView = getLayoutInflater().inflate(R.layout.head_order_detail_menu,null);
        headerMenuView = rootView.findViewById(R.id.menuView);
        radioGroup = (RadioGroup) headerMenuView.findViewById(R.id.radioGroup);
        // Any other type, such as "all", checks no button here.
        if(orderType.contentEquals("20")){
            radioGroup.check(R.id.twoRadioButton);
        }else if(orderType.contentEquals("10")){
            radioGroup.check(R.id.oneRadioButton);
        }

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new OrderListAdapter(R.layout.item_order_list,orders);
    }

    @Override
    public void loadPage(int page) {
        presenter.loadOrders(orderType,orderStatus,opt,page,0);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        OrderModel model = orders.get(position);
        OrderDetailFragment fragment = OrderDetailFragment.newInstance(model.getTrade_no());
        // The parent must be an AbsFragment; the detail page is started through it.
        AbsFragment parent = (AbsFragment) getParentFragment();
        parent.start(fragment);
    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Installed here, after onViewInit has checked a button, so that initial check does not
        // trigger a reload.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int resId) {
                switch (resId){
                    case R.id.twoRadioButton:
                        orderType = "20";
                        opt = 10;
                        break;
                    case R.id.oneRadioButton:
                        orderType = "10";
                        opt = 10;
                        break;
                    case R.id.threeRadioButton:
                        orderType = "all";
                        opt = 20;
                        break;
                    case R.id.fourRadioButton:
                        orderType = "all";
                        opt = 30;
                        break;
                }
                // The shown rows are cleared before reloading so rows from the old filter do not
                // mix with the new ones; for example, fourRadioButton sets type "all" and opt 30,
                // then loads from the first page.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event){
        switch (event.code){
            case 42:
                OrderModel model = (OrderModel) event.data;
                if(adapter != null){
                    // indexOf relies on OrderModel.equals; when no element matches, pos is -1 and
                    // nothing is redrawn.
                    int  pos = orders.indexOf(model);
                    if(pos >=0){
                        // Adapter positions count header views first, so the header count is added
                        // to the data index.
                        adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
                        return;
                    }
                }
                break;
        }
    }

}
