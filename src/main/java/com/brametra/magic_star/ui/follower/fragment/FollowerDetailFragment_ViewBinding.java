/*
 * Binds the views of a FollowerDetailFragment layout to the fragment's fields and sends taps on
 * two clickable rows to its onViewClicked method, then undoes all of this in unbind. The
 * constructor looks up each view in the source view by resource id. Butter Knife's Utils fails
 * loudly if a required view is missing or has the wrong type. The two clickable rows are also kept
 * in this object so that unbind can detach their listeners. unbind may run only once, and
 * afterwards the fragment's bound fields are null.
 */
package com.brametra.magic_star.ui.follower.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brametra.magic_star.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sum.slike.SuperLikeLayout;

/**
 * Owns the link between one fragment and its views until unbind clears it. A non-null target means
 * the bindings are still live.
 */
public class FollowerDetailFragment_ViewBinding implements Unbinder {
  private FollowerDetailFragment target;

  /**
   * Kept apart from target.diamondRl so the click listener can still be removed after the
   * fragment's field has been nulled in unbind.
   */
  private View diamondRlView;

  private View starRlView;

  @UiThread
  public FollowerDetailFragment_ViewBinding(final FollowerDetailFragment target,
      View source) {
    this.target = target;

    // The quoted string only labels the error message when the lookup fails. Field names and ids
    // do not have to match: starDiamondImg comes from R.id.diamondImg and starImg from
    // R.id.startImg.
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.starDiamondImg = Utils.findRequiredViewAsType(source, R.id.diamondImg, "field 'starDiamondImg'", ImageView.class);
    target.starDiamondTv = Utils.findRequiredViewAsType(source, R.id.diamondTv, "field 'starDiamondTv'", TextView.class);
    View view;
    // The view is fetched once as a plain View, then cast for the field, then stored for unbinding
    // and given a listener. All three uses share the same instance.
    view = Utils.findRequiredView(source, R.id.diamondRl, "field 'diamondRl' and method 'onViewClicked'");
    target.diamondRl = Utils.castView(view, R.id.diamondRl, "field 'diamondRl'", RelativeLayout.class);
    diamondRlView = view;
    // Both rows call the same onViewClicked with the tapped view, so the fragment has to tell
    // diamondRl and starRl apart by the view it receives. The debouncing listener stops a burst of
    // rapid taps from firing the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.starImg = Utils.findRequiredViewAsType(source, R.id.startImg, "field 'starImg'", ImageView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.starTv, "field 'starTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.starRl, "field 'starRl' and method 'onViewClicked'");
    target.starRl = Utils.castView(view, R.id.starRl, "field 'starRl'", RelativeLayout.class);
    starRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottomLl, "field 'bottomLl'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadStarView, "field 'loadView'", LottieAnimationView.class);
    target.loadDiamondView = Utils.findRequiredViewAsType(source, R.id.loadDiamondView, "field 'loadDiamondView'", LottieAnimationView.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerDetailFragment target = this.target;
    // A second call to unbind throws here instead of silently clearing bindings that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.recyleView = null;
    target.refreshLayout = null;
    target.starDiamondImg = null;
    target.starDiamondTv = null;
    target.diamondRl = null;
    target.starImg = null;
    target.starTv = null;
    target.starRl = null;
    target.bottomLl = null;
    target.loadView = null;
    target.loadDiamondView = null;
    target.superLikeLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so the rows
    // no longer keep it reachable.
    diamondRlView.setOnClickListener(null);
    diamondRlView = null;
    starRlView.setOnClickListener(null);
    starRlView = null;
  }
}
