package com.bk.android.time.ui.photo;

import android.content.Context;
import android.text.TextUtils;

import com.bk.android.time.model.BaseDataViewModel;
import com.bk.android.time.model.ResourceStrings;
import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.widget.binding.property.IntPairBinding;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.IntegerObservable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PhotoChoiceListViewModel extends BaseDataViewModel {
   ImageHandler imageHandler;
   ArrayList<AddImgModel.BitmapInfo> imageList;
   public ArrayListObservable<PhotoChoiceListViewModel$GroupItemViewModel> bGroupItems;
   SimpleDateFormat timeFormat;
   SimpleDateFormat dateFormat;
   String todayString;
   public IntPairBinding bOnSuspensionGroupCommand;
   public IntegerObservable bSelectedPosition;

   protected PhotoChoiceListViewModel() {
      super(null, null);
   }

   public PhotoChoiceListViewModel(Context context, ContentStateHost host, ImageHandler imageHandler) {
      super(context, host);
      this.imageHandler = imageHandler;
      timeFormat = new SimpleDateFormat("HH:mm");
      dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
      todayString = dateFormat.format(new Date());
      bSelectedPosition = new IntegerObservable(0);
      bGroupItems = new ArrayListObservable<PhotoChoiceListViewModel$GroupItemViewModel>(PhotoChoiceListViewModel$GroupItemViewModel.class) {
         @Override
         public void onLoad(int position) {
            // Fills in the group's date when it loads; updateDate does its work only once per group.
            bGroupItems.get(position).updateDate(position);
         }
      };
      // Keeps a hidden date remark on the top visible group and clears it from the bottom one.
      bOnSuspensionGroupCommand = new IntPairBinding() {
         @Override
         public void applyInts(int firstVisibleItem, int lastVisibleItem) {
            // Bounds checks skip -1 and indices left stale after the list shrinks.
            if(lastVisibleItem >= 0 && lastVisibleItem < bGroupItems.size()) {
               PhotoChoiceListViewModel$GroupItemViewModel lastGroup = bGroupItems.get(lastVisibleItem);
               if(lastGroup.dateRemark != null && !lastGroup.dateRemark.isRemarkVisible()) {
                  lastGroup.bDateRemark.set(null);
               }
            }

            // Runs after the clear above, so a group that is both first and last keeps its text.
            if(firstVisibleItem >= 0 && firstVisibleItem < bGroupItems.size()) {
               PhotoChoiceListViewModel$GroupItemViewModel firstGroup = bGroupItems.get(firstVisibleItem);
               if(firstGroup.dateRemark != null && !firstGroup.dateRemark.isRemarkVisible()) {
                  firstGroup.bDateRemark.set(firstGroup.dateRemark.getRemarkText());
               }
            }

         }
      };
   }

   /**
    * Shows these images: split into day groups of three-image rows off the UI thread, and the row of
    * the last used image found.
    */
   public void setImages(ArrayList<AddImgModel.BitmapInfo> images) {
      imageList = images;
      runAsync(new Runnable() {
         final ArrayList<PhotoChoiceListViewModel$GroupItemViewModel> groupItems = new ArrayList<>();
         int selectedIndex;

         @Override
         public void run() {
            Calendar calendar = Calendar.getInstance();
            long lastGroupTimestamp = 0L;
            // counts list rows: one per group header and one per row of images
            int rowCount = 0;
            int day = 0;
            PhotoChoiceListViewModel$GroupItemViewModel groupItem = null;
            String lastImagePath = imageHandler.getLastImagePath();

            for(int i = 0; i < imageList.size(); ++i) {
               AddImgModel.BitmapInfo imgInfo = imageList.get(i);
               calendar.setTimeInMillis(imgInfo.mLastModified);
               int curDay = calendar.get(Calendar.DAY_OF_MONTH);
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

                  groupItem = new PhotoChoiceListViewModel$GroupItemViewModel(PhotoChoiceListViewModel.this);
                  groupItem.timestamp = imgInfo.mLastModified;
                  groupItem.previousTimestamp = lastGroupTimestamp;
                  groupItem.bCanSelectAll.set(Boolean.valueOf(imageHandler != null ? imageHandler.hasLargeLimit() : false));
                  groupItems.add(groupItem);
                  lastGroupTimestamp = imgInfo.mLastModified;
                  ++rowCount;
               }

               boolean isNoImageFirstRow = addImageToGroup(imgInfo, groupItem);
               if(isNoImageFirstRow) {
                  ++rowCount;
               }

               day = curDay;
               if(selectedIndex == 0 && !TextUtils.isEmpty(lastImagePath) && lastImagePath.equals(imgInfo.mPath)) {
                  // Example: a match in the first row of the first group makes rowCount 2, giving 0.
                  selectedIndex = rowCount - 2;
               }
            }

            // The loop never closes the last group.
            if(groupItem != null) {
               groupItem.updateEdgeFlags();
            }

            ResourceStrings.post(new Runnable() {
               @Override
               public void run() {
                  bGroupItems.setAll(groupItems);
                  bSelectedPosition.set(selectedIndex);
               }
            });
         }
      });
   }

   // Puts the image into the group's last row of three, starting a new row when needed; returns true if a row was added.
   boolean addImageToGroup(AddImgModel.BitmapInfo imageInfo, PhotoChoiceListViewModel$GroupItemViewModel groupItem) {
      boolean isNewChildAddeded = false;
      PhotoChoiceListViewModel$ChildItemViewModel childItem = null;
      if(!groupItem.bChildItems.isEmpty()) {
         childItem = groupItem.bChildItems.get(groupItem.bChildItems.size() - 1);
      }

      // Every row holds exactly three slots. Unused slots keep a null mBitmapInfo, which is why
      // loops over rows skip null entries.
      if(childItem == null || childItem.mImgSize == 3) {
         childItem = new PhotoChoiceListViewModel$ChildItemViewModel(this);
         childItem.bImgItems.add(new PhotoChoiceListViewModel$ImgItemViewModel(this, groupItem));
         childItem.bImgItems.add(new PhotoChoiceListViewModel$ImgItemViewModel(this, groupItem));
         childItem.bImgItems.add(new PhotoChoiceListViewModel$ImgItemViewModel(this, groupItem));
         groupItem.bChildItems.add(childItem);
         isNewChildAddeded = true;
      }

      // mImgSize is the next free slot, from 0 to 2 here. A full row of 3 started a new row above.
      childItem.bImgItems.get(childItem.mImgSize).bind(imageInfo);
      ++childItem.mImgSize;
      return isNewChildAddeded;
   }
}
