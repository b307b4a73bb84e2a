package com.bk.android.time.ui.photo;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;

/**
 * One row of up to three image slots; mImgSize counts the filled ones.
 */
public class PhotoChoiceListViewModel$ChildItemViewModel {
      final PhotoChoiceListViewModel viewModel;
      public int mImgSize;
      /**
       * Set only by the group's updateEdgeFlags, on its first and last row.
       */
      public final BooleanObservable bIsTop;
      public final BooleanObservable bIsBottom;
      public final ArrayListObservable<PhotoChoiceListViewModel$ImgItemViewModel> bImgItems;

      public  PhotoChoiceListViewModel$ChildItemViewModel(PhotoChoiceListViewModel viewModel){
         this.viewModel = viewModel;
         bIsTop = new BooleanObservable(false);
         bIsBottom = new BooleanObservable(false);
         bImgItems = new ArrayListObservable<>(PhotoChoiceListViewModel$ImgItemViewModel.class);
      }
   }
