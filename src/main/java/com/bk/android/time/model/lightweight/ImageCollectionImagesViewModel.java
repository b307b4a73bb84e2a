/*
 * Drives a full-screen pager over the images of one ImageCollection. showPage builds one StepItem
 * per image, and the pager's selection callback keeps the "n/total" title current. When an
 * ImageHandler is given, each page gets a select toggle that writes through to the handler, and
 * reaching a photo limit of one closes the screen. A collection that is locked and not purchased
 * either shows a tip with two buttons or requests an unlock at once; unlockModel reports back
 * through the listener overrides at the end, which keep or clear the lock. The save command copies
 * the current page's cached file into the DCIM directory.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.binding.command.ItemSelectCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.entity.BaseEntity;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.ImageInfo;
import com.bk.android.time.entity.SimpleData;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.MainActivity;
import com.bk.android.time.ui.photo.ImageHandler;
import com.bk.android.time.ui.photo.SelectCountListener;
import com.bk.android.time.ui.widget.binding.property.FloatPairBinding;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.time.widget.TimeImageCache;
import com.bk.android.util.FileUtils;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 描述:图集预览Viewmodel<br>
 */
public class ImageCollectionImagesViewModel extends BaseNetDataViewModel {
    /**
     * One pager page. It shares the outer bCanSelect observable, so every page follows the same
     * flag. bitmapInfo is assigned by createItem after construction, and the toggle and selection
     * state read it from there.
     */
    public class StepItem {
        AddImgModel.BitmapInfo bitmapInfo;
        final ImageCollectionImagesViewModel viewModel;
        public final BooleanObservable bCanSelect;
        public final BooleanObservable bIsVideo;
        public final BooleanObservable bIsSelect;
        public final StringObservable bCoverUrl;
        public final ClickCommand bOnCheckedChangeCommand;
        public final FloatPairBinding bPhotoTap;

        public StepItem(ImageCollectionImagesViewModel viewModel) {
            this.viewModel = viewModel;
            bCanSelect = viewModel.bCanSelect;
            bIsVideo = new BooleanObservable(false);
            bIsSelect = new BooleanObservable(false);
            bCoverUrl = new StringObservable();
            bOnCheckedChangeCommand = new ClickCommand() {
                @Override
                public void onClick(View v) {
                    // The checkbox shows whatever toggleSelect returns, so the handler's own
                    // selection decides the state (for example, it can refuse at its limit).
                    bIsSelect.set(viewModel.imageHandler.toggleSelect(bitmapInfo));
                }
            };
            bPhotoTap = new FloatPairBinding() {
                @Override
                public void applyFloats(View v, float x, float y) {
                    // Any tap on the photo closes the viewer.
                    viewModel.finish();
                }
            };
        }
    }

    public static interface ImagesViewActivity {
    }


    private boolean finishRequest;

    public final BooleanObservable bCanSelect = new BooleanObservable(false);
    public final IntegerObservable bSelectedItem = new IntegerObservable();
    public final StringObservable bTitle = new StringObservable();
    public final BooleanObservable bCanDelete = new BooleanObservable(false);
    public final BooleanObservable bSaveDelete = new BooleanObservable(false);
    public final BooleanObservable bIsLock = new BooleanObservable(false);
    /**
     * applyLock reads this flag: true picks the buy/look texts with the collection price, false
     * picks the earn texts.
     */
    public final BooleanObservable bIsTipBuy = new BooleanObservable(true);// lock时显示两种提示，获取和购买
    /**
     * While the buy tip is shown, the show-tip preference is saved as the inverse of this flag:
     * true stores false, so the next locked collection skips the tip and requests the unlock
     * straight away.
     */
    public final BooleanObservable bAgainShow = new BooleanObservable(true);
    public final StringObservable bLeftBtnText = new StringObservable();
    public final StringObservable bRightBtnText = new StringObservable();
    public final StringObservable bTipContent = new StringObservable();
    public final BooleanObservable bCanSave = new BooleanObservable(false);


