/*
 * Builds the folder list for the photo picker. load queries MediaStore on a worker thread and
 * groups images by bucket name. Then, on the UI thread, it rebuilds the rows and reports index 0
 * to the listener. dirList and bItems are filled in the same order, so a clicked row position
 * indexes the matching image list. Each image appears both in the all-images entry and in its own
 * bucket, as the same BitmapInfo object.
 */
package com.bk.android.time.ui.photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.bk.android.binding.command.ItemClickCommand;
import com.bk.android.time.model.BaseDataViewModel;
import com.bk.android.time.model.ResourceStrings;
import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.ui.ContentStateHost;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds dirList, the observable bItems rows and the listener for a picked directory.
 * The directories are read from the device's pictures (MediaStore), newest first; the first one
 * holds all of them. Each entry of dirList is the directory's ArrayList of BitmapInfo.
 */
public class PhotoDirListViewModel extends BaseDataViewModel {
   /**
    * The order of these columns must match cursor indices 0 to 4 in readDirs.
    */
   private static final String[] COLUMNS = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
         MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_MODIFIED,
         MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
   ArrayList<Object> dirList;
   public ItemClickCommand bOnItemClickCommand;
   public ArrayListObservable<ItemViewModel> bItems;
   OnSelectDirListener listener;

   protected PhotoDirListViewModel() {
      super(null, null);
   }

   public PhotoDirListViewModel(Context context, ContentStateHost host, OnSelectDirListener listener) {
      super(context, host);
      this.listener = listener;
      dirList = new ArrayList<>();
      bItems = new ArrayListObservable<>(ItemViewModel.class);
      bOnItemClickCommand = new ItemClickCommand() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PhotoDirListViewModel.this.listener.onDirSelected(dirList, position);
         }
      };
   }

   /**
    * Reads the directories off the UI thread, then shows them and selects the first.
    */
   public void load() {
      runAsync(new Runnable() {
         @Override
         public void run() {
            final LinkedHashMap<String, ArrayList<AddImgModel.BitmapInfo>> dirs = readDirs();
            ResourceStrings.post(new Runnable() {
               @Override
               public void run() {
                  // Clearing both keeps them aligned and stops a repeated load from appending
                  // duplicates.
                  dirList.clear();
                  bItems.clear();
                  for (Map.Entry<String, ArrayList<AddImgModel.BitmapInfo>> dir : dirs.entrySet()) {
                     ArrayList<AddImgModel.BitmapInfo> images = dir.getValue();
                     ItemViewModel item = new ItemViewModel();
                     item.bName = new StringObservable();
                     item.bName.set(dir.getKey());
                     item.bDetails = new StringObservable();
                     item.bDetails.set(getString(R.string.photo_dir_count, images.size()));
                     item.bCoverUrl = new StringObservable();
                     // The cover is the first, and so newest, image; an empty folder, possible
                     // only for the all-images entry, gets null.
                     item.bCoverUrl.set(images.isEmpty() ? null : "file://" + images.get(0).mPath);
                     // Every row except the first shows a separator line.
                     item.bIsShowLine = new BooleanObservable(!bItems.isEmpty());
                     dirList.add(images);
                     bItems.add(item);
                  }
                  // Selects the all-images entry after each load, even when it holds no images.
                  listener.onDirSelected(dirList, 0);
               }
            });
         }
      });
   }

   private LinkedHashMap<String, ArrayList<AddImgModel.BitmapInfo>> readDirs() {
      LinkedHashMap<String, ArrayList<AddImgModel.BitmapInfo>> dirs = new LinkedHashMap<>();
      ArrayList<AddImgModel.BitmapInfo> all = new ArrayList<>();
      // Added first so the LinkedHashMap keeps it at index 0; a bucket whose name equals this
      // string merges into it.
      dirs.put(getString(R.string.photo_dir_all), all);
      Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            COLUMNS, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
      // A null cursor leaves only the empty all-images entry.
      while (cursor != null && cursor.moveToNext()) {
         AddImgModel.BitmapInfo info = new AddImgModel.BitmapInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2));
         // DATE_MODIFIED is in seconds and becomes milliseconds, for example 1000 s to 1000000 ms,
         // as the choice list's Calendar grouping needs.
         info.mLastModified = cursor.getLong(3) * 1000;
         all.add(info);
         String name = cursor.getString(4);
         if (!dirs.containsKey(name)) {
            dirs.put(name, new ArrayList<AddImgModel.BitmapInfo>());
         }
         dirs.get(name).add(info);
      }
      if (cursor != null) {
         cursor.close();
      }
      return dirs;
   }

   public static class ItemViewModel {
      public StringObservable bName;
      public StringObservable bDetails;
      public StringObservable bCoverUrl;
      public BooleanObservable bIsShowLine;
   }

   public interface OnSelectDirListener {
      void onDirSelected(ArrayList<Object> dirList, int selectedIndex);

   }
}
