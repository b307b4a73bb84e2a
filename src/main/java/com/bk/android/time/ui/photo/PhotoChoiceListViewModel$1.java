package com.bk.android.time.ui.photo;

import gueei.binding.collections.ArrayListObservable;

class PhotoChoiceListViewModel$1 extends ArrayListObservable<PhotoChoiceListViewModel$GroupItemViewModel>{
   PhotoChoiceListViewModel viewModel;

   protected PhotoChoiceListViewModel$1(){
      super(null);
   }

   @Override
   public void onLoad(int position) {
      // Fills in the group's date when it loads; updateDate does its work only once per group.
      this.viewModel.bGroupItems.get(position).updateDate(position);
   }
}
