package com.bk.android.time.ui.photo;

import android.text.TextUtils;

import com.bk.android.time.model.ResourceStrings;
import com.bk.android.time.model.lightweight.AddImgModel$BitmapInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Splits imageList into day groups of three-image rows and finds the row of the last used image.
 */
class PhotoChoiceListViewModel$3 implements Runnable {
   ArrayList<PhotoChoiceListViewModel$GroupItemViewModel> groupItems;
   int selectedIndex;
   PhotoChoiceListViewModel viewModel;

   @Override
   public void run() {
      Calendar calendar = Calendar.getInstance();
      long lastGroupTimestamp = 0L;
      // counts list rows: one per group header and one per row of images
      int rowCount = 0;
      int day = 0;
      PhotoChoiceListViewModel$GroupItemViewModel groupItem = null;
      String lastImagePath = viewModel.imageHandler.getLastImagePath();

      for(int i = 0; i < viewModel.imageList.size(); ++i) {
         AddImgModel$BitmapInfo imgInfo = viewModel.imageList.get(i);
         calendar.setTimeInMillis(imgInfo.mLastModified);
         int curDay = calendar.get(5);
         // Starts a new group on the first image, on a change of day of month, or on a gap over
         // 86400000 ms (24 h) from the group's first image. So the same date in another month
         // still splits. An mLastModified of 0 keeps lastGroupTimestamp at 0 and starts a new
         // group each time.
         boolean isNewGroup = lastGroupTimestamp == 0L || curDay != day || curDay == day && Math.abs(lastGroupTimestamp - imgInfo.mLastModified) > 86400000L;
         if(isNewGroup) {
            // The previous group is complete, so its edge rows and select-all state can be set.
            if(groupItem != null) {
               groupItem.updateEdgeFlags();
            }

            groupItem = new PhotoChoiceListViewModel$GroupItemViewModel(viewModel);
            groupItem.timestamp = imgInfo.mLastModified;
            groupItem.previousTimestamp = lastGroupTimestamp;
            groupItem.bCanSelectAll.set(Boolean.valueOf(viewModel.imageHandler != null ? viewModel.imageHandler.hasLargeLimit() : false));
            groupItems.add(groupItem);
            lastGroupTimestamp = imgInfo.mLastModified;
            ++rowCount;
         }

         boolean isNoImageFirstRow = viewModel.addImageToGroup(imgInfo, groupItem);
         if(isNoImageFirstRow) {
            ++rowCount;
         }

         day = curDay;
         if(this.selectedIndex == 0 && !TextUtils.isEmpty(lastImagePath) && lastImagePath.equals(imgInfo.mPath)) {
            // Example: a match in the first row of the first group makes rowCount 2, giving 0.
            this.selectedIndex = rowCount - 2;
         }
      }

      // The loop never closes the last group.
      if(groupItem != null) {
         groupItem.updateEdgeFlags();
      }

      ResourceStrings.post(new PhotoChoiceListViewModel$3$1(this));
   }
}
