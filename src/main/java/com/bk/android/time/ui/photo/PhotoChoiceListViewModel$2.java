package com.bk.android.time.ui.photo;

import com.bk.android.time.ui.widget.binding.property.IntPairBinding;

/**
 * Keeps a hidden date remark on the top visible group and clears it from the bottom one.
 */
class PhotoChoiceListViewModel$2 extends IntPairBinding {
   PhotoChoiceListViewModel viewModel;

   @Override
   public void applyInts(int firstVisibleItem, int lastVisibleItem) {
      // Bounds checks skip -1 and indices left stale after the list shrinks.
      if(lastVisibleItem >= 0 && lastVisibleItem < this.viewModel.bGroupItems.size()) {
         PhotoChoiceListViewModel$GroupItemViewModel lastGroup = this.viewModel.bGroupItems.get(lastVisibleItem);
         if(lastGroup.dateRemark != null && !lastGroup.dateRemark.isRemarkVisible()) {
            lastGroup.bDateRemark.set(null);
         }
      }

      // Runs after the clear above, so a group that is both first and last keeps its text.
      if(firstVisibleItem >= 0 && firstVisibleItem < this.viewModel.bGroupItems.size()) {
         PhotoChoiceListViewModel$GroupItemViewModel firstGroup = this.viewModel.bGroupItems.get(firstVisibleItem);
         if(firstGroup.dateRemark != null && !firstGroup.dateRemark.isRemarkVisible()) {
            firstGroup.bDateRemark.set(firstGroup.dateRemark.getRemarkText());
         }
      }

   }
}
