// Stand-in for YcShareElement (com.hw.ycshareelement, not served here): shared-element activity transitions on
// the framework's ActivityOptions.makeSceneTransitionAnimation and Window content transitions.
package com.hw.ycshareelement;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import com.hw.ycshareelement.transition.IShareElements;
import com.hw.ycshareelement.transition.ShareElementInfo;

import java.util.ArrayList;
import java.util.List;

public class YcShareElement {

    private static boolean contentTransitionEnabled;

    private YcShareElement() {
    }

    /**
     * Turns on window content transitions for every activity created from now on.
     */
    public static void enableContentTransition(Application application) {
        if (contentTransitionEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        contentTransitionEnabled = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Window window = activity.getWindow();
                if (window != null && !window.hasFeature(Window.FEATURE_CONTENT_TRANSITIONS)) {
                    try {
                        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                    } catch (AndroidRuntimeException ignored) {
                        // content already set: the activity keeps its default transitions
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Starts a postponed enter transition once the shared views are ready.
     */
    public static void postStartTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startPostponedEnterTransition();
        }
    }

    /**
     * Options bundle for startActivity that animates the given views into the next activity.
     */
    @SuppressWarnings("unchecked")
    public static Bundle buildOptionsBundle(Activity activity, IShareElements shareElements) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || shareElements == null) {
            return null;
        }
        ShareElementInfo[] infos = shareElements.getShareElements();
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                if (infos[i] == null || infos[i].getView() == null) {
                    continue;
                }
                View view = infos[i].getView();
                String name = view.getTransitionName();
                if (name == null) {
                    name = "share_element_" + i;
                    view.setTransitionName(name);
                }
                pairs.add(Pair.create(view, name));
            }
        }
        if (pairs.isEmpty()) {
            return ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        }
        return ActivityOptions.makeSceneTransitionAnimation(activity,
                pairs.toArray(new Pair[pairs.size()])).toBundle();
    }
}
