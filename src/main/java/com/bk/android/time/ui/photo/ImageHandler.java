/*
 * Tracks which images and videos the user has picked, keyed by mId in the order they were picked,
 * and enforces a count limit. toggleSelect adds or removes an entry, then passes the new count to
 * every registered SelectCountListener. The map and the listener list are transient and created on
 * first use. writeObject and readObject carry the map through SelectMapConverter, while listeners
 * are not kept across serialization. The factory picks the plain handler or the
 * ImageRecordUploadHandler subclass, and pixel checks apply only when isSelectPrint is set.
 */
package com.bk.android.time.ui.photo;

import com.bk.android.time.model.lightweight.AddImgModel;
import com.bk.android.time.widget.TimeImageCache;
import com.bk.android.util.FileUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImageHandler implements Serializable {
   private static final long serialVersionUID = 6615162825841441919L;
   public static final int DATA_TYPE_IMG = 0;
   public static final int DATA_TYPE_VIDEO = 1;
   public static final int DATA_TYPE_IMG_VIDEO = 2;
   private boolean isRelease = true;
   private transient LinkedHashMap<String, AddImgModel.BitmapInfo> mSelectMap;
   private transient ArrayList<SelectCountListener> mSelectLinsteners;
   /**
    * Maximum number of selections: a negative value means no limit, and zero blocks every
    * addition.
    */
   private int mPhotoNumberLimit = 0;
   private boolean mCanSelectAll;
   private boolean hadCamera;
   private boolean hadCloudPhoto;
   private String mLastImagePath;
   private boolean isGotoCamera;
   private boolean isSelectPrint;
   private boolean mCanPreviewSelect = true;
   private boolean isDirMain;
   private int mDataType;

   public ImageHandler(int photoNumberLimit, boolean hadCamera, boolean hadCloudPhoto) {
      mSelectMap = new LinkedHashMap<>();
      mPhotoNumberLimit = photoNumberLimit;
      this.hadCamera = hadCamera;
      this.hadCloudPhoto = hadCloudPhoto;
      isDirMain = hadCloudPhoto;
   }

   public static ImageHandler create(int photoNumberLimit, boolean hadCamera) {
      return createWithOptions(photoNumberLimit, hadCamera, false, false);
   }

   public static ImageHandler createWithOptions(int photoLimitCount, boolean hadCamera,
        boolean isRecordUpload, boolean allowCloudPhotos) {
      // isRecordUpload picks the subclass, and allowCloudPhotos becomes hadCloudPhoto.
      return !isRecordUpload ? new ImageHandler(photoLimitCount,
              hadCamera, allowCloudPhotos) : new ImageRecordUploadHandler(photoLimitCount,
              hadCamera, allowCloudPhotos);
   }

   /**
    * mSelectMap is transient and can also be nulled through setSelectMap, so every access goes
    * through here.
    */
   private LinkedHashMap<String, AddImgModel.BitmapInfo> getSelectMap() {
      if(mSelectMap == null) {
         mSelectMap = new LinkedHashMap<>();
      }

      return mSelectMap;
   }

   private ArrayList<SelectCountListener> getSelectListeners() {
      if(mSelectLinsteners == null) {
         mSelectLinsteners = new ArrayList<>();
      }

      return mSelectLinsteners;
   }

   /**
    * Reads back the default fields and then the map in the same order writeObject wrote them;
    * changing either side's order breaks the stream.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      Object selectMap = in.readObject();
      setSelectMap(SelectMapConverter.fromSerialized(selectMap));
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
      out.writeObject(SelectMapConverter.toSerialized(getSelectMap()));
   }

   public boolean isSelected(AddImgModel.BitmapInfo info) {
      // Membership is by mId, so a different BitmapInfo object with the same id counts as
      // selected.
      return info == null?false:getSelectMap().containsKey(info.mId);
   }

   public boolean toggleSelect(AddImgModel.BitmapInfo info) {
      if(info != null && (!info.isVideo() || info.mDuration <= 121000L) && (!info.mPath.startsWith("http://") || FileUtils.isFileExists(TimeImageCache.getInstance().getUrlCacheKey(info.mPath)))) {
         if(!isSelected(info)) {
            // Example: with a limit of 9 and 9 already picked, nothing is added, but listeners are
            // still notified and false is returned.
            if(this.mPhotoNumberLimit < 0 || getSelectMap().size() < this.mPhotoNumberLimit) {
               getSelectMap().put(info.mId, info);
               if(info.isUpload) {
                  onUploadRequired(info);
               }
            }
         } else {
            getSelectMap().remove(info.mId);
         }

         for(SelectCountListener listener : getSelectListeners()) {
            listener.onSelectCountChanged(getSelectMap().size());
         }

         // Returns the state after the toggle, so true means the item is now selected.
         return isSelected(info);
      } else {
         return false;
      }
   }

   public void onUploadRequired(AddImgModel.BitmapInfo info) {
   }

   public int getUploadTipRes() {
      return 0;
   }

   /**
    * Returns the live map rather than a copy, so changing it skips listener notification.
    */
   public LinkedHashMap<String, AddImgModel.BitmapInfo> getSelectedImages() {
      return getSelectMap();
   }

   public void addSelectListener(SelectCountListener linster) {
      if(!getSelectListeners().contains(linster)) {
         getSelectListeners().add(linster);
      }

   }

   public int getPhotoNumberLimit() {
      return this.mPhotoNumberLimit;
   }

   public void setSelectMap(LinkedHashMap<String, AddImgModel.BitmapInfo> selectMap) {
      mSelectMap = selectMap;
   }

   public boolean isPixelNotEnough(int width, int height) {
      // Reports low resolution only in print-selection mode, and treats a width or height of 0
      // (unknown size) as enough.
      return !isSelectPrint || width == 0 || height == 0 ? false : isBelowMinSize(width, height);
   }

   public static boolean isBelowMinSize(int width, int height) {
      // Both orderings give the same test: true when either side is under 480 px, so 640x400
      // counts as too small.
      return width < height?(width < 480 || height < 480):width < 480 || height < 480;
   }

   public boolean hasLargeLimit() {
      // The choice list offers per-day select-all only when at least 20 items can be picked.
      return mPhotoNumberLimit >= 20;
   }

   public String getLastImagePath() {
      return mLastImagePath;
   }

   /**
    * The base handler gives no remark, so date groups show none.
    */
   public DateRemarkInfo getDateRemark(long curTs, long lastTs) {
      return null;
   }

   public static class ImageRecordUploadHandler extends ImageHandler {
      private static final long serialVersionUID = -7692875961138476515L;

      public ImageRecordUploadHandler(int photoNumberLimit, boolean hadCamera, boolean hadCloudPhoto) {
         super(photoNumberLimit, hadCamera, hadCloudPhoto);
      }

      @Override
      public void onUploadRequired(AddImgModel.BitmapInfo info) {
      }

      @Override
      public int getUploadTipRes() {
         return 0;
      }
   }
}
