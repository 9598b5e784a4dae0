/*
 * Lets the user type a token brief and pick one of eight coloured round logos showing it, then
 * draws the picked logo into a PNG file and posts it back over EventBus before closing. Each
 * keystroke stores the brief in the adapter, which redraws every logo, and hands a non-empty brief
 * to the presenter under BRIEF_KEY; answers come back through showBriefWarning. The adapter holds
 * the selected position, and saveLogo reads it together with the edit text, so nothing is saved
 * until both a brief and a logo are chosen.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.TokenLogo;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.presenter.TklogoSelPresenter;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Token logo choice for the project form: the token brief (its short name) is typed and drawn on
 * a row of coloured round logos; the picked one is cached as a PNG file and sent back in a
 * MsgEvent with code 17 as a TokenLogo (brief and local path). The brief is checked for repeats
 * while it is typed.
 */
public class TklogoSelFragment extends AbsFragment<TklogoSelPresenter> {

    /**
     * Key of the brief in the repeat check; showBriefWarning gets it back.
     */
    private static final String BRIEF_KEY = "cname_short";
    /**
     * Side in pixels of each square logo bitmap; drawLogo derives the circle radius, the text size
     * and the text width limit from it.
     */
    private static final int LOGO_SIZE = 240;
    /**
     * One background colour per grid cell; initViews copies them into the adapter in this order,
     * so a cell's position is also its index here.
     */
    private static final int[] LOGO_COLORS = {0xFF3C69C1, 0xFFE94F4F, 0xFFF5A623, 0xFF2BB673,
            0xFF8E44AD, 0xFF16A5A5, 0xFF333333, 0xFFD4AF37};

