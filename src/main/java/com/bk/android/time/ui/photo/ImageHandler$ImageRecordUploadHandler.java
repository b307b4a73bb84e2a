package com.bk.android.time.ui.photo;

import com.bk.android.time.model.lightweight.AddImgModel;

/**
 * Created by createWithOptions when isRecordUpload is true; both hooks here behave as in the base
 * class.
 */
public class ImageHandler$ImageRecordUploadHandler extends ImageHandler {
   private static final long serialVersionUID = -7692875961138476515L;

   public ImageHandler$ImageRecordUploadHandler(int photoNumberLimit, boolean hadCamera, boolean hadCloudPhoto) {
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
