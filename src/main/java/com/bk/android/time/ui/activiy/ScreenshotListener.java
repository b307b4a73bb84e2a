/*
 * Fills the app detail screen's horizontal screenshot strip when the screenshots load. Each
 * screenshot gets an inflated async image view, sized so that about 2.2 items fill the visible
 * width. It also gets a click listener that opens the viewer at its index and a load callback that
 * reports its shape. A matching BitmapInfo is added to the activity's screenshot list in the same
 * order, so each click index matches the viewer's list.
 */
package com.bk.android.time.ui.activiy;

import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bk.android.time.entity.Screenshot;
import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.model.lightweight.AppDetailViewModel;
import com.bk.android.time.ui.widget.AsyncImageView;
import com.lion.belle.R;

import java.util.List;

class ScreenshotListener implements AppDetailViewModel.OnImageListener {
    final AppDetailActivity activity;

    ScreenshotListener(AppDetailActivity appDetailActivity) {
    	this.activity = appDetailActivity;
    }

    @Override
    public void onScreenshotsLoaded(List<Screenshot> screenshots) {
        HorizontalScrollView scrollView = (HorizontalScrollView)this.activity.findViewById(R.id.images_hsv);
        LinearLayout imagesLayout = (LinearLayout)this.activity.findViewById(R.id.images_lay);
        // The width is the scroll view's inner width minus one 15px gap, divided by 2.2. For
        // example, a 1000px view with no padding gives (1000 - 15) / 2.2 = 447. The height keeps a
        // 180:320 ratio, so 447 gives 794.
        int itemWidth = (int)((scrollView.getWidth() - scrollView.getPaddingLeft() - scrollView.getPaddingRight() - 15) / 2.2F);
        int itemHeight = itemWidth*320/180;

        // Only the info list is reset here, and views are appended to the image layout as it
        // stands.
        this.activity.screenshotInfos.clear();

        for(int index = 0; index < screenshots.size(); ++index) {
            Screenshot screenshot = screenshots.get(index);
            String url = screenshot.getUrl();
            final AsyncImageView imageView = (AsyncImageView)LayoutInflater.from(this.activity).inflate(R.layout.uniq_app_screenshot,null);
            imageView.setDefaultImgRes(R.drawable.default_icon);
            imageView.setImageUrl(url);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = itemWidth;
            params.height = itemHeight;
            // The flag is set inside the loop, so an empty list leaves it untouched.
            activity.hasScreenshots = true;
            // The first item has no left margin, and each later one sits 15px from its neighbour,
            // the same 15 used in the width sum.
            if(index != 0) {
                params.setMargins(15, 0, 0, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            imageView.setLayoutParams(params);
            imagesLayout.addView(imageView);
            imageView.setOnClickListener(new ScreenshotClickListener(this,index));
            imageView.setOnImageLoadedCallback(new BitmapLoadedListener(this));
            // Width and height are passed as 0. Entry i in this list matches image view i, which
            // the click listener relies on.
            AddImgModel.BitmapInfo bitmapInfo = new AddImgModel.BitmapInfo(url, 0, 0);
            this.activity.screenshotInfos.add(bitmapInfo);
        }

    }
}