    public final ArrayListObservable<StepItem> bItems = new ArrayListObservable<StepItem>(StepItem.class);
    /**
     * Titles are 1-based: position 2 of 5 images gives "3/5". With a single image the title is
     * cleared here, although showPage sets a tip string in that case.
     */
    public final ItemSelectCommand bOnItemSelectedCommand = new ItemSelectCommand() {
        @Override
        public void onItemSelected(ViewPager parent, int position) {
            if (images.size() == 1) {
                bTitle.set("");
                return;
            }
            bTitle.set((position + 1) + "/" + images.size());
        }
    };
    public final ClickCommand bSaveClickCommand = new ClickCommand() {
        @Override
        public void onClick(View v) {
            saveImageToDcim();
        }
    };
    public final ClickCommand bLeftBtnClickCommand = new ClickCommand() {
        @Override
        public void onClick(View v) {
            // 如果用户选择之后再也不显示
            if (bIsTipBuy.get() && bAgainShow.get()) {
                // bAgainShow is true on this branch, so this always stores false.
                UserPrefs.setShowImageTip(!bAgainShow.get());
            }
            finish();
        }
    };
    public final ClickCommand bRightBtnClickCommand = new ClickCommand() {
        @Override
        public void onClick(View v) {
            // Does nothing while the page is unlocked.
            if (!bIsLock.get()) {
                return;
            }
            // 获取
            if (bIsTipBuy.get()) {
                // The unlock result arrives asynchronously in onRunnableResult or onDataResult,
                // which then update the lock state.
                UserPrefs.setShowImageTip(!bAgainShow.get());
                unlockModel.unlockAtlas(collection.getId());
            } else {
                // 去赚取
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("EXTRA_CURRENT_ID",
                        MainActivity.INDEX_EARN);
                getContext().startActivity(intent);
                finish();
            }
        }
    };


    ImageCollection collection;
    ArrayList<ImageInfo> images;

    private int imageCount;
    private int position;
    ImageHandler imageHandler;

    ImageCollectionListModel unlockModel;
    private boolean locked;

    /**
     * collection and its getImages() list must be non-null, because size() is read here. position
     * is the page shown by refreshPage. A null imageHandler turns selection off for every page.
     */
    public ImageCollectionImagesViewModel(Context context, ContentStateHost host,
                                          ImageCollection collection, int position, ImageHandler imageHandler) {
        super(context, host);

        this.collection = collection;
        images = collection.getImages();
        imageCount = images.size();
        this.position = position;
        this.imageHandler = imageHandler;
        bCanSelect.set(this.imageHandler != null);
        if (this.imageHandler != null) {
            this.imageHandler.addSelectListener(new SelectCountListener() {
                @Override
                public void onSelectCountChanged(int count) {
                    // Only a limit of one closes the viewer. With limit 1, the first toggle raises
                    // count to 1 and requestFinish runs; with limit 3, reaching 3 keeps the viewer
                    // open.
                    if (count == ImageCollectionImagesViewModel.this.imageHandler.getPhotoNumberLimit()) {
                        if (count == 1) {
                            requestFinish();
                        }
                    }
                }
            });
        }
        unlockModel = new ImageCollectionListModel();
        unlockModel.addListener(this);
        bCanSave.set(true);
        // A collection counts as locked only if it is flagged locked and not purchased.
        locked = collection.isLocked() && !collection.isPurchased();
        if (locked) {
            // With the tip preference on, the buy tip is shown. Otherwise no tip is shown, and the
            // unlock request's result decides the lock state later.
            if (UserPrefs.isShowImageTip()){
                bIsTipBuy.set(true);
                applyLock(true);
            } else {
                unlockModel.unlockAtlas(this.collection.getId());
            }
        }
    }

    private StepItem createItem(AddImgModel.BitmapInfo bitmapInfo) {
        StepItem stepItem = new StepItem(this);
        stepItem.bitmapInfo = bitmapInfo;
        String imagePath = bitmapInfo.mPath;
        // 网络图片使用原图而不是预览图
        if (imagePath != null && (imagePath.indexOf("http://") != -1 || imagePath.indexOf("https://") != -1) && imagePath.indexOf("_min.") != -1) {
            imagePath = imagePath.replace("_min.", ".");
        }
        stepItem.bCoverUrl.set(toDisplayUrl(imagePath));
        // Selection state is only read when a handler exists, because imageHandler is null
        // otherwise.
        if (bCanSelect.get()) {
            stepItem.bIsSelect.set(imageHandler.isSelected(bitmapInfo));
        }
        stepItem.bIsVideo.set(bitmapInfo.isVideo());
        return stepItem;
    }

    /**
     * Rebuilds every item from images on each call. The selected index is set after the list is
     * replaced, so it points into the new items.
     */
    private void showPage(int position) {
        if (images == null) {
            return;
        }
        ArrayListObservable<StepItem> items = new ArrayListObservable<>(StepItem.class);
        for (ImageInfo image : images) {
            // Width and height are passed as 0; only the path is used here.
            items.add(createItem(new AddImgModel.BitmapInfo(image.getPath(), 0, 0)));
        }
        bItems.setAll(items);
        if (images.size() == 1) {
            bTitle.set(getString(R.string.photo_details_tip));
        } else {
            bTitle.set((position + 1) + "/" + images.size());
        }
        bSelectedItem.set(position);
    }

    private String toDisplayUrl(String imagePath) {
        if (!imagePath.startsWith("file://") && !imagePath.startsWith("http://") && !imagePath.startsWith("https://") && !imagePath.startsWith("android.resource://")) {
            return "file://" + imagePath;
        }
        return imagePath;
    }

