/*
 * Lists the stars the user follows as pages fetched by presenter.loadAttentionStars, with a
 * progress dialog shown only for the first page request. Tapping a row's content opens the star's
 * detail activity, unless the row's status blocks it. removeItem drops one row with the smallest
 * adapter notification that fits and switches to the empty view when the list runs out.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.AttentionFameData;
import com.brametra.magic_star.model.AttentionFameModel;
import com.brametra.magic_star.twophase.ui.person.adapter.HotStartAdapter;
import com.brametra.magic_star.twophase.ui.person.presenter.HotStarPresenter;
import com.brametra.magic_star.twophase.ui.publicUI.TimeShelf.TimeShelfDetailActivity;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.PlaceHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of followed stars. attentionList is the adapter's list, so removeItem edits it directly.
 */
public class HotStarFragment extends BaseListPageFragment<HotStarPresenter, AttentionFameData> {
  private List<AttentionFameModel> attentionList = new ArrayList<>();
  /**
   * Only the first loadPage call shows the progress dialog; later pages and refreshes load without
   * it.
   */
  private boolean firstLoad = true;

  public static HotStarFragment newInstance() {
    Bundle args = new Bundle();
    HotStarFragment fragment = new HotStarFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected boolean isAutoRefresh() {
    return true;
  }

  @Override
  public String getTitle() {
    return getString(R.string.my_star);
  }

  @Override
  public BaseQuickAdapter createAdapter() {
    return new HotStartAdapter(R.layout.item_hot_star, attentionList);
  }

  @Override
  public void loadPage(int page) {
    if (firstLoad) {
      showDialog("");
      firstLoad = false;
    }
    presenter.loadAttentionStars(page);
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    // A 30dp blank footer sits below the last row.
    PlaceHolderView footerView = new PlaceHolderView(getContext(), null);
    footerView.setHeight(DensityUtils.dp2px(30.0F));
    adapter.addFooterView(footerView);

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionFameModel fameBean = (AttentionFameModel) adapter.getData().get(position);
        // Status 50 shows the no-card dialog, whichever child view was tapped.
        if (fameBean.getStatus() == 50) {
          DialogHelper.getInstance(context).showNoCardDialog();
        } else {
          switch (view.getId()) {
            case R.id.contentRl:
              // A fame id of 0 or less makes the tap do nothing.
              if (fameBean.getFame_id() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_FAME_ID", fameBean.getFame_id());
                openActivity(TimeShelfDetailActivity.class, bundle);
              }
              break;
          }
        }
      }
    });
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    // Once the enter animation ends, every visible row is rebound.
    adapter.notifyDataSetChanged();
  }

  public void removeItem(int position) {
    // setPageData hands the adapter each page's own list, so follow the adapter's current list.
    attentionList = adapter.getData();
    // A single remaining row is cleared with a full refresh.
    if (attentionList.size() == 1) {
      attentionList.clear();
      adapter.notifyDataSetChanged();
    } else {
      // Removing the final row also uses a full refresh instead of a positional removal.
      if (position == attentionList.size() - 1) { //如果删除位置最后一个要全部刷新
        attentionList.remove(position);
        adapter.notifyDataSetChanged();
      } else {
        attentionList.remove(position);
        // Adapter positions include header views, so the data index is shifted by the header
        // count. With 1 header, removing index 2 notifies position 3 and rebinds from position 3
        // for the remaining size.
        adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + position);
        adapter.notifyItemRangeChanged(position + adapter.getHeaderLayoutCount(),
                attentionList.size());
      }
    }

    // Once the list is empty, whichever branch emptied it, the page switches to the empty view.
    if (attentionList.size() == 0) {
      showEmptyView(true);
    }
  }
}
