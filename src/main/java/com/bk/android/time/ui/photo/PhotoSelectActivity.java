/*
 * Lets the user pick photos with an ImageHandler that arrives in the intent and goes back as the
 * result. Two view models share one layout. The directory list reports a chosen directory to this
 * activity, which titles the screen and passes that directory's images to the choice list. The
 * directory button shows or hides the list, and the right head button returns RESULT_OK with the
 * handler.
 */
package com.bk.android.time.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

import gueei.binding.Binder.InflateResult;

import java.util.ArrayList;

/**
 * 选择图片：手机里的图片按天分组，可换相册；"完成"把带着所选图片的ImageHandler交回
 */
public class PhotoSelectActivity extends BaseAppActivity implements PhotoDirListViewModel.OnSelectDirListener,
      View.OnClickListener {
   private static final String EXTRA_IMAGE_HANDLER = "extra_name_image_handler";

   private ImageHandler imageHandler;
   private PhotoChoiceListViewModel choiceViewModel;
   private PhotoDirListViewModel dirViewModel;
   private View dirListView;

   public static Intent createIntent(Context context, ImageHandler imageHandler) {
      return new Intent(context, PhotoSelectActivity.class).putExtra(EXTRA_IMAGE_HANDLER, imageHandler);
   }

   public static ImageHandler getImageHandler(Intent data) {
      // Read from a serializable extra, for both the incoming intent and the result data.
      return (ImageHandler) data.getSerializableExtra(EXTRA_IMAGE_HANDLER);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      imageHandler = getImageHandler(getIntent());
      InflateResult inflateResult = inflateView(R.layout.uniq_photo_select_lay);
      choiceViewModel = new PhotoChoiceListViewModel(this, this, imageHandler);
      dirViewModel = new PhotoDirListViewModel(this, this, this);
      bindViewModel(inflateResult, choiceViewModel);
      // Both view models bind to the same inflated view tree.
      bindViewModel(inflateResult, dirViewModel);
      setContentView(inflateResult.rootView);
      dirListView = findViewById(R.id.photo_dir_lv);
      findViewById(R.id.photo_dir_btn).setOnClickListener(this);
      setRightButton(getString(R.string.photo_select_done), 0, 0);
      setRightButtonVisible(true);
      // Loaded last, once binding and dirListView are in place.
      dirViewModel.load();
   }

   @Override
   public void onClick(View v) {
      dirListView.setVisibility(dirListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
   }

   @SuppressWarnings("unchecked")
   @Override
   public void onDirSelected(ArrayList<Object> dirList, int selectedIndex) {
      // selectedIndex indexes both bItems and dirList, so the two must be in the same order.
      setTitle(dirViewModel.bItems.get(selectedIndex).bName.get());
      dirListView.setVisibility(View.GONE);
      choiceViewModel.setImages((ArrayList<AddImgModel.BitmapInfo>) dirList.get(selectedIndex));
   }

   @Override
   public boolean onHeadButtonClick(boolean leftClick) {
      if (!leftClick) {
         // The handler goes back under the same key that getImageHandler reads.
         setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_HANDLER, imageHandler));
         finish();
         return true;
      }
      return super.onHeadButtonClick(leftClick);
   }
}
