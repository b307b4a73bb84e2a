package com.bk.android.time.ui.photo;

import com.bk.android.time.model.BaseDataViewModel;
import com.bk.android.time.model.lightweight.AddImgModel$BitmapInfo;
import com.bk.android.time.ui.widget.binding.property.IntPairBinding;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.IntegerObservable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PhotoChoiceListViewModel extends BaseDataViewModel {
   ImageHandler imageHandler;
   ArrayList<AddImgModel$BitmapInfo> imageList;
   public ArrayListObservable<PhotoChoiceListViewModel$GroupItemViewModel> bGroupItems;
   SimpleDateFormat timeFormat;
   SimpleDateFormat dateFormat;
   String todayString;
   public IntPairBinding bOnSuspensionGroupCommand;
   public IntegerObservable bSelectedPosition;

   protected PhotoChoiceListViewModel() {
      super(null, null);
   }

   // Puts the image into the group's last row of three, starting a new row when needed; returns true if a row was added.
   boolean addImageToGroup(AddImgModel$BitmapInfo imageInfo, PhotoChoiceListViewModel$GroupItemViewModel groupItem) {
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
