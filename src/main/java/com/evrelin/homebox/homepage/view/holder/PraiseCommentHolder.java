/*
 * Binds the like button, comment entry and comment list of one feed item found inside a
 * HomeFlowViewHolder's itemView. updateByBean stores the item's DynInfoBean and list position,
 * builds a fresh comment adapter, then shows the praise state and comments. Liking, commenting and
 * deleting go through asynchronous BelvilorSdk calls, and the ids of the requests that return one
 * are kept so onRecycle can cancel them. After a successful like or comment, loadInteract fetches
 * the interaction list again, getComment merges comments and praises into time order, the result
 * is written back into dynInfo, and the callback is told to rebind mPos. The shared AutoPlay2,
 * when set, is paused while a menu or input dialog is open and resumed when it closes.
 */
package com.evrelin.homebox.homepage.view.holder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.common.list.CommonListResResInfoBean;
import com.belvilor.ability.protocol.common.post.CommonPostReqBean;
import com.belvilor.ability.protocol.common.post.CommonPostResponse;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetReqBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetResponse;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.ContentSequenceInfoBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.DynGetInteractListReqBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.DynGetInteractListResponse;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.PraiseExlfBean;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.ActivityManager;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.CommentBottomInputDialog;
import com.evrelin.homebox.common.popupwindow.MenuBottomPopup;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.eventbus.RefreshHomePageEvent;
import com.evrelin.homebox.eventbus.ShowPostLikeGetCottonCoinEvent;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepage.comments.message.MessageAdapter;
import com.evrelin.homebox.upload.util.ScoreUtil;
import com.evrelin.homebox.utils.AutoPlay2;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class PraiseCommentHolder {
	private static final String TAG = PraiseCommentHolder.class.getSimpleName();

	/**
	 * When true, each successful like or comment posts a RefreshHomePageEvent on the default
	 * EventBus before the interactions are reloaded.
	 */
	private final boolean mNotifyRefreshHomePage;

	private LikeButton liked;
	private ImageView commentsIv;
	private LinearLayout commentsLayout;
	private LinearLayout likedLayout;

	private RecyclerView commentRecycleView;
	private LinearLayout commentLinearLayout;
	private LinearLayout llCommentc;

	private LinearLayout mRightFunctionBtnLayout;
	private TextView releaseTv;
	private TextView tvFrom;
	private View layoutFrom;
	boolean isShowAllItem;

	private Context context;

	private HomeFlowViewHolder viewHolder;

	private MessageAdapter<CommonExlfBean> messageAdapter;

	private DynInfoBean dynInfo;

	/**
	 * -1 means no bound position; onRecycle resets it, and loadComments skips the rebind callback
	 * while it is -1.
	 */
	private int mPos = -1;

	private final HomeFlowViewHolder.NotifyDataSetChangeCallback mNotifyDataSetChangeCallback;

	private BaseHandler messageHandler;

	private CommentBottomInputDialog commentInputDialog;

	/**
	 * Holds the id of every praise, post, delete and interact-list request sent by this holder;
	 * onRecycle cancels each one.
	 */
	private List<String> mRequestIds = new ArrayList<String>();
	/**
	 * Lets only one praise request run at a time: set before sending, cleared in the callback on
	 * success or failure, and reset in onRecycle.
	 */
	private volatile boolean mPostLiking = false;

	private AutoPlay2<MyDynInfoBean> mAutoPlayer;

	/**
	 * All views are looked up once from the holder's itemView, so later binds only change their
	 * state and content.
	 */
	PraiseCommentHolder(HomeFlowViewHolder holder, boolean notifyRefreshHomePage,
			HomeFlowViewHolder.NotifyDataSetChangeCallback receiver) {
		viewHolder = holder;
		// 获取itemView
		View itemView = viewHolder.itemView;

		context = itemView.getContext();
		mNotifyDataSetChangeCallback = receiver;

		// 获取所有的item，并初始化
		liked = itemView.findViewById(R.id.liked);
		commentsIv = itemView.findViewById(R.id.comments_iv);
		commentsLayout = itemView.findViewById(R.id.comments_layout);
		likedLayout = itemView.findViewById(R.id.liked_layout);
		commentRecycleView = itemView.findViewById(R.id.comment_recycler_view);
		commentLinearLayout = itemView.findViewById(R.id.ll_comment);
		llCommentc = itemView.findViewById(R.id.ll_commentc);

		mRightFunctionBtnLayout = itemView.findViewById(R.id.left_layout);
		releaseTv = itemView.findViewById(R.id.tv_release_family);
		tvFrom = itemView.findViewById(R.id.tv_from);
		layoutFrom = itemView.findViewById(R.id.layout_from);

		// Only the liked transition sends a request; unLiked does nothing here, and showPraise
		// disables the button once it is liked.
		liked.setOnLikeListener(new OnLikeListener() {
			@Override
			public void liked(LikeButton likeButton) {
				// 点赞
				doLike();
			}

			@Override
			public void unLiked(LikeButton likeButton) {
			}
		});

		commentsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCommentDialog(null, false);
			}
		});

		// Taps anywhere on the like layout are forwarded to the LikeButton; for the comments
		// layout the layout itself is skipped because the ids match, and its children forward to
		// it, which opens the comment dialog.
		expandLayoutClickArea(likedLayout, liked);
		expandLayoutClickArea(commentsLayout, commentsLayout);

		mNotifyRefreshHomePage = notifyRefreshHomePage;
	}

	/**
	 * 把layout的点击事件转给指定View
	 */
	private void expandLayoutClickArea(final ViewGroup layout, final View callPerformClickView) {
		// Only the layout and its direct children get a forwarding listener, and any view whose id
		// equals the target's keeps its own click behaviour.
		if (layout == null || callPerformClickView == null)
			return;
		List<View> listNeedSetClick = new ArrayList<>();
		if (layout.getId() != callPerformClickView.getId()) {
			listNeedSetClick.add(layout);
		}
		for (int i = 0; i < layout.getChildCount(); i++) {
			View subView = layout.getChildAt(i);
			if (subView != null && subView.getId() != callPerformClickView.getId()) {
				listNeedSetClick.add(subView);
			}
		}
		for (View view : listNeedSetClick) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callPerformClickView.performClick();
				}
			});
		}
	}

	void onRecycle() {
		// Clearing the release text makes setCommentsListVisibleStatus hide it until new text is
		// set.
		releaseTv.setText("");

		for (String requestId : mRequestIds) {
			BelvilorSdk.getInstance().cancelRequester(requestId);
		}

		mPos = -1;
		mPostLiking = false;
	}

	/**
	 * 加载数据
	 * @param infoBean
	 * @param pos
	 * @param fromRefreshHomePage 为true时隐藏点赞和评论区域
	 */
	public void updateByBean(DynInfoBean infoBean, int pos, boolean fromRefreshHomePage) {
		// A new adapter is built on every bind so the comments of a previously bound item never
		// show on this one.
		this.dynInfo = infoBean;
		this.mPos = pos;

		messageAdapter = new MessageAdapter<>(new ArrayList<CommonExlfBean>(), context);
		initMessageAdapterClickListener();
		// 使用LinearLayoutManager
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
		// 给RecyclerView设置layoutManager和适配器
		commentRecycleView.setLayoutManager(layoutManager); // 设置评论区layoutManager
		commentRecycleView.setAdapter(messageAdapter); // 用adapter给评论区设置内容
		// The like button is reset to unliked and enabled first, and showPraise then applies the
		// model's state.
		liked.setLiked(false);
		liked.setEnabled(true);
		// With fromRefreshHomePage the four interaction areas are hidden, and neither comments nor
		// praise state are loaded, so the button keeps its reset state.
		if (fromRefreshHomePage) {
			likedLayout.setVisibility(View.GONE);
			commentsLayout.setVisibility(View.GONE);
			commentLinearLayout.setVisibility(View.GONE);
			llCommentc.setVisibility(View.GONE);
		} else {
			likedLayout.setVisibility(View.VISIBLE);
			commentsLayout.setVisibility(View.VISIBLE);
			commentLinearLayout.setVisibility(View.VISIBLE);
			llCommentc.setVisibility(View.VISIBLE);

			// updateComments also writes the comment count into dynInfo.
			updateComments(infoBean.getComments()); // 初步显示评论列表
			showPraise();
		}
	}

	public void showPraise() {
		if (dynInfo != null && liked != null) {
			// The server marks a praised item with "1"; a liked button is disabled, so it cannot
			// be tapped again.
			liked.setLiked("1".equals(dynInfo.getIsPraised()));
			if (liked.isLiked()) {
				liked.setEnabled(false);
			}
		}
	}

	public boolean toggleCommentsVisible() {
		// The visibility of the right-hand function layout is taken as the current state, so this
		// flips it and returns the new state.
		return setCommentsListVisibleStatus(mRightFunctionBtnLayout.getVisibility() != View.VISIBLE);
	}

	/**
	 * 调整评论列表的可见性
	 * @return  返回visible的值
	 */
	@SuppressWarnings("UnusedReturnValue")
	public boolean setCommentsListVisibleStatus(final boolean visible) {
		// When visible is true, dynInfo must already be set, because its user name is read once
		// isFromLocal returns false.
		if (visible) {
			commentLinearLayout.setVisibility(View.VISIBLE);
			llCommentc.setVisibility(View.VISIBLE);
			mRightFunctionBtnLayout.setVisibility(View.VISIBLE);
			if (!StringUtil.isEmpty(releaseTv.getText().toString())) {
				releaseTv.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE, so an empty release label still keeps its space in
				// the layout.
				releaseTv.setVisibility(View.INVISIBLE);
			}
			// 设置发布来自
			if (!isFromLocal() && !TextUtils.isEmpty(dynInfo.getUserName())) {
				layoutFrom.setVisibility(View.VISIBLE);
				tvFrom.setText(dynInfo.getUserName());
			} else {
				layoutFrom.setVisibility(View.INVISIBLE);
			}
		} else {
			commentLinearLayout.setVisibility(View.INVISIBLE);
			llCommentc.setVisibility(View.INVISIBLE);
			mRightFunctionBtnLayout.setVisibility(View.INVISIBLE);
			releaseTv.setVisibility(View.INVISIBLE);
			layoutFrom.setVisibility(View.INVISIBLE);  // 设置发布来自
		}
		return visible;
	}

	/**
	 * 点赞
	 */
	void doLike() {
		postLike(true);
	}

	/**
	 * 请求点赞
	 * @param liked 点赞为true，取消点赞为false
	 */
	private void postLike(final boolean liked) {
		// A tap that arrives while a praise request is still running is dropped.
		if (mPostLiking) {
			return;  // 防止重复提交
		}
		mPostLiking = true;
		final PraiseSetReqBean requestBean = new PraiseSetReqBean();
		requestBean.setFunctionId("1");
		requestBean.setContentId(dynInfo.getDynId());
		requestBean.setpUserId(dynInfo.getUserId());
		// The request type is "0" for a like and "1" for an unlike.
		requestBean.setType(liked ? "0" : "1");
		final String requestId = BelvilorSdk.getInstance().userPraiseSet(
				requestBean,
				new ApiCallback<PraiseSetResponse>() {
					@Override
					public void onResponse(final boolean success, final int code, final PraiseSetResponse response) {
						// On success the button and model are updated, the interaction list is
						// reloaded without the comment toast, and a non-empty score from the
						// server is posted as a ShowPostLikeGetCottonCoinEvent.
						if (success) {
							if (mNotifyRefreshHomePage) {
								EventBus.getDefault().post(new RefreshHomePageEvent());
							}
							onLikeUpdate(response.getPraiseCount(), liked);
							//点赞后刷新列表
							loadComments(false);
							//服务器返回的分数
							if (null != response) {
								String praiseCount = response.getScore();
								if(null != praiseCount && !praiseCount.isEmpty()) {
									EventBus.getDefault().post(new ShowPostLikeGetCottonCoinEvent(praiseCount ,dynInfo.getUserName()));
								}
							}
						}
						// Reached on failure too, so a failed request does not block later likes.
						mPostLiking = false;
					}
				}
		);
		mRequestIds.add(requestId);
	}

	/**
	 * The "1"/"0" written here is the same encoding showPraise reads, so a rebind shows the same
	 * state.
	 */
	private void onLikeUpdate(String praiseCount, boolean isLiked) {
		liked.setLiked(isLiked);
		dynInfo.setPraiseCount(praiseCount); // 更新点赞数
		dynInfo.setIsPraised(isLiked ? "1" : "0");  // 设置数据模型里的点赞状态
	}

	private void initMessageAdapterClickListener() {
		// A tap on a comment opens a reply dialog only when the comment belongs to someone other
		// than the logged-in user, and a long press opens the copy/delete menu.
		messageAdapter.setOnItemClickListener(new MessageAdapter.OnCommentItemClickListener<CommonExlfBean>() {
			@Override
			public void onItemClick(View commentNameTv, RecyclerView.ViewHolder viewHolder, CommonExlfBean commentInfo, int position) {
				if(!commentInfo.getUserId().equals(MyApplication.getLoginInfo().getUserId()))
				{
					showCommentDialog(commentInfo, false); // 弹出评论输入框
				}
			}

			@Override
			public boolean onItemLongClick(View commentNameTv, RecyclerView.ViewHolder viewHolder, CommonExlfBean commentInfo, int position) {
				showMenuPopupDialog(commentInfo, position);
				return true;
			}

			@Override
			public void onNameTextViewClick(View nameTextView, RecyclerView.ViewHolder viewHolder, CommonExlfBean comment, int position) {
				// isNotCurrentUser returns false when there is no login info, so tapping a name
				// does nothing when no one is logged in.
				if (isNotCurrentUser(comment.getUserId())) {
					showCommentDialog(comment, false);  // 弹出回复评论框
				}
			}

			/**
			 * 听语音
			 */
			@Override
			public void onVideoViewClick(View ivPlay, RecyclerView.ViewHolder holder, CommonExlfBean commentInfo, int position) {
				// This item's video is paused before the comment's voice resource is played on the
				// tapped image.
				viewHolder.videoHolder().pauseVideo(); // 暂停视频播放
				MediaVoiceManager.playSoundByIv((ImageView) ivPlay, commentInfo.getResInfo().getResUrl());
			}
		});
	}

	/**
	 * 对评论进行长按，弹出菜单操作框
	 */
	private void showMenuPopupDialog(final CommonExlfBean commentInfo, final int dataPosition) {
		final ArrayList<String> menuList = new ArrayList<>();
		// Copy is offered only for comments with text that does not start with the praise marker.
		if (!TextUtils.isEmpty(commentInfo.getContent()) && !commentInfo.getContent().startsWith("::isPraisedComment")) {
			// 不是点赞评论才有复制按钮
			menuList.add(context.getString(android.R.string.copy));
		}
		String theUserId = commentInfo.getUserId();
		String currUserId = MyApplication.getLoginInfo().getUserId();
		// Delete is offered only for the user's own comments, matched by id without case; with
		// neither option no popup is shown.
		if (!TextUtils.isEmpty(currUserId) && currUserId.equalsIgnoreCase(theUserId)) {
			menuList.add(context.getString(R.string.txt_delete));
		}
		if(menuList.size() == 0)
		{
			return;
		}
		final MenuBottomPopup popup = new MenuBottomPopup(context, menuList);
		// Closing the menu resumes auto play, undoing the pause applied right after the popup is
		// shown.
		popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mAutoPlayer != null) {
					mAutoPlayer.setIsShowMenu(false);
					mAutoPlayer.resumeAutoPlay();
				}
			}
		});
		popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
			@Override
			public boolean onBeforeShow(View popupContentView, View anchorView, boolean hasShowAnimation) {
				popup.setBlurBackgroundEnable(true);
				return true;
			}
		});
		popup.setOnItemClickListener(new MenuBottomPopup.OnItemClickListener() {
			@Override
			public void itemClickListener(View clickView, int pos) {
				// Items are identified by their label, compared with the same resource strings
				// used to build the list.
				String name = menuList.get(pos);
				if (TextUtils.isEmpty(name)) {
					return;
				}
				if (context.getString(android.R.string.copy).equalsIgnoreCase(name)) {
					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					if (clipboard == null) {
						return;
					}
					ClipData clip = ClipData.newPlainText("copy from demo", commentInfo.getContent());
					clipboard.setPrimaryClip(clip);
					// 关闭窗口
					popup.dismiss();
				} else if (context.getString(R.string.txt_delete).equalsIgnoreCase(name)) {
					// The position captured at long press is used to remove the row once the
					// server confirms.
					deleteComment(commentInfo, dataPosition);
					popup.dismiss();
				} else {
					LogUtil.i("itemClickListener name: " + name);
				}
			}
		});
		popup.showPopupWindow();

		if (mAutoPlayer != null) {
			mAutoPlayer.setIsShowMenu(true);
			mAutoPlayer.pauseAutoPlay();
		}
	}

	/**
	 * 展开评论输入框
	 */
	void showCommentDialog(final CommonExlfBean commentInfo, boolean isVoiceInput) {
		// A null commentInfo starts a new top-level comment; otherwise the dialog replies to that
		// comment.
		commentInputDialog = new CommentBottomInputDialog(context, commentInfo, isVoiceInput,
				new CommentBottomInputDialog.OnInputCommentListener() {
					@Override
					public void onInputComment(String content, int mode, int second, CommonExlfBean replyComment) {
						sendComment(replyComment, content, mode, second);
					}

					@Override
					public void onStartRecord() {
						viewHolder.videoHolder().pauseVideo();
					}
				}) {
			// dismiss is overridden so every way of closing the dialog resumes auto play.
			@Override
			public void dismiss() {
				super.dismiss();
				if (mAutoPlayer != null) {
					mAutoPlayer.setIsShowMenu(false);
					mAutoPlayer.resumeAutoPlay();
				}
			}
		};
		commentInputDialog.show();

		if (mAutoPlayer != null) {
			mAutoPlayer.setIsShowMenu(true);
			mAutoPlayer.pauseAutoPlay();
		}
	}

	/**
	 * 给数据模型里的动态发表评论
	 * 语音评论先通知资源，得到resId后再发评论
	 *
	 * @param commentInfo 要回复评论
	 * @param content      文本内容
	 * @param mode        模式，1文字，2语音
	 * @param second      语音时长
	 */
	private void sendComment(CommonExlfBean commentInfo, String content, int mode, int second) {
		// Mode 1 posts the text directly; mode 2 treats content as the recorded audio's URL, which
		// is first registered as a resource; any other mode is ignored.
		if (mode == 1) {
			sendComment(content, null, dynInfo, commentInfo);
		} else if (mode == 2) {
			ResourceBean resourceBean = new ResourceBean();
			resourceBean.setUserId(MyApplication.getLoginInfo().getUserId());
			resourceBean.setUrl(content);
			resourceBean.setType(1); // type：资源类型 1.语音
			// The duration is clamped to at least one second, so a recording of 0 seconds is sent
			// as "1".
			resourceBean.setDuration(Integer.toString(second >= 1 ? second : 1)); // 时长(以秒为单位)，至少1秒
			resourceBean.setKey(dynInfo.getDynId());

			sendVoiceComment(resourceBean, commentInfo);
		}
	}

	/**
	 * 发送语音评论
	 */
	private void sendVoiceComment(final ResourceBean resourceBean, final CommonExlfBean replayComment) {
		// Captures the item being commented on, so the check in sendComment can tell whether the
		// holder was rebound while the resource call was running.
		final DynInfoBean dynInfoBean = dynInfo;
		BelvilorSdk.getInstance().userResourceNotify(
				resourceBean,
				new ApiCallback<ResourceNotifyQueryResponse>() {
					@Override
					public void onResponse(boolean success, int returnCode, ResourceNotifyQueryResponse response) {
						if (success) {
							// 得到resId，存到评论里
							String resId = response.getResId();
							// A voice comment is posted with null text and the returned resId.
							sendComment(null, resId, dynInfoBean, replayComment);
						}
					}
				}
		);
	}

	/**
	 * 向服务端发评论
	 */
	private void sendComment(String msg, String resId, DynInfoBean dynInfoBean, CommonExlfBean replyComment) {
		// 发之前再做一次检查
		if (!StringUtil.equals(dynInfo.getDynId(), dynInfoBean.getDynId())) {
			return;
		}

		CommonPostReqBean requestBean = new CommonPostReqBean();
		requestBean.setFunctionId("1");
		requestBean.setContentId(dynInfoBean.getDynId());
		requestBean.setContent(msg);
		requestBean.setResId(resId); // 资源标识，语音评论时填写
		// A reply copies the parent comment's text, id, author and, if present, its voice resource
		// id.
		if (replyComment != null) {
			requestBean.setpContent(replyComment.getContent());
			requestBean.setpId(replyComment.getCommentId());
			requestBean.setpUserId(replyComment.getUserId());
			requestBean.setpUserName(replyComment.getUserName());
			CommonListResResInfoBean resInfo = replyComment.getResInfo();
			if (resInfo != null) {
				requestBean.setpResId(resInfo.getResId());
			}
		}
		// Only the exact praise marker text, matched without case, suppresses the toast; a voice
		// comment has null text, so it still gets the toast.
		final boolean needToast = !"::isPraisedComment".equalsIgnoreCase(msg); // 简单点赞评论不要Toast

		final String requestId = BelvilorSdk.getInstance().userCommonPost(
				requestBean,
				new ApiCallback<CommonPostResponse>() {
					@Override
					public void onResponse(boolean success, int code, CommonPostResponse response) {
						// On success the flow matches a like, except that a non-empty score is
						// shown through ScoreUtil.
						if(success) {
							if (mNotifyRefreshHomePage) {
								EventBus.getDefault().post(new RefreshHomePageEvent());
							}
							loadComments(needToast);
							//服务器返回的分数
							if (null != response) {
								String praiseCount = response.getScore();
								if(null != praiseCount && !praiseCount.isEmpty()) {
									ScoreUtil scoreUtil = ScoreUtil.getInstance();
									scoreUtil.showScore(context, "评论+", praiseCount);
								}
							}
						}
					}
				}
		);
		mRequestIds.add(requestId);
	}

	public void updateComments(List<CommonExlfBean> comments) {
		Activity activity = ActivityManager.getInstance().currentActivity();
		// Nothing is updated when the current activity is missing, finishing or destroyed.
		if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		// A null list counts as zero, so dynInfo gets "0".
		int commentsCount = comments == null ? 0 : comments.size();
		dynInfo.setCommentCount(String.valueOf(commentsCount)); // 更新评论个数

		// 显示评论布局
		commentsLayout.setVisibility(View.VISIBLE);
		commentLinearLayout.setVisibility(View.VISIBLE);
		llCommentc.setVisibility(View.VISIBLE);
		mRightFunctionBtnLayout.setVisibility(View.VISIBLE);
		// The layouts were just made visible, so this always takes the visible branch, which sets
		// the release and source labels.
		setCommentsListVisibleStatus(mRightFunctionBtnLayout.getVisibility() == View.VISIBLE);

		if (messageAdapter != null) {
			// A null or empty input gives the adapter a new empty list.
			messageAdapter.updateView(commentsCount == 0 ? new ArrayList<CommonExlfBean>() : comments);
		}

		if (comments != null && comments.size() > 0) {
			// Posted so the scroll runs after the RecyclerView has laid out the new data; the last
			// row is the latest entry once getComment has sorted the list.
			commentRecycleView.post(new Runnable() {
				@Override
				public void run() {
					commentRecycleView.scrollToPosition(comments.size() - 1);//滚动到最后一条
				}
			});
		}
	}

	/**
	 * 把互动列表中的评论和赞合并，并按时间排序
	 */
	private List<CommonExlfBean> getComment(DynGetInteractListResponse interactList) {
		List<CommonExlfBean> historyComments = new ArrayList<>();  // 真实评论内容列表
		List<CommonExlfBean> commentExlfList = interactList.getCommentList();
		List<PraiseExlfBean> praiseList = interactList.getPraiseList();

		List<ContentSequenceInfoBean> contentSeqList = interactList.getContentSeqList();
		// contentSeqList decides which entries appear: functionId "12" picks the comment with the
		// matching commentId, any other value picks the matching praise, and ids with no match are
		// skipped.
		for (ContentSequenceInfoBean contentSeqInfo : contentSeqList) {
			if (contentSeqInfo.getFunctionId().equals("12")) {
				for (CommonExlfBean commentExlfBean : commentExlfList) {
					if (contentSeqInfo.getContentId().equals(commentExlfBean.getCommentId())) {
						historyComments.add(commentExlfBean);
						break;
					}
				}
			} else {
				for (PraiseExlfBean praiseExlfBean : praiseList) {
					if (contentSeqInfo.getContentId().equals(praiseExlfBean.getPraiseId())) {
						// A praise becomes a comment-shaped row whose commentId and commentTime
						// come from praiseId and praiseTime; it has no content, so the menu offers
						// no copy for it.
						CommonExlfBean commentInfo = new CommonExlfBean();

						commentInfo.setDynId(praiseExlfBean.getDynId());
						commentInfo.setDynResType(praiseExlfBean.getDynResType());
						commentInfo.setDynResUrl(praiseExlfBean.getDynResUrl());
						commentInfo.setDynResPreviewUrl(praiseExlfBean.getDynResPreviewUrl());
						commentInfo.setDynResBPreviewUrl(praiseExlfBean.getDynResBPreviewUrl());
						
						commentInfo.setUserId(praiseExlfBean.getUserId());
						commentInfo.setUserName(praiseExlfBean.getUserName());
						commentInfo.setUserAvatar(praiseExlfBean.getUserAvatar());
						commentInfo.setCommentId(praiseExlfBean.getPraiseId());
						commentInfo.setCommentTime(praiseExlfBean.getPraiseTime());

						historyComments.add(commentInfo);
						break;
					}
				}
			}
		}

		// The sort is stable and compares commentTime as strings, so the order is lexical and
		// equal times keep their sequence order.
		Collections.sort(historyComments, new Comparator<CommonExlfBean>() {
			@Override
			public int compare(CommonExlfBean o1, CommonExlfBean o2) {
				return o1.getCommentTime().compareTo(o2.getCommentTime());
			}
		});

		return historyComments;
	}

	/**
	 * 删除评论
	 */
	private void deleteComment(CommonExlfBean commentInfo, final int position) {
		// On success only the local row is removed; no reload is made.
		String deleteCommentId = commentInfo.getCommentId();
		final String requestId = BelvilorSdk.getInstance().userCommonDel(
				deleteCommentId,
				new ApiCallback<BaseResponse>() {
					@Override
					public void onResponse(boolean success, int code, BaseResponse response) {
						if (success) {
							updateDeleteComment(position);
						}
					}
				}
		);

		mRequestIds.add(requestId);
	}

	private void updateDeleteComment(int position) {
		if (messageAdapter != null) {
			List<CommonExlfBean> commentList = messageAdapter.getData(); // 获得列表中的评论
			if (commentList != null) {
				// If the list has shrunk below the captured position, nothing is removed.
				if (position < commentList.size()) {
					commentList.remove(position); // 删除评论
					messageAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	public void pauseVoice() {
		// Forwards to the most recently created input dialog, if any.
		if (commentInputDialog != null) {
			commentInputDialog.pauseVoice();
		}
	}

	private void loadComments(boolean needToast) {
		// 找到数据模型数据，存进内部dynInfo
		loadInteract(new Runnable() {
			@Override
			public void run() {
				// 通知视图原数据改变，刷新
				if (mNotifyDataSetChangeCallback != null ) {
					// The rebind callback is skipped once onRecycle has reset mPos to -1.
					if (mPos != -1) {
						mNotifyDataSetChangeCallback.notifyDataSetChanged(mPos);
					}
				}
			}
		}, needToast);
	}

	public void loadInteract(final Runnable onLoadSucceeded, final boolean needToast) {
		DynGetInteractListReqBean requestBean = new DynGetInteractListReqBean();
		// Type "0" asks for both praises and comments of the item.
		requestBean.setType("0"); // 获取动态的赞和评论
		requestBean.setDynId(dynInfo.getDynId());

		final String requestId = BelvilorSdk.getInstance().userDynGetInteractList(
				requestBean,
				new ApiCallback<DynGetInteractListResponse>() {
					@Override
					public void onResponse(boolean success, int returnCode, DynGetInteractListResponse interactList) {
						if (success) {
							List<CommonExlfBean> historyComments = getComment(interactList);

							// The merged list and the user's praise flag are written into dynInfo
							// before the callback runs, so the rebind reads fresh data.
							if (dynInfo != null) {
								dynInfo.setIsPraised(interactList.getIsPraised()); // 设置登录用户是否点赞了
								dynInfo.setComments(historyComments);
							}
							if(onLoadSucceeded != null)
								onLoadSucceeded.run();
							// The comment success toast is shown after the reload, never after a
							// like, which passes false.
							if (needToast) {
								ToastUtil.showByShortDuration(context, "评论成功");
							}
						}
					}
				}
		);

		mRequestIds.add(requestId);
	}

	/**
	 * 是否不是当前登录用户
	 */
	private boolean isNotCurrentUser(String userId) {
		return MyApplication.getLoginInfo() != null && !MyApplication.getLoginInfo().getUserId().equals(userId);
	}

	/**
	 * 是不是本地资源
	 */
	private boolean isFromLocal() {
		// A user name of "LocationRes" marks a local item, which hides the source line.
		return dynInfo != null && dynInfo.getUserName() != null && dynInfo.getUserName().equals("LocationRes");
	}

	/**
	 * Optional; every use of the player checks it for null first.
	 */
	public void setAutoPlayer(AutoPlay2<MyDynInfoBean> player) {
		mAutoPlayer = player;
	}

	public AutoPlay2<MyDynInfoBean> getAutoPlayer() {
		return mAutoPlayer;
	}
}
