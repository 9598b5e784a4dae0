/*
 * Full-screen viewer that pages through a list of image URLs. A caller uses start to pack the
 * URLs, the first position and an optional ImageSize into the intent. initialize reads them back
 * and builds an ImagePagerAdapter, which inflates one zoomable PhotoView per page and loads that
 * page's URL into it. Tapping a photo or pressing any key finishes the activity with a fade
 * transition.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerActivity extends AbsActivity {

    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Optional size read from the intent; when it is non-null, each page also gets an extra
     * centred ImageView of exactly this width and height.
     */
    public ImageSize imageSize;
    private ArrayList<String> imageUrls;
    private int position;
    /**
     * onPageSelected marks the view at the chosen index as selected and every other view here as
     * unselected.
     */
    private List<View> pagerViews = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_imagepager;
    }


    /**
     * Copies images into an ArrayList so it fits putStringArrayListExtra, and adds the start index
     * and size. The context is cast to Activity for the fade transition, so it must be an Activity
     * or the cast throws ClassCastException after startActivity has already been called.
     */
    public static void start(Context context, List<String> images, int position ,ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("img_urls", new ArrayList(images));
        intent.putExtra("position", position);
        intent.putExtra("image_size", imageSize);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Must run before the adapter is built, because it fills imageUrls, position and imageSize
        // from the intent.
        initImmersionIfNeeded();

        ImagePagerAdapter adapter = new ImagePagerAdapter(ImagePagerActivity.this);
        adapter.setImageUrls(imageUrls);
        adapter.setImageSize(imageSize);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Example: with three views and index 1, only the second view ends up selected.
                for (int i = 0; i < pagerViews.size(); i++) {
                    pagerViews.get(i).setSelected(i == index);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Jumps to the requested start page once the adapter is set; ViewPager clamps an
        // out-of-range index to the page bounds.
        viewPager.setCurrentItem(position);
    }


    private void initImmersionIfNeeded() {
        // Missing extras fall back to position 0, a null URL list and a null size. A null list
        // leaves the adapter on its empty default, so no pages are shown.
        position = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("img_urls");
        imageSize = (ImageSize) getIntent().getSerializableExtra("image_size");
    }

    /**
     * Finishes with the same fade pair that start uses on entry.
     */
    private void closePager(String url) {
        finish();
        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
    }

    /**
     * Builds pages on demand: each page is a freshly inflated layout, nothing is reused, and
     * destroyItem just removes the page from the container.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List imageUrls = new ArrayList();
        private LayoutInflater inflater;
        private ImageSize imageSize;
        private Context context;
        private ImageView imageView = null;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setImageUrls(List<String> imageUrls) {
            // Ignores null, so getCount keeps reporting 0 from the empty default list.
            if (imageUrls != null) {
                this.imageUrls = imageUrls;
            }
        }

        public void setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.item_pager_image, container, false);
            if (view != null) {
                final PhotoView image = (PhotoView) view.findViewById(R.id.image);
                // position comes from the ViewPager and stays below getCount, so this lookup is in
                // range.
                final String url = (String) imageUrls.get(position);
                image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        // A tap on the photo closes the whole viewer, not just this page.
                        closePager(url);
                    }

                    public void onOutsidePhotoTap() {
                    }
                });
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                // The extra ImageView is added to the page root cast to FrameLayout, so
                // item_pager_image must have a FrameLayout as its root.
                if (imageSize != null) {
                    imageView = new ImageView(context);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                    params.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((FrameLayout) view).addView(imageView);
                }

                Log.e("dsdsds",url);
                ImageLoader3.getInstance().loadImage(image, url, new ImageOptions(0,0));
                // Adding at index 0 puts the new page first in the container's child order; the
                // same view is returned as the key for this page.
                container.addView(view, 0);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so a view matches only the object returned for it
            // by instantiateItem.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An exception thrown while dispatching a touch is printed and the event is reported as
        // unhandled, so the activity does not crash.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        pagerViews.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        closePager("");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serializable so it can travel as an intent extra. Width and height go straight into
     * FrameLayout.LayoutParams, so they are pixel sizes or a LayoutParams constant.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

    }

}