    /**
     * Keeps the field and the observable in step. The tip texts are only rewritten when locking;
     * unlocking clears bIsLock but leaves the last texts in place.
     */
    private void applyLock(boolean lock) {
        locked = lock;
        bIsLock.set(lock);
        if (bIsLock.get()) {
            if (bIsTipBuy.get()) {
                bTipContent.set(getString(R.string.image_tip_content_buy, collection.getPrice()));
                bLeftBtnText.set(getString(R.string.image_tip_no_look));
                bRightBtnText.set(getString(R.string.image_tip_look));
            } else {
                bTipContent.set(getString(R.string.image_tip_content_earn));
                bLeftBtnText.set(getString(R.string.image_tip_cancel));
                bRightBtnText.set(getString(R.string.image_tip_earn));
            }
        }
    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    public void onResume() {

    }

    public void requestFinish() {
        finishRequest = true;
        finish();
    }

    /**
     * Always uses the position passed to the constructor, not the page currently selected.
     */
    public void refreshPage() {
        showPage(position);
    }


    /**
     * 保存图片到DCIM目录下
     */
    final void saveImageToDcim() {
        // Saving works only if the image cache already holds a file for the current page's display
        // URL; if the file does not exist, only the failure toast is shown.
        String imageUrl = bItems.get(bSelectedItem.get()).bCoverUrl.get();
        String sourceKey = TimeImageCache.getInstance().getSourceKey(imageUrl);
        String localPath = TimeImageCache.getInstance().getCacheKey(sourceKey, imageUrl);
        File file = new File(localPath);
        if (file.exists()) {
            // The saved name is "task_<current millis>.png", so repeated saves do not overwrite
            // each other.
            String saveStoragePath = "task_" + System.currentTimeMillis() + ".png";
            String saveDCIMPath = FileUtils.getDcimDir() + File.separator + saveStoragePath;
            // 复制失败
            if (!FileUtils.copyFile(localPath, saveDCIMPath)) {
                ToastUtil.showLongToast(getContext(), "保存失败，请稍后重试！");
                return;
            }
            ToastUtil.showLongToast(getContext(), "已保存到DCIM目录下的" + saveStoragePath);

            try {
                // Also inserts the image into MediaStore from the cache file. A
                // FileNotFoundException is only logged, and the DCIM copy made above stays in
                // place.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                        file.getAbsolutePath(), saveStoragePath, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + saveDCIMPath)));
        } else {
            ToastUtil.showLongToast(getContext(), "保存失败，请稍后重试！");
        }

    }

    /**
     * Handles only unlock requests. Code "1402" keeps the page locked and switches to the earn
     * tip. Code "1405" unlocks it and records the id in UnlockImageCollectionModel, so list items
     * stop showing the lock. Any other code shows the server message. All three branches return
     * true.
     */
    @Override
    public boolean onRunnableResult(Runnable loader, String key, Object result) {
        if (unlockModel.isUnlockKey(key)) {
            BaseEntity entity = (BaseEntity) result;
            if (entity.getCode().equals("1402")) {
                bIsTipBuy.set(false);
                applyLock(true);
            } else if (entity.getCode().equals("1405")) {
                applyLock(false);
                SimpleData data = (SimpleData) result;
                if (!TextUtils.isEmpty(data.getId())) {
                    UnlockImageCollectionModel.getInstance().unlock(data.getId());
                }
            } else {
                ToastUtil.showShortToast(getContext(), entity.getMessage());
            }
        } else {
            return super.onRunnableResult(loader, key, result);
        }
        return true;
    }

    @Override
    public boolean onStatusChanged(String key, int status) {
        // For the unlock request, a status change only hides the loading indicator and returns
        // false.
        if (unlockModel.isUnlockKey(key)) {
            hideLoading();
        } else {
            return super.onStatusChanged(key, status);
        }
        return false;
    }

    /**
     * A successful unlock result clears the lock and records the id, like code "1405" above, and
     * is still passed on to the base class.
     */
    @Override
    public boolean onDataResult(String key, Object data, DataResult<?> meta) {
        if (unlockModel.isUnlockKey(key)) {
            applyLock(false);
            SimpleData unlocked = (SimpleData) data;
            if (!TextUtils.isEmpty(unlocked.getId())) {
                UnlockImageCollectionModel.getInstance().unlock(unlocked.getId());
            }
        }
        return super.onDataResult(key, data, meta);
    }

    /**
     * For the unlock request, an error shows the error view instead of the base class's handling.
     */
    @Override
    public boolean onErrorStatus(String key, int status) {
        if (unlockModel.isUnlockKey(key)) {
            showErrorView();
        } else {
            return super.onErrorStatus(key, status);
        }
        return false;
    }
}
