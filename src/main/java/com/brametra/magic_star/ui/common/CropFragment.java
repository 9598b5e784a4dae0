/*
 * Loads an image file into a crop view with its corners already detected. initViews reads the file
 * path from the arguments; initialize then decodes the bitmap on a background executor. Back on
 * the UI thread, it hands the bitmap to the CropImageView and sets the points that
 * SmartCropper.scan finds as the starting crop.
 */
package com.brametra.magic_star.ui.common;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.io.File;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

public class CropFragment extends AbsFragment  {

    private String imagePath = null;
    @BindView(R.id.cropImg)
    CropImageView cropImg;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_crop_img;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void initViews() {
       Bundle bundle = getArguments();
       if(bundle != null){
           // The path is read here so that initialize can use it; with no arguments it stays null.
           imagePath =  bundle.getString("EXTAR_PATH_KEY",null);
       }
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar)toolbar).setCusMainTiltle(getString(R.string.crop));
        return 0;
    }

    @Override
    public void initialize(Bundle state) {
        super.initialize(state);
        // Without a path, nothing is loaded and the crop view stays empty.
        if(TextUtils.isEmpty(imagePath)){
            return;
        }

        // Decoding runs off the main thread, so a large image does not block the UI.
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageLoader3.getInstance().loadBitmap(getContext(), new File(imagePath),null);
                // A null activity means the fragment is no longer attached, so the bitmap is
                // dropped.
                if (bitmap != null && getActivity() != null) {
                    // View updates have to happen on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cropImg.setImageToCrop(bitmap);
                            // scan returns the detected corner points, which become the initial
                            // crop outline.
                            Point[] points = SmartCropper.scan(bitmap);
                            cropImg.setCropPoints(points);
                        }
                    });
                }

            }
        });

    }


}
