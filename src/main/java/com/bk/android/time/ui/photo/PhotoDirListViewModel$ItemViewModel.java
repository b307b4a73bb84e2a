package com.bk.android.time.ui.photo;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

/**
 * Observable fields of one directory row, null until assigned.
 */
public class PhotoDirListViewModel$ItemViewModel {
       public StringObservable bName;
      public StringObservable bDetails;
      public StringObservable bCoverUrl;
      public BooleanObservable bIsShowLine;
}
