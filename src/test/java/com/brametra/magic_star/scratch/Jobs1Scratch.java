package com.brametra.magic_star.scratch;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.magic_star.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Jobs1Scratch {
    @Test
    public void dump() throws Exception {
        Host.server();
        Activity main = Host.logIn("13899990000");
        Host.idle(3000);
        frags(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager(), "");
        print(main.getWindow().getDecorView(), "");
    }

    static void frags(FragmentManager fm, String ind) {
        for (Fragment f : fm.getFragments()) {
            System.out.println(ind + "F " + f.getClass().getSimpleName() + " vis=" + f.isVisible() + " uv=" + f.getUserVisibleHint());
            frags(f.getChildFragmentManager(), ind + "  ");
        }
    }

    static String name(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return ""; }
    }

    static void print(View v, String ind) {
        String s = ind + v.getClass().getSimpleName() + " " + name(v) + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight();
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) s += " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount();
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
