package com.bk.android.time.ui.photo;

import android.view.View;

import com.bk.android.binding.command.ClickCommand;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

import java.util.Date;

public class PhotoChoiceListViewModel$GroupItemViewModel {
      final PhotoChoiceListViewModel viewModel;
      long timestamp;
      long previousTimestamp;
      DateRemarkInfo dateRemark;
      public final BooleanObservable bCanSelectAll;
      public final StringObservable bDate;
      public final StringObservable bDateRemark;
      public final ArrayListObservable<PhotoChoiceListViewModel$ChildItemViewModel> bChildItems;
      public final BooleanObservable bIsSelectAll;
      public final ClickCommand bOnClickCommand;

      public PhotoChoiceListViewModel$GroupItemViewModel(PhotoChoiceListViewModel viewModel){
         this.viewModel = viewModel;
         bCanSelectAll = new BooleanObservable(false);
         bDate = new StringObservable();
         bDateRemark = new StringObservable();
         bChildItems = new ArrayListObservable<>(PhotoChoiceListViewModel$ChildItemViewModel.class);
         bIsSelectAll = new BooleanObservable(false);
         bOnClickCommand = new ClickCommand() {
            @Override
            public void onClick(View v) {
               // The button flips between selecting and clearing the whole group.
               if(bIsSelectAll.get().booleanValue()) {
                  deselectAll();
               } else {
                  selectAll();
               }

            }
         };
      }

      /**
       * Call once the group is fully built; edge flags are only ever set, never cleared.
       */
      public void updateEdgeFlags() {
         if(!bChildItems.isEmpty()) {
            bChildItems.get(0).bIsTop.set(Boolean.valueOf(true));
            bChildItems.get(bChildItems.size() - 1).bIsBottom.set(Boolean.valueOf(true));
         }

         updateSelectAllState();
      }

      public void updateDate(int index) {
         // Reset to 0 below, so this runs once and later calls are no-ops.
         if(timestamp > 0L) {
            dateRemark = viewModel.imageHandler.getDateRemark(timestamp, previousTimestamp);
            bDateRemark.set(dateRemark != null && dateRemark.isRemarkVisible()?dateRemark.getRemarkText():null);
            String dateString = viewModel.dateFormat.format(new Date(timestamp));
            // Dates equal to today show only the time; other dates show the date followed by the
            // time.
            String finalDate = viewModel.todayString.equals(dateString)?viewModel.timeFormat.format(new Date(timestamp)):dateString + viewModel.timeFormat.format(new Date(timestamp));
            bDate.set(finalDate);
            timestamp = 0L;
         }

      }

      public void updateSelectAllState() {
         // Placeholder slots are ignored, and a group with no images counts as all selected.
         if(bCanSelectAll.get().booleanValue()) {
            for(PhotoChoiceListViewModel$ChildItemViewModel childItemViewModel : bChildItems) {
               for(PhotoChoiceListViewModel$ImgItemViewModel imgItemViewModel : childItemViewModel.bImgItems) {
                  if(imgItemViewModel.mBitmapInfo != null && !imgItemViewModel.bIsSelect.get().booleanValue()) {
                     bIsSelectAll.set(Boolean.valueOf(false));
                     return;
                  }
               }
            }

            bIsSelectAll.set(Boolean.valueOf(true));
         }

      }

      public void selectAll() {
         boolean isExceedLimit = false;
         boolean isSelectAll = true;

         for(PhotoChoiceListViewModel$ChildItemViewModel childItemViewModel : bChildItems) {
            for(PhotoChoiceListViewModel$ImgItemViewModel imgItemViewModel : childItemViewModel.bImgItems) {
               // Passes false so each item skips the group refresh; bIsSelectAll is set once at
               // the end.
               if(imgItemViewModel.mBitmapInfo != null && !imgItemViewModel.bIsSelect.get().booleanValue() && !imgItemViewModel.toggleSelection(false)) {
                  // The limit is reached, so stop. Items rejected for other reasons clear the flag
                  // but the loop goes on.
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

         for(PhotoChoiceListViewModel$ChildItemViewModel childItemViewModel : bChildItems) {
            for(PhotoChoiceListViewModel$ImgItemViewModel imgItemViewModel : childItemViewModel.bImgItems) {
               if(imgItemViewModel.mBitmapInfo != null && imgItemViewModel.bIsSelect.get().booleanValue() && !imgItemViewModel.toggleSelection(false)) {
                  isAllDeselected = false;
               }
            }
         }

         // Stays true if any selected item could not be cleared.
         bIsSelectAll.set(Boolean.valueOf(!isAllDeselected));
      }
   }
