/*
 * Hosts the main page list of three fixed drawable cards and routes taps on them, through the
 * presenter, to the user-info authentication, project application and project preview screens. It
 * keeps the latest auth and project step models. These are seeded from the cached User, replaced
 * through setStepModel and handleStep, and refreshed when EventBus MsgEvents arrive. Face
 * verification runs through the FaceVerifier singleton: a code 9 event starts it with an id card,
 * and a passing result submits status "1" for that id through the presenter. initialize creates
 * the adapter that updateFiance depends on.
 */
package com.brametra.magic_star.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.faceverify.FaceVerifier;
import com.faceverify.VerifyCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.click.ItemClickGuard;
import com.brametra.magic_star.model.AuthStepModel;
import com.brametra.magic_star.model.BaseStepModel;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.activity.InfoAuthActivity;
import com.brametra.magic_star.ui.auth.activity.ProjectAuthActivity;
import com.brametra.magic_star.ui.auth.fragment.ProjectThirdFragment;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.main.adapter.FirstAdapter;
import com.brametra.magic_star.ui.main.presenters.FirstPresenter;
import com.brametra.magic_star.ui.project.activity.ProjectPreActivity;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import debug.log.Logger;

public class FirstFragment extends AbsBackFragment<FirstPresenter> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    private AuthStepModel authStep;
    private PrjStepModel prjStep;
    private FirstAdapter adapter;
    private FaceVerifier verifier;
    private final String tag4 = "FirstFragment";
    /**
     * Backing list given to the adapter; its order fixes which card each position in the click
     * handler stands for.
     */
    private List<Integer> iconList = new ArrayList<>();

    /**
     * Returns a new FirstFragment with an empty arguments Bundle already attached.
     */
    public static FirstFragment registerTransitionListener() {
        Bundle args = new Bundle();
        FirstFragment fragment = new FirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.slae_apply));
        // The cast requires the toolbar found through getToolbarId to be a SimToolbar; the method
        // returns 0 after setting the main title.
        return 0;
    }

    /**
     * Id card from the last startVerify call; the verify callback submits it when the result
     * passes.
     */
    private String userId;

    @Override
    protected void initViews() {
        // 设置回调
        verifier = FaceVerifier.getInstance();
        // Only the passed flag decides the outcome; pass and code are just logged.
        verifier.setCallback(new VerifyCallback() {
            @Override
            public void onVerifyResult(boolean pass, boolean passed, int code) {
                Logger.log("verify: %s %s %s", pass, passed, code);
                if (passed) { // 通过
                    Logger.log("auth pass");
                    presenter.submitBizStatus(userId, "1");
                } else { // 未通过
                    showToast(getString(R.string.face_detect_fail));
                }
            }
        });

        initRefreshLayout(refreshLayout);
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        Logger.log("this is first load");
        // Seeds authStep from the cached User before any presenter result, so the first taps on
        // cards 0 and 1 can already be checked against it.
        unregisterTransitionListener();
        iconList.add(R.drawable.one);
        iconList.add(R.drawable.two);
        iconList.add(R.drawable.three);
        adapter = new FirstAdapter(R.layout.item_main_page, iconList);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        // ItemClickGuard wraps the handler; position 0 is the auth card, 1 the project application
        // card, and any other position the preview card.
        adapter.setOnItemClickListener(new ItemClickGuard(activity) {
            @Override
            public void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        // Step 4 counts as finished user-info auth, so the card only shows a
                        // toast; otherwise loadAuthStep(true) fetches the current step.
                        if (authStep != null && authStep.getStep() == 4) {
                            showToast(getString(R.string.user_info_authsuc));
                            return;
                        }
                        presenter.loadAuthStep(true);
                        break;
                    case 1:
                        // A null authStep does not block this card; only a known step other than 4
                        // does.
                        if (authStep != null && authStep.getStep() != 4) {  // 个人没有完成用户信息认证
                            showToast(getString(R.string.pl_complete_usr_detect));
                            return;
                        }

                        // With project step 2 and a non-empty apply id, the project auth screen
                        // opens at once; otherwise the presenter is asked with "10" and true.
                        if ((prjStep != null && prjStep.getStep() == 2 && !TextUtils.isEmpty(prjStep.getApply_id()))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_PRJ_APPLYID", prjStep.getApply_id());
                            openActivity(ProjectAuthActivity.class, bundle);
                        } else {
                            presenter.loadProjectStep("10", true);
                        }
                        break;
                    default:
                        // The preview screen needs an apply id, so a missing project step or an
                        // empty id only shows a toast.
                        if (null == prjStep || TextUtils.isEmpty(prjStep.getApply_id())) {
                            showToast(getString(R.string.need_apply_prj_before));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_PRJ_APPLYID", prjStep.getApply_id());
                        openActivity(ProjectPreActivity.class, bundle);
                        break;
                }
            }
        });

        // The first loads pass false, unlike the click paths, which pass true.
        presenter.loadProjectStep("10", false);
        presenter.loadFinance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The user is reloaded every time the fragment stops, not only on the first stop.
        presenter.loadUser();
    }

    @Override
    public void onDestroy() {
        // Clearing the callback stops the FaceVerifier singleton from keeping a reference to this
        // fragment through the anonymous callback after destruction.
        if (verifier != null) {
            verifier.setCallback(null);
        }
        super.onDestroy();
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Codes 0 and 11 both reload the project step, and code 0 also rebuilds authStep from the
        // cached user first; code 9 expects a String id card in event.data; code 10 reloads the
        // auth step; any other code is ignored.
        switch (event.code) {
            case 0:
                unregisterTransitionListener();
                presenter.loadProjectStep("10", false);
                break;
            case 9:  // 开始刷脸
                String str = (String) event.data;
                startVerify(str);
                break;
            case 10:  // 认证成功
                presenter.loadAuthStep(false);
                break;
            case 11:
                presenter.loadProjectStep("10", false);
                break;
        }
    }

    /**
     * Rebuilds authStep from the cached User's cert step and id-card auth values; with no cached
     * user, the existing authStep is kept.
     */
    public void unregisterTransitionListener() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            authStep = new AuthStepModel();
            authStep.setCert_step(user.getCert_step());
            authStep.setIdcardauth(user.getIdcardauth());
        }
    }


    private void showPrjStatus() {
        if (prjStep == null)
            return;
        // 10：待审核；20：审核中；30：审核失败；40：审核通过；50：已关闭
        int status = Integer.parseInt(prjStep.getStatus());
        // A status outside the five listed values shows nothing.
        switch (status) {
            case 10:
                // 待审核
                showToast(getString(R.string.wait_shenhe));
                break;
            case 20:
                // 审核中
                showToast(getString(R.string.exam_doing));
                break;
            case 30:
                // 审核失败
                showToast(getString(R.string.shenhe_fail));
                break;
            case 40:
                // 审核成功
                showToast(getString(R.string.shenhe_suc));
                break;
            case 50:
                // 已关闭
                showToast(getString(R.string.already_close));
                break;
        }
    }

    // 开始刷脸
    public void startVerify(String idcard) {
        userId = idcard;
        // The result arrives in the callback set in initViews, which reads userId, so userId must
        // be assigned before verify is called.
        verifier.verify(activity, idcard, "YOUR_APP_ID", null);
    }


    public void onFaceDetectSuccess() {
        // Posting code 10 also reaches this fragment's own onMessageEvent, which reloads the auth
        // step.
        EventBus.getDefault().post(new MsgEvent(10, ""));
        showToast(getString(R.string.face_detect_success));
    }

    /**
     * Stores the model without navigating: a PrjStepModel replaces prjStep, and any other model is
     * cast to AuthStepModel.
     */
    public void setStepModel(BaseStepModel model) {
        if (model instanceof PrjStepModel) {
            prjStep = (PrjStepModel) model;
        } else {
            authStep = (AuthStepModel) model;
        }
    }

    /**
     * Stores the model the same way as setStepModel, then navigates according to its step number.
     */
    public void handleStep(BaseStepModel model) {
        if (model instanceof PrjStepModel) {
            prjStep = (PrjStepModel) model;
        } else {
            authStep = (AuthStepModel) model;
        }

        // Steps 2, 3 and 6 open the project auth screen with the stored prjStep's apply id, step 7
        // shows the project status toast, step 8 pushes ProjectThirdFragment, and steps not listed
        // do nothing.
        switch (model.getStep()) {
            case 0:
            case 1:
            case 5:
                openActivity(InfoAuthActivity.class);   // 实名认证
                break;
            case 2:
            case 6:

                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_PRJ_APPLYID", prjStep.getApply_id());
                openActivity(ProjectAuthActivity.class, bundle);
                break;
            case 3:
                bundle = new Bundle();
                bundle.putString("EXTRA_PRJ_APPLYID", prjStep.getApply_id());
                openActivity(ProjectAuthActivity.class, bundle);
                break;
            case 4: // 实名认证
                showToast(getString(R.string.user_info_authsuc));
                break;
            case 7:
                showPrjStatus();
                break;
            case 8:
                start(ProjectThirdFragment.newInstance(prjStep));
                break;

        }
    }


    public void updateFiance(FianceModel fianceModel) {
        // Ignored before initialize has created the adapter, and also ignored for a null model.
        if (null == fianceModel || null == adapter) {
            return;
        }
        // notifyDataSetChanged rebinds every row, so the third card picks up the new model.
        adapter.setFianceModel(fianceModel);
        adapter.notifyDataSetChanged();
    }

}
