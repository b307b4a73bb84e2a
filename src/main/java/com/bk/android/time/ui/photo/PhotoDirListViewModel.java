package com.bk.android.time.ui.photo;

import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.time.model.BaseDataViewModel;

import gueei.binding.collections.ArrayListObservable;

import java.util.ArrayList;

/**
 * Holds dirList, the observable bItems rows and the listener for a picked directory.
 */
public class PhotoDirListViewModel extends BaseDataViewModel {
   ArrayList<Object> dirList;
   public ItemClickCommand bOnItemClickCommand;
   public ArrayListObservable<PhotoDirListViewModel$ItemViewModel> bItems;
   PhotoDirListViewModel$OnSelectDirListener listener;

   protected PhotoDirListViewModel() {
      super(null, null);
   }
}