    private EditText brifEdit;
    private TextView warnBrifTv;
    private RecyclerView logoRv;
    private LogoAdapter adapter;

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static TklogoSelFragment registerTransitionListener() {
        Bundle args = new Bundle();
        TklogoSelFragment fragment = new TklogoSelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tklogo_sel;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.pl_sel_token_logo));
        simToolbar.getCusRightTv().setTextColor(ContextCompat.getColor(context, R.color.color_3c69c1));
        simToolbar.setCusRightText(getString(R.string.complete));
        // Back closes the keyboard first, then leaves without posting anything.
        simToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                pop();
            }
        });
        simToolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLogo();
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        brifEdit = findView(R.id.brifEdit);
        warnBrifTv = findView(R.id.warnBrifTv);
        logoRv = findView(R.id.logoRv);
        List<Integer> colors = new ArrayList<>();
        for (int color : LOGO_COLORS) {
            colors.add(color);
        }
        adapter = new LogoAdapter(colors);
        // Four columns, so the eight colours form two rows.
        logoRv.setLayoutManager(new GridLayoutManager(context, 4));
        logoRv.setAdapter(adapter);
        // A tap only moves the selection; nothing is written until the toolbar's complete action
        // runs saveLogo.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                adapter.select(position);
            }
        });
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        brifEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed so that spaces alone count as empty; saveLogo trims the same way, so the
                // previews and the saved file show the same text.
                String brief = charSequence.toString().trim();
                // Set before the empty check, so clearing the field also removes the text from
                // every preview.
                adapter.setBrief(brief);
                if (TextUtils.isEmpty(brief)) {
                    // An empty brief clears any earlier warning and is not passed to the
                    // presenter.
                    warnBrifTv.setText(null);
                    return;
                }
                // Called on every change with a non-empty brief, so the presenter is called once
                // per keystroke.
                presenter.saveSetting(BRIEF_KEY, brief);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A null msg clears the warning.
     */
    public void showBriefWarning(String key, String msg) {
        // Answers for other keys are ignored; only BRIEF_KEY reaches warnBrifTv.
        if (BRIEF_KEY.contentEquals(key)) {
            warnBrifTv.setText(msg);
        }
    }

    private void saveLogo() {
        String brief = brifEdit.getText().toString().trim();
        // Both checks run before any drawing: an empty brief or no selection (-1) shows a toast
        // and keeps the screen open.
        if (TextUtils.isEmpty(brief)) {
            showToast(getString(R.string.pl_eidt_your_brif));
            return;
        }
        if (adapter.getSelected() < 0) {
            showToast(getString(R.string.pl_sel_token_logo));
            return;
        }
        // The selected position indexes the colour list, so getItem returns the ARGB colour used
        // as the background.
        Bitmap bitmap = drawLogo(brief, adapter.getItem(adapter.getSelected()));
        // The millisecond timestamp gives each save its own file name, so repeated saves do not
        // overwrite one file.
        String path = FileUtils.getFilePath("tklogo_" + System.currentTimeMillis() + ".png", FileType.TYPE_IMAGE);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(path));
            // PNG keeps the transparent corners around the circle.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // On a write error a toast is shown and the method returns, so no event is posted and
            // the screen stays open; the finally block still closes the stream.
            showToast(getString(R.string.request_fail));
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        TokenLogo logo = new TokenLogo();
        logo.setBrifKey(brief);
        logo.setLocalPath(path);
        // Posted only after the stream has been closed, so the file at path is complete when
        // receivers get it.
        EventBus.getDefault().post(new MsgEvent(17, logo));
        hideKeyboard();
        pop();
    }

    /**
     * A round logo of the given colour with the brief in white, sized to fit, e.g. "BTC" on blue.
     */
    private static Bitmap drawLogo(String brief, int color) {
        Bitmap bitmap = Bitmap.createBitmap(LOGO_SIZE, LOGO_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Centre and radius are all half the side, 120 at 240 px, so the circle touches all four
        // edges.
        canvas.drawCircle(LOGO_SIZE / 2f, LOGO_SIZE / 2f, LOGO_SIZE / 2f, paint);
        if (!TextUtils.isEmpty(brief)) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            // Text starts at 40% of the side (96 px) and must fit within 80% of it (192 px).
            paint.setTextSize(LOGO_SIZE * 0.4f);
            float maxWidth = LOGO_SIZE * 0.8f;
            float width = paint.measureText(brief);
            if (width > maxWidth) {
                // Scales the size by maxWidth / width, since text width grows with size; e.g. a
                // brief measuring 240 px at 96 px becomes 96 × 192 / 240 = 76.8 px. Narrower
                // briefs keep 96 px and are never enlarged.
                paint.setTextSize(paint.getTextSize() * maxWidth / width);
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically; e.g. ascent -89 and descent 23 give 120 - (-66 / 2) = 153.
            float baseline = LOGO_SIZE / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(brief, LOGO_SIZE / 2f, baseline, paint);
        }
        return bitmap;
    }

    /**
     * One logo per colour, all showing the current brief; the selected one is framed.
     */
    private static class LogoAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        /**
         * Starts empty, so the logos show plain circles until a brief is typed, because drawLogo
         * skips the text for an empty brief.
         */
        private String brief = "";
        /**
         * -1 means nothing picked yet; saveLogo refuses to save in that state.
         */
        private int selected = -1;

        LogoAdapter(List<Integer> colors) {
            super(R.layout.item_tklogo, colors);
        }

        void setBrief(String brief) {
            this.brief = brief;
            // Every cell shows the brief, so the whole list is rebound and all eight bitmaps are
            // redrawn.
            notifyDataSetChanged();
        }

        void select(int position) {
            selected = position;
            // A full rebind also clears the grey background of the previously selected cell.
            notifyDataSetChanged();
        }

        int getSelected() {
            return selected;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer color) {
            ImageView logoImg = helper.getView(R.id.logoImg);
            // A new bitmap is drawn on every bind; none is cached.
            logoImg.setImageBitmap(drawLogo(brief, color));
            // The grey background shows through the circle's transparent corners and frames the
            // selected logo; the other cells get a transparent background.
            helper.setBackgroundColor(R.id.logoImg,
                    helper.getAdapterPosition() == selected ? 0xFFCCCCCC : Color.TRANSPARENT);
        }
    }
}
