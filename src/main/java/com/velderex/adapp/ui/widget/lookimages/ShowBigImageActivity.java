/*
 * Shows a list of image strings in a ViewPager, one full-size page each, and Glide loads every
 * page as the pager creates it. The static starter packs the list and a ViewInfo into the intent.
 * onCreate reads them back, builds the adapter, and opens at the page index the ViewInfo holds.
 * Tapping any page closes the activity with a fade.
 */
package com.velderex.adapp.ui.widget.lookimages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full size, one a page, starting at the one the ViewInfo names; a tap closes it.
 */
public class ShowBigImageActivity extends BaseActivity {
    private static final String EXTRA_VIEW_INFO = "viewInfo";
    private static final String EXTRA_IMAGES = "images";

    public static void startShowBigImgAct(Activity activity, ViewInfo viewInfo, List<String> images) {
        activity.startActivity(new Intent(activity, ShowBigImageActivity.class)
                .putExtra(EXTRA_VIEW_INFO, viewInfo)
                .putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(images)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        final List<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        ViewInfo viewInfo = (ViewInfo) getIntent().getSerializableExtra(EXTRA_VIEW_INFO);
        ViewPager pager = findViewById(R.id.big_image_vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages rather than a crash.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, which is what instantiateItem
                // returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ShowBigImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> {
                    finish();
                    // The fade replaces the default close transition and has to follow finish().
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                });
                Glide.with(ShowBigImageActivity.this).load(images.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (viewInfo != null) {
            // Without a ViewInfo the pager stays on the first page; only viewId is read, and the
            // position fields are not used here.
            pager.setCurrentItem(viewInfo.getViewId());
        }
    }
}
