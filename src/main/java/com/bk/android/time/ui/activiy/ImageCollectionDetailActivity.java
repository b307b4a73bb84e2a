package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bk.android.time.entity.Comment;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.ImageInfo;
import com.bk.android.time.entity.TagInfo;
import com.bk.android.time.model.lightweight.CollectionModel;
import com.bk.android.time.model.lightweight.CommentListModel;
import com.bk.android.time.model.lightweight.ImageCollectionDetailModel;
import com.bk.android.time.model.lightweight.UnlockImageCollectionModel;
import com.bk.android.time.ui.BaseToolbarActivity;
import com.bk.android.time.ui.widget.AsyncImageView;
import com.bk.android.time.ui.widget.PhotoDetailAdapter;
import com.lion.belle.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 图集详情：封面、图片、标签、评论（滑到底加载更多、发表评论），收藏与取消收藏
 */
public class ImageCollectionDetailActivity extends BaseToolbarActivity {
	MenuItem collapsedMenuItem;
	View expandedTitleView;
	ImageCollection imageCollection;
	CommentListModel commentModel;
	PhotoDetailAdapter detailAdapter;
	UnlockImageCollectionModel unlockModel;
	ImageCollectionDetailModel detailModel;
	CollectionModel collectModel;
	boolean coverLoaded;
	AsyncImageView coverImage;
	final ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
	final ArrayList<TagInfo> thumbs = new ArrayList<TagInfo>();
	final ArrayList<Comment> commentList = new ArrayList<Comment>();
	RecyclerView recyclerView;
	TextView collectCountText;
	TextView uploadTimeText;
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	EditText commentInput;
	private TextView collectButton;
	private boolean collected;

	public static void start(Context context, ImageCollection imageCollection) {
		Intent intent = new Intent(context, ImageCollectionDetailActivity.class);
		intent.putExtra("extra_name_image_collection", imageCollection);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);
		imageCollection = (ImageCollection) getIntent().getSerializableExtra("extra_name_image_collection");
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setTitle(imageCollection.getTitle());
		((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new CollectionAppBarListener(this));
		expandedTitleView = findViewById(R.id.detail_info_lay);
		coverImage = (AsyncImageView) findViewById(R.id.cover_iv);
		collectCountText = (TextView) findViewById(R.id.collect_count_tv);
		uploadTimeText = (TextView) findViewById(R.id.upload_time_tv);
		collectButton = (TextView) findViewById(R.id.collect_tv);
		collectButton.setOnClickListener(new ImageCollectionDetailClickListener(this));
		commentInput = (EditText) findViewById(R.id.comment_et);
		findViewById(R.id.comment_send_tv).setOnClickListener(new ImageCollectionDetailCommentListener(this));

		recyclerView = (RecyclerView) findViewById(R.id.detail_rv);
		// 加载更多要求构造适配器前已设置LinearLayoutManager
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		detailAdapter = new PhotoDetailAdapter(this, recyclerView, 3, images, thumbs, commentList);
		detailAdapter.setOnLoadMoreListener(new CommentLoadMoreListener(this));
		detailAdapter.setOnPhotoClickListener(new CollectionImageClickListener(this));
		recyclerView.setAdapter(detailAdapter);

		CollectionDetailCallback callback = new CollectionDetailCallback(this, getSupportActionBar());
		detailModel = new ImageCollectionDetailModel();
		detailModel.addListener(callback);
		commentModel = new CommentListModel(imageCollection.getId());
		commentModel.addListener(callback);
		collectModel = new CollectionModel();
		collectModel.addListener(callback);
		unlockModel = UnlockImageCollectionModel.getInstance();
		unlockModel.addListener(callback);
		setCollected(collectModel.isCollected(imageCollection.getNetId()));
		detailModel.loadDetail(imageCollection.getId());
		commentModel.reloadFirstPage();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_image_collection_detail_toolbar, menu);
		collapsedMenuItem = menu.findItem(R.id.action_collect);
		collapsedMenuItem.setTitle(collectButton.getText());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item == collapsedMenuItem) {
			handleActionClick();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** 收藏或取消收藏 */
	void handleActionClick() {
		if (collected) {
			collectModel.cancelCollect(imageCollection);
		} else {
			collectModel.collect(imageCollection);
		}
	}

	void setCollected(boolean collected) {
		this.collected = collected;
		collectButton.setText(collected ? R.string.detail_collected : R.string.detail_collect);
		if (collapsedMenuItem != null) {
			collapsedMenuItem.setTitle(collectButton.getText());
		}
	}

	/** 评论发表后收起键盘，列表滚到这条评论 */
	void onCommentPosted() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		recyclerView.scrollToPosition(1 + commentList.size());
	}
}
