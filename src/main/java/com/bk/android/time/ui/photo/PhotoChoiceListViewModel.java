/*
 * Backs a date-grouped photo picker for data binding. setImages splits the images into groups on a
 * worker thread, each group holding rows of three image cells. It then posts the groups, plus the
 * row of the last used image, to bGroupItems and bSelectedPosition. A cell's checkbox goes through
 * ImageHandler.toggleSelect, and the group's select-all flag is recomputed from its cells. Group
 * dates and remarks are filled only when the list loads that position, and the scroll binding
 * shows a hidden remark only while its group is the first visible item.
 */
package com.bk.android.time.ui.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.time.model.BaseDataViewModel;
import com.bk.android.time.model.ResourceStrings;
import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.widget.binding.property.IntPairBinding;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.util.TimeUtils;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PhotoChoiceListViewModel extends BaseDataViewModel {
   ImageHandler imageHandler;
   ArrayList<AddImgModel.BitmapInfo> imageList;
   public ArrayListObservable<GroupItemViewModel> bGroupItems;
   SimpleDateFormat timeFormat;
   SimpleDateFormat dateFormat;
   /**
    * Computed once in the constructor, so the "today" test in updateDate uses the day this view
    * model was built.
    */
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
      // The trailing space separates date from time when updateDate joins them.
      dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
      todayString = dateFormat.format(new Date());
      bSelectedPosition = new IntegerObservable(0);
      bGroupItems = new ArrayListObservable<GroupItemViewModel>(GroupItemViewModel.class) {
         @Override
         public void onLoad(int position) {
            // Group dates are formatted lazily, one position at a time, as the list requests them.
            bGroupItems.get(position).updateDate(position);
         }
      };
      bOnSuspensionGroupCommand = new IntPairBinding() {
         @Override
         public void applyInts(int firstVisibleItem, int lastVisibleItem) {
            // Clears the remark again for the group at lastVisibleItem, if that remark is not
            // meant to stay visible.
            if(lastVisibleItem >= 0 && lastVisibleItem < bGroupItems.size()) {
               GroupItemViewModel lastGroup = bGroupItems.get(lastVisibleItem);
               if(lastGroup.dateRemark != null && !lastGroup.dateRemark.isRemarkVisible()) {
                  lastGroup.bDateRemark.set(null);
               }
            }

            // Shows a normally hidden remark only while its group is the first visible item.
            if(firstVisibleItem >= 0 && firstVisibleItem < bGroupItems.size()) {
               GroupItemViewModel firstGroup = bGroupItems.get(firstVisibleItem);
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
         // Built on the worker thread and handed to bGroupItems only inside the posted UI
         // runnable.
         final ArrayList<GroupItemViewModel> groupItems = new ArrayList<>();
         // A value of 0 also means "not found", so the search keeps running until some match gives
         // a nonzero row.
         int selectedIndex;

         @Override
         public void run() {
            Calendar calendar = Calendar.getInstance();
            long lastGroupTimestamp = 0L;
            // counts list rows: one per group header and one per row of images
            int rowCount = 0;
            int day = 0;
            GroupItemViewModel groupItem = null;
            String lastImagePath = imageHandler.getLastImagePath();

            for(int i = 0; i < imageList.size(); ++i) {
               AddImgModel.BitmapInfo imgInfo = imageList.get(i);
               calendar.setTimeInMillis(imgInfo.mLastModified);
               int curDay = calendar.get(Calendar.DAY_OF_MONTH);
               // A new group starts on the first image, on a change of day-of-month, or on the
               // same day-of-month more than 86400000 ms (24 h) after the group's first image. For
               // example, the 5th of one month followed by the 5th of the next month gives two
               // groups.
               boolean isNewGroup = lastGroupTimestamp == 0L || curDay != day || curDay == day && Math.abs(lastGroupTimestamp - imgInfo.mLastModified) > 86400000L;
               if(isNewGroup) {
                  // The previous group is complete, so its first and last rows and its select-all
                  // flag can be set now.
                  if(groupItem != null) {
                     groupItem.updateEdgeFlags();
                  }

                  groupItem = new GroupItemViewModel(PhotoChoiceListViewModel.this);
                  groupItem.timestamp = imgInfo.mLastModified;
                  // The timestamp of the previous group's first image, or 0 for the first group;
                  // it is passed to getDateRemark.
                  groupItem.previousTimestamp = lastGroupTimestamp;
                  groupItem.bCanSelectAll.set(Boolean.valueOf(imageHandler != null ? imageHandler.hasLargeLimit() : false));
                  groupItems.add(groupItem);
                  lastGroupTimestamp = imgInfo.mLastModified;
                  // Counts the group's header row.
                  ++rowCount;
               }

               boolean isNoImageFirstRow = addImageToGroup(imgInfo, groupItem);
               if(isNoImageFirstRow) {
                  ++rowCount;
               }

               day = curDay;
               if(selectedIndex == 0 && !TextUtils.isEmpty(lastImagePath) && lastImagePath.equals(imgInfo.mPath)) {
                  // Example: the 4th image of the first group opens its second image row, so
                  // rowCount is 3 (header plus two rows) and the index is 1.
                  selectedIndex = rowCount - 2;
               }
            }

            // The loop only closes a group when the next one starts, so the last group is closed
            // here.
            if(groupItem != null) {
               groupItem.updateEdgeFlags();
            }

            // Observables drive views, so the results are applied on the UI thread.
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
   boolean addImageToGroup(AddImgModel.BitmapInfo imageInfo, GroupItemViewModel groupItem) {
      boolean isNewChildAddeded = false;
      ChildItemViewModel childItem = null;
      if(!groupItem.bChildItems.isEmpty()) {
         childItem = groupItem.bChildItems.get(groupItem.bChildItems.size() - 1);
      }

      // Starts a new row when the group has none or the last row is full; each new row gets three
      // cells up front, and unfilled cells keep a null mBitmapInfo that select-all and toggling
      // skip.
      if(childItem == null || childItem.mImgSize == 3) {
         childItem = new ChildItemViewModel(this);
         childItem.bImgItems.add(new ImgItemViewModel(this, groupItem));
         childItem.bImgItems.add(new ImgItemViewModel(this, groupItem));
         childItem.bImgItems.add(new ImgItemViewModel(this, groupItem));
         groupItem.bChildItems.add(childItem);
         isNewChildAddeded = true;
      }

      // mImgSize indexes the next free cell, 0 to 2.
      childItem.bImgItems.get(childItem.mImgSize).bind(imageInfo);
      ++childItem.mImgSize;
      return isNewChildAddeded;
   }

   /**
    * One day group: a header with date and remark, rows of three cells, and a select-all toggle.
    */
   public static class GroupItemViewModel {
      final PhotoChoiceListViewModel viewModel;
      long timestamp;
      long previousTimestamp;
      DateRemarkInfo dateRemark;
      public final BooleanObservable bCanSelectAll;
      public final StringObservable bDate;
      public final StringObservable bDateRemark;
      public final ArrayListObservable<ChildItemViewModel> bChildItems;
      public final BooleanObservable bIsSelectAll;
      public final ClickCommand bOnClickCommand;

      public GroupItemViewModel(PhotoChoiceListViewModel viewModel){
         this.viewModel = viewModel;
         bCanSelectAll = new BooleanObservable(false);
         bDate = new StringObservable();
         bDateRemark = new StringObservable();
         bChildItems = new ArrayListObservable<>(ChildItemViewModel.class);
         bIsSelectAll = new BooleanObservable(false);
         bOnClickCommand = new ClickCommand() {
            @Override
            public void onClick(View v) {
               if(bIsSelectAll.get().booleanValue()) {
                  deselectAll();
               } else {
                  selectAll();
               }

            }
         };
      }

      /**
       * A one-row group gets both the top and bottom flags on the same row.
       */
      public void updateEdgeFlags() {
         if(!bChildItems.isEmpty()) {
            bChildItems.get(0).bIsTop.set(Boolean.valueOf(true));
            bChildItems.get(bChildItems.size() - 1).bIsBottom.set(Boolean.valueOf(true));
         }

         updateSelectAllState();
      }

      /**
       * Runs only while timestamp is positive and then zeroes it, so a reloaded position is not
       * formatted again.
       */
      public void updateDate(int index) {
         if(timestamp > 0L) {
            dateRemark = viewModel.imageHandler.getDateRemark(timestamp, previousTimestamp);
            bDateRemark.set(dateRemark != null && dateRemark.isRemarkVisible()?dateRemark.getRemarkText():null);
            String dateString = viewModel.dateFormat.format(new Date(timestamp));
            // Today's groups show only HH:mm; other groups show the date, a space, then the time.
            String finalDate = viewModel.todayString.equals(dateString)?viewModel.timeFormat.format(new Date(timestamp)):dateString + viewModel.timeFormat.format(new Date(timestamp));
            bDate.set(finalDate);
            timestamp = 0L;
         }

      }

      /**
       * Only kept up to date when select-all is enabled; any filled cell left unselected makes the
       * flag false.
       */
      public void updateSelectAllState() {
         if(bCanSelectAll.get().booleanValue()) {
            for(ChildItemViewModel childItemViewModel : bChildItems) {
               for(ImgItemViewModel imgItemViewModel : childItemViewModel.bImgItems) {
                  if(imgItemViewModel.mBitmapInfo != null && !imgItemViewModel.bIsSelect.get().booleanValue()) {
                     bIsSelectAll.set(Boolean.valueOf(false));
                     return;
                  }
               }
            }

            bIsSelectAll.set(Boolean.valueOf(true));
         }

      }

      /**
       * Selects each unselected cell and stops once a toggle fails with the handler at its limit.
       * Example: limit 9 with 8 picked and a group of three: the first cell is added, the second
       * fails at a size of 9, and the loop stops with the flag false. Other failures, such as long
       * videos, also leave the flag false but do not stop the loop.
       */
      public void selectAll() {
         boolean isExceedLimit = false;
         boolean isSelectAll = true;

         for(ChildItemViewModel childItemViewModel : bChildItems) {
            for(ImgItemViewModel imgItemViewModel : childItemViewModel.bImgItems) {
               if(imgItemViewModel.mBitmapInfo != null && !imgItemViewModel.bIsSelect.get().booleanValue() && !imgItemViewModel.toggleSelection(false)) {
                  // With a negative (unlimited) limit, the size never equals it, so the loop never
                  // stops early.
                  if(viewModel.imageHandler.getSelectedImages().size() == viewModel.imageHandler.getPhotoNumberLimit()) {
                     isExceedLimit = true;
                     isSelectAll = false;
                     break;
                  }

                  isSelectAll = false;
               }
            }

            if(isExceedLimit) {
               break;
            }
         }

         bIsSelectAll.set(Boolean.valueOf(isSelectAll));
      }

      public void deselectAll() {
         boolean isAllDeselected = true;

         for(ChildItemViewModel childItemViewModel : bChildItems) {
            for(ImgItemViewModel imgItemViewModel : childItemViewModel.bImgItems) {
               // toggleSelect can refuse removal too, for example for long videos, and any such
               // refusal leaves the flag true.
               if(imgItemViewModel.mBitmapInfo != null && imgItemViewModel.bIsSelect.get().booleanValue() && !imgItemViewModel.toggleSelection(false)) {
                  isAllDeselected = false;
               }
            }
         }

         bIsSelectAll.set(Boolean.valueOf(!isAllDeselected));
      }
   }

   /**
    * One row of three image cells within a group.
    */
   public static class ChildItemViewModel {
      final PhotoChoiceListViewModel viewModel;
      /**
       * Number of filled cells, from 0 to 3.
       */
      public int mImgSize;
      public final BooleanObservable bIsTop;
      public final BooleanObservable bIsBottom;
      public final ArrayListObservable<ImgItemViewModel> bImgItems;

      public  ChildItemViewModel(PhotoChoiceListViewModel viewModel){
         this.viewModel = viewModel;
         bIsTop = new BooleanObservable(false);
         bIsBottom = new BooleanObservable(false);
         bImgItems = new ArrayListObservable<>(ImgItemViewModel.class);
      }
   }

   /**
    * One image cell, bound to a BitmapInfo after it is created.
    */
   public static class ImgItemViewModel {
      public AddImgModel.BitmapInfo mBitmapInfo;
      final PhotoChoiceListViewModel viewModel;
      private GroupItemViewModel groupItem;
      public final BooleanObservable bIsSelect;
      public final BooleanObservable bIsVideo;
      public final BooleanObservable bIsPixelNotEnough;
      public final StringObservable bVideoDuration;
      public final StringObservable bIconUrl;
      public final IntegerObservable bUploadTipRes;
      public final ClickCommand bOnClickCommand;
      public final ClickCommand bOnCheckedChangeCommand;
      public final ClickCommand bOnPixelNotEnoughCommand;

      public  ImgItemViewModel(PhotoChoiceListViewModel viewModel,GroupItemViewModel groupItem){
         this.viewModel = viewModel;
         bIsSelect = new BooleanObservable(false);
         bIsVideo = new BooleanObservable(false);
         bIsPixelNotEnough = new BooleanObservable(false);
         bVideoDuration = new StringObservable();
         bIconUrl = new StringObservable();
         bUploadTipRes = new IntegerObservable(0);
         bOnClickCommand = new ClickCommand() {
            @Override
            public void onClick(View view) {
               if(mBitmapInfo != null) {
                  ArrayList<AddImgModel.BitmapInfo> bitmapInfos = new ArrayList<>();

                  for(GroupItemViewModel groupViewModel : ImgItemViewModel.this.viewModel.bGroupItems) {
                     for(ChildItemViewModel childViewModel : groupViewModel.bChildItems) {
                        for(ImgItemViewModel imgItemViewModel : childViewModel.bImgItems) {
                           if(imgItemViewModel.mBitmapInfo != null) {
                              if(imgItemViewModel.mBitmapInfo.equals(mBitmapInfo)) {
                                  int index= bitmapInfos.size();
                              }

                              bitmapInfos.add(imgItemViewModel.mBitmapInfo);
                           }
                        }
                     }
                  }
               }

            }
         };
         bOnCheckedChangeCommand = new ClickCommand() {
            @Override
            public void onClick(View view) {
               // Passing true makes the group recompute its select-all flag after this single
               // toggle; selectAll and deselectAll pass false and set the flag themselves.
               if(toggleSelection(true)) {
                  ;
               }

            }
         };
         bOnPixelNotEnoughCommand = new ClickCommand() {
            @Override
            public void onClick(View v) {
               ToastUtil.showToastRes(ImgItemViewModel.this.viewModel.getContext(), R.string.pixel_not_enough);
            }
         };
         this.groupItem = groupItem;
      }

      private String toFileUrl(String path) {
         return path != null && !path.startsWith("file://") && !path.startsWith("http://") && !path.startsWith("android.resource://")?"file://" + path:path;
      }

      public void refreshSelected() {
         if(mBitmapInfo != null) {
            bIsSelect.set(Boolean.valueOf(viewModel.imageHandler.isSelected(mBitmapInfo)));
         }

      }

      public void bind(AddImgModel.BitmapInfo bitmapInfo) {
         mBitmapInfo = bitmapInfo;
         // bitmapInfo must be non-null, because its fields are read at once.
         bVideoDuration.set(TimeUtils.formatDuration(mBitmapInfo.mDuration, false));
         bIsVideo.set(Boolean.valueOf(mBitmapInfo.isVideo()));
         bIconUrl.set(this.toFileUrl(mBitmapInfo.mPath));
         bIsPixelNotEnough.set(Boolean.valueOf(viewModel.imageHandler.isPixelNotEnough(mBitmapInfo.mWidth, mBitmapInfo.mHeight)));
         // The handler's upload tip is shown only for upload items with enough pixels; otherwise
         // it is 0.
         if(mBitmapInfo.isUpload && !bIsPixelNotEnough.get().booleanValue()) {
            bUploadTipRes.set(Integer.valueOf(viewModel.imageHandler.getUploadTipRes()));
         } else {
            bUploadTipRes.set(Integer.valueOf(0));
         }

         // Syncs the checkbox with the handler, so a re-bound image keeps its selection.
         refreshSelected();
      }

      public boolean toggleSelection(boolean isCheckBox) {
         boolean changed = false;
         if(mBitmapInfo != null) {
            boolean isSelect = bIsSelect.get().booleanValue();
            // The handler's answer becomes the new state, so a rejected select stays false and
            // changed reports false.
            bIsSelect.set(Boolean.valueOf(viewModel.imageHandler.toggleSelect(mBitmapInfo)));
            changed = isSelect != bIsSelect.get().booleanValue();
            if(isCheckBox) {
               groupItem.updateSelectAllState();
            }
         }

         return changed;
      }
   }
}
