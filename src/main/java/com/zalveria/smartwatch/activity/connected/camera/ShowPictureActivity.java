/*
 * Shows the saved photos as a grid of square cells, each a third of the screen width. The paths
 * come from FileUtil.addImageUrl, and each cell's bitmap comes from ImageLoader, so a photo
 * already decoded for the camera thumbnail is served from its cache.
 */
package com.zalveria.smartwatch.activity.connected.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.FileUtil;

import java.util.List;

/**
 * 照片浏览: the photos taken in CameraActivity, newest first.
 */
public class ShowPictureActivity extends BaseActivity {
    GridView mGridView;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_show_picture, null);
        mGridView = view.findViewById(R.id.show_picture_grid);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.camera_photos));
        // Example: a screen 1080 pixels wide gives cells of 360 by 360 pixels.
        final int size = DisplayUtil.getScreenMetrics(this).x / 3;
        List<String> photos = FileUtil.addImageUrl();
        // Layout resource 0 is never inflated, because getView is overridden and builds its own
        // ImageView.
        mGridView.setAdapter(new ArrayAdapter<String>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as they are; only new cells get the scale type and the
                // square size.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                imageView.setImageBitmap(ImageLoader.getInstance().decodeSampledBitmapFromResource(getItem(position)));
                return imageView;
            }
        });
    }
}
