package com.bk.android.time.ui.photo;

import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.util.TimeUtils;
import com.lion.belle.R;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

import java.util.ArrayList;

/**
 * One slot in a row; mBitmapInfo stays null for unused slots.
 */
public class PhotoChoiceListViewModel$ImgItemViewModel {
      public AddImgModel.BitmapInfo mBitmapInfo;
      final PhotoChoiceListViewModel viewModel;
      private PhotoChoiceListViewModel$GroupItemViewModel groupItem;
      public final BooleanObservable bIsSelect;
      public final BooleanObservable bIsVideo;
      public final BooleanObservable bIsPixelNotEnough;
      public final StringObservable bVideoDuration;
      public final StringObservable bIconUrl;
      public final IntegerObservable bUploadTipRes;
      public final ClickCommand bOnClickCommand;
      public final ClickCommand bOnCheckedChangeCommand;
      public final ClickCommand bOnPixelNotEnoughCommand;

      public  PhotoChoiceListViewModel$ImgItemViewModel(PhotoChoiceListViewModel viewModel,PhotoChoiceListViewModel$GroupItemViewModel groupItem){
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

                  // Collects every bound image across all groups in display order.
                  for(PhotoChoiceListViewModel$GroupItemViewModel groupViewModel : PhotoChoiceListViewModel$ImgItemViewModel.this.viewModel.bGroupItems) {
                     for(PhotoChoiceListViewModel$ChildItemViewModel childViewModel : groupViewModel.bChildItems) {
                        for(PhotoChoiceListViewModel$ImgItemViewModel imgItemViewModel : childViewModel.bImgItems) {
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
               if(toggleSelection(true)) {
                  ;
               }

            }
         };
         bOnPixelNotEnoughCommand = new ClickCommand() {
            @Override
            public void onClick(View v) {
               ToastUtil.showToastRes(PhotoChoiceListViewModel$ImgItemViewModel.this.viewModel.getContext(), R.string.pixel_not_enough);
            }
         };
         this.groupItem = groupItem;
      }

      private String toFileUrl(String path) {
         return path != null && !path.startsWith("file://") && !path.startsWith("http://") && !path.startsWith("android.resource://")?"file://" + path:path;
      }

      /**
       * Reads the state back from the handler, which is the source of truth.
       */
      public void refreshSelected() {
         if(mBitmapInfo != null) {
            bIsSelect.set(Boolean.valueOf(viewModel.imageHandler.isSelected(mBitmapInfo)));
         }

      }

      /**
       * bitmapInfo must not be null, because it is dereferenced straight away.
       */
      public void bind(AddImgModel.BitmapInfo bitmapInfo) {
         mBitmapInfo = bitmapInfo;
         bVideoDuration.set(TimeUtils.formatDuration(mBitmapInfo.mDuration, false));
         bIsVideo.set(Boolean.valueOf(mBitmapInfo.isVideo()));
         bIconUrl.set(this.toFileUrl(mBitmapInfo.mPath));
         bIsPixelNotEnough.set(Boolean.valueOf(viewModel.imageHandler.isPixelNotEnough(mBitmapInfo.mWidth, mBitmapInfo.mHeight)));
         // The upload tip is hidden on images already flagged as too small.
         if(mBitmapInfo.isUpload && !bIsPixelNotEnough.get().booleanValue()) {
            bUploadTipRes.set(Integer.valueOf(viewModel.imageHandler.getUploadTipRes()));
         } else {
            bUploadTipRes.set(Integer.valueOf(0));
         }

         refreshSelected();
      }

      /**
       * Returns whether the checked state actually changed; a rejected or full selection returns
       * false.
       */
      public boolean toggleSelection(boolean isCheckBox) {
         boolean changed = false;
         if(mBitmapInfo != null) {
            boolean isSelect = bIsSelect.get().booleanValue();
            bIsSelect.set(Boolean.valueOf(viewModel.imageHandler.toggleSelect(mBitmapInfo)));
            changed = isSelect != bIsSelect.get().booleanValue();
            // Only single checkbox taps refresh the group; bulk callers set bIsSelectAll
            // themselves.
            if(isCheckBox) {
               groupItem.updateSelectAllState();
            }
         }

         return changed;
      }
   }
