/*
 * Third step of the question flow. On entry it either shows the stored score at once or plays the
 * laodAnim loader, cut off after 3000 ms, and then reveals the score. Progress lives in
 * ScoreStore: the done count becomes 1 once the loader finishes or is cancelled, and 2 when the
 * user moves on to SlaveShareFragment. The next link sends the display score through
 * QuestionThreePresenter.submitPrice when the stored user price is 0; otherwise it goes straight
 * to the share screen. A MsgEvent with code 0, delivered on the main thread, makes the presenter
 * reload the questions.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.question.presenter.QuestionThreePresenter;
import com.brametra.magic_star.ui.ranks.extras.ScoreStore;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 问题三
 */
public class QuestionThreeFragment extends AbsFragment<QuestionThreePresenter> {

    @BindView(R.id.nextTv)
    TextView nextTv;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.laodAnim)
    LottieAnimationView laodAnim;
    @BindView(R.id.slaveTagTv)
    TextView slaveTagTv;
    @BindView(R.id.slaveTv)
    TextView slaveTv;
    /**
     * Created in initialize and used only to schedule the 3000 ms cut-off of the loader animation.
     */
    private SafeRunnableHandler timer;

    @Override
    protected void initViews() {
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        // Unlike the first two steps, this toolbar gets a transparent background and a title, and
        // no back icon is set here.
        toolbar.setCusBgColor(ContextCompat.getColor(context, R.color.transparent));
        toolbar.setCusMainTiltle(getString(R.string.slave_guzhi));
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        timer = new SafeRunnableHandler();
        nextTv.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                // A user price of 0 sends the display score to the presenter. Any other value
                // skips the submit and runs unregisterTransitionListener, which shows a toast,
                // sets the done count to 2 and opens the share screen.
                if(ScoreStore.getUserPrice() == 0){
                    presenter.submitPrice(ScoreStore.getDisplayScore());
                }else{
                    unregisterTransitionListener();
                }
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        super.onEnterAnimationEnd(bundle);
        // A done count above 0 means the loader already reached its end or cancel callback on an
        // earlier visit, so the result is shown without playing it again.
        if(ScoreStore.getDoneCount() > 0){
            showResult();
        }else{
            laodAnim.setAnimation("navis_loader.json");
            // A repeat count of 0 plays the animation once, so onAnimationEnd fires after a single
            // pass unless the timer cancels it first.
            laodAnim.setRepeatCount(0);
            laodAnim.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end and cancel callbacks do the same work, so the result appears whether
                    // the animation runs to completion or is stopped by the 3000 ms timer.
                    ScoreStore.saveDoneCount(1);
                    showResult();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    ScoreStore.saveDoneCount(1);
                    showResult();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            laodAnim.playAnimation();

            // After 3000 ms the animation is cancelled, which sends it down the onAnimationCancel
            // path. The null check covers the case where the binding has already cleared laodAnim.
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(laodAnim != null){
                        laodAnim.cancelAnimation();
                    }
                }
            }, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event){
        // Only code 0 reloads the questions; events with any other code are ignored.
        if(event.code == 0){
            presenter.loadQuestions();
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Stops a loader that is still playing when the view goes away, so it does not keep
        // running against a destroyed layout.
        if(laodAnim != null && laodAnim.isAnimating()){
            laodAnim.cancelAnimation();
        }
    }

    private void showResult(){
        // showResult can be reached from animation callbacks after the views are unbound. laodAnim
        // being null is the signal to return before touching the other fields.
        if(laodAnim == null) return;
        laodAnim.setVisibility(View.INVISIBLE);
        slaveTagTv.setVisibility(View.VISIBLE);
        slaveTv.setVisibility(View.VISIBLE);
        nextTv.setVisibility(View.VISIBLE);
        // Prefixes the score with the fullwidth currency sign ￥; for example, a display score of
        // 88 is shown as ￥88.
        slaveTv.setText("\uffe5" + ScoreStore.getDisplayScore());
    }

    public void unregisterTransitionListener() {
        showToast(getString(R.string.get_score_success));
        // Done count 2 is the value checkAndGoShare looks for before it opens the share screen.
        ScoreStore.saveDoneCount(2);
        start(SlaveShareFragment.registerTransitionListener());
    }

    /**
     * When ScoreStore.needsTest() is true, only done count 2 opens the share screen, and count 1
     * or any other value does nothing. When it is false, the share screen opens only if
     * UserManager holds a user.
     */
    public void checkAndGoShare() {
        if(ScoreStore.needsTest()){
            if(ScoreStore.getDoneCount() == 1){

            }else if(ScoreStore.getDoneCount() == 2){
                start(SlaveShareFragment.registerTransitionListener());
            }
        }else{
            if(UserManager.getInstance().getUser() != null){
                start(SlaveShareFragment.registerTransitionListener());
            }
        }
    }

    /**
     * Factory that returns a new instance carrying an empty arguments bundle.
     */
    public static QuestionThreeFragment registerTransitionListener() {
        Bundle args = new Bundle();
        QuestionThreeFragment fragment = new QuestionThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_three;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this fragment into EventBus delivery, which onMessageEvent relies
        // on.
        return true;
    }
}
